/*
 * Singleton Closeable whose close delegates to ResourceReleaser.release, so it can be used in
 * try-with-resources blocks.
 */
package app.io;

import java.io.Closeable;

public final class ResourceCloser implements Closeable {
    static final ResourceCloser instance = new ResourceCloser();

    private ResourceCloser() {
    }

    @Override
    public void close() {
        ResourceReleaser.release();
    }


}
