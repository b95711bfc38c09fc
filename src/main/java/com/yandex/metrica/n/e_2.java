/*
 * Keeps a vt built from the key and the last two constructor arguments, plus the given ahc. a
 * turns a string, which may be null, into a wc wrapped in g_2. The wc receives the vt's a() and
 * c(), the value, the stored ahc, and a vq around the vt's b().
 */
package com.yandex.metrica.n;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.impl.ob.ahc;
import com.yandex.metrica.impl.ob.aim;
import com.yandex.metrica.impl.ob.vn;
import com.yandex.metrica.impl.ob.vq;
import com.yandex.metrica.impl.ob.vt;
import com.yandex.metrica.impl.ob.wc;
import com.yandex.metrica.impl.ob.wf;

public class e_2 {

    @NonNull
    private final vt b;
    @NonNull
    private final ahc<String> a;

    e_2(
            @NonNull String key,
            @NonNull ahc<String> validator,
            @NonNull aim<String> nameValidator,
            @NonNull vn limit
    ) {
        this.b = new vt(key, nameValidator, limit);
        this.a = validator;
    }

    @NonNull
    public g_2<? extends wf> a(@Nullable String value) {
        return new g_2<>(new wc(
                b.a(), value, a, b.c(),
                new vq(b.b())
        ));
    }
}
