/*
 * Handles Play Billing product-detail query results on TaskExecutor's handler thread and writes
 * them into the shared `bridge` object. It clears `bridge.busy`, passes the result to
 * `resetOnServiceDisconnect`, caches every returned `ProductDetails` in `bridge.productDetails` by
 * product id, and copies price fields into any matching `ProductDetails2` in
 * `bridge.productInfos`. Each matched product then gets a message sent to `h_2.neLgOtPt` and a
 * `postPriceReport` call with `true`. A failed or empty response instead yields a single
 * `postPriceReport` with `false`, built from decoded strings. The private decoders turn encoded
 * literals into text, and `reverseRange` serves `decodeKey`.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.h_2;
import com.facebook.m.t.s.i_2;
import product.ProductDetails2;

import java.util.Iterator;
import java.util.List;

public final class ProductDetailsHandler implements ProductDetailsResponseListener {
    /**
     * `keyA`, `keyB` and `keyC` are XORed into every output char of `decodeBlock`, and `keyD` into
     * every output char of `decodeKey`.
     */
    private static final char keyA = 50964;
    private static final char keyB = 3515;
    private static final char keyC = 28097;
    private static final int keyD = 1634382768;
    /**
     * `decodeChunk` copies its key slice from this array, at the offset and length given in its
     * params.
     */
    private static final char[] table = new char[]{};
    public final i_2 bridge;

    public ProductDetailsHandler(i_2 bridge) {
        this.bridge = bridge;
    }

    // Decodes an obfuscated string by rotating its characters and XOR-ing with a key checksum.
    private static String decodeKey(String text, String key) {
        if (text.isEmpty()) return text;
        int index = 0;
        int sum = 0;
        // The char sum serves twice: it picks the rotation point and it is the XOR mask applied to
        // every char.
        for (int pos = 0; pos < key.length(); pos++) {
            sum += key.charAt(pos);
        }
        char[] chars = text.toCharArray();
        // For 5 chars and a sum of 12, the rotation point is 2.
        int pos = sum % chars.length;
        // The sum can only be negative after int overflow; taking the absolute value keeps the
        // point a valid index.
        if (pos < 0) {
            pos *= -1;
        }
        // A zero point would leave the order unchanged, so half the length is used instead (6
        // chars give 3).
        if (pos == 0) {
            pos = chars.length / 2;
        }
        // The three in-place reversals rotate the array left by `pos`: "abcde" with `pos` 2
        // becomes "ab|edc", then "ba|edc", then "cdeab".
        reverseRange(chars, pos, chars.length - 1);
        pos--;
        reverseRange(chars, 0, pos);
        reverseRange(chars, 0, chars.length - 1);
        char[] out = new char[chars.length];
        for (; index < chars.length; index++) {
            // The casts keep only the low 16 bits of the int XOR.
            out[index] = (char) (chars[index] ^ sum ^ keyD);
        }
        return new String(out);
    }

    // Decodes an obfuscated string from a slice of the table, with optional rotation, reversal and shift.
    private static String decodeChunk(String text, boolean reverse, int[] params) {
        if (text.isEmpty()) return text;
        char[] chars = text.toCharArray();
        int k = 0;
        // The params are offset into `table`, output length, amount subtracted per char, and
        // rotation count, in that order.
        int offset = params[0];
        int len = params[1];
        int sub = params[2];
        int rot = params[3];
        // Output length comes from params, not from the text, so the text needs at least `len`
        // chars.
        char[] result = new char[len];
        char[] keyChunk = new char[len];
        System.arraycopy(table, offset, keyChunk, 0, len);
        char prev = '\0';
        for (int idx = 0; idx < len; idx++) {
            // `-` binds tighter than `^`, so each char is (input minus previous output) XOR key
            // char. The first step subtracts zero, and every later step depends on the one before
            // it.
            prev = (char) (chars[idx] - prev ^ keyChunk[idx]);
            result[idx] = prev;
        }
        // Moves the first `rot` chars to the end: "abcde" with `rot` 2 gives "cdeab".
        if (rot > 0) {
            char[] tmp = new char[len];
            int idx = len - rot;
            System.arraycopy(result, 0, tmp, idx, rot);
            System.arraycopy(result, rot, tmp, 0, idx);
            result = tmp;
        }
        if (reverse) {
            char[] tmp = new char[len];
            for (int idx = 0; idx < len; idx++) {
                tmp[idx] = result[len - idx - 1];
            }
            result = tmp;
        }
        // Applied after rotation and reversal, so it shifts every char the same way whatever their
        // order.
        if (sub > 0) {
            for (; k < len; k++) {
                result[k] -= sub;
            }
        }
        return new String(result);
    }

    // Decodes an obfuscated string with a keystream derived from the key and salt texts.
    private static String decodeBlock(String data, char mask, int shift, String keyText, String saltText) {
        if (data.isEmpty()) return data;
        char[] salt = saltText.toCharArray();
        char[] keyChars = keyText.toCharArray();
        char[] dataChars = data.toCharArray();
        // Assumes `saltText` has at least four chars.
        salt[3] = (char) (mask ^ salt[3]);
        int i = 0;
        keyChars[0] += (char) shift;
        int length = dataChars.length;
        char[] out = new char[length];
        // Indices into both key and salt are reduced mod the key length, so the salt must be at
        // least as long as the key.
        int length1 = keyText.length();
        for (; i < length; i++) {
            int p = (40346 + i) % length1;
            int q = (i + 21710) % length1;
            int t = salt[i % length1] * 33416;
            char k = keyChars[p];
            // Each keystream value comes from the current salt and key chars. The key and salt at
            // `q` are then overwritten, so chars must be produced strictly in order.
            char v = (char) ((t + k) % 21708);
            keyChars[q] = (char) ((salt[q] * 33416 + k) / 21708);
            salt[q] = v;
            out[i] = (char) (dataChars[i] ^ v ^ keyA ^ keyB ^ keyC);
        }
        return new String(out);
    }

    /**
     * Swaps in place between inclusive bounds and does nothing when `from >= to`.
     */
    private static void reverseRange(char[] chars, int from, int to) {
        for (; from < to; from++, to--) {
            char tmp = chars[from];
            chars[from] = chars[to];
            chars[to] = tmp;
        }
    }

    /**
     * Billing callback; the entire body runs later on the handler thread with no delay.
     */
    @Override
    public final void onProductDetailsResponse(BillingResult result, List list) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            i_2 bridge = this.bridge;
            // Cleared first, so a failed response also frees the bridge for a new query.
            bridge.busy = false;
            bridge.resetOnServiceDisconnect(result);
            // Code 0 is the Play Billing OK response; a null or empty list is treated the same as
            // a failure.
            if (result.getResponseCode() == 0 && list != null && list.size() > 0) {
                for (ProductDetails details : (List<ProductDetails>) list) {
                    // Cached even when no `ProductDetails2` entry exists for this id.
                    this.bridge.productDetails.put(details.getProductId(), details);
                    // Only ids already present in `productInfos` get price updates and a report.
                    ProductDetails2 info = (ProductDetails2) this.bridge.productInfos.get(details.getProductId());
                    if (info != null) {
                        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = details.getOneTimePurchaseOfferDetails();
                        l1: {
                            // A one-time offer takes priority over any subscription offers.
                            if (oneTimePurchaseOfferDetails != null) {
                                info.formattedPrice = oneTimePurchaseOfferDetails.getFormattedPrice();
                                info.currencyCode = oneTimePurchaseOfferDetails.getPriceCurrencyCode();
                                // Micros divided by 1000 give milli-units: 1990000 becomes 1990.
                                info.priceMilliUnits = oneTimePurchaseOfferDetails.getPriceAmountMicros() / 1000L;
                            } else {
                                // Subscriptions: use the first offer that has a single pricing phase.
                                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = details.getSubscriptionOfferDetails();
                                if (subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
                                    Iterator<ProductDetails.SubscriptionOfferDetails> iterator = subscriptionOfferDetails.iterator();
                                    ProductDetails.SubscriptionOfferDetails details1;
                                    do {
                                        if (!iterator.hasNext()) {
                                            // With no single-phase offer, `info` keeps its earlier
                                            // price fields, and the report below still runs.
                                            break l1;
                                        }
                                        details1 = iterator.next();
                                    } while (details1.getPricingPhases().getPricingPhaseList().size() != 1);
                                    info.formattedPrice = ((ProductDetails.PricingPhase) details1.getPricingPhases()
                                            .getPricingPhaseList().get(0)).getFormattedPrice();
                                    info.currencyCode = ((ProductDetails.PricingPhase) details1.getPricingPhases()
                                            .getPricingPhaseList().get(0)).getPriceCurrencyCode();
                                    info.priceMilliUnits = ((ProductDetails.PricingPhase) details1.getPricingPhases()
                                            .getPricingPhaseList().get(0)).getPriceAmountMicros() / 1000L;
                                }
                            }
                        }
                        // Reached for every matched product, including those whose price fields
                        // were left unchanged.
                        String productId = details.getProductId();
                        String formattedPrice = info.formattedPrice;
                        // The message joins decoded fragments with the id, the formatted price,
                        // the milli-units and milli-units/1000.0 (1990 gives 1.99).
                        h_2.neLgOtPt("",
                                new StringBuilder(decodeBlock("",
                                '\ub43e', 22953, "",
                                "")).append(productId)
                                .append(decodeBlock("", '\u6278', 25004,
                                "",
                                ""))
                                .append(formattedPrice)
                                .append(decodeBlock("", '\u25c5', 6008,
                                "",
                                "")).append(info.priceMilliUnits)
                                .append(decodeChunk("", false, new int[]{}))
                                .append(info.priceMilliUnits / 1000.0).toString());
                        String currency = info.currencyCode;
                        i_2.postPriceReport(productId, currency, formattedPrice, true);
                    }
                }
                // Skips the failure report once the list has been processed.
                return;
            }
            // Failure path, for a non-zero response code or a null or empty list.
            String s = decodeChunk("", false, new int[]{});
            String s1 = decodeBlock("", '\u4b8d', 40353,
                    "",
                    "");
            String s2 = decodeKey("", "");
            i_2.postPriceReport(s, s1, s2, false);
        }, 0L);
    }
}
