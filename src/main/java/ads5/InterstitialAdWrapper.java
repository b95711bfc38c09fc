/*
 * Wraps a Google Mobile Ads interstitial. onPrepare picks the request, and startLoad resets the
 * per-load fields, stamps a fresh requestUuid and starts InterstitialAd.load with an AdSession
 * callback. show presents the ad only while interstitialAd is non-null and the activity is still
 * available; otherwise it reports failure. When MJSDK.getIsUseAdHealth() is true, load-start and
 * show reports are posted to the TaskExecutor handler thread and carry requestUuid, so they pair
 * with the same load. Private string routines rebuild key and message text at run time.
 */
package ads5;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads4.AdapterInfoReporter;
import adapter.JsonBuilder;
import app.ads.mediation.FlowMessage;

import java.util.UUID;

public final class InterstitialAdWrapper extends BaseAdWrapper {
	/**
	 * Null means no ad is ready: canShow returns false and show reports failure code 101.
	 */
	public   InterstitialAd interstitialAd;
	public double revenue = 0;
	public long loadStartTime = 0;
	/**
	 * Zeroed by startLoad and stamped by reportShown just before its report is sent.
	 */
	public long showReportTime = 0;
	public InterstitialAdWrapper(String adUnitKey, Activity activity) {
		super(adUnitKey, activity);


	}


	private static final char keyV = 0xc18b, keyW = 0x4db6, keyX = 0x191d, keyY = 0x9e90, keyZ = 0x0955;

	// Decodes an obfuscated string two characters at a time over 16 rounds.
	private static String decodePairs(String input) {
		char[] chars = input.toCharArray();
		char[] result = new char[chars.length];
		char[] pair = new char[2];
		// Input is read in pairs, so its length must be even.
		for (int i = 0; i < chars.length; i += 2) {
			pair[0] = chars[i];
			pair[1] = chars[i + 1];
			// The round key starts at 46072 and drops by 30608 each round, kept to 16 bits by the
			// char cast.
			int k = 46072;
			for (int j = 0; j < 16; j++) {
				pair[1] = (char) (pair[1] - ((pair[0] + k) ^ (keyX + pair[0]) ^ (keyY + pair[0])));
				pair[0] = (char) (pair[0] - ((pair[1] + keyW) ^ ((pair[1] + k) ^ (keyV + pair[1]))));
				k = (char) (k - 30608);
			}
			result[i] = pair[0];
			result[i + 1] = pair[1];
		}
		return new String(result);
	}


	private static final int mask = -799146817;

	// Decodes an obfuscated string by reversing, rotating and masking its characters.
	private static String unscramble(String shuffled, String numbers, int magicNum) {
		if (shuffled.isEmpty()) return shuffled;
		char[] chars = shuffled.toCharArray();


		char lengthA = (char)(magicNum);
		char lengthB = (char)(magicNum >>> 16);


		// The offset comes from the high 16 bits of magicNum. For example, length 6 with a high
		// half of 12 gives 0, so the offset becomes 3.
		int offset = lengthB % chars.length;
		if (offset == 0) {
			offset = chars.length / 2;
		}


		// An odd low half reverses the whole array; an even one reverses only the first half.
		if (lengthA % 2 == 1) {
			reverseChars(chars, 0, chars.length - 1);
		} else {
			reverseChars(chars, 0, (chars.length / 2) - 1);
		}


		// Rotates right by offset, so "abcdef" with offset 2 becomes "efabcd". The clone keeps the
		// source cells from being overwritten mid-copy.
		char[] temp = chars.clone();
		System.arraycopy(temp, chars.length - offset, chars, 0, offset);
		System.arraycopy(temp, 0, chars, offset, chars.length - offset);


		// The key is the first char minus every later one, so "ca" gives 99 - 97 = 2. An empty
		// numbers string leaves 0, and only the mask applies.
		int keyNum = 0;
		if (numbers.length() > 0) {
			keyNum = numbers.charAt(0);
			for (int i = 1; i < numbers.length(); i++) {
				keyNum -= numbers.charAt(i);
			}
		}

		char[] result = new char[chars.length];

		for (int i = 0; i < chars.length; i++) {
			result[i] = (char)(chars[i] ^ keyNum ^ mask);
		}

		return new String(result);
	}

