/*
 * A read-only list of g_2 attributes built through the nested b. Each b.a call appends one
 * attribute and returns the builder for chaining. b.b wraps the builder's list in an unmodifiable
 * view rather than a copy, so later a calls on the same builder also appear in lists built
 * earlier.
 */
package com.yandex.metrica.n;

import androidx.annotation.NonNull;

import com.yandex.metrica.impl.ob.wf;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class f_2 {

    @NonNull
    private final List<g_2<? extends wf>> a;

    @NonNull
    public static b b() {
        return new b();
    }

    @NonNull
    public List<g_2<? extends wf>> a() {
        return a;
    }

    private f_2(@NonNull List<g_2<? extends wf>> attributes) {
        this.a = Collections.unmodifiableList(attributes);
    }

    public static class b {

        @NonNull
        private final LinkedList<g_2<? extends wf>> a = new LinkedList<>();

        b() {
        }

        @NonNull
        public b a(@NonNull g_2<? extends wf> attribute) {
            a.add(attribute);
            return this;
        }

        @NonNull
        public f_2 b() {
            return new f_2(a);
        }
    }
}
