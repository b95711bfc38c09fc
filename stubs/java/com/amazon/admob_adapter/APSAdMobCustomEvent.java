// Stand-in for the Amazon APS adapter for AdMob: not the real adapter (only its class is named).
package com.amazon.admob_adapter;

public class APSAdMobCustomEvent {
}
