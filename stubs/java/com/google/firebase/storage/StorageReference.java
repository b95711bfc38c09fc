package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Firebase Storage's StorageReference: an object is a file plus a ".meta" JSON file of its custom
 * metadata.
 */
public class StorageReference {
  private final FirebaseStorage storage;
  private final String path;

  StorageReference(FirebaseStorage storage, String path) {
    this.storage = storage;
    this.path = path;
  }

  public StorageReference child(String child) {
    String p = (path + "/" + child).replaceAll("/+", "/").replaceAll("^/|/$", "");
    return new StorageReference(storage, p);
  }

  private File file() {
    return new File(storage.root, path);
  }

  private File metaFile() {
    return new File(storage.root, path + ".meta");
  }

  private static StorageException notFound() {
    return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.");
  }

  public Task<h_2> getMetadata() {
    if (!file().isFile()) {
      return Tasks.forException(notFound());
    }
    try {
      // Only custom metadata is filled in; Firebase also reports size, content type and times.
      h_2.Builder builder = new h_2.Builder();
      if (metaFile().isFile()) {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(metaFile().toPath()), StandardCharsets.UTF_8));
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
          String key = it.next();
          builder.setCustomMetadata(key, json.getString(key));
        }
      }
      return Tasks.forResult(builder.build());
    } catch (Exception e) {
      return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage()));
    }
  }

  public Task<Void> delete() {
    if (!file().isFile()) {
      return Tasks.forException(notFound());
    }
    file().delete();
    metaFile().delete();
    return Tasks.forResult(null);
  }

  public FileDownloadTask getFile(File destination) {
    FileDownloadTask task = new FileDownloadTask();
    if (!file().isFile()) {
      task.complete(null, notFound(), false);
      return task;
    }
    try {
      Files.copy(file().toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
      task.complete(new d_2.a_2(), null, false);
    } catch (Exception e) {
      task.complete(null, new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage()), false);
    }
    return task;
  }

  public E_2 putFile(Uri uri, h_2 metadata) {
    E_2 task = new E_2();
    try {
      file().getParentFile().mkdirs();
      Files.copy(new File(uri.getPath()).toPath(), file().toPath(), StandardCopyOption.REPLACE_EXISTING);
      JSONObject json = new JSONObject();
      for (Map.Entry<String, String> e : metadata.custom.entrySet()) {
        json.put(e.getKey(), e.getValue());
      }
      Files.write(metaFile().toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
      task.complete(new E_2.b_2(), null, false);
    } catch (Exception e) {
      task.complete(null, new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage()), false);
    }
    return task;
  }
}
