/*
 * Declares the data-access operations for DubSupport records: a lookup driven by a parameter map,
 * an insert and two updates that return affected-row counts.
 */
package com.zenvafen.api.dao.dubsupport;

import com.zenvafen.api.entity.DubSupport;

import java.util.Map;

public interface DubSupportDao {
	
	DubSupport findSupportById(Map<String, Object> map) throws Exception;
	int doSaveSupport(DubSupport dubSupport) throws Exception;
	int doUpdateUserVoicById(Map<String, Object> map)throws Exception;
	int doUpdateSupport(DubSupport dubSupport)throws Exception;
	
	
	
}
