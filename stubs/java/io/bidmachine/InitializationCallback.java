// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine;

public interface InitializationCallback {
    void onInitialized();
}
