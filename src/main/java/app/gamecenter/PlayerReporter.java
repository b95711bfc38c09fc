/*
 * Reports a loaded game player. onSuccess hands the player to reportPlayer, which posts
 * sendPlayerInfo to a handler thread with no delay, so the work runs off the callback thread.
 * sendPlayerInfo stores a prefixed player id in the shared key-value store under eventName and
 * sets the manager's playerId when eventTag is empty. It then passes a JSON string with the player
 * id and display name to an external static call, and any exception there is swallowed. The three
 * private decoders only produce the prefixes and key strings used along the way.
 */
package app.gamecenter;

import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONObject;

public final class PlayerReporter
implements OnSuccessListener {
    /**
     * These fields are set once by the constructor and read again only when a player arrives.
     */
    public final GameCenterManager callback;
    public final String eventName;
    public final String eventTag;

    public PlayerReporter(GameCenterManager gameCenterManager, String eventName, String eventTag) {
        this.callback = gameCenterManager;
        this.eventName = eventName;
        this.eventTag = eventTag;
    }

    public final void reportPlayer(Player player) {
        String eventName = this.eventName;
        String eventTag = this.eventTag;
        // The lambda captures local copies of both strings, and the store write and JSON work then
        // run on the handler thread instead of the thread delivering the result.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            this.sendPlayerInfo(player, eventName, eventTag);
        }, 0L);
    }

    public final void sendPlayerInfo(Player player, String eventName, String eventTag) {
        MmkvStore store = MmkvStore.getInstance();
        // The stored value is a decoded prefix followed by the raw player id, written under a
        // decoded key in the store section named by eventName.
        String storedId = new StringBuilder(PlayerReporter.decodeLongs(new int[]{}, 3)).append(player.getPlayerId()).toString();
        store.putString(eventName, PlayerReporter.decodeString("", '\u4c2b', 8111, "", ""), storedId);
        // The manager's playerId is replaced only when eventTag is empty; otherwise it keeps its
        // old value. The write happens on the handler thread.
        if (eventTag.isEmpty()) {
            this.callback.playerId = new StringBuilder(PlayerReporter.decodeShuffled("", "", 1602530799)).append(player.getPlayerId()).toString();
        }
        // The store write above has already happened, so a failure while building the JSON or in
        // the external call loses only the report, and it does so silently.
        try {
            JSONObject playerInfo = new JSONObject();
            playerInfo.put(PlayerReporter.decodeShuffled("", "", 279312281), player.getPlayerId());
            playerInfo.put(PlayerReporter.decodeShuffled("", "", -1089796150), player.getDisplayName());
            com.facebook.adcallback.e_2.sTaGCUPes(playerInfo.toString());
        }
        catch (Exception exception) {
        }
    }

    @Override
    public final void onSuccess(Object object) {
        // A result that is not a Player throws ClassCastException here, before any work is posted.
        this.reportPlayer((Player)object);
    }

    // Decodes an obfuscated string constant using two evolving key arrays.
    private static String decodeString(String encoded, char c, int n, String key, String seed) {
        if (encoded.isEmpty()) return encoded;
        char[] seedChars = seed.toCharArray();
        char[] keyChars = key.toCharArray();
        char[] inputChars = encoded.toCharArray();

        // seed needs at least 4 chars and key at least 2, or these writes throw. seedChars is also
        // indexed modulo key.length(), so seed must be at least as long as key.
        seedChars[3] = (char)(seedChars[3] ^ c);
        keyChars[1] = (char)(keyChars[1] + n);

        char[] outputChars = new char[inputChars.length];
        int stringLength = key.length();

        for (int i = 0; i < inputChars.length; ++i) {
            char mappedChar;

            int constantXor = xorMaskA ^ xorMaskB ^ xorMaskC;

            int key1Index = (i + 1823) % stringLength;
            int key2Index = (i + 35585) % stringLength;

            int multiplier = 18945;
            int half = 42767;

            // Each pass advances a pair of state arrays. A seed char is multiplied by 18945 and a
            // key char is added; the remainder modulo 42767 becomes the mask char and the new seed
            // at key2Index, while a matching quotient is stored in keyChars. Mask chars therefore
            // depend on every earlier pass.
            int calculatedKey1 = seedChars[i % stringLength] * multiplier + keyChars[key1Index];
            int originalKey1 = calculatedKey1 % half;

            keyChars[key2Index] = (char) ((seedChars[key2Index] * multiplier + keyChars[key1Index]) / half);
            seedChars[key2Index] = mappedChar = (char)originalKey1;

            outputChars[i] = (char) (inputChars[i] ^ mappedChar ^ constantXor);
        }

        return new String(outputChars);
    }

    // Decodes an obfuscated string packed two chars per int, using a Feistel-style network.
    private static String decodeLongs(int[] srcData, int finalStringLength) {
        // Each pair of ints is one 64-bit block, so srcData must have even length. Decoding runs
        // 30 XOR-only Feistel rounds and then two whitening XORs, so keySchedule needs at least 32
        // entries (index rounds + 1 = 31).
        if (srcData.length == 0) return "";
        int rounds = 30;
        int delta = cipherKeyA;

        char[] vChars = new char[4];
        char[] outputChars = new char[2 * srcData.length];
        // The schedule is cloned so that the reversals never touch the shared roundKeys. Reversing
        // it before and after each block leaves it in its original order for the next block.
        int[] keySchedule = roundKeys.clone();

        for (int i = 0; i < srcData.length; i += 2) {
            vChars[0] = (char) (srcData[i] >> 16);
            vChars[1] = (char) srcData[i];
            vChars[2] = (char) (srcData[i + 1] >> 16);
            vChars[3] = (char) srcData[i + 1];

            // Splitting into chars and joining them again gives back the original int bits,
            // because each char holds an unsigned 16-bit half.
            int v0 = (vChars[0] << 16) + vChars[1];
            int v1 = (vChars[2] << 16) + vChars[3];

            reverseArray(keySchedule);

            for (int j = 0; j < rounds; ++j) {
                int newV1 = v0 ^ keySchedule[j];
                v0 = v1 ^ (delta ^ newV1);
                v1 = newV1;
            }

            v0 ^= keySchedule[rounds];
            v1 ^= keySchedule[rounds + 1];

            // the two halves are written back swapped
            vChars[0] = (char) (v1 >>> 16);
            vChars[1] = (char) v1;
            vChars[2] = (char) (v0 >>> 16);
            vChars[3] = (char) v0;

            reverseArray(keySchedule);

            // Each two-int block yields four chars, placed at output position 2 * i, so the output
            // is exactly full when srcData has even length.
            System.arraycopy(vChars, 0, outputChars, 2 * i, 4);
        }

        // finalStringLength trims the padding of the last block and must not exceed 2 *
        // srcData.length.
        return new String(outputChars, 0, finalStringLength);
    }

    // Decodes an obfuscated string by reversing, rotating and XOR-ing its chars.
    private static String decodeShuffled(String encoded, String key, int controlValue) {
        if (encoded.isEmpty()) return encoded;
        int i;
        char[] chars = encoded.toCharArray();
        // controlValue is split in two. The parity of the low 16 bits chooses between reversing
        // the whole array and reversing only its first half, and the high 16 bits modulo the
        // length give the rotation. For example, 0x00030001 reverses the whole array and rotates
        // it by 3.
        char lowWord = (char)controlValue;
        char highWord = (char)(controlValue >>> 16);
        int offset = highWord % chars.length;

        if (offset == 0) {
            offset = chars.length / 2;
        }

        int parity = lowWord % 2;
        if (parity == 1) {
            reverseRange(chars, 0, chars.length - 1);
        } else {
            reverseRange(chars, 0, chars.length / 2 - 1);
        }

        char[] tempArray = chars.clone();
        // These copies rotate right by offset: "abcde" with offset 2 becomes "deabc". A zero
        // offset was replaced by half the length above.
        System.arraycopy(tempArray, chars.length - offset, chars, 0, offset);
        System.arraycopy(tempArray, 0, chars, offset, chars.length - offset);

        int subtractionAccumulator = 0;
        // The accumulator is the key's first char minus each later char, so an empty key leaves it
        // at 0.
        if (key.length() > 0) {
            subtractionAccumulator = key.charAt(0);
            for (i = 1; i < key.length(); ++i) {
                subtractionAccumulator -= key.charAt(i);
            }
        }

        char[] result = new char[chars.length];

        for (i = 0; i < chars.length; ++i) {
            // Only the low 16 bits of the int XOR survive the char cast.
            char calculated = (char)(chars[i] ^ subtractionAccumulator ^ xorKeyB);
            result[i] = calculated;
        }

        return new String(result);
    }

    private static void reverseRange(char[] chars, int start, int end) {
        while (start < end) {
            char temp = chars[start];
            chars[start] = chars[end];
            chars[end] = temp;
            ++start;
            --end;
        }
    }

    /**
     * Reverses in place by swapping mirrored pairs; in an odd-length array the middle element
     * stays where it is.
     */
    private static void reverseArray(int[] array) {
        for (int i = 0; i < array.length / 2; ++i) {
            int temp = array[i];
            array[i] = array[array.length - 1 - i];
            array[array.length - 1 - i] = temp;
        }
    }

    private static final int cipherKeyA = -1004111325;
    private static final char xorMaskA = 60913;
    private static final char xorMaskB = 45808;
    private static final char xorMaskC = 2429;
    private static final int xorKeyB = -1033671373;
    private static final int[] roundKeys = new int[]{};
}
