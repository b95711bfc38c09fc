/*
 * Carries one scheduled notification's settings: title, content, icon and audio resource ids,
 * repeat flag, repeat interval, start delay and id. SendAlarmTaskReceiver fills one from a
 * broadcast's extras through the no-arg constructor and setters, then Gson stores it as JSON in
 * the "solbevio_notification" preferences under its id. NotificationUtil reads those entries back
 * with Gson and passes each field to the send methods, which reschedules the notification.
 */
package com.solbevio.notification;

import java.io.Serializable;

class NotificationBean implements Serializable {

    private String title;
    private String content;
    /**
     * Drawable resource id; it is 0 when the scheduling intent carried no "smallIcon" extra.
     */
    private int smallIcon;

    /**
     * Sound resource id; SendNotificationReceiver treats 0 as no custom channel sound.
     */
    private int audio;
    private boolean isRepeat;

    /**
     * Repeat period in milliseconds, set only for repeating notifications; when the extra is
     * missing it is AlarmManager.INTERVAL_DAY.
     */
    private long intervalMillsSeconds;
    /**
     * Also the preferences key and the PendingIntent request code, so saving a second bean with
     * the same id overwrites the first.
     */
    private int notificationId;
    /**
     * Counted from the moment the alarm is scheduled, not from the first schedule, so a restored
     * bean with 5000 fires five seconds after the restore.
     */
    private long delayMillsSeconds;

    /**
     * Used by SendAlarmTaskReceiver, which then fills every field through the setters.
     */
    public NotificationBean() {
        super();
    }

    public NotificationBean(String title, String content, int smallIcon, int audio, boolean isRepeat, long intervalMillsSeconds, int notificationId, long delayMillsSeconds) {
        super();
        this.title = title;
        this.content = content;
        this.smallIcon = smallIcon;
        this.audio = audio;
        this.isRepeat = isRepeat;
        this.intervalMillsSeconds = intervalMillsSeconds;
        this.notificationId = notificationId;
        this.delayMillsSeconds = delayMillsSeconds;
    }

    /**
     * Leaves intervalMillsSeconds at its default of 0.
     */
    public NotificationBean(String title, String content, int smallIcon, int audio, boolean isRepeat, int notificationId, long delayMillsSeconds) {
        this.title = title;
        this.content = content;
        this.smallIcon = smallIcon;
        this.audio = audio;
        this.isRepeat = isRepeat;
        this.notificationId = notificationId;
        this.delayMillsSeconds = delayMillsSeconds;
    }

    public int getAudio() {
        return audio;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDelayMillsSeconds() {
        return delayMillsSeconds;
    }

    public void setDelayMillsSeconds(long delayMillsSeconds) {
        this.delayMillsSeconds = delayMillsSeconds;
    }

    public long getIntervalMillsSeconds() {
        return intervalMillsSeconds;
    }

    public void setIntervalMillsSeconds(long intervalMillsSeconds) {
        this.intervalMillsSeconds = intervalMillsSeconds;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }

    @Override
    public String toString() {
        return "NotificationBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", smallIcon=" + smallIcon +
                ", audio=" + audio +
                ", isRepeat=" + isRepeat +
                ", intervalMillsSeconds=" + intervalMillsSeconds +
                ", notificationId=" + notificationId +
                ", delayMillsSeconds=" + delayMillsSeconds +
                '}';
    }
}
