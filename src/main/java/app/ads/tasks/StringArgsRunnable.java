package app.ads.tasks;

import com.facebook.m.t.s.a;

/**
 * Carries the arguments so a.initBanner can run later on the thread this is posted to. The array is
 * held by reference.
 */
public class StringArgsRunnable implements Runnable {
    public final a adManager;
    public final String[] args;
    public final int intArg1;
    public final int intArg2;
    public final int intArg3;

    public StringArgsRunnable(a manager, String[] arr, int num1, int num2, int num3){
        adManager = manager;
        args = arr;
        intArg1 = num1;
        intArg2 = num2;
        intArg3 = num3;
    }

    @Override
    public void run() {
        a.initBanner(adManager, args, intArg1, intArg2, intArg3);
    }
}
