/*
 * Repeating background job that re-arms stored alarms. startJob schedules job 111 about an hour
 * out. When it runs, onStartJob reloads the alarms on a thread and calls startJob again, so each
 * run schedules the next one.
 */
package com.calratec.sdk.notify;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

public class JbNotS extends JobService {
    public static void startJob(Context context) {
        if(context==null) return;
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.LOLLIPOP) return;
        try {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Scheduling with the fixed id 111 replaces any pending job with that id, so repeated
            // calls keep a single job.
            JobInfo.Builder builder = new JobInfo.Builder(111, new ComponentName(context, JbNotS.class));
            builder.setRequiresCharging(true);
            builder.setRequiresDeviceIdle(true);
            // 1 * 3600 * 1000 = 3,600,000 ms, which is one hour. Setting the deadline to the same
            // value makes the job run at about one hour even when the charging and idle
            // constraints are not met.
            builder.setMinimumLatency(1 * 3600 * 1000);
            builder.setOverrideDeadline(1 * 3600 * 1000);
            if(jobScheduler!=null) {
                jobScheduler.schedule(builder.build());
            }
        }catch (Exception e){

        }
    }
    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        try {
            final Context jobService = this;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NotificationUtil.startAlarmFromFile(jobService);
                    startJob(jobService);
                    jobFinished(jobParameters, false);
                }
            }).start();
        } catch (Exception e) {}
        // Returning true tells JobScheduler the work goes on in the thread. jobFinished with false
        // then ends the job without a retry.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // An interrupted run is not rescheduled here; the next run comes from the startJob call
        // inside the thread.
        return false;
    }
}
