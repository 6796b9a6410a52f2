/*
 * Runs the race score queries on a MyBatis SqlSession, with each method calling one named mapped
 * statement. A single key is passed as a bare value; several filters are packed into a HashMap,
 * which also gets pageSize and a row offset when paging is requested. Several overloads share one
 * statement id and differ only in the keys their map carries. Nothing here commits or closes the
 * session, so whoever owns the session sets the transaction boundary.
 */
package com.zenvafen.api.dao.UnivRaceScore;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivRaceScore;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivRaceScoreDaoImpl extends BaseDao implements UnivRaceScoreDao  {
	public UnivRaceScoreDaoImpl() throws Exception {
		super();
	}
	/**
	 * Sets the inherited session field to the caller's session, which stays the caller's to commit
	 * and close.
	 */
	public UnivRaceScoreDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}
	
	public void add(UnivRaceScore univRaceScore) throws Exception {
		sqlSession.insert("insertUnivRaceScore", univRaceScore);
	}
	public void edit(UnivRaceScore univRaceScore) throws Exception {
		sqlSession.update("updateUnivRaceScore", univRaceScore);
	}
	/**
	 * selectOne returns null when no row matches the key and throws if the statement yields more
	 * than one row.
	 */
	public UnivRaceScore get(Integer raceScoreId) throws Exception {
		UnivRaceScore univRaceScore = (UnivRaceScore) sqlSession
				.selectOne("getUnivRaceScoreByKey", raceScoreId);
		return univRaceScore;
	}

	
	public Integer getUnivRaceScoresCountByUid(Long uid) throws Exception {
		return sqlSession.selectOne("getUnivRaceScoresCountByUid",uid);
	}
	public List<UnivRaceScore> getUnivRaceScoresByUid(Long uid,Integer pageNum,Integer pageSize)	throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		// Paging keys are added only when pageSize is set; without it the statement receives just
		// the uid. pageNum counts from 1: pageNum 3 with pageSize 20 gives (3-1)*20 = 40, so rows
		// 41 to 60. A pageSize with a null pageNum sends a size but no offset.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		return sqlSession.selectList("getUnivRaceScoresByUid", map);
	}
	
	
	public Integer getUnivRaceScoresCountByRaceId(Integer raceId)
			throws Exception {
		return sqlSession.selectOne("getUnivRaceScoresCountByRaceId",raceId);
	}
	public List<UnivRaceScore> getUnivRaceScoresByRaceId(Integer raceId,Integer pageNum,Integer pageSize)	throws Exception {
		Map map = new HashMap();
		map.put("raceId", raceId);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		return sqlSession.selectList("getUnivRaceScoresByRaceId", map);
	}
	
	
	public Integer getSeqId() throws Exception {
		Integer id = sqlSession.selectOne("getSeqUnivRaceScore");
		return id;
	}
	
	public Integer getRaceScoresCountByUid(Long uid,Integer areaid,Date startTime,Date endTime)	throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("areaid", areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// Reuses the statement id of getUnivRaceScoresCountByUid, which there receives a bare uid.
		// Here it gets a map, so the filters take effect only through the keys that statement
		// reads. A null areaid or date is still put into the map as a null entry.
		return sqlSession.selectOne("getUnivRaceScoresCountByUid", map);
	}
	
	public List<HashMap> getRaceScoresByUid(Long uid,Integer pageNum,Integer pageSize,Integer areaid,Date startTime,Date endTime)	throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("areaid", areaid);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		return sqlSession.selectList("getUnivRaceScoresByUid", map);
	}
	public Integer getMaxRaceScoreByUidRaceId(Long uid,Integer raceId,Integer areaid) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("raceId", raceId);
		map.put("areaid", areaid);
		return sqlSession.selectOne("getMaxUnivRaceScoreByUidRaceId", map);
	}
	
	public Integer getRaceScoresCountByUid(Long uid,Integer raceId,Integer areaid)	throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("areaid", areaid);
		map.put("raceId", raceId);
		// Same statement again, with raceId in place of the time window.
		return sqlSession.selectOne("getUnivRaceScoresCountByUid", map);
	}
	
	/**
	 * Paging follows the same rule as getUnivRaceScoresByUid, and the rows are declared as HashMap
	 * rather than entities.
	 */
	public List<HashMap> getRaceScoresByUid(Long uid,Integer raceId,Integer pageNum,Integer pageSize,Integer areaid)	throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("raceId", raceId);
		map.put("areaid", areaid);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		return sqlSession.selectList("getUnivRaceScoresByUid", map);
	}
	
	public List<HashMap> getRaceScoresByRaceIdByTime(Integer raceId,Integer pageNum,Integer pageSize,Date startTime,Date endTime)	throws Exception {
		Map map = new HashMap();
		map.put("raceId", raceId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		
		return sqlSession.selectList("getUnivRaceScoresByRaceIdByTime", map);
	}
	
	/**
	 * Count partner of getRaceScoresByRaceIdByTime; pass the same raceId and window so the page
	 * totals match.
	 */
	public Integer getRaceScoresCountByRaceIdByTime(Integer raceId,Date startTime,Date endTime)	throws Exception {
		Map map = new HashMap();
		map.put("raceId", raceId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		return sqlSession.selectOne("getUnivRaceScoresCountByRaceIdByTime", map);
	}
	/**
	 * No paging keys are sent, so every row the statement returns comes back in one list.
	 */
	public  List<HashMap>  getRaceZeroByRaceIdByTime(Integer raceId,Date startTime,Date endTime)	throws Exception {
		Map map = new HashMap();
		map.put("raceId", raceId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		return sqlSession.selectList("getUnivRaceZeroByRaceIdByTime", map);
	}

	public Integer getRaceScoresCountByRaceId(Integer raceId) throws Exception {
		return sqlSession.selectOne("getUnivRaceScoresCountByRaceId",raceId);
	}

	public List<UnivRaceScore> getRaceScoresByRaceId(Integer raceId, int pageNum,
			int pageSize) throws Exception {
		// Paging is always applied: pageNum 1 with pageSize 10 gives offset 0, and pageNum 2 gives
		// 10. A pageNum of 0 produces a negative offset, so callers must start at 1.
		int offset = (pageNum-1) * pageSize;
		Map map = new HashMap();
		map.put("raceId", raceId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		return sqlSession.selectList("getUnivRaceScoresByRaceId", map);
	}
	@Override
	public Double getAvgScoreByUidAndRaceId(Long uid, Integer raceId)
			throws Exception {
		Map<String , Object> map=new HashMap<String,Object>();
		map.put("uid", uid);
		map.put("raceId", raceId);  
		// The result is a boxed Double that is null when the statement yields no row, so check it
		// before unboxing.
		return sqlSession.selectOne("getUnivAvgScoreByUidAndRaceId", map);
	}
}
