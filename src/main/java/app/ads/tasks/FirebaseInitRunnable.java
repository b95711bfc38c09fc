package app.ads.tasks;

import com.calratec.sdk.base.MJSDK;
import com.facebook.ads.bridge.f_2;
import com.facebook.ads.bridge.h_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Runs the two optional Firebase setups in turn. Whatever flags are set and whatever fails, it
 * always ends with f_2.setFirebaseInited(facebookHelper, true).
 */
public class FirebaseInitRunnable implements Runnable {
    public final f_2 facebookHelper;

    public FirebaseInitRunnable(f_2 fhelper){
        facebookHelper = fhelper;
    }

    @Override
    public void run() {
        // If iGPSt() is false, both FiA and FiC are cleared. If enabling collection throws, only
        // FiC is cleared. Both paths reset fetchStatus to 0.
        boolean fiUsed = MJSDK.getIsUseFiC();
        if(fiUsed){
            if(h_2.iGPSt()){
                try {
                    FirebaseAnalytics.getInstance(MJSDK.currentActivity.getApplicationContext()).setAnalyticsCollectionEnabled(true);
                } catch (Exception e) {
                    MJSDK.setIsUseFiC(false);
                    facebookHelper.d_5 = 0;
                }
            }
            else{
                MJSDK.setIsUseFiA(false);
                MJSDK.setIsUseFiC(false);
                facebookHelper.d_5 = 0;
            }
        }

        boolean fiLive = MJSDK.getIsUseFiFL();
        if(fiLive) {
            if (h_2.iGPSt()) {
                try {
                    // The "livefirestore" app is built once and kept in firebaseApp for later runs,
                    // because FirebaseApp rejects a second app with the same name.
                    if(facebookHelper.j == null){
                        FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
                        // comma separated list of the secondary app's options
                        String[] paramArr = f_2.nGFiLP().split(",");
                        builder.setApiKey(paramArr[0]);
                        builder.setApplicationId(paramArr[1]);
                        builder.setDatabaseUrl(paramArr[2]);
                        builder.setProjectId(paramArr[3]);
                        builder.setStorageBucket(paramArr[4]);
                        builder.setGaTrackingId(null);
                        builder.setGcmSenderId(paramArr[5]);
                        facebookHelper.j = FirebaseApp.initializeApp(MJSDK.currentActivity, builder.build(), "livefirestore");
                    }
                    FirebaseAuth mAuth = FirebaseAuth.getInstance(facebookHelper.j);
                    mAuth.g();
                    // If getCurrentUser() is null, firestoreEnabled is only set later, when the
                    // listener fires. Otherwise it is set at once. f_2.iFi_profile(facebookHelper)
                    // always follows the setting of firestoreEnabled.
                    if (mAuth.getCurrentUser() == null) {
                        mAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                            @Override
                            public void onComplete(Task<Object> task) {
                                facebookHelper.k = task.isSuccessful();
                                f_2.a(facebookHelper);
                            }
                        });
                    }
                    else{
                        facebookHelper.k = true;
                        f_2.a(facebookHelper);
                    }
                } catch (Exception e) {

                }
            }
            else{
                MJSDK.setIsUseFiFL(false);
            }
        }
        // Reached on every path, including caught exceptions. The auth listener may still fire
        // after this.
        f_2.a(facebookHelper, true);
    }
}
