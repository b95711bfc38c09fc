/*
 * Builds a vt from the name and the other constructor arguments. Its double-valued a uses only the
 * vt's a() from it: the vx it wraps in g_2 gets a new vu and a vq over a fresh vv of agt(100).
 */
package com.yandex.metrica.n;

import androidx.annotation.NonNull;

import com.yandex.metrica.impl.ob.agt;
import com.yandex.metrica.impl.ob.aim;
import com.yandex.metrica.impl.ob.vn;
import com.yandex.metrica.impl.ob.vq;
import com.yandex.metrica.impl.ob.vt;
import com.yandex.metrica.impl.ob.vu;
import com.yandex.metrica.impl.ob.vv;
import com.yandex.metrica.impl.ob.vx;
import com.yandex.metrica.impl.ob.wf;

public final class d_2 {

    @NonNull
    private final vt a;

    d_2(
            @NonNull String name,
            @NonNull aim<String> nameValidator,
            @NonNull vn limit
    ) {
        this.a = new vt(name, nameValidator, limit);
    }

    @NonNull
    public g_2<? extends wf> a(double value) {
        return new g_2<>(new vx(
                a.a(), value, new vu(),
                new vq(new vv(new agt(100)))));
    }

}
