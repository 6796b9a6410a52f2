/*
 * Implements the follow-relation DAO over the MyBatis SqlSession inherited from BaseDao. Writes
 * pass the FollowShip object straight through, and reads send either a bare id or a HashMap of
 * named arguments to a mapped statement. Queries on the followed user bind one id with no area
 * filter, while follower-side queries and the key lookup also bind areaid. Counts come back as the
 * Integer the count statement yields.
 */
package com.zenvafen.api.dao.FollowShip;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.FollowShip;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class FollowShipDaoImpl extends BaseDao implements FollowShipDao {
	
	public FollowShipDaoImpl() throws Exception {
		super();
	}
	
	public FollowShipDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(FollowShip followShip) throws Exception {
		sqlSession.insert("insertFollowShip", followShip);
	}

	@Override
	public void edit(FollowShip followShip) throws Exception {
		sqlSession.update("updateFollowShip", followShip);
	}

	@Override
	public void remove(FollowShip followShip) throws Exception {
		sqlSession.delete("deleteFollowShip", followShip);
	}

	@Override
	public FollowShip get(Long beFollower, Long follower, Integer areaid) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("beFollower", beFollower);
		map.put("follower", follower);
		map.put("areaid", areaid);
		// Returns null when no relation matches the three keys; more than one match makes
		// selectOne throw.
		FollowShip followShip = (FollowShip) sqlSession.selectOne("getFollowShipByKey", map);
		return followShip;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FollowShip> getFollowShipsByBeFollower(Long beFollower)
			throws Exception {
		// The bare Long is the whole parameter object, so the statement binds it without a map
		// key.
		return sqlSession.selectList("getFollowShipsByBeFollower",beFollower);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FollowShip> getFollowShipsByFollower(Long follower, Integer areaid)
			throws Exception {
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("follower", follower);
		map.put("areaid", areaid);
		return sqlSession.selectList("getFollowShipsByFollower",map);
	}

	@Override
	public Integer getFollowCount(Long follower, Integer areaid) throws Exception {
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("follower", follower);
		map.put("areaid", areaid);
		return (Integer) sqlSession.selectOne("getFollowCount",map);
	}

	@Override
	public Integer getBeFollowCount(Long beFollower) throws Exception {
		return (Integer) sqlSession.selectOne("getBeFollowCount",beFollower);
	}

}
