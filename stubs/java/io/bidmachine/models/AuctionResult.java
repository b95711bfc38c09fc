// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine.models;

/** The won auction; it carries no price of its own (0). */
public class AuctionResult {
    public double getPrice() {
        return 0D;
    }

    public String getCreativeId() {
        return "";
    }
}
