/*
 * Declares persistence for Race records: insert, update, lookup by id and sequence id; counts and
 * paged lists filtered by way, status and title; races a user has joined; school-race checks by
 * student or by teacher; finished race ids; and a student's class level.
 */
package com.zenvafen.api.dao.Race;

import com.zenvafen.api.entity.Race;

import java.util.List;

public interface RaceDao {

	public void add(Race race) throws Exception;

	public void edit(Race race) throws Exception;

	public Race get(Integer raceId) throws Exception;

	public Integer getSeqId() throws Exception;

	public Integer getRacesCount(Integer way, Integer status, String title) throws Exception;

	public List<Race> getRaces(Integer way, Integer pageNum,
			Integer pageSize, Integer status, String title) throws Exception;

	public Integer joinedRacesCount(Long uid, Integer groupLevel) throws Exception ;

	public List<Race> joinedRaces(Long uid, Integer pageNum,
			Integer pageSize) throws Exception;
	//按学生校验学校比赛是否有效
	public Integer checkSchoolRaceByStudent(Long studentid,Integer raceId) throws Exception;
	//按教师校验学校比赛是否有效
	public Integer checkSchoolRaceByTeacher(Long teacherid,Integer raceId) throws Exception;
	//获取已经完成的比赛
	public List<Integer> getFinishRace() throws Exception;

	public Integer getClassLevelByStudentId(Long studentId) throws Exception ;

}
