package batch;

import com.zalneren.sdk.utils.TaskExecutor;

import java.util.ArrayList;

import ads4.BannerAdBase;
import app.ads.mediation.AdCallback;

/**
 * A banner batch that rotates: after `delay` + `interval` seconds, and then every `interval` seconds,
 * the next loaded banner is shown and the one it replaces is loaded again.
 */
public final class TimedAdLoader extends AdBatch {
    public int delay = 0;
    public int interval = 15;
    public boolean stopped = false;

    public TimedAdLoader(ArrayList ads, boolean priority) {
        super(ads, priority);
    }

    @Override
    public void start(AdCallback listener) {
        super.start(listener);
        TaskExecutor.postToMainThread(this::rotate, (delay + interval) * 1000L);
    }

    public void rotate() {
        if (stopped) return;
        if (current != null && ads.size() > 1) {
            int i = ads.indexOf(current);
            for (int n = 1; n < ads.size(); n++) {
                BannerAdBase next = (BannerAdBase) ads.get((i + n) % ads.size());
                if (next.isLoaded()) {
                    BannerAdBase previous = current;
                    current = next;
                    previous.hideAsync();
                    previous.loadAsync();
                    if (visible) next.showAsync();
                    break;
                }
            }
        }
        TaskExecutor.postToMainThread(this::rotate, interval * 1000L);
    }

    @Override
    public void destroy() {
        stopped = true;
        super.destroy();
    }
}
