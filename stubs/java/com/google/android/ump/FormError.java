// Stand-in for Google's UMP FormError. Not the real SDK.
package com.google.android.ump;

public class FormError {
}
