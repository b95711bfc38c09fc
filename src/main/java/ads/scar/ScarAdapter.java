/*
 * Loads ads for one ad unit. The constructor wraps the unit id in metadata that every loader
 * shares. Each of the three load methods builds a loader from the context, that metadata, the
 * request, the inherited d and the caller's callback, then passes the load call to k_2.a inside a
 * Runnable. Loaders from e and g are put into the inherited b under request.c() once their
 * listener reports a load. The loader from f also takes a parent layout, height and width, gets no
 * listener and is not stored.
 */
package ads.scar;

import L5.b_2;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.e_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;

public class ScarAdapter extends j_2 implements e_2 {
    /**
     * Built once from the ad unit id and handed to every loader, so all of them target the same
     * unit.
     */
    private J5.a_2 adMetadata;

    public ScarAdapter(c_2 config, String adUnitId) {
        super(config);
        adMetadata = new J5.a_2(new B5.a_2(adUnitId));
        this.a = new b_2(adMetadata);
    }

    @Override
    public void e(final Context context,
                  final C5.c_2 request,
                  final g_2 callback) {
        final K5.e_2 loader =
                new K5.e_2(context, adMetadata, request, this.d, callback);
        k_2.a(new Runnable() {
            @Override
            public void run() {
                loader.a(new C5.b_2() {
                    @Override
                    public void onAdLoaded() {
                        // Storing happens only in this callback, so a load that never reports
                        // success leaves no entry for request.c().
                        ScarAdapter.this.b.put(request.c(), loader);
                    }
                });
            }
        });
    }

    @Override
    public void f(final Context context,
                  final RelativeLayout parent,
                  final C5.c_2 request,
                  final int height,
                  final int width,
                  final f_2 callback) {
        final K5.c_2 loader = new K5.c_2(context,
                parent,
                adMetadata,
                request,
                height,
                width,
                this.d,
                callback);
        k_2.a(new Runnable() {
            @Override
            public void run() {
                loader.a(null);
            }
        });
    }

    @Override
    public void g(final Context context,
                  final C5.c_2 request,
                  final h_2 callback) {
        final K5.g_2 loader =
                new K5.g_2(context, adMetadata, request, this.d, callback);
        k_2.a(new Runnable() {
            @Override
            public void run() {
                loader.a(new C5.b_2() {
                    @Override
                    public void onAdLoaded() {
                        ScarAdapter.this.b.put(request.c(), loader);
                    }
                });
            }
        });
    }
}
