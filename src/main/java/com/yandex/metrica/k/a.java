/*
 * A location callback whose constructor accepts a LocationListener but stores nothing from it.
 */
package com.yandex.metrica.k;

import android.location.LocationListener;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationCallback;

class a extends LocationCallback {

    a(@NonNull LocationListener locationListener) {
    }
}
