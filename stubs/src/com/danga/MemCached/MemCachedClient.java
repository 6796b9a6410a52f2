/*
 * Stand-in for com.danga.MemCached.MemCachedClient (the old danga memcached Java client, which no
 * registry serves). It keeps only the members MemCacheTool calls and hands each one on to the
 * served successor, com.whalin.MemCached.MemCachedClient (Memcached-Java-Client 3.0.2), which talks
 * to memcached over the "default" SockIOPool. An expiry Date is passed on as is; the whalin client
 * sends it as seconds since the epoch, which memcached reads as an absolute time.
 */
package com.danga.MemCached;

import java.util.Date;

public class MemCachedClient {

	private final com.whalin.MemCached.MemCachedClient client = new com.whalin.MemCached.MemCachedClient();

	public boolean add(String key, Object value) {
		return client.add(key, value);
	}

	public boolean add(String key, Object value, Date expiry) {
		return client.add(key, value, expiry);
	}

	public boolean set(String key, Object value, Date expiry) {
		return client.set(key, value, expiry);
	}

	public boolean replace(String key, Object value) {
		return client.replace(key, value);
	}

	public Object get(String key) {
		return client.get(key);
	}

	public boolean delete(String key) {
		return client.delete(key);
	}

	public boolean keyExists(String key) {
		return client.keyExists(key);
	}
}
