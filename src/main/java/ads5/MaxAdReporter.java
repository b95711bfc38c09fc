/*
 * Receives AppLovin MAX listener callbacks for a MaxInterstitialAdWrapper. It turns each callback
 * into a change to the wrapper's state and a notify or onFlowFailed call, plus reports sent
 * through a_2 on the TaskExecutor handler thread. Load success stores the MaxAd in
 * session.currentAd and consumes a one-shot extra. Load reports are mostly gated by
 * LogGate.shouldLog, while hide, click and display-failure reports are gated by
 * MJSDK.getIsUseAdHealth(). Every report reads requestUuid, adUnitKey and slotId from the session,
 * so it matches its load only while those fields still hold that load's values.
 */
package ads5;

import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import ads3.MaxAdapterBase;
import ads4.LogGate;
import adapter.JsonBuilder;
import app.ads.mediation.FlowMessage;

public final class  MaxAdReporter implements MaxAdListener  {

	/**
	 * Callbacks write currentAd, extra, extraCode and loadStartTime here, and read its identifiers
	 * for reports.
	 */
	private final MaxInterstitialAdWrapper session;

	public MaxAdReporter(MaxInterstitialAdWrapper session) {
		this.session = session;
	}

	/**
	 * Because decreaseInput is true, decodeReverse always shifts input chars down; because
	 * decreaseOutput is false, it shifts mapped chars up by outputShift.
	 */
	private static final boolean decreaseOutput = false, decreaseInput = true;
	private static final int outputShift = 43158;

	private static final char[] forwardTable = {};
	private static final char[] reverseTable = {

	};

	// Decodes an obfuscated string using a slice of the forward table, then rotates, reverses and shifts it.
	private static String decodeForward(String input, boolean backward, int[] args) {
		if (input.isEmpty()) return input;
		char[] temp = input.toCharArray();


		// args holds [0] the start index in forwardTable, [1] the number of chars decoded, [2] an
		// amount subtracted at the end and [3] a rotation point; input must have at least args[1]
		// chars.
		int start = args[0];
		int end = args[1];


		int startAddr = args[2];
		int endAddr = args[3];


		char[] temp2 = new char[end];
		char[] temp3 = new char[end];


		System.arraycopy(forwardTable, start, temp3, 0, end);


		char prevChar = 0;
		for (int i = 0; i < end; i++) {
			char keyChar = temp3[i];

			// Each output depends on the previous output: the input char minus the last result,
			// XORed with the table char.
			prevChar = (char) ((temp[i]-prevChar) ^ keyChar);

			temp2[i] = prevChar;
		}


		if (endAddr > 0) {
			char[] result = new char[end];


			// Rotates left by endAddr: with end 5 and endAddr 2, "abcde" becomes "cdeab".
			int part1 = end - endAddr;
			int part2 = endAddr;


			System.arraycopy(temp2, 0, result, part1, part2);
			System.arraycopy(temp2, part2, result, 0, part1);

			temp2 = result;
		}


		if (backward) {
			char[] tmp = new char[end];

			for (int i = 0; i < end; i++) {
				tmp[i] = temp2[end - i - 1];
			}

			temp2 = tmp;
		}

		// The final shift applies only when startAddr is positive.
		if (startAddr > 0) {
			for (int i = 0; i < end; i++) {
				temp2[i] -= startAddr;
			}
		}

		return new String(temp2);
	}
	private static final char h1 = 0x94c6, h2 = 0x3fbe, h3 = 0x8572, h4 = 0xa7d6;

	// Decodes an obfuscated string two characters at a time over 16 rounds.
	private static String decodePairs(String input) {
		char[] chars = input.toCharArray();
		char[] result = new char[chars.length];
		char[] pair = new char[2];
		for (int i = 0; i < chars.length; i += 2) {
			pair[0] = chars[i];
			pair[1] = chars[i + 1];
			// Same round structure as the other decodePairs, but it starts at 31797 and steps down
			// by 30597 with different constants.
			int k = 31797;
			for (int j = 0; j < 16; j++) {
				pair[1] = (char) (pair[1] - ((pair[0] + k) ^ (h3 + pair[0]) ^ (h4 + pair[0])));
				pair[0] = (char) (pair[0] - ((pair[1] + h2) ^ ((pair[1] + k) ^ (h1 + pair[1]))));
				k = (char) (k - 30597);
			}
			result[i] = pair[0];
			result[i + 1] = pair[1];
		}
		return new String(result);
	}


