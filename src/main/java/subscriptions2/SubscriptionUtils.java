/*
 * Adds to, closes, and empties the subscription list that a SubscriptionHost exposes.
 */
package subscriptions2;

import java.util.List;

/**
 * Utility methods for operating with subscription {@link SubscriptionHost}
 */
public abstract class SubscriptionUtils {
    public static void addSubscription(SubscriptionHost host, com.yandex.div.core.d_2 subscription) {
        // null and d_2.W7 are never stored in the list.
        if (subscription == null || subscription == com.yandex.div.core.d_2.W7) {
            return;
        }

        //noinspection UnnecessaryLocalVariable,unchecked
        List<com.yandex.div.core.d_2> subscriptions = host.getSubscriptions();
        subscriptions.add(subscription);
    }

    public static void clearSubscriptions(SubscriptionHost host) {
        //noinspection unchecked
        List<com.yandex.div.core.d_2> subscriptions = host.getSubscriptions();
        // Each subscription is closed before the list is emptied; this changes the host only if
        // getSubscriptions returns the list it actually holds.
        for (com.yandex.div.core.d_2 subscription : subscriptions) {
            subscription.close();
        }
        subscriptions.clear();
    }

    public static void closeAllSubscriptions(SubscriptionHost host) {
        host.closeAllSubscription();
    }
}
