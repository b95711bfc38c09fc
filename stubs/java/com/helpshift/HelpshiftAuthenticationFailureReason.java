// Stand-in for the Helpshift SDK's authentication failure reason (com.helpshift.HelpshiftAuthenticationFailureReason); not the real SDK.
package com.helpshift;

public enum HelpshiftAuthenticationFailureReason {
}
