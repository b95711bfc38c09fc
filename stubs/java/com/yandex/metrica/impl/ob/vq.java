// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// Attribute update limit holder.
package com.yandex.metrica.impl.ob;

public class vq {
    public vq(vn limit) {
    }
}
