package unitycallback;

/**
 * The help desk events HelpshiftHelper forwards to the engine.
 */
public interface AdLoadState {
    void onSessionBegan();

    void onSessionEnded();

    void onDidReceiveNotification(int count);
}
