/*
 * A three-method interface whose methods may each throw any Throwable.
 */
package com.yandex.metrica.k;

import androidx.annotation.NonNull;

public interface d_2 {

    void a() throws Throwable;

    void a(@NonNull c.c_2 params) throws Throwable;

    void b() throws Throwable;
}
