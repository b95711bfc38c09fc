// Stand-in for the Helpshift events listener (com.helpshift.HelpshiftEventsListener); not the real SDK.
package com.helpshift;

import java.util.Map;

public interface HelpshiftEventsListener {
    void onEventOccurred(String type, Map data);

    void onUserAuthenticationFailure(HelpshiftAuthenticationFailureReason reason);
}
