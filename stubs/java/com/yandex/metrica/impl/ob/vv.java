// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// Attribute count limit built from agt.
package com.yandex.metrica.impl.ob;

public class vv implements vn {
    public vv(agt limit) {
    }
}
