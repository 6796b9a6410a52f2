/*
 * Declares the storage operations for race score records: inserting and updating an entity,
 * fetching one by key, reading a sequence number, and paged lookups by user or by race. Some
 * lookups are narrowed by an area id, a race id or a time window. Each paged list has a matching
 * count query, so callers can work out page totals. The list methods declared with HashMap rows
 * return maps instead of entities.
 */
package com.zenvafen.api.dao.UnivRaceScore;

import com.zenvafen.api.entity.UnivRaceScore;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface UnivRaceScoreDao {
	 public void add(UnivRaceScore univRaceScore) throws Exception;
	 public void edit(UnivRaceScore univRaceScore) throws Exception;
	 public UnivRaceScore get(Integer raceScoreId) throws Exception;
	 public Integer getUnivRaceScoresCountByUid(Long uid) throws Exception;
	 public List<UnivRaceScore> getUnivRaceScoresByUid(Long uid,Integer pageNum,Integer pageSize) throws Exception;
	 public Integer getUnivRaceScoresCountByRaceId(Integer raceId) throws Exception ;
	 public List<UnivRaceScore> getUnivRaceScoresByRaceId(Integer raceId,Integer pageNum,Integer pageSize) throws Exception ;
	 public Integer getSeqId() throws Exception;
	 
	 public Integer getRaceScoresCountByUid(Long uid,Integer areaid,Date startTime,Date endTime) throws Exception;
	 /**
	  * pageNum counts from 1; a null pageSize turns paging off in the implementation.
	  */
	 public List<HashMap> getRaceScoresByUid(Long uid,Integer pageNum,Integer pageSize,Integer areaid,Date startTime,Date endTime) throws Exception; 
	 public Integer getMaxRaceScoreByUidRaceId(Long uid,Integer raceId,Integer areaid) throws Exception;
	 public Integer getRaceScoresCountByUid(Long uid,Integer raceId,Integer areaid) throws Exception;
	 public List<HashMap> getRaceScoresByUid(Long uid,Integer raceId,Integer pageNum,Integer pageSize,Integer areaid) throws Exception;
	 public Integer getRaceScoresCountByRaceId(Integer raceId) throws Exception; 
	 /**
	  * Unlike the other list methods, pageNum and pageSize are primitives here, so a page must
	  * always be given.
	  */
	 public List<UnivRaceScore> getRaceScoresByRaceId(Integer raceId,int pageNum,int pageSize) throws Exception;
	 public List<HashMap> getRaceScoresByRaceIdByTime(Integer raceId,Integer pageNum,Integer pageSize,Date startTime,Date endTime) throws Exception;
	 public Integer getRaceScoresCountByRaceIdByTime(Integer raceId,Date startTime,Date endTime) throws Exception;
	 public List<HashMap> getRaceZeroByRaceIdByTime(Integer raceId,Date startTime,Date endTime) throws Exception;
	 public Double getAvgScoreByUidAndRaceId(Long uid,Integer raceId) throws Exception;
}
