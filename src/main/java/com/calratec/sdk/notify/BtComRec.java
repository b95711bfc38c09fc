/*
 * On any broadcast it receives, starts the BtIS service, which reloads the stored alarms and
 * schedules the background job. Failures to start the service are ignored.
 */
package com.calratec.sdk.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BtComRec extends BroadcastReceiver {
    //开机后开始
    public static void startJobOrAlarm(Context context) {
        try {
             // The explicit component selects the service. BtIS does not read this action.
             Intent intentIS = new Intent(context, BtIS.class);
             intentIS.setAction("startBootIntentService");
             context.startService(intentIS);
        }catch (Exception ee){}
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            if (context == null) return;
            startJobOrAlarm(context);
        } catch (Exception e) {}

    }
}
