// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// String attribute update.
package com.yandex.metrica.impl.ob;

public class wc extends wf {
    public wc(String name, String value, ahc<String> valueValidator, aim<String> nameValidator, vq limit) {
        super(name, value);
    }
}
