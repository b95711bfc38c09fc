// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// Attribute key with its name validator and limit.
package com.yandex.metrica.impl.ob;

public class vt {
    private final String key;
    private final aim<String> nameValidator;
    private final vn limit;

    public vt(String key, aim<String> nameValidator, vn limit) {
        this.key = key;
        this.nameValidator = nameValidator;
        this.limit = limit;
    }

    public String a() {
        return key;
    }

    public vn b() {
        return limit;
    }

    public aim<String> c() {
        return nameValidator;
    }
}
