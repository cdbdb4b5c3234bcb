/*
 * Shared static pool that runs background tasks on threads named with a running counter; callers
 * only hand it Runnables through execute.
 */
package com.galnovik.network;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtils {

    private ThreadPoolUtils() {
    }

    private static int CORE_POOL_SIZE = 2;

    private static int MAX_POOL_SIZE = 100;

    /**
     * Passed with TimeUnit.SECONDS, so idle threads above the two core ones linger for 10000
     * seconds.
     */
    private static int KEEP_ALIVE_TIME = 10 * 1000;

    /**
     * Once the 2 core threads are busy, up to 25 tasks wait here; only when it is full are extra
     * threads started, up to 100, and past that execute throws RejectedExecutionException.
     */
    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(25);

    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger integer = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "BtThreadPool thread:" + integer.getAndIncrement());
        }
    };

    private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            KEEP_ALIVE_TIME,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory
            );

    public static void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }

}
