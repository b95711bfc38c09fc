/*
 * Carries one notification schedule and its content between NotificationUtil and AlarmReceiver. to
 * serializes the object with Java serialization into a String that travels as an intent extra, and
 * from turns that String back into an object. ISO-8859-1 maps each byte value 0 to 255 to exactly
 * one char and back, so the round trip keeps every byte. toBytes returns the raw serialized bytes.
 */
package com.calratec.sdk.notify;

import android.app.Activity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotifyObject implements Serializable {
    //类型
    public Integer type;
    //起始时间的持续时间
    public Long firstTime;
    //是否是循环
    public Boolean ifRepreat;
    //标题
    public String title;
    //内容
    public String content;
    //子标题
    public String subText;
    public String[] aryTitle;
    public String[] aryContent;

    //点击后参数
    public String param;
    //跳转的class类
    public Class<? extends Activity> activityClass;
    //图标通知名称
    public int icon;

    /**
     * Optional extra start times. When it is non-empty, notifyByAlarm schedules these instead of
     * firstTime. It starts empty, so size() can be called without a null check.
     */
    public List<Long> times = new ArrayList<>();



    /**
     * Expects a String produced by to. Any other content fails while reading the stream, and an
     * object of another class fails at the cast.
     */
    public static NotifyObject from(String notify_to) throws IOException, ClassNotFoundException {
        byte[] mobilebyte = null;
        mobilebyte = notify_to.getBytes("ISO-8859-1");
        ByteArrayInputStream bis = new ByteArrayInputStream(mobilebyte);
        ObjectInputStream ois = new ObjectInputStream(bis);
        Object object = ois.readObject();
        ois.close();
        bis.close();
        ois = null;
        bis = null;
        return (NotifyObject) object;
    }


    public static String to(NotifyObject no) throws IOException {
        byte[] mobilebyte = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(no);
        oos.close();
        mobilebyte = bos.toByteArray();
        String mobilestr = new String(mobilebyte,"ISO-8859-1");
        bos.close();
        return mobilestr;
    }

    /**
     * obj to Java-serialized bytes
     */
    public static byte[] toBytes(NotifyObject notifyObject) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(notifyObject);
        oos.close();
        byte[] bs = bos.toByteArray();
        bos.close();
        return bs;
    }
}
