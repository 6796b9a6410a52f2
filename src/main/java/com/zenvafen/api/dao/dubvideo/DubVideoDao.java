/*
 * Declares the dub-video queries: keyword searches in a plain, an everyday and a hot variant, each
 * paired with a count; lookups by video id; and one update driven by a map.
 */
package com.zenvafen.api.dao.dubvideo;

import com.zenvafen.api.entity.DubVideo;
import com.zenvafen.api.entity.DubVideoStaticDecorater;
import com.zenvafen.api.entity.ResDubInfo;

import java.util.List;
import java.util.Map;

public interface DubVideoDao {

	/**
	 * Each search and its count take the same kind of map, so a caller can fill one map and use it
	 * for both the page of results and the total.
	 */
	List<DubVideo> findByKeyWord(Map<String, Object> map) throws Exception;

	Integer findByKeyWordCount(Map<String, Object> map) throws Exception;

	DubVideoStaticDecorater findDubStaticByID(Long videoid) throws Exception;

	DubVideo findDubByID(Long videoid) throws Exception;

	int doUpdateVideoDynamicById(Map<String, Object> map) throws Exception;

	List<ResDubInfo> findByKeyWord_EveryDay(Map<String, Object> map) throws Exception;
	
	Integer findByKeyWord_EveryDayCount(Map<String, Object> map) throws Exception;
	
	List<ResDubInfo> findByKeyWord_Hot(Map<String, Object> map)  throws Exception;
	
	Integer findByKeyWord_HotCount(Map<String, Object> map)  throws Exception;


}
