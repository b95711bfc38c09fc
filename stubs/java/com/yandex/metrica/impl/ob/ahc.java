// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// Validator of attribute values.
package com.yandex.metrica.impl.ob;

public interface ahc<T> {
}
