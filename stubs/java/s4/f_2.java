// Stand-in for the Helpshift events listener (HelpshiftEventsListener, shortened name s4.f_2); not the real SDK.
package s4;

import com.helpshift.HelpshiftAuthenticationFailureReason;

import java.util.Map;

public interface f_2 {
    // onEventOccurred
    void a(String type, Map data);

    // onUserAuthenticationFailure
    void b(HelpshiftAuthenticationFailureReason reason);
}
