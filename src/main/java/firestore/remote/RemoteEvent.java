/*
 * Holds one remote update: a snapshot version, maps of target changes, target mismatches and
 * document updates, and a set of resolved limbo documents. The fields are final, but the
 * constructor stores the given collections as they are and the getters return those same
 * references. A change made to them through either side is therefore seen by the other; toString
 * prints all five fields.
 */
package firestore.remote;

import F3.q_2;

import java.util.Map;
import java.util.Set;

public final class RemoteEvent {
  private final q_2 snapshotVersion;
  private final Map targetChanges;
  private final Map targetMismatches;
  private final Map documentUpdates;
  private final Set resolvedLimboDocuments;

  public RemoteEvent(
      q_2 snapshotVersion,
      Map targetChanges,
      Map targetMismatches,
      Map documentUpdates,
      Set resolvedLimboDocuments) {
    this.snapshotVersion = snapshotVersion;
    this.targetChanges = targetChanges;
    this.targetMismatches = targetMismatches;
    this.documentUpdates = documentUpdates;
    this.resolvedLimboDocuments = resolvedLimboDocuments;
  }

  public Map getDocumentUpdates() {
    return documentUpdates;
  }

  public Set getResolvedLimboDocuments() {
    return resolvedLimboDocuments;
  }

  public q_2 getSnapshotVersion() {
    return snapshotVersion;
  }

  public Map getTargetChanges() {
    return targetChanges;
  }

  public Map getTargetMismatches() {
    return targetMismatches;
  }

  @Override
  public String toString() {
    return "RemoteEvent{"
        + "snapshotVersion="
        + snapshotVersion
        + ", targetChanges="
        + targetChanges
        + ", targetMismatches="
        + targetMismatches
        + ", documentUpdates="
        + documentUpdates
        + ", resolvedLimboDocuments="
        + resolvedLimboDocuments
        + '}';
  }
}
