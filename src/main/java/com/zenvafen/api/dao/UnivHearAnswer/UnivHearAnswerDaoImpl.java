/*
 * Implements UnivHearAnswerDao by turning each call's arguments into a parameter map, or a single
 * value, and running the MyBatis mapped statement named by a string id on the sqlSession field.
 * Every list method has a count twin that builds the same filter keys without pageSize and offset,
 * so the total and the page use one filter. The map keys, including the lowercase areaid, must
 * match the parameter names the mapped SQL uses, and a wrong statement id only fails at run time.
 */
package com.zenvafen.api.dao.UnivHearAnswer;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.ExamAchive;
import com.zenvafen.api.entity.UnivHearAnswer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivHearAnswerDaoImpl  extends BaseDao implements UnivHearAnswerDao{
	 
	public UnivHearAnswerDaoImpl() throws Exception {
				}

	/**
	 * The session comes from the caller; the no-argument constructor leaves the field unassigned
	 * here.
	 */
	public UnivHearAnswerDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}
	@Override
	public void add(UnivHearAnswer hearAnswer) throws Exception {
		sqlSession.insert("insertUnivHearAnswer", hearAnswer);
	}

	@Override
	public void edit(UnivHearAnswer hearAnswer) throws Exception {
		sqlSession.update("updateUnivHearAnswer", hearAnswer);
	}

	@Override
	public UnivHearAnswer get(Integer examAnswerId) throws Exception {
		// Returns null when no answer has this key, as MyBatis selectOne does for an empty result.
		UnivHearAnswer hearAnswer = (UnivHearAnswer)sqlSession.selectOne("getUnivHearAnswerByKey", examAnswerId);
		return hearAnswer;
	}
 
	@Override
	public Integer getHearAnswersCountByUserId(Long userId) throws Exception {
		return (Integer)sqlSession.selectOne("getUnivHearAnswersCountByUserId", userId);
	}
	
	@Override
	public List<UnivHearAnswer> getHearAnswersByUserId(Long userId, Integer pageNum, Integer pageSize) throws Exception {
		// userId is always put, even when null; only the paging keys are optional.
		Map map = new HashMap();
		map.put("userId", userId);
		if (pageSize != null){
		    map.put("pageSize", pageSize);
		    // Checked before the subtraction because pageNum - 1 unboxes the Integer and would
		    // throw NullPointerException on null.
		    if (pageNum != null){
		    		// With pageNum 2 and pageSize 15 the offset is 15, so the page starts at the
		    		// sixteenth row; pageNum 1 starts at row zero.
		    		int offset = (pageNum -1)*pageSize;
		    	map.put("offset", offset);
		    } 
	     } 
		return sqlSession.selectList("getUnivHearAnswersByUserId",map);
	}
	
	@Override
	public Integer getSeqId() throws Exception {
		Integer id = (Integer)sqlSession.selectOne("getSeqUnivHearAnswer");
		return id;
	}
 
	
	@Override
	public Integer getExamCountByExamIdByUserId(Long userId, Integer examId) throws Exception {
		// Both keys go into one map because selectOne passes a single parameter object to the
		// statement.
		Map map = new HashMap();
		map.put("userId", userId);
		map.put("examId", examId);
		return (Integer)sqlSession.selectOne("getUnivHearCountByExamIdByUserId", map);
	}

	@Override
	public List<ExamAchive> getMaxExamAchivesByClassesId(Long classesId, Integer examId,
			Integer pageNum, Integer pageSize,Integer areaid) throws Exception {
		// classesId, examId and areaid are put even when null, so the statement always sees every
		// filter key.
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("examId", examId);
		map.put("areaid", areaid);
		// Same paging rule as the per-user list: pageSize alone limits rows, and pageNum adds
		// offset (pageNum - 1) * pageSize.
		if (pageSize != null){
		    map.put("pageSize", pageSize);
		    if (pageNum != null){
		    		int offset = (pageNum -1)*pageSize;
		    	map.put("offset", offset);
		    } 
	     } 
		return sqlSession.selectList("getMaxUnivHearAnswersByClassesId", map);
	}

	@Override
	public List<ExamAchive> getExamAchivesByClassesId(Long classesId, Integer examId,
			Integer pageNum, Integer pageSize,Integer areaid) throws Exception {
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("examId", examId);
		map.put("areaid", areaid);
		if (pageSize != null){
		    map.put("pageSize", pageSize);
		    if (pageNum != null){
		    		int offset = (pageNum -1)*pageSize;
		    	map.put("offset", offset);
		    } 
	     } 
		return sqlSession.selectList("getUnivHearAnswersByClassesId", map);
	}

	@Override
	public Integer getMaxExamAchivesCountByClassesId(Long classesId, Integer examId,Integer areaid) throws Exception {
		// Builds the same three filter keys as getMaxExamAchivesByClassesId, so its total matches
		// that listing's pages.
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("examId", examId);
		map.put("areaid", areaid);
		return (Integer)sqlSession.selectOne("getMaxUnivHearAnswersCountByClassesId", map);
	}

	@Override
	public Integer getExamAchivesCountByClassesId(Long classesId, Integer examId,Integer areaid) throws Exception {
		// Pairs with getExamAchivesByClassesId; keep these keys in step with it when adding a
		// filter.
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("examId", examId);
		map.put("areaid", areaid);
		return (Integer)sqlSession.selectOne("getUnivHearAnswersCountByClassesId", map);
	}

	@Override
	public Integer getMaxExamAchivesCountByUserId(Long userId,Integer areaid,Date startTime, Date endTime) throws Exception {
		// startTime and endTime are passed as Date objects, null included, and must match the
		// filters of getMaxExamAchivesByUserId for the count to agree with its pages.
		Map<String,Object> map = new HashMap();
		map.put("userId", userId);
		map.put("areaid", areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		return (Integer)sqlSession.selectOne("getMaxUnivHearAchivesCountByUserId", map);
	}

	@Override
	public Integer getExamAchivesCountByUserId(Long userId,Integer areaid,Date startTime, Date endTime) throws Exception {
		Map<String,Object> map = new HashMap();
		map.put("userId", userId);
		map.put("areaid", areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		return (Integer)sqlSession.selectOne("getUnivHearAchivesCountByUserId", map);
	}

	@Override
	public List<ExamAchive> getMaxExamAchivesByUserId(Long userId, Integer pageNum, Integer pageSize,Integer areaid,Date startTime, Date endTime) throws Exception {
		// Filter keys are put before the paging block, so a null pageSize still runs the same
		// filtered query, just without pageSize and offset.
		Map map = new HashMap();
		map.put("userId", userId);
		map.put("areaid", areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		if (pageSize != null){
		    map.put("pageSize", pageSize);
		    // For pageNum 4 and pageSize 20 this puts offset 60.
		    if (pageNum != null){
		    		int offset = (pageNum -1)*pageSize;
		    	map.put("offset", offset);
		    } 
	     } 
		return sqlSession.selectList("getMaxUnivHearAchivesByUserId", map);
	}

	@Override
	public List<ExamAchive> getExamAchivesByUserId(Long userId, Integer pageNum, Integer pageSize,Integer areaid,Date startTime, Date endTime) throws Exception {
		// Same map as the Max version; only the statement id differs, so a filter change must be
		// made in both.
		Map map = new HashMap();
		map.put("userId", userId);
		map.put("areaid", areaid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		if (pageSize != null){
		    map.put("pageSize", pageSize);
		    if (pageNum != null){
		    		int offset = (pageNum -1)*pageSize;
		    	map.put("offset", offset);
		    } 
	     } 
		return sqlSession.selectList("getUnivHearAchivesByUserId", map);
	}
 
}
