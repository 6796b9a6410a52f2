/*
 * Declares the reads and writes for dub user voice records and the listings built from them: paged
 * lists paired with count methods, ranking lists, lookups by voice or video id, a sequence fetch,
 * an insert and updates. Most methods take a loose parameter map whose keys must match what the
 * implementing mapped statement reads. Every method may throw a checked Exception from the data
 * layer.
 */
package com.zenvafen.api.dao.dubuservoice;

import com.zenvafen.api.entity.DubSupport;
import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.entity.DubVideo;
import com.zenvafen.api.entity.ResDubInfo;
import com.zenvafen.api.entity.ResDubRank;

import java.util.List;
import java.util.Map;

public interface DubUserVoiceDao {

	List<ResDubInfo> findNewProduction(Map<String, Object> map) throws Exception ;
	Integer findNewProductionCount(Map<String, Object> map) throws Exception ;
	
	
	
	
	List<DubVideo> findHotProductionforHomePage(Map<String, Object> map) throws Exception ;
	List<DubVideo> findteachProductionforHomePage(Map<String, Object> map) throws Exception ;
	/**
	 * Takes no parameters, unlike the other count methods, which receive a map.
	 */
	Integer findHotProductionforHomePageCount() throws Exception ;
	List<DubVideo> findByType(Map<String, Object> map) throws Exception ;
	Integer findByTypeCount(Map<String, Object> map) throws Exception ;
	List<ResDubRank> findVoiceRankListByVideo(Map<String, Object> map) throws Exception ;
	List<ResDubRank> findVoiceRankList(Map<String, Object> map) throws Exception ;
	DubSupport getDubSupport(Map<String, Object> map) throws Exception ;
	DubUserVoice findVoiceByID(Long voiceid) throws Exception ;
	Integer getUserCount(Long videoid) throws Exception ;
	List<DubUserVoice> findUserIdByVideoId(Long videoid) throws Exception ;
	int doUpdateUserVoicById(Map<String, Object> map)throws Exception;
	DubUserVoice findDubByID(Long voiceid) throws Exception ;
	Integer getSeqDubUserVoice() throws Exception;
	int doSaveUserVoice(DubUserVoice dubUserVoice) throws Exception;
	int getDubsCount(Map<String, Object> map) throws Exception ;
	public List<DubUserVoice> findDubsByUser(Map<String, Object> map)throws Exception;
	Integer findDubsByUserCount(Map<String, Object> map)throws Exception;
	public List<DubUserVoice> searchDubsByUser(Map<String, Object> map)throws Exception;
	Integer searchDubsByUserCount(Map<String, Object> map)throws Exception;
	Integer findVoiceRankListCount(Map<String, Object> map) throws Exception ;
	/**
	 * Takes its filters as separate arguments because the implementation builds the parameter map
	 * itself. Both time strings must be in the form that TimeTool.getDateByFormatStr accepts.
	 */
	Integer findDubVoiceNum(Long teacherId, String startTime, String endTime,
			Long classesId, Integer areaId) throws Exception;
	
}
