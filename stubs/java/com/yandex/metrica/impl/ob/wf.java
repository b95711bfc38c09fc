// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// User-profile attribute update; its text is "name=value".
package com.yandex.metrica.impl.ob;

public abstract class wf {
    private final String name;
    private final Object value;

    protected wf(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
