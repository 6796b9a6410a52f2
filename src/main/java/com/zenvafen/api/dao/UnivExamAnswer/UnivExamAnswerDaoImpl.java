/*
 * Reads and writes exam answer records and lists achievement rows filtered by user, school or
 * class. Every method packs its arguments into a HashMap and passes it to a named MyBatis
 * statement on the one SqlSession field, so that field must be set before any call. List methods
 * pair with count methods that take the same filters without paging, which lets callers build page
 * controls. "Max" and plain variants take identical parameters and differ only in the statement id
 * they call.
 */
package com.zenvafen.api.dao.UnivExamAnswer;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.ExamAchive;
import com.zenvafen.api.entity.UnivExamAnswer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivExamAnswerDaoImpl extends BaseDao implements UnivExamAnswerDao {

	/**
	 * Sets no session here, so sqlSession keeps whatever BaseDao's constructor gives it.
	 */
	public UnivExamAnswerDaoImpl() throws Exception {
		super();
	}

	/**
	 * Uses the caller's session. This class never commits or closes it, so transaction boundaries
	 * and cleanup stay with the caller.
	 */
	public UnivExamAnswerDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	} 

	@Override
	public void add(UnivExamAnswer univExamAnswer) throws Exception {
		// The insert count that MyBatis returns is discarded, so callers cannot tell from this
		// method how many rows were written.
		this.sqlSession.insert("insertUnivExamAnswer", univExamAnswer);		
	}

	@Override
	public void edit(UnivExamAnswer univExamAnswer) throws Exception {
		this.sqlSession.update("updateUnivExamAnswer", univExamAnswer);			
	}

	@Override
	public UnivExamAnswer get(Integer id) throws Exception {
		// selectOne yields null when no row matches and throws when more than one does, so the
		// statement must select by a unique key.
		return (UnivExamAnswer) this.sqlSession.selectOne("getUnivExamAnswerByKey", id);
	}

	@Override
	public Integer getUnivExamAnswersCountByUserId(Long userId)
			throws Exception {
		// The cast needs the statement's result type to map to Integer; a Long result would raise
		// ClassCastException here.
		return (Integer) this.sqlSession.selectOne("getUnivExamAnswersCountByUserId", userId);
	}

	@Override
	public List<UnivExamAnswer> getUnivExamAnswersByUserId(Long userId,
			Integer pageNum, Integer pageSize) throws Exception {
		// Paging keys are added only when pageSize is given, and offset only when pageNum is also
		// given. With pageNum 3 and pageSize 20, offset is (3-1)*20 = 40, so pageNum is 1-based. A
		// null pageSize sends neither key, even when pageNum is set.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		if(pageSize != null)
		{
			map.put("pageSize", pageSize);
			if(pageNum != null)
			{
				map.put("offset", (pageNum-1)*pageSize);
			}
		}
		return this.sqlSession.selectList("getUnivExamAnswersByUserId", map);
	}

	@Override
	public Integer getSeqId() throws Exception {
		// Runs a statement with no parameter and returns its single value as an Integer.
		return (Integer) this.sqlSession.selectOne("getSeqUnivExamAnswer");
	}

	@Override
	public List<ExamAchive> getUnivMaxExamAchivesBySchoolId(Long schoolId,
			Integer examId, Integer pageNum, Integer pageSize, Integer areaid)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("schoolId", schoolId);
		map.put("examId", examId);
		// areaid is put even when null, so the key always exists in the map and the statement
		// receives a null value rather than a missing key.
		map.put("areaid",areaid);
		if(pageSize != null)
		{
			map.put("pageSize", pageSize);
			if(pageNum != null)
			{
				map.put("offset", (pageNum-1)*pageSize);
			}
		}
		// Same filter and paging map as the plain variant below; only the statement id differs.
		return this.sqlSession.selectList("getUnivMaxExamAchivesBySchoolId", map);
	}

	@Override
	public List<ExamAchive> getUnivExamAchivesBySchoolId(Long schoolId,
			Integer examId, Integer pageNum, Integer pageSize, Integer areaid)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("schoolId", schoolId);
		map.put("examId", examId);
		map.put("areaid",areaid);
		if(pageSize != null)
		{
			map.put("pageSize", pageSize);
			if(pageNum != null)
			{
				map.put("offset", (pageNum-1)*pageSize);
			}
		}
		// With both paging arguments null, the statement gets only the three filter keys.
		return this.sqlSession.selectList("getUnivExamAchivesBySchoolId", map);
	}

	@Override
	public Integer getUnivMaxExamAchivesCountBySchoolId(Long schoolId,
			Integer examId, Integer areaid) throws Exception {
		// Takes the same filters as the school list methods but no paging keys, so its count
		// covers every row those lists could page through.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("schoolId", schoolId);
		map.put("examId", examId);
		map.put("areaid",areaid);
		return (Integer) this.sqlSession.selectOne("getUnivMaxExamAchivesCountBySchoolId", map);
	}

	@Override
	public Integer getUnivExamAchivesCountBySchoolId(Long schoolId,
			Integer examId, Integer areaid) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("schoolId", schoolId);
		map.put("examId", examId);
		map.put("areaid",areaid);
		// Returns the total for the non-max school listing; pair it with
		// getUnivExamAchivesBySchoolId, not with the max variant.
		return (Integer) this.sqlSession.selectOne("getUnivExamAchivesCountBySchoolId", map);
	}

	@Override
	public Integer getUnivMaxExamAchivesCountByUserId(Long userId,Integer areaid,Date startTime,Date endTime,Integer isOral) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("areaid",areaid);
		// startTime, endTime and isOral are passed as given, nulls included; this method does not
		// check the range order.
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("isOral", isOral);
		return (Integer) this.sqlSession.selectOne("getUnivMaxExamAchivesCountByUserId", map);
	}

	@Override
	public Integer getUnivExamAchivesCountByUserId(Long userId,Integer areaid,Date startTime,Date endTime,Integer isOral) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("areaid",areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("isOral", isOral);
		// Shares its key set with getUnivExamAchivesByUserId, so the count and the list apply the
		// same filters.
		return (Integer) this.sqlSession.selectOne("getUnivExamAchivesCountByUserId", map);
	}

	@Override
	public List<ExamAchive> getUnivMaxExamAchivesByUserId(Long userId,
			Integer pageNum, Integer pageSize, Integer areaid,Date startTime,Date endTime,Integer isOral)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("areaid",areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("isOral", isOral);
		if(pageSize != null)
		{
			map.put("pageSize", pageSize);
			if(pageNum != null)
			{
				map.put("offset", (pageNum-1)*pageSize);
			}
		}
		// The statement id spells Achive in the singular, unlike the method name. It must match
		// the mapper id exactly as written.
		return this.sqlSession.selectList("getUnivMaxExamAchiveByUserId", map);
	}

	@Override
	public List<ExamAchive> getUnivExamAchivesByUserId(Long userId,
			Integer pageNum, Integer pageSize, Integer areaid,Date startTime,Date endTime,Integer isOral)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("areaid",areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("isOral", isOral);
		if(pageSize != null)
		{
			map.put("pageSize", pageSize);
			if(pageNum != null)
			{
				// Offset is computed in int arithmetic from the boxed values; a null pageNum
				// leaves the offset key out while pageSize still goes in.
				map.put("offset", (pageNum-1)*pageSize);
			}
		}
		return this.sqlSession.selectList("getUnivExamAchivesByUserId", map);
	}

	@Override
	public Integer getUnivExamCountByExamIdByUserId(Long userId, Integer examId)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("examId", examId);
		// Counts by user and exam only, with no area, time or paging keys.
		return (Integer) this.sqlSession.selectOne("getUnivExamCountByExamIdByUserId", map);
	}
	
	@Override
	public List<ExamAchive> getMaxExamAchivesByClassesId(Long classesId,
			Integer examId, Integer pageNum, Integer pageSize, Integer areaid)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("examId", examId);
		map.put("areaid",areaid);
		if(pageSize != null)
		{
			map.put("pageSize", pageSize);
			if(pageNum != null)
			{
				map.put("offset", (pageNum-1)*pageSize);
			}
		}
		// The classes variants call statements named after UnivExamAnswers rather than Achives,
		// though they return ExamAchive rows.
		return this.sqlSession.selectList("getMaxUnivExamAnswersByClassesId", map);
	}

	@Override
	public List<ExamAchive> getExamAchivesByClassesId(Long classesId,
			Integer examId, Integer pageNum, Integer pageSize, Integer areaid)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("examId", examId);
		map.put("areaid",areaid);
		if(pageSize != null)
		{
			map.put("pageSize", pageSize);
			if(pageNum != null)
			{
				map.put("offset", (pageNum-1)*pageSize);
			}
		}
		// Same map shape as the max class listing; only the statement id differs.
		return this.sqlSession.selectList("getExamAnswersByClassesId", map);
	}

	@Override
	public Integer getMaxExamAchivesCountByClassesId(Long classesId,
			Integer examId,Integer areaid) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("examId", examId);
		map.put("areaid",areaid);
		// Filters match getMaxExamAchivesByClassesId minus paging, so the two together give one
		// page and the total.
		return (Integer) this.sqlSession.selectOne("getMaxUnivExamAnswersCountByClassesId", map);
	}

	@Override
	public Integer getExamAchivesCountByClassesId(Long classesId,
			Integer examId,Integer areaid) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("examId", examId);
		map.put("areaid",areaid);
		// Count counterpart of getExamAchivesByClassesId.
		return (Integer) this.sqlSession.selectOne("getExamAnswersCountByClassesId", map);
	}

	@Override
	public Integer getMaxExamAchivesOfHearCountByUserId(Long userId,Integer areaid,Date startTime,Date endTime) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("areaid",areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// The hear variants take no isOral argument and use the statements prefixed New, so they
		// share none of the user-level statements above.
		return (Integer) this.sqlSession.selectOne("getNewMaxUnivHearAchivesCountByUserId", map);
	}

	@Override
	public List<ExamAchive> getMaxExamAchivesOfHearByUserId(Long userId,
			Integer pageNum, Integer pageSize,Integer areaid,Date startTime,Date endTime) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("areaid",areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		if(pageSize != null)
		{
			map.put("pageSize", pageSize);
			if(pageNum != null)
			{
				map.put("offset", (pageNum-1)*pageSize);
			}
		}
		// Paging follows the same rule as the other list methods: offset is (pageNum-1)*pageSize,
		// added only when both are present.
		return this.sqlSession.selectList("getNewMaxUnivHearAchivesByUserId", map);
	}

	@Override
	public Integer getExamAchivesOfHearCountByUserId(Long userId,Integer areaid,Date startTime,Date endTime) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("areaid",areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// Counts the rows that getExamAchivesOfHearByUserId lists under the same user, area and
		// time filters.
		return (Integer) this.sqlSession.selectOne("getNewUnivHearAchivesCountByUserId", map);
	}

	@Override
	public List<ExamAchive> getExamAchivesOfHearByUserId(Long userId,
			Integer pageNum, Integer pageSize,Integer areaid,Date startTime,Date endTime) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("areaid",areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		if(pageSize != null)
		{
			map.put("pageSize", pageSize);
			if(pageNum != null)
			{
				map.put("offset", (pageNum-1)*pageSize);
			}
		}
		// Returns whatever list MyBatis builds for the statement; this method adds no sorting or
		// filtering of its own.
		return this.sqlSession.selectList("getNewUnivHearAchivesByUserId", map);
	}
	
}
