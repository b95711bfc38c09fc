/*
 * Holds one wf attribute and returns it from a(); only this package can create it.
 */
package com.yandex.metrica.n;

import androidx.annotation.NonNull;

import com.yandex.metrica.impl.ob.wf;

public class g_2<T extends wf> {

    @NonNull
    final T a;

    g_2(@NonNull T attribute) {
        this.a = attribute;
    }

    @NonNull
    public T a() {
        return a;
    }
}
