package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Stand-in for androidx.core's FileProvider: e() is getUriForFile, a content uri of the authority and the file's path. */
public class FileProvider {
  public static Uri e(Context context, String authority, File file) {
    return new Uri.Builder().scheme("content").authority(authority).path(file.getPath()).build();
  }
}
