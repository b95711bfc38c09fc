/*
 * Keeps this holder's subscriptions in a private list exposed through getSubscriptions.
 * addSubscription, closeAllSubscription and release each pass this holder to a SubscriptionUtils
 * helper, so the list is the state those helpers work on.
 */
package subscriptions;

import java.util.ArrayList;
import java.util.List;

import subscriptions2.SubscriptionHost;
import subscriptions2.SubscriptionUtils;

final class SubscriptionHolder implements SubscriptionHost {
    /**
     * getSubscriptions returns this same list, not a copy, so any change made through it changes
     * the holder's own list.
     */
    private final List subscriptions = new ArrayList<>();

    public SubscriptionHolder() {}

    @Override
    public void addSubscription(com.yandex.div.core.d_2 subscription) {
        SubscriptionUtils.addSubscription(this, subscription);
    }

    @Override
    public void closeAllSubscription() {
        SubscriptionUtils.clearSubscriptions(this);
    }

    @Override
    public List getSubscriptions() {
        return subscriptions;
    }

    @Override
    public void release() {
        SubscriptionUtils.closeAllSubscriptions(this);
    }
}
