package audio.codec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/** Utility methods for handling Opus audio streams. */
public abstract class OpusUtil {

  /**
   * Builds codec initialization data from the given header.
   *
   * @param header The header from the Ogg identification packet.
   * @return A list with the header, the pre-skip in nanoseconds and the seek pre-roll in
   *     nanoseconds, each duration as native-order bytes.
   */
  public static List buildInitializationData(byte[] header) {
    int preSkipSamples = getPreSkipSamples(header);
    long preSkipNs = samplesToNanoseconds(preSkipSamples);
    long seekPreRollNs = samplesToNanoseconds(3840);

    List initializationData = new ArrayList<>(3);
    initializationData.add(header);
    initializationData.add(longToNativeBytes(preSkipNs));
    initializationData.add(longToNativeBytes(seekPreRollNs));
    return initializationData;
  }

  /** Returns the channel count stored in the given header. */
  public static int getChannelCount(byte[] header) {
    return header[9] & 0xFF;
  }

  /**
   * Returns the duration in microseconds of the audio in a packet, given its first two bytes.
   */
  private static long computePacketDurationUs(byte firstPacketByte, byte secondPacketByte) {
    int toc = firstPacketByte & 0xFF;
    int config = toc >> 3;
    int countCode = toc & 3;
    int frames;
    if (countCode == 0) {
      frames = 1;
    } else if (countCode == 1 || countCode == 2) {
      frames = 2;
    } else {
      frames = secondPacketByte & 0x3F;
    }
    int frameDuration = config >= 16
          ? (2500 << (config & 3))
          : config >= 12 ? (10000 << (config & 1)) : (config & 3) == 3 ? 60000 : (10000 << (config & 3));
    return (long) frames * frameDuration;
  }

  /** Returns the duration in microseconds of the audio in the given packet. */
  public static long getPacketDurationUs(byte[] packet) {
    return computePacketDurationUs(packet[0], packet.length > 1 ? packet[1] : (byte) 0);
  }

  private static int getPreSkipSamples(byte[] header) {
    return (header[11] & 0xFF) << 8 | (header[10] & 0xFF);
  }

  /**
   * Returns the number of audio samples in the given packet, assuming a sample rate of 48000 Hz.
   */
  public static int getPacketSampleCount(ByteBuffer firstPacket) {
    return (int)
        (OpusUtil.computePacketDurationUs(
                firstPacket.get(0), firstPacket.limit() > 1 ? firstPacket.get(1) : (byte) 0)
            * 48000
            / 1000000);
  }

  private static byte[] longToNativeBytes(long value) {
    return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
  }

  /**
   * Converts the given number of samples at 48000 Hz to nanoseconds.
   *
   * @param samples The number of audio samples.
   * @return The equivalent time in nanoseconds.
   */
  private static long samplesToNanoseconds(long samples) {
    return samples * 1000000000 / 48000;
  }
}
