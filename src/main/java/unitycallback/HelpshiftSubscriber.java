package unitycallback;

import com.solbevio.helpshift.HelpshiftHelperSubscribeType;

/**
 * One engine target subscribed for a help desk event.
 */
public class HelpshiftSubscriber {
    public HelpshiftHelperSubscribeType type;
    public String gameObject;
    public String methodName;
}
