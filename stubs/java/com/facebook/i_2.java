package com.facebook;

/** Stand-in for the Facebook SDK's FacebookException under its short name. */
public class i_2 extends RuntimeException {
}
