package audio.codec;

import w2.O;

/** Maps a format type and bit depth to an encoding value. */
public abstract class EncodingUtil {
  /** Returns the encoding for the given format type and bit depth, or 0 if not supported. */
  public static int getPcmEncoding(int pcmEncoding, int ignoreBits) {
    if (pcmEncoding != 1) {
      if (pcmEncoding == 3) {
        return ignoreBits == 32 ? 4 : 0;
      }
      if (pcmEncoding != 65534) {
        return 0;
      }
    }
    return O.W(ignoreBits);
  }
}
