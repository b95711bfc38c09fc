/*
 * Runs on IntentService's worker thread. It re-arms all alarms stored by NotificationUtil and, on
 * LOLLIPOP and later, schedules the JbNotS job that repeats this re-arming.
 */
package com.calratec.sdk.notify;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

public class BtIS extends IntentService {

    public BtIS() {
        super("BtIS");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            NotificationUtil.startAlarmFromFile(this);
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) JbNotS.startJob(this);
        }catch (Exception e){}
    }
}
