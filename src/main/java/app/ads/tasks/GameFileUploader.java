/*
 * Uploads a local game file to Firebase Storage on its own thread, tagging it with a version
 * number and with extra custom metadata read from a JSON object string. Each run checks that the
 * file exists, makes sure a sibling ".FirebaseTmp" file exists, and stops unless
 * session.cpFUFC(original, temp) returns true; the temp file is what putFile sends. On success the
 * same version number written into the metadata is stored in SharedPrefsCache under
 * "firebase_storage", keyed by syncController.f() followed by "version".
 */
package app.ads.tasks;

import android.net.Uri;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.ads.bridge.f_2;
import com.facebook.ads.bridge.h_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import app.common.SharedPrefsCache;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GameFileUploader extends Thread {
    public final f_2 syncController;
    public final String metadataJson;
    public final String filePath;
    public final String remotePrefix;
    /**
     * When true the next version follows whichever of localVersion and remoteVersion is higher;
     * when false it follows localVersion alone.
     */
    public final boolean useMaxVersion;
    public final long localVersion;
    public final long remoteVersion;
    public GameFileUploader(f_2 fm, String metadata, String filePath, String remotePrefix, boolean useMaxVersion, long localVersion, long remoteVersion) {
        this.syncController = fm;
        this.metadataJson = metadata;
        this.filePath = filePath;
        this.remotePrefix = remotePrefix;
        this.useMaxVersion = useMaxVersion;
        this.localVersion = localVersion;
        this.remoteVersion = remoteVersion;
    }
    @Override
    public void run() {
        super.run();
        final com.google.firebase.storage.FirebaseStorage firebaseStorage = com.google.firebase.storage.FirebaseStorage.getInstance();
        final com.google.firebase.storage.StorageReference storageRef = firebaseStorage.getReference();
        // jsonObj stays null if metadataJson is not valid JSON; the parse error is only printed
        // and the upload still goes ahead with just the version entry.
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(metadataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            File oldFilePath = new File(filePath);
            // The temp path is the original path with ".FirebaseTmp" appended, e.g. "save.dat"
            // gives "save.dat.FirebaseTmp"; createNewFile creates it empty only when it is
            // missing.
            final File newFilePath = new File(filePath + ".FirebaseTmp");
            if (!oldFilePath.exists()) {
                LogUtil.logError("uploadGameFile failed, file not exist");
                return;
            }
            if (!newFilePath.exists()) {
                newFilePath.createNewFile();
            }

            // localFile is used only for its last path segment, so the remote object keeps the
            // original file name even though the temp file is uploaded.
            Uri localFile = Uri.fromFile(oldFilePath);
            Uri tempFile = Uri.fromFile(newFilePath);
            final h_2 session = h_2.getInstance();
            // A false result ends the run with nothing uploaded and nothing logged.
            if (!session.cpFUFC(oldFilePath, newFilePath)) {
                return;
            }

            // An empty getStorageUserId() would yield an empty path segment, so the upload is
            // skipped.
            if (syncController.f().isEmpty()) {
                return;
            }
            // Remote path: remotePrefix/files/<getStorageUserId()>/<local file name>, e.g.
            // "p/files/u1/save.dat".
            final com.google.firebase.storage.StorageReference entityRef = storageRef.child(remotePrefix + "/files/" + syncController.f() + "/" + localFile.getLastPathSegment());
            com.google.firebase.storage.StorageMetadata.Builder builder = new com.google.firebase.storage.StorageMetadata.Builder();
            // Example: localVersion 4 and remoteVersion 7 give "8" when useMaxVersion is set and
            // "5" when it is not.
            if (useMaxVersion) {
                builder.setCustomMetadata("version", String.valueOf(Math.max(localVersion, remoteVersion) +1));
            } else {
                builder.setCustomMetadata("version", String.valueOf(localVersion + 1));
            }
            // JSON entries are added after the version entry and converted with optString, so a
            // JSON key named "version" replaces the computed one in the built metadata.
            if (!metadataJson.isEmpty() && jsonObj != null) {
                Iterator<String> it = jsonObj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    builder.setCustomMetadata(key, jsonObj.optString(key));
                }
            }
            // putFile starts the upload asynchronously and returns at once; the thread ends after
            // registering the listeners, which run when the task completes.
            final com.google.firebase.storage.UploadTask uploadTask = entityRef.putFile(tempFile, builder.build());
            uploadTask.addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    com.google.firebase.storage.j0.b taskResult = (com.google.firebase.storage.j0.b)result;
                    LogUtil.logDebug("uploadGameFile success");
                    // The cached version repeats the metadata calculation so it matches what was
                    // uploaded, and it is written only after the upload succeeds.
                    if (useMaxVersion) {
                        SharedPrefsCache.getInstance().putValue("firebase_storage", syncController.f() + "version", Math.max(localVersion, remoteVersion)+1);
                    } else {
                        SharedPrefsCache.getInstance().putValue("firebase_storage", syncController.f() + "version", localVersion +1);
                    }
                }
            });
            // A failed upload leaves the cached version unchanged.
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    exception.printStackTrace();
                    LogUtil.logError("uploadGameFile failed");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
