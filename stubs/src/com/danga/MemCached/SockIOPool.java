/*
 * Stand-in for com.danga.MemCached.SockIOPool (the old danga memcached Java client, which no
 * registry serves). It keeps only the members MemCacheTool calls and hands each one on to the
 * served successor, com.whalin.MemCached.SockIOPool (Memcached-Java-Client 3.0.2), which keeps the
 * real socket pool. getInstance() is the pool named "default", the pool a MemCachedClient made with
 * no arguments uses.
 */
package com.danga.MemCached;

public class SockIOPool {

	private static SockIOPool instance;

	private final com.whalin.MemCached.SockIOPool pool;

	private SockIOPool(com.whalin.MemCached.SockIOPool pool) {
		this.pool = pool;
	}

	public static synchronized SockIOPool getInstance() {
		if (instance == null) {
			instance = new SockIOPool(com.whalin.MemCached.SockIOPool.getInstance());
		}
		return instance;
	}

	public void setServers(String[] servers) {
		pool.setServers(servers);
	}

	public void setWeights(Integer[] weights) {
		pool.setWeights(weights);
	}

	public void setInitConn(int initConn) {
		pool.setInitConn(initConn);
	}

	public void setMinConn(int minConn) {
		pool.setMinConn(minConn);
	}

	public void setMaxConn(int maxConn) {
		pool.setMaxConn(maxConn);
	}

	public void setMaxIdle(int maxIdle) {
		pool.setMaxIdle(maxIdle);
	}

	public void setMaintSleep(long maintSleep) {
		pool.setMaintSleep(maintSleep);
	}

	public void setNagle(boolean nagle) {
		pool.setNagle(nagle);
	}

	public void setSocketTO(int socketTO) {
		pool.setSocketTO(socketTO);
	}

	public void setSocketConnectTO(int socketConnectTO) {
		pool.setSocketConnectTO(socketConnectTO);
	}

	public void initialize() {
		pool.initialize();
	}
}
