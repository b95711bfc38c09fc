/*
 * Shares one scheduled executor through a volatile static field; it starts null and nothing here
 * assigns it.
 */
package executors;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class SchedulerHolder {
  public static volatile ScheduledThreadPoolExecutor scheduledExecutor;
}
