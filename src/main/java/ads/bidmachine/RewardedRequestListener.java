package ads.bidmachine;

import adapter.BaseAdAdapter;

import android.content.Context;

import com.calratec.sdk.ma2.adapters.bidmachine.MA2BidmachineAdapterRewardVideo;

import io.bidmachine.AdRequest;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedRequest;
import io.bidmachine.utils.BMError;

import org.json.JSONObject;

public final class RewardedRequestListener implements RewardedRequest.AdRequestListener {
    private static final char TABLE_MASK = '\u181f';
    private static final char GRID_WIDTH = '\u000b';
    private static final long XOR_KEY = -7677560324455139937L;
    private static final char[] TABLE = new char[]{};
    public final MA2BidmachineAdapterRewardVideo adapter;

    public RewardedRequestListener(MA2BidmachineAdapterRewardVideo mA2BidmachineAdapterRewardVideo) {
        this.adapter = mA2BidmachineAdapterRewardVideo;
    }

    // Decodes an obfuscated string constant pair by pair through a character grid.
    private static String decodePairs(int length, byte offset, String data) {
        if (data.isEmpty()) return data;
        char[] input = data.toCharArray();
        int tableLength = TABLE.length;
        char[] table = new char[tableLength];
        int index = 0;
        for (int tableIndex = 0; tableIndex < tableLength; tableIndex++) {
            table[tableIndex] = (char) (TABLE[tableIndex] ^ TABLE_MASK);
        }
        char width = GRID_WIDTH;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - offset);
        }
        if (length > 1) {
            for (; index < length; index += 2) {
                char first = input[index];
                int nextIndex = index + 1;
                char second = input[nextIndex];
                if (first == second) {
                    output[index] = (char) (first - offset);
                    output[nextIndex] = (char) (second - offset);
                } else {
                    int firstRow = first / width;
                    int firstColumn = first % width;
                    int secondRow = second / width;
                    int secondColumn = second % width;
                    if (firstColumn == secondColumn) {
                        int shiftedFirst = (firstRow + width - 1) % width;
                        int shiftedSecond = (secondRow + width - 1) % width;
                        output[index] = table[shiftedFirst * width + firstColumn];
                        output[nextIndex] = table[shiftedSecond * width + secondColumn];
                    } else if (firstRow == secondRow) {
                        int shiftedFirst = (firstColumn + width - 1) % width;
                        int shiftedSecond = (secondColumn + width - 1) % width;
                        output[index] = table[firstRow * width + shiftedFirst];
                        output[nextIndex] = table[secondRow * width + shiftedSecond];
                    } else {
                        output[index] = table[firstRow * width + secondColumn];
                        output[nextIndex] = table[secondRow * width + firstColumn];
                    }
                }
            }
        }
        return new String(output);
    }

    // Decodes an obfuscated string constant with a position-dependent XOR.
    public static String decodeXor(String data, int key) {
        char[] input = data.toCharArray();
        char[] output = new char[input.length];
        for (int index = 0; index < input.length; index++) {
            output[index] = (char) (int) (input[index] ^ index * key ^ XOR_KEY);
        }
        return new String(output);
    }

    @Override
    public final void onRequestSuccess(AdRequest adRequest, AuctionResult auctionResult) {
        RewardedRequest rewardedRequest = (RewardedRequest) adRequest;
        if (rewardedRequest.getAuctionResult() == null || rewardedRequest.isExpired()) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(decodeXor("", -303853101), -9999);
                jSONObject.put(decodeXor("", 904863855),
                        decodePairs(28, (byte) -20, ""));
            } catch (Exception unused) {
            }
            BaseAdAdapter baseAdAdapter = this.adapter;
            int i = MA2BidmachineAdapterRewardVideo.DEFAULT_VALUE;
            baseAdAdapter.adapterListener.onAdLoadFailed(baseAdAdapter, jSONObject.toString());
            return;
        }
        this.adapter.creativeId = auctionResult.getCreativeId();
        this.adapter.postPriority = (int) (auctionResult.getPrice() * 1000.0d);
        MA2BidmachineAdapterRewardVideo mA2BidmachineAdapterRewardVideo = this.adapter;
        mA2BidmachineAdapterRewardVideo.ad = null;
        if (mA2BidmachineAdapterRewardVideo.activityRef.get() != null) {
            RewardedAd rewardedAd = new RewardedAd((Context) this.adapter.activityRef.get());
            rewardedAd.setListener(new RewardedAdListener(this));
            rewardedAd.load(rewardedRequest);
            this.adapter.ad = rewardedAd;
        }
    }

    @Override
    public final void onRequestFailed(AdRequest adRequest, BMError bMError) {
        RewardedRequest rewardedRequest = (RewardedRequest) adRequest;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(decodePairs(4, (byte) -82, ""), bMError.getCode());
            jSONObject.put(decodeXor("", -1340349431), bMError.getMessage());
        } catch (Exception unused) {
        }
        BaseAdAdapter baseAdAdapter = this.adapter;
        int i = MA2BidmachineAdapterRewardVideo.DEFAULT_VALUE;
        baseAdAdapter.adapterListener.onAdLoadFailed(baseAdAdapter, jSONObject.toString());
    }

    @Override
    public final void onRequestExpired(AdRequest adRequest) {
        RewardedRequest rewardedRequest = (RewardedRequest) adRequest;
    }
}
