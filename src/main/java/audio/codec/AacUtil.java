package audio.codec;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.nio.ByteBuffer;
import java.util.Arrays;

import w2.A_2;

/** Utility methods for parsing audio frame headers. */
public abstract class AacUtil {

  private static final int[] channelCountTable = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};

  private static final int[] sampleRateTable = {
    -1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1
  };

  private static final int[] bitrateTable = {
    64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304,
    2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680
  };

  /**
   * Returns the frame size read from the given frame header. For headers starting with 0xFF or
   * 0x1F the value is scaled by 16/14.
   *
   * @param audioSpecificConfig The frame header bytes.
   * @return The frame size.
   */
  public static int getFrameSize(byte[] audioSpecificConfig) {
    boolean usesNewExtension = false;
    int frameSize;
    if (audioSpecificConfig[0] == (byte) 0xFE) {
      frameSize =
          ((audioSpecificConfig[4] & 0x03) << 12
                  | (audioSpecificConfig[7] & 0xFF) << 4
                  | (audioSpecificConfig[6] & 0xF0) >> 4)
              + 1;
    } else if (audioSpecificConfig[0] == (byte) 0xFF) {
      frameSize =
          ((audioSpecificConfig[7] & 0x03) << 12
                  | (audioSpecificConfig[6] & 0xFF) << 4
                  | (audioSpecificConfig[9] & 0x3C) >> 2)
              + 1;
      usesNewExtension = true;
    } else if (audioSpecificConfig[0] == (byte) 0x1F) {
      frameSize =
          ((audioSpecificConfig[6] & 0x03) << 12
                  | (audioSpecificConfig[7] & 0xFF) << 4
                  | (audioSpecificConfig[8] & 0x3C) >> 2)
              + 1;
      usesNewExtension = true;
    } else {
      frameSize =
          ((audioSpecificConfig[5] & 0x03) << 12
                  | (audioSpecificConfig[6] & 0xFF) << 4
                  | (audioSpecificConfig[7] & 0xF0) >> 4)
              + 1;
    }
    return usesNewExtension ? frameSize * 16 / 14 : frameSize;
  }

  /**
   * Returns a bit reader over the given header. Headers starting with 0xFE or 0xFF are
   * byte-swapped first.
   *
   * @param source The header bytes.
   */
  private static A_2 createBitReader(byte[] source) {
    if (source[0] == (byte) 0x7F) {
      return new A_2(source);
    }
    byte[] lastFourBytes = Arrays.copyOf(source, source.length);
    if (isByteSwapped(lastFourBytes)) {
      for (int i = 0; i < lastFourBytes.length - 1; i += 2) {
        byte swap = lastFourBytes[i];
        lastFourBytes[i] = lastFourBytes[i + 1];
        lastFourBytes[i + 1] = swap;
      }
    }
    A_2 data = new A_2(lastFourBytes);
    if (lastFourBytes[0] == (byte) 0x1F) {
      A_2 dataWritable = new A_2(lastFourBytes);
      while (dataWritable.b() >= 16) {
        // Skip two bits of each 16-bit word and copy the remaining 14.
        dataWritable.r(2);
        data.f(dataWritable.h(14), 14);
      }
    }
    data.n(lastFourBytes);
    return data;
  }

  private static boolean isByteSwapped(byte[] magic) {
    return magic[0] == (byte) 0xFE || magic[0] == (byte) 0xFF;
  }

  /** Returns whether the given 32-bit word is one of the four recognized sync words. */
  public static boolean isSyncWord(int word) {
    return word == 0x7FFE8001 || word == 0xFE7F0180 || word == 0x1FFFE800 || word == 0xFF1F00E8;
  }

  /**
   * Reads the block count from the frame header at the buffer's position and returns it, plus
   * one, times 32.
   */
  public static int getFrameSizeFromBuffer(ByteBuffer buffer) {
    int frameSize;
    int byteBufferStart = buffer.position();
    byte firstByte = buffer.get(byteBufferStart);
    if (firstByte == (byte) 0xFE) {
      frameSize = (buffer.get(byteBufferStart + 5) & 0x01) << 6;
      frameSize |= (buffer.get(byteBufferStart + 4) & 0xFC) >> 2;
    } else if (firstByte == (byte) 0xFF) {
      frameSize = (buffer.get(byteBufferStart + 4) & 0x07) << 4;
      frameSize |= (buffer.get(byteBufferStart + 7) & 0x3C) >> 2;
    } else if (firstByte == (byte) 0x1F) {
      frameSize = (buffer.get(byteBufferStart + 5) & 0x07) << 4;
      frameSize |= (buffer.get(byteBufferStart + 6) & 0x3C) >> 2;
    } else {
      frameSize = (buffer.get(byteBufferStart + 4) & 0x01) << 6;
      frameSize |= (buffer.get(byteBufferStart + 5) & 0xFC) >> 2;
    }
    return (frameSize + 1) * 32;
  }

  /** Reads the block count from the given frame header and returns it, plus one, times 32. */
  public static int getSamplesPerFrame(byte[] source) {
    int global_framelength;
    if (source[0] == (byte) 0xFE) {
      global_framelength = (source[5] & 0x01) << 6;
      global_framelength |= (source[4] & 0xFC) >> 2;
    } else if (source[0] == (byte) 0xFF) {
      global_framelength = (source[4] & 0x07) << 4;
      global_framelength |= (source[7] & 0x3C) >> 2;
    } else if (source[0] == (byte) 0x1F) {
      global_framelength = (source[5] & 0x07) << 4;
      global_framelength |= (source[6] & 0x3C) >> 2;
    } else {
      global_framelength = (source[4] & 0x01) << 6;
      global_framelength |= (source[5] & 0xFC) >> 2;
    }
    return (global_framelength + 1) * 32;
  }

  public static Format createFormat(
      byte[] codecSpecificData, String mediaType, String language, DrmInitData drmInitData) {
    A_2 data = createBitReader(codecSpecificData);
    data.r(60);

    int channelTableIndex = data.h(6);
    int channelCount = channelCountTable[channelTableIndex];

    int samplingFrequencyIndex = data.h(4); //frequencyIndex
    int SampleRate = sampleRateTable[samplingFrequencyIndex];

    int bitrateIndex = data.h(5); //data rate
    int bitrate = bitrateIndex >= bitrateTable.length ? -1 : bitrateTable[bitrateIndex] * 1000 / 2;

    data.r(10);

    // One extra channel when the 2-bit field is non-zero.
    channelCount = channelCount
            + (data.h(2) > 0 ? 1 : 0);

    return new Format.Builder()
        .U(mediaType)
        .g0("")
        .I(bitrate)
        .J(channelCount)
        .h0(SampleRate)
        .setDrmInitData(drmInitData)
        .X(language)
        .G();
  }
}
