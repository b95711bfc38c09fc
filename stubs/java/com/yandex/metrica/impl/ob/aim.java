// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// Validator of attribute names.
package com.yandex.metrica.impl.ob;

public interface aim<T> {
}
