/*
 * Copies one asset from the current activity's asset bundle into the file at destPath, streaming
 * 1024 bytes at a time; the loginSession argument is not kept, and any exception is printed and
 * swallowed, so the caller gets no result either way.
 */
package app.ads.tasks;

import com.calratec.sdk.base.MJSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopyRunnable implements Runnable {

    public final String destPath;
    public final String assetPath;

    public AssetCopyRunnable(com.facebook.m.t.s.h_2 loginSession, String dest, String asset) {
        destPath = dest;
        assetPath = asset;
    }

    @Override
    public void run() {
        try {
            File of = new File(destPath);
            // try-with-resources closes both streams even when the copy throws, and
            // FileOutputStream opens without append, so an existing file at destPath is
            // overwritten.
            try (InputStream is = MJSDK.currentActivity.getAssets().open(assetPath);
                 FileOutputStream fos = new FileOutputStream(of)) {
                byte[] buff = new byte[1024];
                int read = 0;
                // read returns -1 only at end of stream, and writing just the read count keeps a
                // short last chunk from adding stale bytes left in buff.
                while ((read = is.read(buff)) != -1) {
                    fos.write(buff, 0, read);
                }
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
