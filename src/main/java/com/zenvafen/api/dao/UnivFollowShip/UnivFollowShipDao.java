/*
 * Declares the follow-relationship storage operations between two users. Single lookups and
 * follower-side queries are scoped by area id. The be-followed side is looked up by user id alone.
 */
package com.zenvafen.api.dao.UnivFollowShip;

import com.zenvafen.api.entity.UnivFollowShip;

import java.util.List;

public interface UnivFollowShipDao {

	public void add(UnivFollowShip followShip) throws Exception;

	public void edit(UnivFollowShip followShip) throws Exception;

	public void remove(UnivFollowShip followShip) throws Exception;

	public UnivFollowShip get(Long beFollower, Long follower, Integer areaid) throws Exception;

	public List<UnivFollowShip> getFollowShipsByBeFollower(Long beFollower) throws Exception;

	public List<UnivFollowShip> getFollowShipsByFollower(Long follower, Integer areaid) throws Exception;

	public Integer getFollowCount(Long follower, Integer areaid) throws Exception;

	public Integer getBeFollowCount(Long beFollower) throws Exception;
}
