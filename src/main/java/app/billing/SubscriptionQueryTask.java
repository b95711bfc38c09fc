/*
 * Sends one product-details query to the holder's billingClient for the first productCount ids,
 * each tagged with the product type that decodeGrid builds. Results go to the holder's
 * purchasesQueryHandler. Nothing is sent when billingClient is null, and an exception while
 * building or sending the query is dropped without logging. Unlike ProductQueryTask, it sends the
 * list even when it is empty.
 */
package app.billing;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.facebook.m.t.s.i_2;

import java.util.ArrayList;

public final class SubscriptionQueryTask implements Runnable {
    public final i_2 billingHolder;
    public final String[] productIds;
    public final int productCount;

    private static final char maskF = '\ud294';
    private static final char maskG = 13;
    private static final char[] table = {};

    // Decodes an obfuscated string constant by looking up character pairs in a grid.
    private static String decodeGrid(int size, byte shift, String input) {
        // An empty input returns before the table is touched.
        if (input.isEmpty()) return input;
        char[] output = input.toCharArray();
        int tableLength = table.length;
        char[] decodedTable = new char[tableLength];
        // Each call unmasks table with maskF into a fresh copy, leaving the shared array
        // unchanged.
        for (int i = 0; i < tableLength; i++) {
            decodedTable[i] = (char) (table[i] ^ maskF);
        }
        // The grid is c characters wide: a value v sits at row v / c and column v % c, so with c =
        // 13 the value 30 is at row 2, column 4.
        char c = maskG;
        char[] result = new char[size];
        int k = size; // size为输出结果的大小
        // With an odd size, the last character is only shifted and the pair loop stops before it;
        // size 5 pairs indexes 0-1 and 2-3 and shifts index 4.
        if (k % 2 != 0) {
            k--;
            result[k] = (char) (output[k] - shift);
        }
        if (k > 1) {
            int index = 0;
            while (index < k) {
                char val1 = output[index];
                int idx = index + 1;
                char val2 = output[idx];
                // Two equal characters cannot be placed as a pair in the grid, so both are only
                // shifted.
                if (val1 == val2) {
                    result[index] = (char) (val1 - shift);
                    result[idx] = (char) (val2 - shift);
                } else {
                    int xi = val1 / c;
                    int yi = val1 % c;
                    int xi2 = val2 / c;
                    int yi2 = val2 % c;
                    // In the same column, each character moves up one row, and row 0 wraps to the
                    // last row.
                    if (yi == yi2) {
                        xi = (xi + c - 1) % c;
                        xi2 = (xi2 + c - 1) % c;
                        result[index] = decodedTable[(xi * c) + yi];
                        result[idx] = decodedTable[(xi2 * c) + yi2];
                    } else if (xi == xi2) {
                        yi = (yi + c - 1) % c;
                        yi2 = (yi2 + c - 1) % c;
                        result[index] = decodedTable[yi + (xi * c)];
                        result[idx] = decodedTable[yi2 + (xi2 * c)];
                    } else {
                        result[index] = decodedTable[(xi * c) + yi2];
                        result[idx] = decodedTable[(xi2 * c) + yi];
                    }
                }
                index += 2;
            }
        }
        return new String(result);
    }

    public SubscriptionQueryTask(i_2 billing, String[] productIds, int productCount) {
        this.billingHolder = billing;
        this.productIds = productIds;
        this.productCount = productCount;
    }

    public final void run() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < productCount; i++) {
            // decodeGrid's output is size characters long and it reads that many input characters,
            // so the input must hold at least 5.
            arrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(this.productIds[i]).setProductType(decodeGrid(5, (byte) -111, "")).build());
        }
        if (this.billingHolder.billingClient != null) {
            try {
                // There is no empty-list check here, unlike ProductQueryTask.
                QueryProductDetailsParams productList = QueryProductDetailsParams.newBuilder().setProductList(arrayList).build();
                this.billingHolder.billingClient.queryProductDetailsAsync(productList, this.billingHolder.purchasesQueryHandler);
            } catch (Exception unused) {
            }
        }
    }
}
