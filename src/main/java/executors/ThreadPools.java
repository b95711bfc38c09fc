/*
 * Lazily builds one shared, bounded thread pool, using double-checked locking on the class and a
 * volatile field.
 */
package executors;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools {

  public static volatile ThreadPoolExecutor executor;

  public static ExecutorService getExecutor() {
    if (executor == null) {
      synchronized (ThreadPools.class) {
        if (executor == null) {
          // The pool runs five core threads, then queues ten tasks, then grows to ten threads.
          // With all of these busy, the 21st concurrent task throws RejectedExecutionException
          // from AbortPolicy. Extra threads that sit idle for five seconds are ended.
          executor = new ThreadPoolExecutor(
                  5,         // 核心线程数
                  10,        // 最大线程数
                  5,            // 空闲线程存活时间
                  TimeUnit.SECONDS,
                  new ArrayBlockingQueue<>(10), // 任务队列
                  Executors.defaultThreadFactory(),
                  new ThreadPoolExecutor.AbortPolicy() // 拒绝策略
          );
        }
      }
    }
    return executor;
  }
}