	// Decodes an obfuscated string by reversing it, shifting each character and mapping it through the reverse table.
	private static String decodeReverse(String input, int offset) {
		int length = input.length();
		char[] chars = new char[length];
		for (int i = 0; i < input.length(); i++) {
			chars[i] = input.charAt(i);
		}


		// Reverses in place; for odd lengths the middle char stays put.
		for (int i = 0; i < length / 2; i++) {
			char temp = chars[i];
			chars[i] = chars[length - 1 - i];
			chars[length - 1 - i] = temp;
		}



		for (int i = 0; i < length; i++) {
			if (decreaseInput) chars[i] -= (char) offset;
			else chars[i] += (char) offset;
		}

		char[] result = new char[length];
		for (int i = 0; i < length; i++) {
			// Each shifted char is used as an index into reverseTable, so it must fall inside the
			// table.
			char mapped = reverseTable[chars[i]];

			if (decreaseOutput) result[i] = (char) (mapped - outputShift);
			else result[i] = (char) (mapped + outputShift);
		}

		return new String(result);
	}

	public void reportLoadFailure() {
		JSONObject jsonObject = new JSONObject();
		// -9999 stands in for the error code because this path has no MaxError.
		jsonObject.put(decodeForward("", true, new int[]{}), -9999);
		jsonObject.put(decodeForward("", false, new int[]{}), decodePairs(""));
		a_2.aHlLFl(
				session.requestUuid,
				2,
				session.adUnitKey,
				decodePairs(""),
				session.getLoadTime(),
				"",
				jsonObject.toString(),
				""
		);
	}


	@Override
	public void onAdLoaded(MaxAd ad) {
		session.currentAd = ad;
		// extraCode 2 marks a supplied extra as used, so success clears it and moves the code to
		// 3.
		if (2 == session.extraCode) {
			session.extra = null;
			session.extraCode = 3;
		}
		if (LogGate.shouldLog(new StringBuilder(decodeForward("", true, new int[]{})))) {
			TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdLoaded(ad), 0);
		}
		// Posted regardless of either gate; the group name stays empty when the ad has no
		// waterfall.
		TaskExecutor.INSTANCE.postToHandlerThread(() -> {
			String groupName = "";
			if (ad.getWaterfall() != null) {
				groupName = ad.getWaterfall().getTestName();
			}
			a_2.aHlMxLScTest(
					2,
					ad.getAdUnitId(),
					groupName
			);
		}, 0);

