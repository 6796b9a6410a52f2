/*
 * Maps race score reads and writes onto named MyBatis statements, all run through the sqlSession
 * field this class gets from BaseDao. Each query method packs its arguments into a map whose keys
 * are the parameter names the mapped statement reads, then calls selectOne for single values or
 * selectList for rows. The paged methods turn a page number and size into a row offset before the
 * call. The one-argument constructor sets the session; the no-argument one assigns nothing, so the
 * session is whatever BaseDao holds.
 */
package com.zenvafen.api.dao.RaceScore;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.RaceScore;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class RaceScoreDaoImpl extends BaseDao implements RaceScoreDao {

	/**
	 * Sets no session here, so calls use whatever sqlSession BaseDao leaves in place.
	 */
	public RaceScoreDaoImpl() throws Exception {
	}

	public RaceScoreDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(RaceScore raceScore) throws Exception {
		this.sqlSession.insert("insertRaceScore", raceScore);
	}

	@Override
	public void edit(RaceScore raceScore) throws Exception {
		this.sqlSession.update("updateRaceScore", raceScore);
	}

	@Override
	public RaceScore get(Long raceScoreId) throws Exception {
		RaceScore raceScore = this.sqlSession.selectOne("getRaceScoreByKey", raceScoreId);
		return raceScore;
	}

	@Override
	public Long getSeqId() throws Exception {
		// Reads the next id from its own statement; add does not call it, so a caller that needs
		// the id must fetch it separately.
		Long id = this.sqlSession.selectOne("getSeqRaceScore");
		return id;
	}

	@Override
	public Integer getRaceScoresCountByUid(Long uid, Integer areaid, Date startTime, Date endTime) throws Exception {
		// Every key is put even when its value is null, because HashMap keeps null entries.
		// Whether a null uid, areaid or time bound narrows the query is decided by the mapped
		// statement.
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("areaid", areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		return this.sqlSession.selectOne("getRaceScoresCountByUid", map);
	}

	@Override
	public List<HashMap> getRaceScoresByUid(Long uid, Integer pageNum, Integer pageSize, Integer areaid, Date startTime,
	                                        Date endTime) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("areaid", areaid);
		// Paging is optional. A missing pageSize sends neither key. A pageSize with a null pageNum
		// sends only pageSize, with no offset. Pages count from 1, so pageNum 3 with pageSize 20
		// gives offset (3-1)*20 = 40.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		return this.sqlSession.selectList("getRaceScoresByUid", map);
	}

	@Override
	public Integer getRaceScoresCountByRaceId(Integer raceId) throws Exception {
		return this.sqlSession.selectOne("getRaceScoresCountByRaceId", raceId);
	}

	@Override
	public List<RaceScore> getRaceScoresByRaceId(Integer raceId, int pageNum, int pageSize) throws Exception {
		// The page arguments are primitives, so an offset is always sent; pageNum 1 with pageSize
		// 10 gives offset 0.
		int offset = (pageNum - 1) * pageSize;
		Map map = new HashMap();
		map.put("raceId", raceId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		return this.sqlSession.selectList("getRaceScoresByRaceId", map);
	}

	@Override
	public Integer getMaxRaceScoreByUidRaceId(Long uid, Integer raceId, Integer areaid) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("raceId", raceId);
		map.put("areaid", areaid);
		return this.sqlSession.selectOne("getMaxRaceScoreByUidRaceId", map);
	}

	/**
	 * Uses the same statement name as the time-range overload above, but sends raceId in place of
	 * startTime and endTime. The statement sees only the keys present in each map.
	 */
	@Override
	public Integer getRaceScoresCountByUid(Long uid, Integer raceId, Integer areaid) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("areaid", areaid);
		map.put("raceId", raceId);
		return this.sqlSession.selectOne("getRaceScoresCountByUid", map);
	}

	@Override
	public List<HashMap> getRaceScoresByUid(Long uid, Integer raceId, Integer areaid, Integer pageNum, Integer pageSize)
			throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		// Same paging rules and statement as the time-range getRaceScoresByUid, with a raceId key
		// instead of the time bounds.
		map.put("raceId", raceId);
		map.put("areaid", areaid);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		return this.sqlSession.selectList("getRaceScoresByUid", map);
	}

	@Override
	public List<HashMap> getRaceScoresByRaceIdByTime(Integer raceId, Integer pageNum, Integer pageSize, Date startTime,
	                                                 Date endTime) throws Exception {
		Map map = new HashMap();
		map.put("raceId", raceId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// Offset follows the same rule as above: it is set only when both pageSize and pageNum are
		// given.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		return this.sqlSession.selectList("getRaceScoresByRaceIdByTime", map);
	}

	@Override
	public List<HashMap> getRaceScoresByRaceIdByTimeForEssayBase(Integer raceId, Integer pageNum, Integer pageSize, Date startTime,
			Date endTime) throws Exception {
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
		// Takes the same keys as getRaceScoresByRaceIdByTime and differs only in the statement it
		// names.
		return this.sqlSession.selectList("getRaceScoresByRaceIdByTimeForEssayBase", map);
	}

	@Override
	public List<HashMap> getRaceScoresByRaceIdByTimeForEssayBaseGrade(Integer raceId, Integer pageNum, Integer pageSize, Date startTime,
			Date endTime, String grade) throws Exception {
		Map map = new HashMap();
		map.put("raceId", raceId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// Adds the grade key on top of the EssayBase key set; a null grade is still put.
		map.put("grade", grade);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		return this.sqlSession.selectList("getRaceScoresByRaceIdByTimeForEssayBaseGrade", map);
	}

	@Override
	public Integer getRaceScoresCountByRaceIdByTime(Integer raceId, Date startTime, Date endTime) throws Exception {
		Map map = new HashMap();
		map.put("raceId", raceId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// Count counterpart of getRaceScoresByRaceIdByTime, with no paging keys, for use as the
		// total alongside a paged list.
		return this.sqlSession.selectOne("getRaceScoresCountByRaceIdByTime", map);
	}

	@Override
	public Integer getRaceScoresCountByRaceIdByTimeForEssayBase(Integer raceId, Date startTime, Date endTime) throws Exception {
		Map map = new HashMap();
		map.put("raceId", raceId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		return this.sqlSession.selectOne("getRaceScoresCountByRaceIdByTimeForEssayBase", map);
	}

	@Override
	public List<HashMap> getRaceZeroByRaceIdByTime(Integer raceId, Date startTime, Date endTime) throws Exception {
		Map map = new HashMap();
		map.put("raceId", raceId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// Returns all matching rows with no paging keys.
		return this.sqlSession.selectList("getRaceZeroByRaceIdByTime", map);
	}

	@Override
	public Double getAvgScoreByUidAndRaceId(Long uid, Integer raceId) throws Exception {
		// Result type is Double, so the statement's average is returned as MyBatis maps it, with
		// no rounding here.
		Map<String, Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("raceId", raceId);
		return this.sqlSession.selectOne("getAvgScoreByUidAndRaceId", map);
	}
	
	
}
