/*
 * Implements SchoolOwnRaceDao by running named MyBatis mapped statements on the inherited
 * sqlSession. Lookups that take several arguments first pack them into a map, and its keys must
 * match the parameter names the mapper reads.
 */
package com.zenvafen.api.dao.SchoolOwnRace;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.SchoolOwnRace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class SchoolOwnRaceDaoImpl extends BaseDao implements SchoolOwnRaceDao {

	public SchoolOwnRaceDaoImpl() throws Exception {
		super();
	}

	/**
	 * Every call runs on the supplied session, and nothing here commits or closes it, so the
	 * caller controls the transaction.
	 */
	public SchoolOwnRaceDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(SchoolOwnRace schoolOwnRace) throws Exception {
		sqlSession.insert("insertSchoolOwnRace", schoolOwnRace);

	}

	@Override
	public void edit(SchoolOwnRace schoolOwnRace) throws Exception {
		sqlSession.update("updateSchoolOwnRace", schoolOwnRace);

	}
	@Override
	public SchoolOwnRace get(Long schoolId, Integer raceId, Integer areaid) throws Exception {
		// The keys here, including the lowercase areaid, are what the mapped statement reads, and
		// selectOne yields null when no row matches.
		Map map = new HashMap<>();
		map.put("schoolId",schoolId);
		map.put("raceId",raceId);
		map.put("areaid",areaid);
		SchoolOwnRace schoolOwnRace = (SchoolOwnRace) sqlSession.selectOne("getSchoolOwnRaceByKey", map);
		return schoolOwnRace;
	}

	@Override
	public void adds(List<SchoolOwnRace> schoolOwnRaces) throws Exception {
		sqlSession.insert("insertSchoolOwnRaceBatch", schoolOwnRaces);
	}

	@Override
	public void deleteSchoolOwnRaceByRaceId(Integer raceId) throws Exception {
		sqlSession.delete("deleteSchoolOwnRaceByRaceId", raceId);
	}

	@Override
	public List<HashMap> getSchoolsMapByRaceId(Integer raceId) throws Exception {
		return sqlSession.selectList("getSchoolsMapByRaceId", raceId);
	}

}
