// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// Limit on the number of attributes.
package com.yandex.metrica.impl.ob;

public interface vn {
}
