/*
 * Declares storage operations for follow relations between two user ids, with lookups and counts
 * from both sides; follower-side queries are also narrowed by area id, while followed-side queries
 * take the user id alone.
 */
package com.zenvafen.api.dao.FollowShip;

import com.zenvafen.api.entity.FollowShip;

import java.util.List;

public interface FollowShipDao {

	public void add(FollowShip followShip) throws Exception;

	public void edit(FollowShip followShip) throws Exception;

	public void remove(FollowShip followShip) throws Exception;

	public FollowShip get(Long beFollower, Long follower, Integer areaid) throws Exception;

	public List<FollowShip> getFollowShipsByBeFollower(Long beFollower) throws Exception;

	public List<FollowShip> getFollowShipsByFollower(Long follower, Integer areaid) throws Exception;

	public Integer getFollowCount(Long follower, Integer areaid) throws Exception;

	public Integer getBeFollowCount(Long beFollower) throws Exception;
}
