/*
 * Host contract for views that come from a ViewProvider and are addressed by a string key.
 */
package app.ads3;

import android.view.View;

public interface AdViewHost {
    void attachView(String str, ViewProvider viewProvider, int i);
    View findView(String networkName);

    void setVisibility(String str, int visibility);
}
