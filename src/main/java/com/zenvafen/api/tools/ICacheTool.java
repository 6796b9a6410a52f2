/*
 * Contract for a key-value cache: store, fetch, delete, replace and existence checks by string
 * key, plus list storage and a put with an explicit lifetime. MemCacheTool implements it over
 * memcached.
 */
package com.zenvafen.api.tools;

import java.util.ArrayList;

public interface ICacheTool {

	public void initCacheSystem() throws Exception;
	
	public void put(String key, Object obj) throws Exception;
	
	public Object get(String key) throws Exception;
	
	public void delete(String key) throws Exception;
	
	public void setList(String key, ArrayList<?> objs) throws Exception;
	
	public ArrayList<?> getList(String key) throws Exception;
	
	public boolean keyExists(String key) throws Exception;
	
	public void replace(String key,Object obj) throws Exception;
	
	public void put(String key,Object obj, long duration)throws Exception;
}
