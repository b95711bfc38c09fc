/*
 * Builds Play Billing product-detail queries from two id arrays and sends them through the
 * holder's billingClient, with the holder's purchasesQueryHandler as listener. The first
 * productCount entries of productIds are tagged with one decoded product type, and the first
 * subscriptionCount entries of subscriptionIds with another. Each non-empty list goes out as its
 * own async request. When billingClient is null nothing is sent, and exceptions while building or
 * sending the query params are logged. decodeString and decodeWithKey produce the product types
 * and the log prefix at runtime.
 */
package app.billing;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.zalneren.sdk.utils.Logger2;
import com.facebook.m.t.s.i_2;

import java.util.ArrayList;

public final class ProductQueryTask implements Runnable {
    public final i_2 billingHolder;
    public final String[] productIds;
    /**
     * Counts how many leading entries of the paired array are queried; each must not exceed its
     * array's length.
     */
    public final int productCount;
    public final String[] subscriptionIds;
    public final int subscriptionCount;

    public ProductQueryTask(i_2 billing, String[] productIds, int productCount, String[] subscriptionIds, int subscriptionCount) {
        this.billingHolder = billing;
        this.productIds = productIds;
        this.productCount = productCount;
        this.subscriptionIds = subscriptionIds;
        this.subscriptionCount = subscriptionCount;
    }

    private static final char maskH = '\u579e';
    private static final char maskI = '\ud83d';
    private static final char maskJ = 10159;

    // Decodes an obfuscated string constant using two evolving key buffers.
    private static String decodeString(String text, char cKey1, int iKey2, String secondaryKey, String primaryKey) {
        if (text.isEmpty()) return text;
        char[] primary = primaryKey.toCharArray();
        char[] secondary = secondaryKey.toCharArray();
        char[] source = text.toCharArray();
        // Seeding touches index 3 of both keys, so each key needs at least four characters.
        primary[3] = (char) (cKey1 ^ primary[3]);
        secondary[3] = (char) (secondary[3] + iKey2);
        int length = source.length;
        char[] decoded = new char[length];
        int length2 = secondaryKey.length();
        int i = 0;
        while (i < length) {
            // The write and read positions are fixed offsets from i, taken modulo the secondary
            // key length.
            int writeIndex = (i + 9702) % length2;
            int readIndex = (38311 + i) % length2;
            int val3 = primary[i % length2] * 24567;
            char val2 = secondary[readIndex];
            secondary[writeIndex] = (char) ((val2 + (primary[writeIndex] * 24567)) / 44175);
            // The modulo keeps val1 below 44175 before it is stored back into primary at
            // writeIndex.
            char val1 = (char) ((val3 + val2) % 44175);
            decoded[i] = (char) (source[i] ^ ((val1 ^ maskH) ^ maskI) ^ maskJ);
            i++;
            primary[writeIndex] = val1;
        }
        return new String(decoded);
    }

    // Decodes an obfuscated string constant by reversing, rotating and xoring its characters.
    private static String decodeWithKey(String str, String key, int j) {
        if (str.isEmpty()) return str;
        char[] charArray = str.toCharArray();
        char c = (char)j;
        // The rotation amount comes from the upper 16 bits of j modulo the length, and a zero
        // becomes half the length; for example, length 6 with upper bits 8 gives 2, and upper bits
        // 6 give 0 and so 3.
        int i = (char)(j >>> 16) % charArray.length;
        if (i == 0) { i = charArray.length / 2; }
        // An odd low half of j reverses the whole array; an even one reverses only the first half,
        // for example indexes 0 to 1 of a length-5 array.
        if (c % 2 == 1) {
            reverseRange(charArray, 0, charArray.length - 1);
        } else {
            reverseRange(charArray, 0, charArray.length / 2 - 1);
        }
        char[] copy = charArray.clone();
        // Rotates right by i: for example, "abcdef" with i 2 becomes "efabcd".
        System.arraycopy(copy, charArray.length - i, charArray, 0, i);
        System.arraycopy(copy, 0, charArray, i, charArray.length - i);
        // The key collapses to one number, its first character minus every later one; "ca" gives
        // 99 - 97 = 2, and an empty key gives 0.
        int charAt = key.length() > 0 ? key.charAt(0) : 0;
        for (int k2 = 1; k2 < key.length(); k2++) {
            charAt -= key.charAt(k2);
        }
        char[] decoded = new char[charArray.length];
        int i2 = 0;
        while (i2 < charArray.length) {
            // The XOR with charAt and xorKey is cut to 16 bits by the char cast.
            decoded[i2] = (char)(charArray[i2] ^ charAt ^ xorKey);
            i2++;
        }
        return new String(decoded);
    }

    private static void reverseRange(char[] chars, int start, int end) {
        while (start < end) {
            char tmp = chars[start];
            chars[start] = chars[end];
            chars[end] = tmp;
            start++;
            end--;
        }
    }

    private static final int xorKey = -24675923; // 0xfe86572d

    public final void run() {

        ArrayList arrayList = new ArrayList();

        for (int i = 0; i < productCount; i++) {
            arrayList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(this.productIds[i])
                    .setProductType(decodeWithKey("", "", -868210962))
                    .build());
        }

        ArrayList arrayList2 = new ArrayList();

        for (int i = 0; i < this.subscriptionCount; i++) {
            arrayList2.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(this.subscriptionIds[i])
                    .setProductType(decodeString("", '\u4b6b', 23030, "", ""))
                    .build());
        }

        // A null client skips both queries without logging.
        if (this.billingHolder.billingClient != null) {
            try {
                // Empty lists are not sent; both requests share one handler, so their results
                // arrive at the same listener.
                if (!arrayList.isEmpty()) {
                    this.billingHolder.billingClient.queryProductDetailsAsync(
                            QueryProductDetailsParams.newBuilder().setProductList(arrayList).build(),
                            this.billingHolder.purchasesQueryHandler);
                }
                if (!arrayList2.isEmpty()) {
                    this.billingHolder.billingClient.queryProductDetailsAsync(
                            QueryProductDetailsParams.newBuilder().setProductList(arrayList2).build(),
                            this.billingHolder.purchasesQueryHandler);
                }
            } catch (Exception e) {
                Logger2.logError(decodeString("", '\u4207', 25015, "", "") + e.getMessage());
            }
        }
    }
}
