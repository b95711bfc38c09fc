// Stand-in for DT Exchange / Fyber Marketplace (com.fyber.inneractive.sdk): not the real SDK.
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
    NO_FILL
}
