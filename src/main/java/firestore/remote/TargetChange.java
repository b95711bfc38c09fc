/*
 * Value object for one target's change: a resume token, a current flag and sets of added, modified
 * and removed documents. Equality and hash code cover all five fields.
 */
package firestore.remote;

import F3.h_2;

import com.google.firebase.database.collection.d_2;
import com.google.protobuf.ByteString;

public final class TargetChange {

  private final ByteString resumeToken;
  private final boolean current;
  private final d_2 addedDocuments;
  private final d_2 modifiedDocuments;
  private final d_2 removedDocuments;

  public TargetChange(
      ByteString resumeToken,
      boolean current,
      d_2 addedDocuments,
      d_2 modifiedDocuments,
      d_2 removedDocuments) {
    this.resumeToken = resumeToken;
    this.current = current;
    this.addedDocuments = addedDocuments;
    this.modifiedDocuments = modifiedDocuments;
    this.removedDocuments = removedDocuments;
  }

  /** Creates a target change whose three document sets all come from {@code h_2.i()}. */
  public static TargetChange create(boolean current, ByteString resumeToken) {
    return new TargetChange(
        resumeToken,
        current,
        h_2.i(),
        h_2.i(),
        h_2.i());
  }

  public d_2 getAddedDocuments() {
    return addedDocuments;
  }

  public d_2 getModifiedDocuments() {
    return modifiedDocuments;
  }

  public d_2 getRemovedDocuments() {
    return removedDocuments;
  }

  public ByteString getResumeToken() {
    return resumeToken;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (o == null || TargetChange.class != o.getClass()) return false;

    TargetChange that = (TargetChange) o;

    if (current != that.current) return false;
    // resumeToken is dereferenced here and in hashCode, so a TargetChange built with a null token
    // throws NullPointerException from both.
    if (!resumeToken.equals(that.resumeToken)) return false;
    if (!addedDocuments.equals(that.addedDocuments)) return false;
    if (!modifiedDocuments.equals(that.modifiedDocuments)) return false;
    return removedDocuments.equals(that.removedDocuments);
  }

  public boolean isCurrent() {
    return current;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order equals checks them, multiplying by 31 at each step, so
    // equal changes give equal hashes; current adds 1 or 0.
    int result = resumeToken.hashCode();
    result = 31 * result + (current ? 1 : 0);
    result = 31 * result + addedDocuments.hashCode();
    result = 31 * result + modifiedDocuments.hashCode();
    result = 31 * result + removedDocuments.hashCode();
    return result;
  }
}
