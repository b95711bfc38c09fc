// Stand-in for the AppLovin MAX SDK (MaxReward): a plain stand-in, not the vendor's code.
package com.applovin.mediation;

public class MaxReward {
}
