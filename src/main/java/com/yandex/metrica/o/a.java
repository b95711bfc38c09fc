/*
 * Attaches one lazily created FragmentLifecycleCallbacks, with no overridden methods, to the
 * support fragment manager of each FragmentActivity passed to a, including child fragments. Other
 * activities are skipped, and the constructor's listener is not kept.
 */
package com.yandex.metrica.o;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class a implements com.yandex.metrica.o.b {

    @Nullable
    private FragmentManager.FragmentLifecycleCallbacks a;

    public a(@NonNull b listener) throws Throwable {
    }

    @Override
    public void a(@NonNull Activity activity) throws Throwable {
        if (activity instanceof FragmentActivity) {
            if (a == null) {
                a = new FragmentManager.FragmentLifecycleCallbacks() {
                };
            }
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            // Unregistering first means repeat calls for the same activity leave a single
            // registration.
            manager.unregisterFragmentLifecycleCallbacks(a);
            manager.registerFragmentLifecycleCallbacks(a, true);
        }
    }

    public interface b {
    }
}
