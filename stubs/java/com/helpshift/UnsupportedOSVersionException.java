// Stand-in for the Helpshift SDK's install error (com.helpshift.UnsupportedOSVersionException); not the real SDK.
package com.helpshift;

public class UnsupportedOSVersionException extends Exception {
}
