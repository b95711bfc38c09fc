package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.h_2;
import com.zalneren.sdk.utils.MmkvStore;

/**
 * Answers 1 when the stored save file is newer than the version recorded on this device, else 0. The
 * record is the one f_2 and UploadSuccessListener keep (store name and key suffix are hidden strings,
 * empty in this copy).
 */
public final class NeedDownloadSuccessListener implements OnSuccessListener<h_2> {
    public final f_2 bridge;

    public NeedDownloadSuccessListener(f_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onSuccess(h_2 metadata) {
        String version = metadata.w(FileUploadThread.VERSION_KEY);
        long local = MmkvStore.getInstance().getLong("", bridge.getFirestoreUserRoot());
        f_2.postIsNeedDownloadFile(version != null && Long.parseLong(version) > local ? 1 : 0);
    }
}
