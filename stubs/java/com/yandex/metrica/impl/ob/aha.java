// Stand-in for an AppMetrica (Yandex Metrica) SDK internal type under its shortened name; not the real SDK.
// String value validator with a length limit and a label.
package com.yandex.metrica.impl.ob;

public class aha implements ahc<String> {
    public aha(int maxLength, String label) {
    }
}
