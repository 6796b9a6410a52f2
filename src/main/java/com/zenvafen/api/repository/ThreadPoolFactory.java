/*
 * Holds one process-wide ExecutorService in a static field, created either as a fixed-size pool or
 * as a ThreadPoolExecutor with caller-chosen settings. Whichever create method runs first wins;
 * later create calls only log. Shutdown stops new tasks but leaves the field set, so no later
 * create call builds a new pool.
 */
package com.zenvafen.api.repository;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreadPoolFactory {

	private static Logger log = LoggerFactory.getLogger(ThreadPoolFactory.class);    
	/**
	 * Null until a create method runs; public, so any class may read or replace it.
	 */
	public static ExecutorService threadPool = null;

	public static void createTreadPool(Integer threadCount) {
		if (threadPool == null) {
			threadPool = Executors.newFixedThreadPool(threadCount);
		} else {
			log.info("this threadPood is greated");
		}
	}

	public static void shutdownTreadPool(Integer threadCount) {
		if (threadPool != null) {
			// Already submitted tasks still run, but this call does not wait for them.
			threadPool.shutdown();
		} else {
			log.info("this threadPood is closed");
		}
	}

	public static void createTreadPoolForOwn(Integer threadCount, Integer maxThreads, long keepAliveTime, 
			TimeUnit timeUnit, BlockingQueue blockingQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
		// Chooses the ThreadPoolExecutor constructor by which of threadFactory and handler are
		// non-null; with a null factory and a handler, the default thread factory is used.
		if (threadPool == null && threadFactory == null && handler == null) {
			threadPool = new ThreadPoolExecutor(threadCount, maxThreads, keepAliveTime, 
					timeUnit, blockingQueue);
		} else if (threadPool == null && threadFactory != null && handler == null) {
			threadPool = new ThreadPoolExecutor(threadCount, maxThreads, keepAliveTime, 
					timeUnit, blockingQueue, threadFactory);
		} else if (threadPool == null && threadFactory == null && handler != null) {
			threadPool = new ThreadPoolExecutor(threadCount, maxThreads, keepAliveTime, 
					timeUnit, blockingQueue, handler);
		} else if (threadPool == null && threadFactory != null && handler != null) {
			threadPool = new ThreadPoolExecutor(threadCount, maxThreads, keepAliveTime, 
					timeUnit, blockingQueue, threadFactory, handler);
		} else {
			log.info("this threadPood is greated");
		}
	}
}
