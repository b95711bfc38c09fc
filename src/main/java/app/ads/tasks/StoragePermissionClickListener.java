/*
 * A dialog button handler that requests WRITE_EXTERNAL_STORAGE on MJSDK.currentActivity with
 * request code 101, whichever button was pressed; the h_2 argument is not kept.
 */
package app.ads.tasks;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.calratec.sdk.base.MJSDK;
import com.facebook.m.t.s.h_2;

public class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public StoragePermissionClickListener(h_2 ref) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result arrives in that activity's onRequestPermissionsResult with code 101.
        ActivityCompat.requestPermissions(MJSDK.currentActivity,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
    }
}
