package app.billing;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.facebook.m.t.s.c_2;
import com.facebook.m.t.s.h_2;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;

public final class AppSetIdListener implements OnSuccessListener {
    public static void handleAppSetId(AppSetIdInfo info) {
        final int scope = info.getScope();
        final String id = info.getId();
        if (!StringUtils2.isNullOrEmpty(id)) {
            c_2.setgApsID(id);
            TaskExecutor.INSTANCE.postToHandlerThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    h_2.sTGUASD(id, scope);
                }
            }, 0L);
        }
        c_2.setIsGApsID(true);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        handleAppSetId((AppSetIdInfo) obj);
    }
}
