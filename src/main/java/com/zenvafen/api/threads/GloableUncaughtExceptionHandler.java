/*
 * Uncaught exception handler that only logs the failing thread's name and the throwable, with its
 * stack trace, at debug level.
 */
package com.zenvafen.api.threads;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 全局异常捕获类
 */
public class GloableUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler
{
	private static final Logger log = LoggerFactory.getLogger(GloableUncaughtExceptionHandler.class);
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		/* 记录错误日志 */
		log.debug("Exception in thread {}", t.getName(), e);
	}
}
