package com.facebook.share;

/** Stand-in for the Facebook SDK's Sharer.Result under its short name. */
public class a {
}
