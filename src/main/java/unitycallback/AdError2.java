package unitycallback;

import com.solbevio.helpshift.HelpshiftHelperSubscribeType;

/**
 * One engine target subscribed for a help desk event.
 */
public class AdError2 {
    public HelpshiftHelperSubscribeType type;
    public String gameObject;
    public String methodName;
}
