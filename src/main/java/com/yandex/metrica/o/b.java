/*
 * A one-method interface that takes an Activity and may throw any Throwable.
 */
package com.yandex.metrica.o;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface b {

    void a(@NonNull Activity activity) throws Throwable;
}
