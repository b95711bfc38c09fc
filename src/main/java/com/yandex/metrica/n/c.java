/*
 * Keeps a vt built from the name and the other two constructor arguments. a turns a double into a
 * vs wrapped in g_2, using only the vt's a() and the value.
 */
package com.yandex.metrica.n;

import androidx.annotation.NonNull;

import com.yandex.metrica.impl.ob.aim;
import com.yandex.metrica.impl.ob.vn;
import com.yandex.metrica.impl.ob.vs;
import com.yandex.metrica.impl.ob.vt;
import com.yandex.metrica.impl.ob.wf;

public final class c {

    @NonNull
    private final vt a;

    c(
            @NonNull String name,
            @NonNull aim<String> nameValidator,
            @NonNull vn limit
    ) {
        this.a = new vt(name, nameValidator, limit);
    }

    @NonNull
    public g_2<? extends wf> a(double value) {
        return new g_2<>(new vs(a.a(), value));
    }

}
