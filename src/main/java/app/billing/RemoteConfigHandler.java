package app.billing;

import callback.JsonCallback;

// Result of ScheduledStarter's metadata read: when the stored file is there, the scheduled task runs.
public final class RemoteConfigHandler implements JsonCallback {
    public final ScheduledStarter starter;

    public RemoteConfigHandler(ScheduledStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void onResult(boolean success, String json) {
        if (success) {
            ScheduledStarter.scheduleRandomTask();
        }
    }
}
