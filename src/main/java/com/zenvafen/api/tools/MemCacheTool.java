/*
 * Implements ICacheTool on a memcached client over a pooled socket connection. The pool, client
 * and ready flag are static, so all instances share one connection set. Every operation first runs
 * initCacheSystem while the flag is false, reading server list, weights and pool limits from a
 * properties file relative to the working directory.
 */
package com.zenvafen.api.tools;

import com.danga.MemCached.MemCachedClient;
import com.danga.MemCached.SockIOPool;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

public class MemCacheTool implements ICacheTool {
	
	private static String cacheFile="serverConf/memcache.properties";
	
	protected static SockIOPool pool = null;
	protected static MemCachedClient mc;
	private static volatile boolean isInitialed = false;
	
	/***
	 * 初始化MemCache工具类
	 */
	public void  initCacheSystem() throws Exception{
		synchronized (MemCacheTool.class) {
		if(isInitialed){
			return;
		}
		Properties properties = null;
		try {
			 properties = new Properties();  
			 FileInputStream in = new FileInputStream(cacheFile);
			 try {
				 properties.load(in);
			 } finally {
				 in.close();
			 }
			 
			 // 初始化
		     String[] servers = properties.getProperty("memCachedServices").split(",");
		     String weightsStr = properties.getProperty("memCachedWeights");
		     Integer[] weights = Tool.stringToArrays(weightsStr);
		
		     pool = SockIOPool.getInstance();
		     pool.setServers(servers);
		     pool.setWeights(weights);
		     
		     // pool size, min, max idle
		     pool.setInitConn(Integer.valueOf(properties.getProperty("memCachedInitConn")));
		     pool.setMinConn(Integer.valueOf(properties.getProperty("memCachedMinConn")));
		     pool.setMaxConn(Integer.valueOf(properties.getProperty("memCachedMaxConn")));
		     pool.setMaxIdle(Integer.valueOf(properties.getProperty("memCachedMaxIdle")));
		     
		     // 维护线程的睡眠时间
		     pool.setMaintSleep(Integer.valueOf(properties.getProperty("memCachedMaintSleep")));
		     
		     
		     pool.setNagle(Boolean.valueOf(properties.getProperty("memCachedNagle")));
		     
		     // socket超时
		     pool.setSocketTO(Integer.valueOf(properties.getProperty("memCachedSocketTO")));
		     
		     // 超时连接
		     pool.setSocketConnectTO(Integer.valueOf(properties.getProperty("memCachedSocketConnectTO")));
		     pool.initialize();
		
		     // 创建客户端
		     mc = new MemCachedClient();
		     // The flag is set only after the pool and client exist. Any exception is printed and
		     // rethrown, which leaves the flag false, so the next cache call retries setup.
		     isInitialed = true;
		 } catch(Exception e) {
		 	System.out.println("properties load fail");
			System.out.println(e.getStackTrace());
			throw e;
		 }
		}
	}
	
	/***
	 * 插入缓存
	 */
	public void put(String key,Object obj) throws Exception{
		if(!isInitialed){
			initCacheSystem();
		}
		
		// Null values are skipped silently. add stores only when the key is absent, so an existing
		// entry stays unchanged, and new entries expire 30 days from now.
		if(obj == null){
			return;
		}
		
		mc.add(key, obj, setDate30Days(new Date())); 	
		return;
	}
	
	/***
	 * 获取缓存
	 */
	public Object get(String key) throws Exception{
		if(!isInitialed){
			initCacheSystem();
		}
		
		return mc.get(key); 
	}
	
	public void delete(String key) throws Exception{
		if(!isInitialed){
			initCacheSystem();
		}
		
		mc.delete(key);
		
	}
	
	public void setList(String key,ArrayList<?> objs)throws Exception{
		if(!isInitialed){
			initCacheSystem();
		}
		// This is also add, so an existing list is not overwritten, and no expiry date is passed.
		mc.add(key, objs);

	}
	
	public ArrayList<?> getList(String key) throws Exception{
		if(!isInitialed){
			initCacheSystem();
		}
		
		// A missing key gives null, and the cast throws ClassCastException if the key holds
		// something other than an ArrayList.
		ArrayList<?> list = (ArrayList<?>) mc.get(key);
		return list;
	}
	
	public boolean keyExists(String key) throws Exception{
		if(!isInitialed){
			initCacheSystem();
		}
		
		return mc.keyExists(key);
	}

	public void replace(String key, Object obj) throws Exception {
		if(!isInitialed){
			initCacheSystem();
		}

		// replace stores only when the key already exists.
		mc.replace(key, obj);
	}
	
	public void put(String key, Object obj, long duration)throws Exception{
		if(!isInitialed){
			initCacheSystem();
		}

		// Unlike the two-argument put, set overwrites any existing value. duration is in seconds,
		// so 3600 expires one hour after the call.
		mc.set(key, obj, new Date(System.currentTimeMillis() + duration * 1000));
	}
	
	/**
	 * 获得一个日期的30天后的日期
	 * @param date
	 * @return
	 */
	public static Date setDate30Days(Date date){
		// Calendar handles month and year boundaries when adding the 30 days.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, 30);
		return calendar.getTime();
	} 
	
}
