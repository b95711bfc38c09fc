package com.calratec.sdk.hide;

/**
 * Decodes strings by reversing them, shifting each character and mapping it through a lookup table.
 */
public class StringDecoder {
	private StringDecoder(Object... args) {
		throw new IllegalStateException("Failed to new a instance");
	}

	private static final int offset = 24454;
	private static final boolean useAddition = false;

	/**
	 * Used in the {@link StringDecoder#decode(String, int)} function.
	 */
	private static final boolean useSubtraction = true;

	private static final char[] table = {};

	/**
	 * Decodes {@code input} using the given shift.
	 *
	 * @param input       the encoded string
	 * @param secureShift the amount every character is shifted by
	 * @return the decoded string
	 */
	private static String decode(String input, int secureShift) {
		char[] iArr = new char[input.length()];
		for (int i = 0; i < input.length(); i++) {
			iArr[i] = (char) input.charAt(i);
		}
		for (int i = 0; i < iArr.length / 2; i++) {
			char temp = iArr[i];
			iArr[i] = iArr[(iArr.length - 1) - i];
			iArr[(iArr.length - 1) - i] = temp;
		}
		for (int i = 0; i < iArr.length; i++) {
			if (useSubtraction) {
				iArr[i] -= secureShift;
			} else {
				iArr[i] += secureShift;
			}
		}
		char[] arr = new char[iArr.length];
		for (int i = 0; i < iArr.length; i++) {
			arr[i] = table[(char) iArr[i]];
			if (useAddition) {
				arr[i] -= offset;
			} else {
				arr[i] += offset;
			}
		}
		return new String(arr);
	}

	private static Object invoke(Object... args) {
		throw new IllegalStateException(decode("", 3250));
	}
}
