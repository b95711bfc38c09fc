// Stand-in for DT Exchange / Fyber Marketplace (com.fyber.inneractive.sdk): not the real SDK.
package com.fyber.inneractive.sdk.external;

public interface OnFyberMarketplaceInitializedListener {
    enum FyberInitStatus {
        SUCCESSFULLY, FAILED_NO_KITS_DETECTED, FAILED, INVALID_APP_ID
    }

    void onFyberMarketplaceInitialized(FyberInitStatus status);
}
