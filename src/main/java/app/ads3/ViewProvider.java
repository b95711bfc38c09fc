/*
 * Supplies one View on demand, as passed to AdViewHost.attachView.
 */
package app.ads3;

import android.view.View;

public interface ViewProvider {
    View getView();
}
