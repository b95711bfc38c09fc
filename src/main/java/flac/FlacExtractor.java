package flac;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.ExtractorsFactory;
import extractor.FlacFrameReader;
import extractor.FlacMetadataReader;
import extractor.FlacSeekTableSeekMap;
import extractor.FlacStreamMetadata;
import extractor.PositionHolder;
import extractor.SeekMap;
import extractor.TrackOutput;

import com.google.android.exoplayer2.metadata.Metadata;

import java.io.IOException;

import util.Assertions;
import util.ParsableByteArray;
import util.Util;

public final class FlacExtractor implements Extractor {

  /** Factory for {@link FlacExtractor} instances. */
  public static final ExtractorsFactory FACTORY = () -> createExtractorArray();

  private static final int STATE_READ_ID3_METADATA = 0;
  private static final int STATE_PEEK_STREAM_HEADER = 1;
  private static final int STATE_READ_STREAM_MARKER = 2;
  private static final int STATE_READ_STREAM_INFO = 3;
  private static final int STATE_OUTPUT_SEEK_MAP = 4;
  private static final int STATE_READ_FRAMES = 5;

  private static final int RESULT_CONTINUE = 0;
  private static final int RESULT_END_OF_INPUT = -1;

  private static final int FRAME_BUFFER_SIZE = 32768;
  private static final int MAX_HEADER_SIZE = 16;

  private final FlacFrameReader.SampleNumberHolder frameResult;
  private final boolean skipMetadata;

  // Extractor outputs.
  private ExtractorOutput extractorOutput;
  private TrackOutput trackOutput;
  private int state;
  private int minFrameSize;
  private FlacStreamMetadata streamInfo;
  private FlacBinarySearchSeeker seeker;
  private Metadata metadata;

  /** Marker read from the stream that starts each frame. */
  private int frameStartMarker;

  /** Holds the frame data read from the input. */
  private final ParsableByteArray buffer;

  private int currentFrameSize;
  private long sampleNumber;
  private final byte[] headerBuffer;

  /** Constructs an instance to extract FLAC streams. */
  public FlacExtractor() {
    this(0);
  }

  /**
   * Constructs an instance to extract FLAC streams.
   *
   * @param flags Flags that control the extractor's behavior; flag 1 skips parsing the ID3
   *     metadata.
   */
  public FlacExtractor(int flags) {
    skipMetadata = (flags & 1) != 0;
    buffer = new ParsableByteArray(new byte[FRAME_BUFFER_SIZE], 0);
    headerBuffer = new byte[42];
    frameResult = new FlacFrameReader.SampleNumberHolder();
    state = STATE_READ_ID3_METADATA;
  }

  @Override
  public void init(ExtractorOutput output) {
    this.extractorOutput = output;
    this.trackOutput = output.track(0, 1);

    output.endTracks();
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    FlacMetadataReader.peekId3Metadata(input, false);
    return FlacMetadataReader.checkAndPeekStreamMarker(input);
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    switch (state) {
      case STATE_READ_ID3_METADATA:
        readMetadata(input);
        return RESULT_CONTINUE;
      case STATE_PEEK_STREAM_HEADER:
        peekStreamHeader(input);
        return RESULT_CONTINUE;
      case STATE_READ_STREAM_MARKER:
        readStreamMarker(input);
        return RESULT_CONTINUE;
      case STATE_READ_STREAM_INFO:
        readStreamInfo(input);
        return RESULT_CONTINUE;
      case STATE_OUTPUT_SEEK_MAP:
        outputSeekMap(input);
        return RESULT_CONTINUE;
      case STATE_READ_FRAMES:
        return readFrame(input, seekPosition);
      default:
        throw new IllegalStateException();
    }
  }

  @Override
  public void seek(long position, long timeUs) {
    if (position == 0) {
      state = STATE_READ_ID3_METADATA;
    } else {
      if (seeker != null) {
        seeker.setSeekTargetUs(timeUs);
      }
    }
    sampleNumber = timeUs != 0 ? -1 : 0;
    currentFrameSize = 0;
    buffer.reset(0);
  }

  @Override
  public void release() {
    // Do nothing.
  }

  // Internal methods.

  private void readMetadata(ExtractorInput input) throws IOException {
    metadata = FlacMetadataReader.readId3Metadata(input, !skipMetadata);
    state = STATE_PEEK_STREAM_HEADER;
  }

  private void peekStreamHeader(ExtractorInput input) throws IOException {
    input.peekFully(headerBuffer, 0, headerBuffer.length);
    input.resetPeekPosition();
    state = STATE_READ_STREAM_MARKER;
  }

  private void readStreamInfo(ExtractorInput input) throws IOException {
    FlacMetadataReader.FlacStreamMetadataHolder streamInfoHolder =
        new FlacMetadataReader.FlacStreamMetadataHolder(streamInfo);

    boolean isLastMetadataBlock = false;

    while (!isLastMetadataBlock) {
      isLastMetadataBlock = FlacMetadataReader.readMetadataBlock(input, streamInfoHolder);
      streamInfo = Util.castNonNull(streamInfoHolder.flacStreamMetadata);
    }

    Assertions.checkNotNull(streamInfo);

    minFrameSize = Math.max(streamInfo.minFrameSize, 6);
    Util.castNonNull(trackOutput)
        .format(
            streamInfo.getFormat(headerBuffer, metadata));
    state = STATE_OUTPUT_SEEK_MAP;
  }

  private void readStreamMarker(ExtractorInput input) throws IOException {
    FlacMetadataReader.readStreamMarker(input);
    state = STATE_READ_STREAM_INFO;
  }

