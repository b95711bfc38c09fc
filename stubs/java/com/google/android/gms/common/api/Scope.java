package com.google.android.gms.common.api;

/** Stand-in for Play services' Scope: a permission a sign-in asks for. */
public final class Scope {
}
