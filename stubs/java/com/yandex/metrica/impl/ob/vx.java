// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// Number attribute update.
package com.yandex.metrica.impl.ob;

public class vx extends wf {
    public vx(String name, double value, aim<String> nameValidator, vq limit) {
        super(name, value);
    }
}
