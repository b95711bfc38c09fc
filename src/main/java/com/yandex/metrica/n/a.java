/*
 * Static factories that build b, c, d_2 or e_2 for a name. Each gets a new vu and a vv wrapping
 * agt(100). e_2 also gets an aha built with 200 and a label quoting the name; for example, name
 * "city" gives String attribute "city". Their constructors are package-private, so code outside
 * this package creates them only here.
 */
package com.yandex.metrica.n;

import androidx.annotation.NonNull;

import com.yandex.metrica.impl.ob.agt;
import com.yandex.metrica.impl.ob.aha;
import com.yandex.metrica.impl.ob.vu;
import com.yandex.metrica.impl.ob.vv;

public class a {

    @NonNull
    public static b a(@NonNull String name) {
        return new b(name, new vu(), new vv(new agt(100)));
    }

    @NonNull
    public static c b(@NonNull String name) {
        return new c(name, new vu(), new vv(new agt(100)));
    }

    @NonNull
    public static d_2 c(@NonNull String name) {
        return new d_2(name, new vu(), new vv(new agt(100)));
    }

    @NonNull
    public static e_2 d(@NonNull String name) {
        return new e_2(
                name,
                new aha(200, "String attribute \"" + name + "\""),
                new vu(),
                new vv(new agt(100))
        );
    }
}
