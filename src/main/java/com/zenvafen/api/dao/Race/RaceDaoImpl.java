/*
 * Implements RaceDao over named MyBatis statements on the inherited sqlSession, and keeps the
 * inherited iCache in step with writes. Every insert or update first clears a fixed set of
 * race-type cache keys. An update also drops the per-race key for that id, so cached entries are
 * removed before the row changes. Reads go straight to the database and never fill the cache here.
 * The listing methods share one 1-based page-to-offset conversion.
 */
package com.zenvafen.api.dao.Race;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Race;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class RaceDaoImpl extends BaseDao implements RaceDao {
	public RaceDaoImpl() throws Exception {
		super();
	}

	public RaceDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(Race race) throws Exception {
		// The cache is cleared before the insert, so it is emptied even if the insert then fails.
		cleanRaceCache();
		sqlSession.insert("insertRace",race);
	}

	@Override
	public void edit(Race race) throws Exception {
		cleanRaceCache();
		// Builds the per-race key from the id: raceId 7 gives PAD_RACE_7, and a null id gives
		// PAD_RACE_null. This key is deleted without a keyExists check.
		String key = "PAD_RACE_" + race.getRaceId();
		iCache.delete(key);
		sqlSession.update("updateRace",race);
		
	}

	@Override
	public Race get(Integer raceId) throws Exception {
		Race race =  (Race) sqlSession.selectOne("getRaceByKey",raceId);
		return race;
	}
	@Override
	public Integer getSeqId() throws Exception {
		Integer id = (Integer) sqlSession.selectOne("getSeqRace");
		return id;
	}
	/**
	 * 根据方式、状态、标题搜索比赛个数
	 * @param way
	 * @param status
	 * @param title
	 * @return Integer
	 * @throws Exception
	 */
	@Override
	public Integer getRacesCount(Integer way, Integer status, String title) throws Exception {
		// Raw Map; the three keys must match the parameter names that the getRacesCount statement
		// reads.
		Map map = new HashMap();
		map.put("status", status);
		map.put("title", title);
		map.put("way", way);
		return (Integer)sqlSession.selectOne("getRacesCount",map);
	}
	/**
	 * 根据方式、状态、标题分页搜索比赛
	 * @param way
	 * @param pageNum
	 * @param pageSize
	 * @param status
	 * @param title
	 * @return List<Race>
	 * @throws Exception
	 */
	@Override
	public List<Race> getRaces(Integer way, Integer pageNum, Integer pageSize,
			Integer status, String title) throws Exception {
		Map map = new HashMap();
		// Same paging rule as the other lists: pageNum 2 with pageSize 10 gives offset 10. Without
		// a pageSize, neither key is set.
		if(pageSize!=null){
			map.put("pageSize",pageSize );
			if(pageNum!=null){
				int offset = ((pageNum-1)*pageSize);
				map.put("offset", offset);
			}
		}
		map.put("way", way);
		map.put("status", status);
		map.put("title", title);
		return sqlSession.selectList("getRaces", map);
	}
	@Override
	public Integer getClassLevelByStudentId(Long studentid) throws Exception {
		return (Integer)sqlSession.selectOne("getClassLevelByStudentId",studentid);
	}
	@Override
	public Integer joinedRacesCount(Long uid, Integer groupLevel)
			throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("uid",uid);
		map.put("groupLevel",groupLevel);
		// groupLevel is passed here, but joinedRaces takes no such filter, so this count and the
		// page list can be built from different criteria.
		return (Integer)sqlSession.selectOne("joinedRacesCount",map);
	}
	@Override
	public List<Race> joinedRaces(Long uid, Integer pageNum, Integer pageSize)
			throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		if(pageSize!=null){
			map.put("pageSize",pageSize );
			if(pageNum!=null){
				int offset = ((pageNum-1)*pageSize);
				map.put("offset", offset);
			}
		}
		return sqlSession.selectList("joinedRaces", map);
	}

	@Override
	public Integer checkSchoolRaceByStudent(Long studentid, Integer raceId)
			throws Exception {
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("studentid", studentid);
		map.put("raceId", raceId);
		// Returns the statement's Integer as it is, or null when no row comes back; how to read
		// the value is left to the caller.
		Integer isValid = (Integer)sqlSession.selectOne("checkSchoolRaceValidByStudentId",map);
		return isValid;
	}

	@Override
	public Integer checkSchoolRaceByTeacher(Long teacherid, Integer raceId)
			throws Exception {
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("teacherid", teacherid);
		map.put("raceId", raceId);
		Integer isValid = (Integer)sqlSession.selectOne("checkSchoolRaceValidByTeacherId",map);
		return isValid;
	}

	@Override
	public List<Integer> getFinishRace() throws Exception {
		// The statement takes no parameters, and MyBatis returns an empty list rather than null
		// when nothing matches.
		return sqlSession.selectList("getFinishRace");
	}

	/**
	 * 清空比赛相关缓存
	 * @throws Exception
	 */
	private void cleanRaceCache() throws Exception {
		// Each of seven fixed keys is deleted only if it exists: NET, AREA and SCHOOL in plain and
		// PAD_ forms, plus PAD_CACHE_RACETYPE_NET_0. The empty initial value is always overwritten
		// before use. Any new race-type key that is cached must be added here to be cleared on
		// writes.
		String key="";
		key="CACHE_RACETYPE_NET";
		if(iCache.keyExists(key))
			iCache.delete(key);
		key="CACHE_RACETYPE_AREA";
		if(iCache.keyExists(key))
			iCache.delete(key);
		key="CACHE_RACETYPE_SCHOOL";
		if(iCache.keyExists(key))
			iCache.delete(key);
		key="PAD_CACHE_RACETYPE_NET";
		if(iCache.keyExists(key))
			iCache.delete(key);
		key="PAD_CACHE_RACETYPE_AREA";
		if(iCache.keyExists(key))
			iCache.delete(key);
		key="PAD_CACHE_RACETYPE_SCHOOL";
		if(iCache.keyExists(key))
			iCache.delete(key);
		key="PAD_CACHE_RACETYPE_NET_0";
		if(iCache.keyExists(key))
			iCache.delete(key);
	}
}
