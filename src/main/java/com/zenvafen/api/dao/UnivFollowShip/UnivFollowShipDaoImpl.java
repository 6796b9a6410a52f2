/*
 * Implements follow-relationship storage with named MyBatis statements on the inherited
 * SqlSession. Compound lookups pack their arguments into HashMaps whose keys must match the mapped
 * statements' parameter names. Single-id queries pass the bare Long instead.
 */
package com.zenvafen.api.dao.UnivFollowShip;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivFollowShip;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * 用户的关注者和被关注者 用户A关注了用户B 则 A是 follower B是beFollower
 */
public class UnivFollowShipDaoImpl extends BaseDao implements UnivFollowShipDao {

	public UnivFollowShipDaoImpl() throws Exception {
		super();
	}

	/**
	 * Runs after super(), so the supplied session overrides the inherited one, and every call
	 * joins that caller's transaction.
	 */
	public UnivFollowShipDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	public void add(UnivFollowShip followShip) throws Exception {
		sqlSession.insert("insertUnivFollowShip", followShip);
	}

	public void edit(UnivFollowShip followShip) throws Exception {
		sqlSession.update("updateUnivFollowShip", followShip);
	}

	public void remove(UnivFollowShip followShip) throws Exception {
		sqlSession.delete("deleteUnivFollowShip", followShip);
	}

	/**
	 * The parameter order is beFollower and then follower, the reverse of the "A follows B"
	 * reading. Swapping them at a call site looks up the opposite relationship, and the result is
	 * null if none exists.
	 */
	public UnivFollowShip get(Long beFollower, Long follower, Integer areaid) throws Exception {
		Map map = new HashMap();
		map.put("beFollower", beFollower);
		map.put("follower", follower);
		map.put("areaid", areaid);
		UnivFollowShip followShip = (UnivFollowShip) sqlSession.selectOne("getUnivFollowShipByKey", map);
		return followShip;
	}

	/**
	 * Only beFollower is passed, with no areaid, unlike the follower-side queries.
	 */
	public List<UnivFollowShip> getFollowShipsByBeFollower(Long beFollower) throws Exception {
		return sqlSession.selectList("getUnivFollowShipsByBeFollower", beFollower);
	}

	public List<UnivFollowShip> getFollowShipsByFollower(Long follower, Integer areaid) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("follower", follower);
		map.put("areaid", areaid);
		return sqlSession.selectList("getUnivFollowShipsByFollower", map);
	}

	/**
	 * The cast assumes the count statement maps its single column to Integer. A different result
	 * type would make the cast fail at runtime.
	 */
	public Integer getFollowCount(Long follower, Integer areaid) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("follower", follower);
		map.put("areaid", areaid);
		return (Integer) sqlSession.selectOne("getUnivFollowCount", map);
	}

	public Integer getBeFollowCount(Long beFollower) throws Exception {
		return (Integer) sqlSession.selectOne("getUnivBeFollowCount", beFollower);
	}
}
