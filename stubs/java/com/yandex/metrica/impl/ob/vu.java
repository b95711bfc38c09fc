// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// Attribute name validator.
package com.yandex.metrica.impl.ob;

public class vu implements aim<String> {
}
