// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine;

public class PriceFloorParams {
    public PriceFloorParams addPriceFloor(double price) {
        return this;
    }
}
