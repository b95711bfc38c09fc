// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// Counter attribute update (a delta).
package com.yandex.metrica.impl.ob;

public class vs extends wf {
    public vs(String name, double delta) {
        super(name, "+" + delta);
    }
}
