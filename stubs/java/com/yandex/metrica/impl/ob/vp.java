// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// Boolean attribute update.
package com.yandex.metrica.impl.ob;

public class vp extends wf {
    public vp(String name, boolean value, aim<String> nameValidator, vq limit) {
        super(name, value);
    }
}
