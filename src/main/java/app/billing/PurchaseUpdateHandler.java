/*
 * Receives Play Billing purchase updates and routes each result into the i_2 manager.
 * onPurchasesUpdated hops onto TaskExecutor's handler thread. There, handlePurchases clears the
 * manager's busy flag, passes the result to resetOnServiceDisconnect, and takes one of three
 * paths. On success with purchases, each purchase goes to postPurchaseHandling. On a non-zero code
 * with purchases, it logs through i_2.cnpcFE and posts a failed report per purchase. With no
 * purchases, it posts one failed report for manager.lastProductId. The static decoders only build
 * the message text and default values used in those calls.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.i_2;
import product.ProductDetails2;

import java.util.Iterator;
import java.util.List;

public final class PurchaseUpdateHandler implements PurchasesUpdatedListener {
    public final i_2 manager;

    public PurchaseUpdateHandler(i_2 bridge) {
        this.manager = bridge;
    }

    // Recovers an encoded string constant, two chars per block over 16 rounds.
    private static String decodeChars(String input) {
        // The input length must be even, since each step reads chars[i] and chars[i + 1] as one
        // pair run through 16 rounds.
        char[] chars = input.toCharArray();
        char[] result = new char[chars.length];
        char[] pair = new char[2];
        for (int i = 0; i < chars.length; i += 2) {
            pair[0] = chars[i];
            pair[1] = chars[i + 1];
            // sum restarts for every pair, and the char cast wraps each subtraction, so 18857 -
            // 55196 becomes 29197.
            char sum = 18857;
            for (int j = 0; j < 16; j++) {
                char high = pair[1];
                char low = pair[0];
                // In Java, + binds tighter than ^, so this reads (low + sum) ^ ((maskC + low) ^
                // (maskD + low)).
                char m1 = (char) (low + sum ^ (maskC + low ^ maskD + low));
                pair[1] = (char) (high - m1);
                char m4 = (char) (pair[1] + sum ^ (maskA + pair[1]));
                pair[0] = (char) (low - (pair[1] + maskB ^ m4));
                sum = (char) (sum - 55196);
            }
            result[i] = pair[0];
            result[i + 1] = pair[1];
        }
        return new String(result);
    }

    // Recovers an encoded string constant from packed int blocks with a round-key table.
    private static String decodeBlocks(int[] data, int outputLength) {
        // Each pair of ints yields four chars, so out holds twice data.length chars before being
        // cut to outputLength; four ints give eight chars, and outputLength 7 keeps the first
        // seven. data must have even length.
        if (data.length == 0) return "";
        char[] quad = new char[4];
        char[] out = new char[data.length << 1];
        // Working on a clone keeps swapHalves from altering tableKeys. The keys are reversed
        // before the rounds and reversed back after, so every block sees the same order.
        int[] keys = tableKeys.clone();
        for (int i = 0; i < data.length; i += 2) {
            quad[0] = (char) (data[i] >> 16);
            quad[1] = (char) data[i];
            quad[2] = (char) (data[i + 1] >> 16);
            quad[3] = (char) data[i + 1];
            // quad entries are unsigned chars, so the low half adds in without sign extension.
            int left = (quad[0] << 16) + quad[1];
            int right = (quad[2] << 16) + quad[3];
            swapHalves(keys);
            for (int round = 0; round < 27; round++) {
                int prevLeft = left;
                left = (keys[round] ^ left) ^ (right ^ saltKey);
                right = keys[round] ^ prevLeft;
            }
            int finalLeft = keys[27] ^ left;
            int finalRight = keys[28] ^ right;
            // The halves come out swapped, with the right word written first.
            quad[0] = (char) (finalRight >>> 16);
            quad[1] = (char) finalRight;
            quad[2] = (char) (finalLeft >>> 16);
            quad[3] = (char) finalLeft;
            swapHalves(keys);
            int base = i << 1;
            out[base] = quad[0];
            out[base + 1] = quad[1];
            out[base + 2] = quad[2];
            out[base + 3] = quad[3];
        }
        return new String(out, 0, outputLength);
    }

    private static void swapHalves(int[] arr) {
        // Reverses the array in place, so a second call restores the original order.
        for (int i = 0; i < arr.length / 2; i++) {
            int tmp = arr[i];
            arr[i] = arr[arr.length - 1 - i];
            arr[arr.length - 1 - i] = tmp;
        }
    }

    private static final int[] tableKeys = {};
    private static final int saltKey = 722355763;
    private static final char maskC = 17665;
    private static final char maskD = 58473;
    private static final char maskA = 9710;
    private static final char maskB = 50114;

    public static String xorString(String str, int seed) {
        char[] chars = str.toCharArray();
        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Position 0 is masked by xorKey alone. Later positions also mix in i * seed, whose
            // int overflow wraps, and the char cast keeps the low 16 bits of the long result.
            result[i] = (char) (chars[i] ^ i * seed ^ xorKey);
        }
        return new String(result);
    }

    private static final long xorKey = -1351132901716221000L;

    @Override
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        // A 0L delay posts the work at once, moving handling off the billing callback thread.
        TaskExecutor.INSTANCE.postToHandlerThread(new Runnable() {
            @Override
            public final void run() {
                handlePurchases(result, purchases);
            }
        }, 0L);
    }

    public final void handlePurchases(BillingResult result, List purchases) {
        // busy is cleared before any branch, so failures release the manager as well.
        manager.busy = false;
        manager.resetOnServiceDisconnect(result);
        // In Play Billing, response code 0 is OK; only that code with a non-empty list counts as
        // success.
        if (result.getResponseCode() == 0 && purchases != null && purchases.size() > 0) {
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                manager.postPurchaseHandling((Purchase) it.next(), 0);
            }
        } else if (purchases != null && purchases.size() > 0) {
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase p = (Purchase) it.next();
                // A purchase without products falls back to manager.lastProductId.
                if (!p.getProducts().isEmpty()) {
                    ProductDetails2 info = (ProductDetails2) manager.productInfos.get(p.getProducts().get(0));
                    i_2.cnpcFE((String) p.getProducts().get(0),
                            xorString("", 1213135009) + result.getResponseCode() + xorString("", 177417422) + result.getDebugMessage());
                    if (info != null) {
                        // The price is priceMilliUnits / 1000.0, so 4990 reports as 4.99.
                        manager.postPurchaseReport((String) p.getProducts().get(0), Boolean.FALSE, info.currencyCode, Boolean.FALSE, true, info.priceMilliUnits / 1000.0, p.getOriginalJson(), p.getSignature(), p.getOrderId());
                    } else {
                        manager.postPurchaseReport((String) p.getProducts().get(0), Boolean.FALSE, xorString("", 716264373), Boolean.FALSE, true, 0.0, p.getOriginalJson(), p.getSignature(), p.getOrderId());
                    }
                } else {
                    i_2.cnpcFE(manager.lastProductId,
                            decodeBlocks(new int[] {}, 26) + result.getResponseCode() + xorString("", 1590412034) + result.getDebugMessage());
                    String pid = manager.lastProductId;
                    // An empty lastProductId is replaced by a decoded default.
                    if (pid.isEmpty()) {
                        pid = decodeBlocks(new int[] {}, 7);
                    }
                    manager.postPurchaseReport(pid, false, decodeBlocks(new int[] {}, 7), false, true, 0.0, p.getOriginalJson(), p.getSignature(), p.getOrderId());
                }
            }
        } else {
            // Reached whenever purchases is null or empty, whatever the response code, including
            // code 0.
            i_2.cnpcFE(manager.lastProductId,
                    decodeChars("") + result.getResponseCode() + xorString("", -1756891263) + result.getDebugMessage());
            // Decoded constants stand in here for the JSON, signature and order ID, since no
            // Purchase object exists.
            manager.postPurchaseReport(manager.lastProductId, false, xorString("", -1986525110), false, true, 0.0, xorString("", -1570823201), xorString("", -1526829490), decodeBlocks(new int[] {}, 7));
        }
    }
}
