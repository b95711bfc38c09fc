// Stand-in for the Galdelia SDK's deferred deep-link callback (com.galdelia.android.Callback); not the real SDK.
package com.galdelia.android;

import java.util.Map;

public interface Callback {
    void onSuccess(boolean success, boolean isDeferredDeeplink, Map<String, String> response);
}