  private void outputSeekMap(ExtractorInput input) throws IOException {
    frameStartMarker = FlacMetadataReader.getFrameStartMarker(input);
    Util.castNonNull(extractorOutput)
        .seekMap(createSeekMap(input.getPosition(), input.getLength()));
    state = STATE_READ_FRAMES;
  }

  private SeekMap createSeekMap(long currentPosition, long contentLength) {
    Assertions.checkNotNull(this.streamInfo);

    FlacStreamMetadata flacStreamInfo = this.streamInfo;
    if (flacStreamInfo.seekTable != null) {
      return new FlacSeekTableSeekMap(flacStreamInfo, currentPosition);
    } else if (contentLength != -1L && flacStreamInfo.totalSamples > 0) {
      seeker = new FlacBinarySearchSeeker(flacStreamInfo, frameStartMarker, currentPosition, contentLength);
      return seeker.getSeekMap();

    } else {
      return new SeekMap.Unseekable(flacStreamInfo.getDurationUs());
    }
  }

  private int readFrame(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    Assertions.checkNotNull(trackOutput);
    Assertions.checkNotNull(streamInfo);

    if (seeker != null && seeker.isSeeking()) {
      return seeker.handlePendingSeek(input, seekPosition);
    }

    if (sampleNumber == -1L) {
      sampleNumber =
          FlacFrameReader.getFirstSampleNumber(
              input, streamInfo);
      return RESULT_CONTINUE;
    }

    int bytesRead = buffer.limit();

    boolean readEnd = false;
    if (bytesRead < FRAME_BUFFER_SIZE) {
      // Read more bytes if there is still space in the buffer.
      int bytesAdded = input.read(buffer.getData(), bytesRead, FRAME_BUFFER_SIZE - bytesRead);
      readEnd = bytesAdded == -1;

      if (!readEnd) {
        buffer.setLimit(bytesRead + bytesAdded);
      } else if (buffer.bytesLeft() == 0) {
        // We've reached the end of the file and handled all data in the buffer.
        outputFrame();
        return RESULT_END_OF_INPUT;
      }
    }

    int frameStartPosition = buffer.getPosition();

    if (currentFrameSize < minFrameSize) {
      // Skip bytes up to the minimum frame size, as the next frame cannot start before it.
      buffer.skipBytes(Math.min(minFrameSize - currentFrameSize, buffer.bytesLeft()));
    }

    long nextFrameSampleNumber = searchFrame(buffer, readEnd);
    int frameSize = buffer.getPosition() - frameStartPosition;

    buffer.setPosition(frameStartPosition);
    trackOutput.sampleData(buffer, frameSize);
    currentFrameSize += frameSize;

    if (nextFrameSampleNumber != -1L) {
      // We've found the next frame, so the current one is complete.
      outputFrame();
      currentFrameSize = 0;
      sampleNumber = nextFrameSampleNumber;
    }

    if (buffer.bytesLeft() < MAX_HEADER_SIZE) {
      // reset the buffer to contain the reminder starting from the read offset
      int remainder = buffer.bytesLeft();
      System.arraycopy(buffer.getData(), buffer.getPosition(), buffer.getData(), 0, remainder);
      buffer.setPosition(0);
      buffer.setLimit(remainder);
    }

    return RESULT_CONTINUE;
  }

  private void outputFrame() {
    long timeUs = sampleNumber * 1000000L / Util.castNonNull(streamInfo).sampleRate;

    Util.castNonNull(trackOutput)
        .sampleMetadata(
            timeUs, 1, currentFrameSize, 0, null);
  }

  /**
   * Searches the buffer for the start of the next frame. Returns the first sample number of the
   * next frame, or -1 if a frame was not found.
   *
   * @param byteBuffer Buffer that contains the previous frame and possibly the next one
   * @param atEndOfInput Whether {@code byteBuffer} is at the end of the input
   * @return Sample number of the next frame, or -1 if {@code byteBuffer} does not contain the
   *     start of the next frame
   */
  private long searchFrame(ParsableByteArray byteBuffer, boolean atEndOfInput) {
    Assertions.checkNotNull(streamInfo);
    int currentFrameEnd;
    int endPosition = byteBuffer.limit() - MAX_HEADER_SIZE;

    // Only search positions that leave room for a complete header.
    for (currentFrameEnd = byteBuffer.getPosition();
        currentFrameEnd <= endPosition;
        currentFrameEnd++) {
      byteBuffer.setPosition(currentFrameEnd);
      if (FlacFrameReader.checkAndReadFrameHeader(
          byteBuffer, streamInfo, frameStartMarker, frameResult)) {
        byteBuffer.setPosition(currentFrameEnd);
        return frameResult.sampleNumber;
      }
    }

    if (!atEndOfInput) {
      // Not enough bytes remaining to keep searching.
      byteBuffer.setPosition(currentFrameEnd);
      return -1L;
    }

    // The buffer contains the end of the input, so search the rest of it with a smaller limit.
    endPosition = byteBuffer.limit() - this.minFrameSize;
    for (; currentFrameEnd <= endPosition; currentFrameEnd++) {
      byteBuffer.setPosition(currentFrameEnd);
      boolean foundFrame;
      try {
        foundFrame =
            FlacFrameReader.checkAndReadFrameHeader(
                byteBuffer, streamInfo, frameStartMarker, frameResult);
      } catch (IndexOutOfBoundsException e) {
        foundFrame = false;
      }

      if (byteBuffer.getPosition() <= byteBuffer.limit() && foundFrame) {
        byteBuffer.setPosition(currentFrameEnd);
        return frameResult.sampleNumber;
      }
    }

    byteBuffer.setPosition(byteBuffer.limit());

    return -1L;
  }

  private static Extractor[] createExtractorArray() {
    return new Extractor[] {new FlacExtractor()};
  }
}
