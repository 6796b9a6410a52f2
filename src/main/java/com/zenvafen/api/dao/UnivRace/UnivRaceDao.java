/*
 * Declares the persistence operations for university races: creating and editing a race, fetching
 * one by id or drawing a new id, and counting and paging races by status or by a user's
 * participation. It also covers checking whether a student's or teacher's school may join a race,
 * listing finished race ids and question-type races, and registering and paging race participants.
 * Each count method pairs with a list method that takes the same filter, so a caller can build a
 * page and its total from the same criteria.
 */
package com.zenvafen.api.dao.UnivRace;

import com.zenvafen.api.dto.QTRaceUsersVO;
import com.zenvafen.api.dto.UnivRaceUserDTO;
import com.zenvafen.api.entity.UnivRace;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UnivRaceDao 
{ 	
	/**
     * 增加记录
     * @param univRace
     * @throws Exception
     */	
	public void add(UnivRace univRace) throws Exception;

	/**
	 * 编辑记录
	 * @param univRace
	 * @throws Exception 
	 */
	public void edit(UnivRace univRace) throws Exception; 
	
	
	/**
	 * 获取记录
	 * @param raceId
	 * @throws Exception 
	 */
	public UnivRace get(Integer raceId) throws Exception; 

	
	/**
	 * 生成唯一id
	 * @throws Exception
	 */
	public Integer getSeqId() throws Exception; 

	/**
	 * 大学竞赛数量
	 * @return
	 * @throws Exception
	 */
	public Integer getRacesCount(Integer status) throws Exception;

	/**
	 * 大学竞赛分页列表
	 * @param pageNum,pageSize,status
	 * @throws Exception
	 */
	public List<UnivRace> getRaces(Integer pageNum,Integer pageSize,Integer status) throws Exception;
	
	/**
	 * 用户参与大学竞赛数量
	 * @param uid
	 * @throws Exception
	 */
	public Integer joinedRacesCount(Long uid) throws Exception;
	
	/**
	 * 用户参与大学竞赛数列表
	 * @param uid,pageNum,pageSize
	 * @throws Exception
	 */
	public List<UnivRace> joinedRaces(Long uid,Integer pageNum,Integer pageSize) throws Exception;
	
	/**
	 * 检查传入的学生id是否可以加入大学竞赛
	 * @param studentid
	 * @return
	 * @throws Exception
	 */
	public Integer checkSchoolRaceByStudent(Long studentid,Integer raceId) throws Exception;
	
	/**
	 * 检查指定老师的学校是否可以加入大学竞赛
	 * @param teacherId
	 * @param raceId
	 * @return
	 * @throws Exception
	 */
	public Integer checkSchoolRaceByTeacher(Long teacherId,Integer raceId) throws Exception;
	
	/**
	 * 获取已过期的大学竞赛id
	 * @return
	 * @throws Exception
	 */
	public List<Integer> getFinishRace() throws Exception;
	
	/**
	 * 获取所有大学竞赛答题类型的竞赛
	 * @return
	 */
	public List<UnivRace> getUnivQTRaces(Integer raceType);
	
	/**
	 * 添加报名人员信息
	 * @param univRaceUsers
	 * @return
	 */
	public Integer addRaceUsers(List<UnivRaceUserDTO> univRaceUsers);
	
	/***
	 * 根据raceId获取对应大学竞赛参赛人员
	 * @param raceId
	 * @return
	 */
	public List<QTRaceUsersVO> getUnivRaceQTUser(@Param("raceId") Integer raceId,@Param("pageNum") Integer pageNum,@Param("pageSize") Integer pageSize);
	
	
	/**
	 * 根据raceId获取对应大学竞赛参赛人员数量
	 * @param raceId
	 * @return
	 */
	public Integer getUnivRaceQTUserCount(@Param("raceId") Integer raceId);
}
