// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// Count limit.
package com.yandex.metrica.impl.ob;

public class agt {
    public agt(int limit) {
    }
}
