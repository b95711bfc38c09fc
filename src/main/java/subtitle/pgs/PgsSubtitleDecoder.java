/*
 * Turns one sample of segment-based bitmap subtitle data into a list of cues. decode resets a
 * shared ByteReader onto the sample, inflates it when it starts like a zlib stream, and hands each
 * length-prefixed segment to readSegment. Palette, object and presentation segments accumulate in
 * the single PgsDisplaySet, and an end segment makes it build a bitmap cue from what was gathered
 * and then clear itself. The readers, the display set and the Inflater are fields reused across
 * decode calls.
 */
package subtitle.pgs;

import android.graphics.Bitmap;

import subtitle.Subtitle;
import subtitle.SubtitleCue;
import subtitle.SubtitleDecoderBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

import util.ByteReader;
import util.Util;

public final class PgsSubtitleDecoder extends SubtitleDecoderBase {

    /**
     * Holds the sample, or its inflated form after inflateIfCompressed.
     */
    private final ByteReader inputBuffer = new ByteReader();
    /**
     * Target for inflation; on success its backing array becomes inputBuffer's data.
     */
    private final ByteReader inflatedBuffer = new ByteReader();
    private final PgsDisplaySet pictureState = new PgsDisplaySet();

    /**
     * Created on the first compressed sample and reused afterwards.
     */
    private Inflater inflater;

    public PgsSubtitleDecoder() {
        super("PgsDecoder");
    }

    private static SubtitleCue readSegment(ByteReader buffer, PgsDisplaySet pictureState) {
        // The header is one type byte and a two-byte length, which is why decode needs at least 3
        // bytes left.
        int limit = buffer.limit();
        int segmentType = buffer.readUnsignedByte();
        int segmentLength = buffer.readUnsignedShort();
        int nextSegmentStartPosition = buffer.getPosition() + segmentLength;
        // A segment claiming more bytes than remain ends parsing, because the position jumps to
        // the limit and the decode loop stops.
        if (nextSegmentStartPosition > limit) {
            buffer.setPosition(limit);
            return null;
        }
        SubtitleCue subtitle = null;
        switch (segmentType) {
            // Type 128 ends a display set: it builds a cue (null if incomplete) and clears the
            // state for the next set.
            case 128:
                subtitle = pictureState.build();

                pictureState.reset();
                break;
            case 20:
                pictureState.parsePalette(buffer, segmentLength);
                break;
            case 21:
                pictureState.parseObject(buffer, segmentLength);
                break;
            case 22:
                pictureState.parsePresentation(buffer, segmentLength);
                break;
            // Unknown types are skipped by their length.
            default:
                break;
        }
        // Parsing always resumes at the declared end, so a parser that reads less or returns early
        // cannot desynchronize the stream; for example, a header read from position 10 leaves
        // position 13, and length 7 makes the next segment start at 20.
        buffer.setPosition(nextSegmentStartPosition);
        return subtitle;
    }

    // A leading byte of 120 (0x78) marks zlib-compressed data.
    private void inflateIfCompressed(ByteReader inputBuffer) {
        // Only a leading byte of 120 triggers inflation, and empty input passes through unchanged.
        if (inputBuffer.bytesLeft() <= 0 || inputBuffer.peekUnsignedByte() != 120) {
            return;
        }
        if (inflater == null) {
            inflater = new Inflater();
        }
        // If inflation fails, the input is left as is and parsed raw.
        if (Util.inflate(inputBuffer, inflatedBuffer, inflater)) {
            inputBuffer.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
        }
    }

    @Override
    protected Subtitle decode(byte[] data, int size, boolean reset) {
        inputBuffer.reset(data, size);
        inflateIfCompressed(inputBuffer);
        // Clears leftovers so that a set cut off in the previous sample never mixes into this one.
        pictureState.reset();
        ArrayList<SubtitleCue> cues = new ArrayList<>();
        // Fewer than 3 bytes cannot hold a segment header, so trailing bytes are ignored.
        while (inputBuffer.bytesLeft() >= 3) {
            SubtitleCue subtitle = readSegment(inputBuffer, pictureState);
            if (subtitle != null) {
                cues.add(subtitle);
            }
        }
        // Cues appear in the order their end segments occurred.
        return new PgsSubtitle(Collections.unmodifiableList(cues));
    }

