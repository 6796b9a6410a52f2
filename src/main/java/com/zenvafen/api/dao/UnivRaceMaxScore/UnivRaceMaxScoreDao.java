/*
 * Declares the persistence operations for each user's best score in a university race, keyed by
 * race id and user id. It also declares the reads built on those scores: a user's rank, the
 * participant count, a paged leaderboard, and rank summaries for a student or a teacher.
 */
package com.zenvafen.api.dao.UnivRaceMaxScore;

import com.zenvafen.api.entity.UnivRaceMaxScore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UnivRaceMaxScoreDaoImpl implements this interface; the rank summaries come back as raw maps
 * rather than entities.
 */
public interface UnivRaceMaxScoreDao {


	/**
     * 增加记录
     * @param univRaceMaxScore
     * @throws Exception
     */	
	public void add(UnivRaceMaxScore univRaceMaxScore) throws Exception;

	/**
	 * 编辑记录
	 * @param univRaceMaxScore
	 * @throws Exception
	 */
	public void edit(UnivRaceMaxScore univRaceMaxScore) throws Exception;
	
	/**
	 * 获取记录
	 * @param raceId,uid
	 * @throws Exception
	 */
	public UnivRaceMaxScore get(Integer raceId,Long uid) throws Exception;

	/**
	 * 获取当前用户在指定大学竞赛的排名
	 * @return Integer
	 */
	public Integer getRank(Integer raceId,Long uid) throws Exception;

	/**
	 * 根据raceid获取参加该大学竞赛人数
	 * @param raceId
	 * @return Integer
	 */
	public Integer getJoinCountByRaceId(Integer raceId) throws Exception;

	/**
	 * 获取大学竞赛排行榜
	 * @param raceId,pageNum,pageSize
	 * @return List<Map>
	 */
	public List<Map> getRaceRankBoard(Integer raceId,Integer pageNum,Integer pageSize) throws Exception;

	/**
	 * 根据学生id获取大学竞赛排名信息
	 * @param uid
	 * @return HashMap
	 */
	public HashMap getRaceRankByStudentId(Long uid) throws Exception;

	/**
	 * 根据老师用户id获取大学竞赛排行信息
	 * @param uid
	 * @return HashMap
	 */
	public HashMap getRaceRankByTeacherId(Long uid) throws Exception;




}
