/*
 * Turns one metadata buffer into a Metadata holding exactly one EventMessage, whose fields are
 * read from the buffer in a fixed order.
 */
package emsg;

import metadata.MetadataInputBuffer;
import metadata.SimpleMetadataDecoder;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

import util.Assertions;
import util.ParsableByteArray;

/** Decodes Event Message boxes. */
public final class EventMessageDecoder extends SimpleMetadataDecoder {

  @Override
  protected Metadata decode(MetadataInputBuffer dibe, ByteBuffer bb) {
    // Wraps the buffer's backing array up to its limit, so bb must be array-backed.
    // ByteBuffer.array() throws for a buffer without an accessible array, including a read-only
    // one.
    ParsableByteArray byteReader = new ParsableByteArray(bb.array(), bb.limit());
    Metadata.Entry[] entries = new Metadata.Entry[] { readEventMessage(byteReader) };
    return new Metadata(entries);
  }

  /** Decodes a binary encoded Event Message from source. */
  public EventMessage readEventMessage(ParsableByteArray byteReader) {
    // Fields are read in sequence from the same reader: two strings, then two numbers, then a byte
    // range copied out as the message data.
    String schemeIdUri = Assertions.e(byteReader.B());
    String value = Assertions.e(byteReader.B());
    long timescale = byteReader.A();
    long durationMs = byteReader.A();
    byte[] messageData = Arrays.copyOfRange(byteReader.e(), byteReader.f(), byteReader.g());
    return new EventMessage(schemeIdUri, value, timescale, durationMs, messageData);
  }
}