    /**
     * State of one display set, filled in segment by segment until build.
     */
    private static final class PgsDisplaySet {

        /**
         * Reassembles object data that may span several segments; its limit is the expected total
         * size, and its position is how much has arrived.
         */
        private final ByteReader objectData;
        /**
         * ARGB colors indexed by the one-byte color index used in the object data.
         */
        private final int[] palette;

        private int frameWidth;
        private int frameHeight;
        private boolean hasPalette;
        private int positionX;
        private int positionY;
        private int bitmapWidth;
        private int bitmapHeight;

        public PgsDisplaySet() {
            objectData = new ByteReader();
            palette = new int[256];
        }

        /**
         * The palette array keeps its values, but clearing hasPalette stops build until a new
         * palette segment arrives.
         */
        public void reset() {
            frameWidth = 0;
            frameHeight = 0;
            positionX = 0;
            positionY = 0;
            bitmapWidth = 0;
            bitmapHeight = 0;
            objectData.resetToSize(0);
            hasPalette = false;
        }

        private void parseObject(ByteReader buffer, int segmentLength) {
            // Shorter segments lack the 4-byte object header and are ignored.
            if (segmentLength < 4) {
                return;
            }
            int fullObjectSize;
            buffer.skipBytes(3);
            // The top bit flags the first fragment, which carries the total size and the
            // dimensions.
            boolean isBase = (buffer.readUnsignedByte() & 128) != 0;
            int remainingSegmentLength = segmentLength - 4;
            if (isBase) {
                // The 24-bit size includes the 4 bytes of width and height, so values under 4 are
                // rejected and the buffer gets the size minus 4; for example, 1004 gives a
                // 1000-byte buffer.
                if (remainingSegmentLength < 7 || (fullObjectSize = buffer.readUnsignedInt24()) < 4) {
                    return;
                }
                bitmapWidth = buffer.readUnsignedShort();
                bitmapHeight = buffer.readUnsignedShort();
                objectData.resetToSize(fullObjectSize - 4);
                // The 4 header bytes, 3 size bytes and 4 dimension bytes are consumed, leaving
                // segmentLength - 11 bytes of pixel data.
                remainingSegmentLength = segmentLength - 11;
            }
            int dataPartitionPosition = objectData.getPosition();
            int dataPartitionLimit = objectData.limit();
            // A continuation fragment appends at the current position; with no first fragment the
            // limit is 0 and nothing is copied.
            if (dataPartitionPosition < dataPartitionLimit && remainingSegmentLength > 0) {
                // Bytes beyond the declared total are dropped; for example, with 1000 expected and
                // 500 stored, a 700-byte fragment contributes only 500.
                int bytesToRead = Math.min(remainingSegmentLength, dataPartitionLimit - dataPartitionPosition);
                buffer.readBytes(objectData.getData(), dataPartitionPosition, bytesToRead);
                objectData.setPosition(dataPartitionPosition + bytesToRead);
            }
        }

        private void parsePresentation(ByteReader buffer, int segmentLength) {
            // Requires 19 bytes so that every read below stays inside the segment.
            if (segmentLength < 19) {
                return;
            }
            frameWidth = buffer.readUnsignedShort();
            frameHeight = buffer.readUnsignedShort();
            // Skips the 11 bytes between the frame size and the first object's position.
            buffer.skipBytes(11);
            positionX = buffer.readUnsignedShort();
            positionY = buffer.readUnsignedShort();
        }

