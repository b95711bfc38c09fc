package ads3;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;
import com.zalneren.sdk.utils.TaskExecutor;

import ad.banner.AdapterListener;
import adapter.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class RewardedAdapter extends MaxAdapterBase {
    public static final List<Integer> retryDelays = Arrays.asList(100, 2000, 4000, 8000, 16000, 32000, 64000);
    public static int retryCount = 0;
    public static MaxRewardedAd primaryAd;
    public static MaxRewardedAd secondaryAd;
    public static MaxAd primaryRevenueAd;
    public static MaxAd secondaryRevenueAd;
    public static RewardedPrimaryRetryTimer primaryTimer;
    public static RewardedSecondaryRetryTimer secondaryTimer;
    public static int primaryState;
    public static int secondaryState;
    public static boolean revenueReady = false;
    public static final RewardedAdListener listener = new RewardedAdListener();
    public static WeakReference activityRef2;
    public static String primaryUnitId = null;
    public static String secondaryUnitId = null;
    private static final char[] cipherTable = new char[]{};
    private static final char[] cipherData = new char[]{};
    private static final char blockSize = 12;
    private static final char xorKey2 = '\u99ed';
    private static final long hashKey = -6364185685709974432L;

    /**
     * Decodes a string protected with a position-dependent XOR key.
     */
    public static String xorDecode(final String base64, final int seed) {
        final char[] encoded = base64.toCharArray();
        final char[] result = new char[encoded.length];

        for (int envelope = 0; envelope < encoded.length; ++envelope) {
            final long activity = (long) (encoded[envelope] ^ (envelope * seed) ^ hashKey);
            result[envelope] = (char) activity;
        }

        return new String(result);
    }

    public RewardedAdapter(final Activity mainInfo, final MA2BaseAdapter.MA2AdapterInfo configuration, final AdapterListener controlLogger) {
        super(mainInfo, configuration, controlLogger);
        activityRef2 = new WeakReference<>(mainInfo);
    }

    /**
     * Cancels the primary retry timer and optionally clears the retry count.
     */
    public static void cancelPrimaryTimer(final boolean editor) {
        if (primaryTimer != null) {
            primaryTimer.cancel();
            primaryTimer = null;
            if (editor) {
                retryCount = 0;
            }
        }

    }

    /**
     * Cancels the secondary retry timer and optionally clears the retry count.
     */
    public static void cancelSecondaryTimer(final boolean isClear) {
        if (secondaryTimer != null) {
            secondaryTimer.cancel();
            secondaryTimer = null;
            if (isClear) {
                retryCount = 0;
            }
        }

    }

    @Override
    public final void initAdapter(final ResultCallback bManager) {
        bManager.onResult(true);
    }

    /**
     * Rebuilds the main {@link MaxRewardedAd} with a fresh unit id when needed.
     */
    public static void reloadPrimaryAd() {
        if (primaryAd != null && primaryUnitId != null && !primaryUnitId.contentEquals(primaryAd.getAdUnitId())) {
            primaryAd.setListener(null);
            primaryAd.setRevenueListener(null);
            primaryAd.destroy();
            primaryAd = MaxRewardedAd.getInstance(primaryUnitId, (Context) activityRef2.get());
            primaryAd.setExtraParameter(xorDecode("", -1904455439), shuffleDecode("", false, new int[]{}));
            primaryAd.setExtraParameter(gridDecode(20, (byte) -63, ""), xorDecode("", 1798605340));
        }

    }

    @Override
    public final void loadAd() {
        revenueReady = false;
        listener.ownerRef = new WeakReference(this);
        primaryUnitId = this.adapterInfo.id;
        secondaryUnitId = this.adapterInfo.id1;
        if ((2 != primaryState && 2 != secondaryState) || !isReady()) {
            if (1 != primaryState && 1 != secondaryState) {
                JSONObject createAdException;
                if (6 == com.facebook.m.t.s.a_2.getManT()) {

                    if (this.adapterInfo.id == null || this.adapterInfo.id.isEmpty() || this.adapterInfo.id1 == null || this.adapterInfo.id1.isEmpty()) {
                        createAdException = new JSONObject();

                        try {
                            createAdException.put(shuffleDecode("", true, new int[]{}), -9999);
                            createAdException.put(xorDecode("", -690415720), gridDecode(10, (byte) -4, ""));
                        } catch (Exception e) {
                        }

                        this.adapterListener.onAdLoadFailed(this, createAdException.toString());
                        return;
                    }

                    final AppLovinSdk mMaxInstance = com.facebook.m.t.s.a_2.getInstance().getApplovinSDKInstance();
                    if (mMaxInstance != null) {
                        mMaxInstance.getSettings().setExtraParameter(gridDecode(23, (byte) 9, ""), this.adapterInfo.id + "" + this.adapterInfo.id1);
                    }

                    if (primaryAd == null || !this.adapterInfo.id.contentEquals(primaryAd.getAdUnitId()) || this.adapterInfo.ickw != null && this.adapterInfo.ickw > 0) {
                        if (1 != primaryState) {
                            if (primaryAd != null) {
                                primaryAd.setListener(null);
                                primaryAd.setRevenueListener(null);
                                primaryAd.destroy();
                            }

                            primaryAd = MaxRewardedAd.getInstance(this.adapterInfo.id, (Context) activityRef.get());
                            primaryAd.setExtraParameter(xorDecode("", 1023030577), xorDecode("", -203944787));
                            primaryAd.setExtraParameter(gridDecode(20, (byte) 98, ""), xorDecode("", 986914183));
                        }
                    }

                    if (secondaryAd == null || !this.adapterInfo.id1.contentEquals(secondaryAd.getAdUnitId()) || this.adapterInfo.ickw != null && this.adapterInfo.ickw > 0) {
                        if (1 != secondaryState) {
                            if (secondaryAd != null) {
                                secondaryAd.setListener(null);
                                secondaryAd.setRevenueListener(null);
                                secondaryAd.destroy();
                            }

                            secondaryAd = MaxRewardedAd.getInstance(this.adapterInfo.id1, (Context) activityRef.get());
                            secondaryAd.setExtraParameter(gridDecode(29, (byte) -41, ""), shuffleDecode("", false, new int[]{}));
                            secondaryAd.setExtraParameter(xorDecode("", -2026450205), shuffleDecode("", false, new int[]{}));
                        }
                    }

                    if (this.adapterInfo.ceil != null) {
                        primaryAd.setExtraParameter(xorDecode("", 1116944509), this.adapterInfo.ceil);
                        secondaryAd.setExtraParameter(xorDecode("", -2110515155), this.adapterInfo.ceil);
                        if (MJSDK.getIsUseAdHealth()) {
                            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                                com.facebook.m.t.s.a_2.aHlMxCl(adapterUUID, 3, this.adapterInfo.id, this.adapterInfo.ceil);
                            }, 0L);
                        }
                    }
                } else {
                    if (this.adapterInfo.id == null || this.adapterInfo.id.isEmpty() || this.adapterInfo.id1 == null || this.adapterInfo.id1.isEmpty()) {
                        createAdException = new JSONObject();

                        try {
                            createAdException.put(shuffleDecode("", false, new int[]{}), -9999);
                            createAdException.put(gridDecode(3, (byte) 16, ""), xorDecode("", 407879821));
                        } catch (Exception e) {
                        }

                        this.adapterListener.onAdLoadFailed(this, createAdException.toString());
                        return;
                    }

                    if (primaryAd == null) {
                        primaryAd = MaxRewardedAd.getInstance(this.adapterInfo.id, (Context) activityRef.get());
                        secondaryAd = MaxRewardedAd.getInstance(this.adapterInfo.id1, (Context) activityRef.get());
                    } else if (this.adapterInfo.ickw != null && this.adapterInfo.ickw > 0) {
                        if (primaryAd != null) {
                            primaryAd.setListener(null);
                            primaryAd.setRevenueListener(null);
                            primaryAd.destroy();
                        }

                        primaryAd = MaxRewardedAd.getInstance(this.adapterInfo.id, (Context) activityRef.get());
                        if (secondaryAd != null) {
                            secondaryAd.setListener(null);
                            secondaryAd.setRevenueListener(null);
                            secondaryAd.destroy();
                        }

                        secondaryAd = MaxRewardedAd.getInstance(this.adapterInfo.id1, (Context) activityRef.get());
                    }
                }

                this.maxAd = null;
                this.error = null;
                if (this.extra != null) {
                    primaryAd.setLocalExtraParameter(gridDecode(18, (byte) 92, ""), this.extra);
                    secondaryAd.setLocalExtraParameter(xorDecode("", 1964843069), this.extra);
                }

                this.extra = null;
                if (primaryState == 0) {
                    cancelPrimaryTimer(true);
                    cancelSecondaryTimer(true);
                    secondaryState = 0;
                    primaryState = 1;
                    primaryAd.setListener(listener);
                    primaryAd.setRevenueListener(listener);
                    primaryAd.loadAd();
                } else {
                    cancelPrimaryTimer(true);
                    cancelSecondaryTimer(true);
                    if (secondaryState == 0) {
                        primaryState = 0;
                        secondaryState = 1;
                        secondaryAd.setListener(listener);
                        secondaryAd.setRevenueListener(listener);
                        secondaryAd.loadAd();
                    } else {
                        secondaryState = 0;
                        primaryState = 1;
                        primaryAd.setListener(listener);
                        primaryAd.setRevenueListener(listener);
                        primaryAd.loadAd();
                    }
                }

            } else {
                this.maxAd = null;
                this.error = null;
            }
        } else {
            revenueReady = true;
            double primaryRevenue = 0.0D;
            if (primaryRevenueAd != null) {
                primaryRevenue = primaryRevenueAd.getRevenue();
            }

            double secondaryRevenue = 0.0D;
            if (secondaryRevenueAd != null) {
                secondaryRevenue = secondaryRevenueAd.getRevenue();
            }

            if (primaryRevenue >= secondaryRevenue) {
                this.maxAd = primaryRevenueAd;
            } else {
                this.maxAd = secondaryRevenueAd;
            }

            this.adapterListener.onAdLoaded(this);
        }
    }

    @Override
    public final String getID() {
        return this.maxAd != null ? this.maxAd.getAdUnitId() : super.getID();
    }

    /**
     * Rebuilds the secondary {@link MaxRewardedAd} when its unit id changes.
     */
    public static void reloadSecondaryAd() {
        if (secondaryAd != null && secondaryUnitId != null && !secondaryUnitId.contentEquals(secondaryAd.getAdUnitId())) {
            secondaryAd.setListener(null);
            secondaryAd.setRevenueListener(null);
            secondaryAd.destroy();
            secondaryAd = MaxRewardedAd.getInstance(secondaryUnitId, (Context) activityRef2.get());
            secondaryAd.setExtraParameter(xorDecode("", 1664791407), gridDecode(4, (byte) 91, ""));
            secondaryAd.setExtraParameter(shuffleDecode("", true, new int[]{}), gridDecode(4, (byte) 98, ""));
        }

    }

    @Override
    public final boolean isReady() {
        if (primaryAd != null && primaryAd.isReady()) {
            return true;
        } else {
            return secondaryAd != null && secondaryAd.isReady();
        }
    }

    private static String shuffleDecode(final String longToBits, final boolean path, final int[] list) {
        if (longToBits.isEmpty()) return longToBits;
        final char[] reversed = longToBits.toCharArray();
        final int cursor = 0;
        final int modifier = list[cursor];
        final int state = list[1];
        final int remainder = list[2];
        final int length = list[3];
        final char[] buffer = new char[state];
        final char[] shuffled = new char[state];
        System.arraycopy(cipherData, modifier, shuffled, 0, state);
        char plain = '\u0000';

        for (int index = 0; index < state; ++index) {
            final char elem = reversed[index];
            final char decrypted = (char) (elem - plain ^ shuffled[index]);
            plain = decrypted;
            buffer[index] = decrypted;
        }

        final char[] rotated;
        if (length > 0) {
            rotated = new char[state];
            System.arraycopy(buffer, length, rotated, 0, state - length);
            System.arraycopy(buffer, 0, rotated, state - length, length);
        } else {
            rotated = buffer;
        }

        final char[] reversedBuffer;
        if (path) {
            reversedBuffer = new char[state];

            for (int value = 0; value < state; ++value) {
                reversedBuffer[value] = rotated[state - value - 1];
            }
        } else {
            reversedBuffer = rotated;
        }

        final char[] finalBuffer;
        if (remainder > 0) {
            finalBuffer = new char[state];

            for (int offset = 0; offset < finalBuffer.length; ++offset) {
                finalBuffer[offset] = (char) (reversedBuffer[offset] - remainder);
            }
        } else {
            finalBuffer = reversedBuffer;
        }

        return new String(finalBuffer);
    }

    /**
     * Decodes a string protected with a character-grid substitution.
     */
    private static String gridDecode(int mutate, byte writer, String style) {
        if (style.isEmpty()) return style;
        final char[] results = style.toCharArray();
        final char[] decoded = new char[cipherTable.length];

        for (int relative = 0; relative < decoded.length; ++relative) {
            final char color = cipherTable[relative];
            decoded[relative] = (char) (color ^ xorKey2);
        }


        final char matrix = blockSize;
        final char[] outputS = new char[mutate];
        final int data = mutate % 2;
        if (data != 0) {
            final int charset = mutate - 1;
            final char cha = (char) (results[charset] - writer);
            outputS[charset] = cha;
            // the odd last character is handled, so only pairs remain
            mutate = charset;
        }

        if (mutate <= 1) {
            final String text = new String(outputS);
            return text;
        } else {
            for (int cht = 0; cht < mutate; cht += 2) {
                final char theFirst = results[cht];
                final char theSecond = results[cht + 1];
                if (theFirst == theSecond) {
                    final char froXor = (char) (theFirst - writer);
                    final char secXor = (char) (theSecond - writer);
                    outputS[cht] = froXor;
                    outputS[cht + 1] = secXor;
                } else {
                    final int secRow = theFirst / matrix;
                    final int firCol = theFirst % matrix;
                    final int firRow = theSecond / matrix;
                    final int secCol = theSecond % matrix;
                    if (firCol == secCol) {
                        final int frmtRow1 = (secRow + matrix - 1) % matrix;
                        final int frmtRow2 = (firRow + matrix - 1) % matrix;
                        final char froXor = decoded[frmtRow1 * matrix + firCol];
                        final char secXor = decoded[frmtRow2 * matrix + secCol];
                        outputS[cht] = froXor;
                        outputS[cht + 1] = secXor;
                    } else if (secRow == firRow) {
                        final int frmtCol1 = (firCol + matrix - 1) % matrix;
                        final int frmtCol2 = (secCol + matrix - 1) % matrix;
                        outputS[cht] = decoded[secRow * matrix + frmtCol1];
                        outputS[cht + 1] = decoded[firRow * matrix + frmtCol2];
                    } else {
                        outputS[cht] = decoded[secRow * matrix + secCol];
                        outputS[cht + 1] = decoded[firRow * matrix + firCol];
                    }
                }
            }

            return new String(outputS);
        }
    }

    @Override
    public final void show() {
        double primaryRevenue = 0.0D;
        double secondaryRevenue = 0.0D;
        boolean ready = false;
        if (primaryAd != null && primaryAd.isReady()) {
            ready = true;
            if (primaryRevenueAd != null) {
                primaryRevenue = primaryRevenueAd.getRevenue();
            }
        }

        if (secondaryAd != null && secondaryAd.isReady()) {
            ready = true;
            if (secondaryRevenueAd != null) {
                secondaryRevenue = secondaryRevenueAd.getRevenue();
            }
        }

        if (ready) {
            String uuid;
            if (primaryAd != null && primaryAd.isReady()
                    && (secondaryAd == null || !secondaryAd.isReady() || primaryRevenue >= secondaryRevenue)) {
                primaryState = 4;
                this.maxAd = primaryRevenueAd;
                primaryRevenueAd = null;
                if (this.maxAd == null || this.maxAd.getCreativeId() == null) {
                    uuid = adapterUUID;
                } else {
                    uuid = CreativeUtils.concat(adapterUUID, "") + this.maxAd.getCreativeId();
                }

                primaryAd.showAd("", com.facebook.m.t.s.a_2.gMxCsDai(uuid));
                if (MJSDK.getIsUseAdHealth()) {
                    double primaryValue = primaryRevenue;
                    double secondaryValue = secondaryRevenue;
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                        String w = RewardedAdapter.primaryAd.getAdUnitId();
                        String f = primaryValue + "" + secondaryValue;
                        com.facebook.m.t.s.a_2.aHlJFTEe(shuffleDecode("", true, new int[]{}), w, 3, f);
                    }, 0L);
                }
            } else {
                secondaryState = 4;
                this.maxAd = secondaryRevenueAd;
                secondaryRevenueAd = null;
                if (this.maxAd == null || this.maxAd.getCreativeId() == null) {
                    uuid = adapterUUID;
                } else {
                    uuid = CreativeUtils.concat(adapterUUID, "") + this.maxAd.getCreativeId();
                }

                secondaryAd.showAd("", com.facebook.m.t.s.a_2.gMxCsDai(uuid));
                if (MJSDK.getIsUseAdHealth()) {
                    double primaryValue = primaryRevenue;
                    double secondaryValue = secondaryRevenue;
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                        String w = RewardedAdapter.secondaryAd.getAdUnitId();
                        String f = primaryValue + "" + secondaryValue;
                        com.facebook.m.t.s.a_2.aHlJFTEe(shuffleDecode("", true, new int[]{}), w, 3, f);
                    }, 0L);
                }
            }
        } else {
            this.adapterListener.onAdShowFailed(this, gridDecode(18, (byte) -56, ""));
        }
    }

}
