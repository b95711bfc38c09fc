package mediation;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zalneren.sdk.utils.TaskExecutor;

// Starts the own mediation: it has no SDK of its own to wait for, so it reports completion at once.
public final class MediationInitializer {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        TaskExecutor.postToMainThread(() -> listener.onInitializationComplete(null), 0L);
    }
}