        // Reads palette entries and converts them from YCrCb to ARGB.
        private void parsePalette(ByteReader buffer, int segmentLength) {
            // A valid length is 2 header bytes plus 5 bytes per entry, for example 22 for 4
            // entries, and 22 / 5 also yields 4.
            if (segmentLength % 5 != 2) {
                return;
            }
            buffer.skipBytes(2);
            // Indexes not listed in this segment become 0, fully transparent.
            Arrays.fill(palette, 0);
            int entryCount = segmentLength / 5;
            for (int i = 0; i < entryCount; i++) {
                // A repeated index overwrites the earlier entry.
                int index = buffer.readUnsignedByte();
                int y = buffer.readUnsignedByte();
                int cr = buffer.readUnsignedByte();
                int cb = buffer.readUnsignedByte();
                int a = buffer.readUnsignedByte();
                double u = cr - 128;
                double v = cb - 128;
                // Red, green and blue are each clamped to 0..255, and alpha goes straight into the
                // top byte; neutral chroma of 128 keeps the gray value, so Y 100 gives 100, 100,
                // 100.
                palette[index] = (a << 24) | (Util.clamp((int) ((u * 1.402d) + y), 0, 255) << 16)
                        | (Util.clamp((int) ((y - (0.34414d * v)) - (u * 0.71414d)), 0, 255) << 8)
                        | Util.clamp((int) (y + (v * 1.772d)), 0, 255);
            }
            hasPalette = true;
        }

        // Run-length decodes the object data into ARGB pixels and builds a bitmap cue.
        public SubtitleCue build() {
            int pixelIndex;
            // Any missing piece yields no cue, including object data whose position has not
            // reached its limit because fragments are still missing.
            if (frameWidth == 0 || frameHeight == 0 || bitmapWidth == 0 || bitmapHeight == 0
                    || objectData.limit() == 0 || objectData.getPosition() != objectData.limit() || !hasPalette) {
                return null;
            }
            // Rewinds so the assembled data is read from the start.
            objectData.setPosition(0);
            int[] argb = new int[bitmapWidth * bitmapHeight];
            int argbIndex = 0;
            while (argbIndex < argb.length && objectData.bytesLeft() > 0) {
                int colorIndex = objectData.readUnsignedByte();
                // A non-zero byte is one pixel of that palette color.
                if (colorIndex != 0) {
                    pixelIndex = argbIndex + 1;
                    argb[argbIndex] = palette[colorIndex];
                } else {
                    if (objectData.bytesLeft() <= 0) {
                        break;
                    }
                    int switchBits = objectData.readUnsignedByte();
                    // A 0 0 pair marks a line end and writes nothing; rows are filled only by the
                    // single pixels and the runs.
                    if (switchBits == 0) {
                        pixelIndex = argbIndex;
                    } else {
                        // Bit 64 adds a second length byte and bit 128 a color byte; the loop
                        // stops if those bytes are missing.
                        int extraBytes = ((switchBits & 64) == 0 ? 0 : 1) + ((switchBits & 128) == 0 ? 0 : 1);
                        if (objectData.bytesLeft() < extraBytes) {
                            break;
                        }
                        // Without bit 64 the length is the low 6 bits; with it, those bits form
                        // the high part of a 14-bit length. For example, 0 133 7 has bit 128 set
                        // and bit 64 clear, giving a run of 5 pixels of palette color 7.
                        int runLength = (switchBits & 64) == 0 ? switchBits & 63 : ((switchBits & 63) << 8) | objectData.readUnsignedByte();
                        // Runs without bit 128 use color 0, which is fully transparent, not
                        // palette index 0.
                        int color = (switchBits & 128) == 0 ? 0 : palette[objectData.readUnsignedByte()];
                        // Runs that would overflow the bitmap are cut at its end.
                        pixelIndex = Math.min(argbIndex + runLength, argb.length);
                        Arrays.fill(argb, argbIndex, pixelIndex, color);
                    }
                }
                argbIndex = pixelIndex;
            }
            // Pixels not reached because the data ran out stay 0.
            Bitmap bitmap = Bitmap.createBitmap(argb, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

            // Position, line, size and height are fractions of the frame, anchored at the start;
            // for example, x 480 in a 1920-wide frame gives 0.25.
            return new SubtitleCue.Builder()
                    .setBitmap(bitmap)
                    .setPosition((float) positionX / frameWidth)
                    .setPositionAnchor(0)
                    .setLine((float) positionY / frameHeight, 0)
                    .setLineAnchor(0)
                    .setSize((float) bitmapWidth / frameWidth)
                    .setBitmapHeight((float) bitmapHeight / frameHeight)
                    .build();
        }
    }
}
