/*
 * Implements the race best-score DAO by passing race and user ids to named MyBatis statements on
 * the inherited sqlSession, wrapping them in a HashMap when there are two. The leaderboard
 * converts its one-based page number into a row offset, and the rank summaries are cast to
 * HashMap.
 */
package com.zenvafen.api.dao.UnivRaceMaxScore;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivRaceMaxScore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivRaceMaxScoreDaoImpl extends BaseDao implements UnivRaceMaxScoreDao {

	public UnivRaceMaxScoreDaoImpl() throws Exception
    {
    	super();
    }

	public UnivRaceMaxScoreDaoImpl(SqlSession sqlSession) throws Exception
	{
		this.sqlSession = sqlSession;
	}


	@Override
	public void add(UnivRaceMaxScore univRaceMaxScore) throws Exception {
		sqlSession.insert("insertUnivRaceMaxScore", univRaceMaxScore);
		
	}

	@Override
	public void edit(UnivRaceMaxScore univRaceMaxScore) throws Exception {
		 sqlSession.update("updateUnivRaceMaxScore", univRaceMaxScore);
		
	}

	/**
	 * The mapped statement looks up the score by the pair of raceId and uid; selectOne gives null
	 * when the user has no score in that race.
	 */
	@Override
	public UnivRaceMaxScore get(Integer raceId,Long uid) throws Exception {
		Map map = new HashMap();
		
		map.put("raceId", raceId);
		map.put("uid", uid);
		
		UnivRaceMaxScore univRaceMaxScore = sqlSession.selectOne("getUnivRaceMaxScoreByKey", map);
		return univRaceMaxScore;
	}

	@Override
	public Integer getRank(Integer raceId,Long uid) throws Exception{
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("raceId", raceId);
		map.put("uid", uid);
		
		Integer rank  = sqlSession.selectOne("getUnivRaceMaxScoreRank", map);
		return rank;
	}

	@Override
	public Integer getJoinCountByRaceId(Integer raceId) throws Exception{
		Integer count  = sqlSession.selectOne("getUnivJoinCountByRaceId", raceId);
		return count;
	}

	@Override
	public List<Map> getRaceRankBoard(Integer raceId, Integer pageNum, Integer pageSize) throws Exception {
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("raceId", raceId);
		
		// Here paging depends on positive values rather than non-null ones: pageSize 0 omits both
		// keys, while pageNum 2 with pageSize 20 gives offset 20.
		if(pageSize>0) {
			map.put("pageSize", pageSize);
			if(pageNum>0){
				int offset =(pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		return  sqlSession.selectList("getUnivRaceRankBoard",map);
	}

	@Override
	public HashMap getRaceRankByStudentId(Long uid) throws Exception{
		// The mapped statement's result must be a HashMap instance, or this cast throws
		// ClassCastException.
		return (HashMap) sqlSession.selectOne("getUnivRaceRankByStudentId",uid);
	}

	@Override
	public HashMap getRaceRankByTeacherId(Long uid) throws Exception{
		return (HashMap) sqlSession.selectOne("getUnivRaceRankByTeacherId",uid);
	}
}
