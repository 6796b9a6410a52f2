/*
 * Implements the hero and voice queries on a MyBatis SqlSession. Each method packs its arguments
 * into a parameter map and runs a named mapped statement, returning SuperHero or SuperVoice lists
 * or a single Integer count. The methods share only the inherited sqlSession field and keep no
 * state between calls, so list and count calls may run in any order. Pairing a list with a count
 * that uses the same filters is left to the caller.
 */
package com.zenvafen.api.dao.UnivSuperHeros;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.SuperHero;
import com.zenvafen.api.dto.SuperVoice;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivSuperHerosDaoImpl extends BaseDao implements UnivSuperHerosDao {

	/**
	 * Assigns no session itself; every query dereferences the inherited sqlSession, so one must be
	 * in place before any method is called.
	 */
	public UnivSuperHerosDaoImpl() throws Exception {
	}

	/**
	 * Binds all queries to the given session; nothing in this class opens or closes it, so its
	 * lifetime stays with the caller.
	 */
	public UnivSuperHerosDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	@Override
	public List<SuperHero> netSuperHeros(Long uid, Integer page, Integer length) throws Exception {
		// Key names put here must match the parameter names the mapped statement reads, or those
		// parameters bind as null.
		Map map = new HashMap();
		map.put("uid", uid);
		// Paging keys are added only when a length is given; page 3 with length 20 gives pageSize
		// 20 and offset (3 - 1) * 20 = 40. A null page with a length leaves offset out, and a null
		// length omits both keys.
		if (length != null) {
			map.put("pageSize", length);
			if (page != null) {
				map.put("offset", (page - 1) * length);
			}
		}
		// Statement ids are case-sensitive strings and must match the registered mapped statements
		// exactly.
		return sqlSession.selectList("UnivnetSuperHeros", map);
	}

	@Override
	public List<SuperVoice> netSuperVoices(Long uid, Integer page, Integer length) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		if (length != null) {
			map.put("pageSize", length);
			if (page != null) {
				map.put("offset", (page - 1) * length);
			}
		}
		return sqlSession.selectList("UnivnetSuperVoices", map);
	}

	@Override
	public Integer netSuperHerosCount() throws Exception {
		// selectOne returns null when the statement yields no row and throws if it yields more
		// than one, so callers unboxing this Integer must allow for null.
		return sqlSession.selectOne("UnivnetSuperHerosCount");
	}

	@Override
	public Integer netSuperVoicesCount() throws Exception {
		return sqlSession.selectOne("UnivnetSuperVoicesCount");
	}

	@Override
	public List<SuperVoice> privateVoices(Long uid, Integer page, Integer length, Date start, Date end)
			throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		// Both dates are put in unchanged, even when null, so any open-ended range handling falls
		// to the statement.
		map.put("startTime", start);
		map.put("endTime", end);
		if (length != null) {
			map.put("pageSize", length);
			if (page != null) {
				map.put("offset", (page - 1) * length);
			}
		}
		return sqlSession.selectList("UnivprivateVoices", map);
	}

	@Override
	public Integer privateVoicesCount(Long uid, Date start, Date end) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("startTime", start);
		map.put("endTime", end);
		return sqlSession.selectOne("UnivprivateVoicesCount", map);
	}

	@Override
	public Integer privateRaceVoicesCount(Long uid, Date start, Date end) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("startTime", start);
		map.put("endTime", end);
		return sqlSession.selectOne("UnivprivateRaceVoicesCount", map);
	}

	@Override
	public List<SuperVoice> privateRaceVoices(Long uid, Integer page, Integer length, Date start, Date end)
			throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("startTime", start);
		map.put("endTime", end);
		if (length != null) {
			map.put("pageSize", length);
			if (page != null) {
				map.put("offset", (page - 1) * length);
			}
		}
		return sqlSession.selectList("UnivprivateRaceVoices", map);
	}

	@Override
	public List<HashMap> privateRaceRank(Long uid) throws Exception {
		// The uid itself is the parameter object here rather than a map, so the statement receives
		// a single scalar argument instead of named keys.
		return sqlSession.selectList("UnivprivateRaceRank", uid);
	}

	@Override
	public List<SuperHero> classSuperHeros(Long classesId, Long uid, Integer page, Integer length,String timeType) throws Exception {
		Map map = new HashMap();
		map.put("classesId", classesId);
		// timeType is passed through without interpretation. classSuperHerosCount takes the same
		// classesId and timeType but no uid, so the total does not vary with uid.
		map.put("timeType", timeType);
		map.put("uid", uid);
		if (length != null) {
			map.put("pageSize", length);
			if (page != null) {
				map.put("offset", (page - 1) * length);
			}
		}
		return sqlSession.selectList("UnivclassSuperHeros", map);
	}

	@Override
	public Integer classSuperHerosCount(Long classesId,String timeType) throws Exception {
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("timeType", timeType);
		return sqlSession.selectOne("UnivclassSuperHerosCount", map);
	}

	@Override
	public List<SuperVoice> classSuperVoices(Long classesId, Long uid, Integer page, Integer length,String timeType)
			throws Exception {
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("uid", uid);
		if (length != null) {
			map.put("pageSize", length);
			if (page != null) {
				map.put("offset", (page - 1) * length);
			}
		}
		// Here timeType is added after the paging keys, unlike in classSuperHeros; insertion order
		// in a HashMap has no effect on binding.
		map.put("timeType", timeType);
		return sqlSession.selectList("UnivclassSuperVoices", map);
	}

	@Override
	public Integer classSuperVoicesCount(Long classesId, String timeType) throws Exception {
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("timeType", timeType);
		// Uses the same two keys as classSuperHerosCount, so both counts are filtered by class and
		// timeType alike.
		return sqlSession.selectOne("UnivclassSuperVoicesCount",map);
	}
	
	@Override
	public List<SuperHero> classSuperGoldens(Long classesId, Long uid, Integer page, Integer length) throws Exception {
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("uid", uid);
		if (length != null) {
			map.put("pageSize", length);
			if (page != null) {
				map.put("offset", (page - 1) * length);
			}
		}
		return sqlSession.selectList("UnivclassSuperGoldens", map);
	}

	@Override
	public List<SuperHero> classSuperFollows(Long classesId, Long uid, Integer page, Integer length) throws Exception {
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("uid", uid);
		if (length != null) {
			map.put("pageSize", length);
			if (page != null) {
				map.put("offset", (page - 1) * length);
			}
		}
		return sqlSession.selectList("UnivclassSuperFollows", map);
	}
	
	@Override
	public List<SuperHero> classSuperGoldensByTime(
			Long classesId, Long uid, Integer page, Integer length,String timeType) throws Exception {
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("uid", uid);
		if (length != null) {
			map.put("pageSize", length);
			if (page != null) {
				map.put("offset", (page - 1) * length);
			}
		}
		map.put("timeType", timeType);
		// This id and the one in classSuperHerosByTime start with a lowercase u, unlike every
		// other statement id in this class, and must be kept exactly as written to match.
		return sqlSession.selectList("univClassSuperGoldensByTime",map);
	}
	
	@Override
	public List<SuperHero> classSuperHerosByTime(
			Long classesId, Long uid, Integer page, Integer length,String timeType) throws Exception {
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("uid", uid);
		if (length != null) {
			map.put("pageSize", length);
			if (page != null) {
				map.put("offset", (page - 1) * length);
			}
		}
		map.put("timeType", timeType);
		return sqlSession.selectList("univClassSuperHerosByTime",map);
	}
}
