package com.pelnemex.manage.org.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background threads for network and file work.
 */
public class ThreadPoolUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(6);

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