		// The reports above run later on the handler thread, so they may run after this notify.
		session.notifyLoaded();
	}

	public void reportAdLoaded(MaxAd ad) {
		String extra = "";
		if (ad.getWaterfall() != null) {
			extra  = ad.getWaterfall().getTestName();
		}
		// Two separate reports are sent for the same load, both keyed by requestUuid.
		a_2.aHlLSc(
				session.requestUuid,
				2,
				MaxAdapterBase.adToJson(ad),
				session.adUnitKey,
				false,
				session.getLoadTime(),
				MaxAdapterBase.winningNetworkIndex(ad),
				"",
				"",
				""
		);
		a_2.aHlMxLSc(
				session.requestUuid,
				2,
				MaxAdapterBase.adToJson(ad),
				session.adUnitKey,
				MaxAdapterBase.adWaterfallToJson(ad),
				MaxAdapterBase.adLatency(ad),
				ad.getAdUnitId(),
				extra
		);

	}


	@Override
	public void onAdLoadFailed(String adUnitId, MaxError maxError) {
		// With an error, its code and message are forwarded; without one, code 101 and a fallback
		// message are used.
		if (maxError != null) {
			if (LogGate.shouldLog(new StringBuilder(decodeReverse("", 34849))
					.append(maxError.getMessage()).append(" "))) {
				TaskExecutor.INSTANCE.postToHandlerThread(() -> reportLoadError(maxError), 0);
			}
			session.onFlowFailed(new FlowMessage(maxError.getCode(), maxError.getMessage()));
		} else {
			if (LogGate.shouldLog(new StringBuilder(decodeReverse("", 43005)))) {
				TaskExecutor.INSTANCE.postToHandlerThread(this::reportLoadFailure, 0);
			}
			session.onFlowFailed(new FlowMessage(101, decodePairs("")));
		}
	}

	public void reportLoadError(MaxError error) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(decodeReverse("", 13714), error.getCode());
		jsonObject.put(decodeForward("", false, new int[]{}), error.getMessage());
		a_2.aHlLFl(
				session.requestUuid,
				2,
				session.adUnitKey,
				error.getMessage(),
				session.getLoadTime(),
				"",
				jsonObject.toString(),
				""
		);
		JSONObject extraJson = JsonBuilder.create(decodeForward("", false, new int[]{}), decodeForward("", true, new int[]{}));
		extraJson.put(decodeReverse("", 29326), session.adUnitKey);
		a_2.aHlMxLFl(
				session.requestUuid,
				2,
				extraJson.toString(),
				session.adUnitKey,
				MaxAdapterBase.errorWaterfallToJson(error),
				MaxAdapterBase.errorLatency(error)
		);
	}

	public void reportDisplayError(MaxError error, MaxAd ad) {
		if (MJSDK.getIsUseAdHealth()) {
			// Stays -1 when lastShowTime was never set (0); otherwise it holds the elapsed
			// milliseconds, truncated to int.
			int showDuration = -1;
			if (0 != session.lastShowTime) {
				showDuration = (int)(System.currentTimeMillis() - session.lastShowTime);
			}
			JSONObject jsonObject = new JSONObject();
			// Without an error, code -9999 and a fallback message fill the same two entries.
			if (error != null) {
				jsonObject.put(decodeForward("", true, new int[]{}), error.getCode());
				jsonObject.put(decodeReverse("", 42584), error.getMessage());
			} else {
				jsonObject.put(decodePairs(""), -9999);
				jsonObject.put(decodeReverse("", 53591), decodeReverse("", 53816));
			}

			a_2.aHlSwFl(
					session.requestUuid,
					2,
					MaxAdapterBase.adToJson(ad),
					session.adUnitKey,
					session.slotId,
					showDuration,
					jsonObject.toString()
			);
		}

	}

	@Override
	public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
		// Posted unconditionally; reportDisplayError checks MJSDK.getIsUseAdHealth() itself.
		TaskExecutor.INSTANCE.postToHandlerThread(() -> reportDisplayError(maxError, ad), 0);
		if (maxError != null) {
			session.notifyShowFailed(new FlowMessage(maxError.getCode(), maxError.getMessage()));
		} else {
			session.notifyShowFailed(new FlowMessage(101, decodeReverse("", 6834)));
		}
	}

	public void reportAdHidden(MaxAd ad , int value) {
		// onAdDisplayed overwrites loadStartTime with the display time, so this measures time
		// since display, not since load.
		int showDuration = -1;
		if (0 != session.loadStartTime) {
			showDuration = (int)(System.currentTimeMillis() - session.loadStartTime);
		}
		a_2.aHlSwCl(
				session.requestUuid,
				2,
				MaxAdapterBase.adToJson(ad),
				value,
				session.adUnitKey,
				session.slotId,
				ad.getRevenue() > 0 ? ad.getRevenue() : 0,
				ad.getCreativeId(),
				ad.getAdReviewCreativeId(),
				showDuration
		);
	}
	@Override
	public void onAdHidden(MaxAd ad) {
		// Revenue is converted to millionths and truncated, so 0.0025 becomes 2500; this is
		// computed before posting.
		int value = (int)(ad.getRevenue() * 1_000_000);
		if (MJSDK.getIsUseAdHealth()) {
			TaskExecutor.INSTANCE.postToHandlerThread(() -> {
				reportAdHidden(ad, value);
			}, 0);
		}
		session.notifyAdClosed();
	}

	@Override
	public void onAdClicked(MaxAd ad) {
		int value = (int)(ad.getRevenue() * 1_000_000);
		if (MJSDK.getIsUseAdHealth()) {
			// Unlike the other reports, this one is sent directly on the callback thread.
			a_2.aHlSwCi(
					session.requestUuid,
					2,
					MaxAdapterBase.adToJson(ad),
					value,
					session.adUnitKey,
					session.slotId,
					ad.getRevenue() > 0 ? ad.getRevenue() : 0,
					ad.getCreativeId(),
					ad.getAdReviewCreativeId()
			);
		}
		session.notifyAdClicked();
	}
	@Override
	public void onAdDisplayed(MaxAd ad) {
		// This overwrites the load start with the display time, which reportAdHidden then uses as
		// its start.
		session.loadStartTime = System.currentTimeMillis();
		session.notifyAdShown();
	}
}
