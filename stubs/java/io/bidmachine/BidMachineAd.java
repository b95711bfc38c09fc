// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine;

/** A loaded-or-not full-screen ad of BidMachine. */
public abstract class BidMachineAd implements IAd {
    protected boolean loaded;

    @Override
    public boolean canShow() {
        return loaded;
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}
