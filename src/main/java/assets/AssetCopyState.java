package assets;

// Remembers that a_2.mjiMj4Sc copied its asset in this process.
public final class AssetCopyState {
    public static final AssetCopyState INSTANCE = new AssetCopyState();
    public boolean copied = false;
}
