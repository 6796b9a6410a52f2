/*
 * Submits every Callable in a list to the given ThreadPoolExecutor and returns their Futures in
 * submission order, after awaiting the countDownLatch inherited from
 * AbstractThreadPoolTaskExecutor.
 */
package com.zenvafen.api.threads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 提交一组Callable到线程池,并通过countDownLatch等待后返回Future列表
 */
public class CountDownLatchThreadPoolTaskExecutor extends AbstractThreadPoolTaskExecutor<Callable, Future,ThreadPoolExecutor>
{
	@Override
	public List<Future> runList(List<Callable> t,ThreadPoolExecutor threadPoolExecutor){
		List<Future> res = new ArrayList<Future>();
		for(final Callable callable:t){
			Future future = threadPoolExecutor.submit(new Callable() {
				@Override
				public Object call() throws Exception {
					try {
						return callable.call();
					} finally {
						countDownLatch.countDown();
					}
				}
			});
			res.add(future);
			// The latch is counted down once per task when it ends, so the returned
			// Futures are done after the await below.
		}
		try {
			countDownLatch.await();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		return res;
	}

	@Override
	public Future run(Callable callable,ThreadPoolExecutor threadPoolExecutor) {
		return null;
	}

}
