/*
 * Base for executors that hand a task, or a list of tasks, to a thread pool. T is the task type, R
 * the per-task result and E the pool. Subclasses implement run and runList; countDownLatch is set
 * by the caller before runList and is there for subclasses that wait on it.
 */
package com.zenvafen.api.threads;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 线程池任务执行器基类
 */
public abstract class AbstractThreadPoolTaskExecutor<T, R, E> {

	protected CountDownLatch countDownLatch;

	public void setCountDownLatch(CountDownLatch countDownLatch) {
		this.countDownLatch = countDownLatch;
	}

	/**
	 * 提交一组任务, returning one result per task in the order given.
	 */
	public abstract List<R> runList(List<T> t, E executor);

	/**
	 * 提交单个任务
	 */
	public abstract R run(T t, E executor);

}
