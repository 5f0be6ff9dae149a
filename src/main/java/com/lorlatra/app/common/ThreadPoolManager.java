/*
 * Provides one process-wide fixed thread pool, created eagerly when the class loads, and callers
 * submit Runnables to it through getInstance().addTask.
 */
package com.lorlatra.app.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理
 */
public class ThreadPoolManager {
    // 线程池
    private ExecutorService executor;
    // 单例
    private static final ThreadPoolManager instance = new ThreadPoolManager();

    /**
     * 创建一个可重用固定线程数的线程池
     */
    private ThreadPoolManager() {
        // 获取cpu个数
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // With 4 processors this gives 8 threads; the pool's queue is unbounded, so extra tasks
        // wait instead of being rejected.
        executor = Executors.newFixedThreadPool(cpuCount * 2);
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    /**
     * 添加一个任务
     */
    public void addTask(Runnable runnable) {
        executor.execute(runnable);
    }
}
