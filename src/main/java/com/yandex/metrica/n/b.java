/*
 * Keeps a vt built from the key and the other two constructor arguments. a turns a boolean into a
 * vp wrapped in g_2, passing the vt's a() and c() with the value and a vq around the vt's b().
 */
package com.yandex.metrica.n;

import androidx.annotation.NonNull;

import com.yandex.metrica.impl.ob.aim;
import com.yandex.metrica.impl.ob.vn;
import com.yandex.metrica.impl.ob.vp;
import com.yandex.metrica.impl.ob.vq;
import com.yandex.metrica.impl.ob.vt;
import com.yandex.metrica.impl.ob.wf;

public class b {

    @NonNull
    private final vt a;

    b(
            @NonNull String key,
            @NonNull aim<String> nameValidator,
            @NonNull vn limit
    ) {
        this.a = new vt(key, nameValidator, limit);
    }

    @NonNull
    public g_2<? extends wf> a(boolean value) {
        return new g_2<>(new vp(
                a.a(), value, a.c(),
                new vq(a.b())
        ));
    }
}
