package subscriptions2;

import com.yandex.div.core.view2.H_2;

import java.util.List;

public interface SubscriptionHost extends H_2 {
    /**
     * Implementation of this method should return a mutable list.
     *
     * @return - mutable list of {@link com.yandex.div.core.d_2}
     */
    List getSubscriptions();

    void addSubscription(com.yandex.div.core.d_2 subscription);

    void closeAllSubscription();
}