	private static void reverseChars(char[] chars, int start, int end) {
		while (start < end) {
			char temp = chars[start];
			chars[start] = chars[end];
			chars[end] = temp;
			start++;
			end--;
		}
	}


	private static final char keyA = 0x2C6A, keyB = 0xBB2E;

	// Decodes an obfuscated string using two evolving key arrays.
	private static String mixStrings(String str1, char digit1, int numLength, String str2, String extraStr) {
		if (str1.isEmpty()) return str1;
		char x1 = 17441;
		char x2 = 9650;

		char[] key = extraStr.toCharArray();
		char[] shuffled = str2.toCharArray();
		char[] chars = str1.toCharArray();

		// Both arrays must have at least four entries, and key must be at least as long as str2,
		// because it is indexed up to len - 1.
		key[3] = (char)(digit1 ^ key[3]);
		shuffled[3] += (char)numLength;

		char[] result = new char[chars.length];

		int len = str2.length();
		for (int i = 0; i < chars.length; i++) {
			int indexA = (55431 + i) % len;
			int indexB = (58377 + i) % len;

			int newC = (key[i % len] * x1);
			char mixed = shuffled[indexA];
			char shift = (char)((newC + mixed) % x2);

			// Both arrays change on every step, so each output char depends on all earlier ones.
			shuffled[indexB] = (char)((key[indexB] * x1 + mixed) / x2);
			key[indexB] = shift;


			result[i] = (char) (chars[i] ^ shift ^ keyZ ^ keyA ^ keyB);
		}

		return new String(result);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPrepare() {
		// A caller-supplied request takes priority over a default one, and extraCode 2 records
		// that it was used.
		if (extra != null) {
			extraCode = 2;
			startLoad((AdRequest) extra);
		} else {
			startLoad(new AdRequest.Builder().build());
		}
	}

	@Override
	public boolean canShow() {
		return interstitialAd != null;
	}

	public void startLoad(AdRequest request) {
		// Clearing these keeps timings from an earlier load out of this one.
		this.revenue = 0;
		this.loadStartTime = 0;
		this.showReportTime = 0;
		this.loadStartTime = System.currentTimeMillis();
		this.requestUuid = UUID.randomUUID().toString();
		if (MJSDK.getIsUseAdHealth()) {
			TaskExecutor.INSTANCE.postToHandlerThread(this::reportDisplayStart, 0);
		}
		TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.aLdRt(2), 0);

		// If the activity is gone, no load starts, but the reports above are already queued.
		Activity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		// The application context is passed so the load does not hold the activity.
		InterstitialAd.load(activity.getApplicationContext(), adUnitKey, request, new AdSession(this));
	}

	public void reportShown(String slotId) {
		JSONObject extraJson = JsonBuilder.create(decodePairs(""), mixStrings("", '\u9497', 11108, "", ""));


		extraJson.put(mixStrings("", '\ub3b2', 24679, "", ""), adUnitKey);
		AdapterResponseInfo responseInfo = interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
		// Adapter details are added only when the loaded adapter's info is present.
		if (responseInfo != null) {
			AdapterInfoReporter.putAdapterInfo(responseInfo, extraJson, decodePairs(""), unscramble("", "", -2075863970));
		}
		showReportTime = System.currentTimeMillis();
		a_2.aHlSwRt(requestUuid, 2, extraJson.toString(), 0, adUnitKey, slotId, interstitialAd.getResponseInfo().getResponseId(), "");
	}
	public void reportDisplayStart () {
		a_2.aHlLRt(requestUuid, 2, adUnitKey);
	}
	@Override
	public void show(String slotId) {
		if (interstitialAd == null || activityRef.get() == null) {
			notifyShowFailed(new FlowMessage(101, unscramble("", "", 1420990407)));
			return;
		}
		// Stored so later callbacks and reports can read the slot of this show.
		this.slotId = slotId;


		if (MJSDK.getIsUseAdHealth()) {
			// The report runs on the handler thread, so it may finish after show() has already
			// been called.
			TaskExecutor.INSTANCE.postToHandlerThread(() -> reportShown(slotId), 0);
		}
		interstitialAd.show(activityRef.get());
	}

}
