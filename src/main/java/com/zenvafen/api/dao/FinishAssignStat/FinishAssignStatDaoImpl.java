/*
 * Maps each data-access operation for finish-assignment statistics onto a named MyBatis mapped
 * statement run on a shared SqlSession. Every method follows the same path: it packs its arguments
 * into a HashMap (or passes one scalar), calls selectOne, selectList, insert, update or delete
 * with a statement id, and casts the result. The map keys are the contract with the mapped
 * statements, so a key's exact spelling and case must match what the statement reads. Paged
 * queries turn a 1-based page number and page size into an offset, and the count methods supply
 * the totals that go with those pages.
 */
package com.zenvafen.api.dao.FinishAssignStat;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AssignStatItemDto;
import com.zenvafen.api.entity.FinishAssignStat;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * All state lives in the sqlSession field that the constructors assign or inherit from BaseDao, so
 * one instance uses one session for every call.
 */
public class FinishAssignStatDaoImpl extends BaseDao implements FinishAssignStatDao {
	public FinishAssignStatDaoImpl() throws Exception{
		super();
	}
	/**
	 * Replaces the session with the caller's, so these statements run on that session and share
	 * whatever it has open.
	 */
	public FinishAssignStatDaoImpl(SqlSession sqlSession) throws Exception{
		super();
		this.sqlSession=sqlSession;				
	}
	/**
	 * The entity object itself is the parameter, so the mapped statement reads its properties
	 * directly rather than map keys.
	 */
	public void add(FinishAssignStat finishAssignStat) throws Exception {
		sqlSession.insert("insertFinishAssignStat", finishAssignStat);
	}

	public void edit(FinishAssignStat finishAssignStat) throws Exception {
		sqlSession.update("updateFinishAssignStat", finishAssignStat);
	}

	/**
	 * Looks up one row by the uid, areaId and assignmentId triple; selectOne returns null when
	 * nothing matches and throws if the statement yields more than one row.
	 */
	public FinishAssignStat get(Long uid, Integer areaId, Integer assignmentId)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();		
		map.put("uid", uid);		
		map.put("assignmentId", assignmentId);
		map.put("areaId", areaId);
		FinishAssignStat finishAssignStat= (FinishAssignStat)sqlSession.selectOne("getFinishAssignStatByKey", map);
		return finishAssignStat;

	}

	/**
	 * Count that goes with a paged uid query, so callers can work out how many pages there are.
	 */
	public Integer getFinishAssignStatsCountByUid(Long uid,Integer areaid) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		// The key here is lowercase "areaid", unlike "areaId" in other methods; the mapped
		// statement reads this exact spelling.
		map.put("areaid", areaid);
		return (Integer) sqlSession.selectOne("getFinishAssignStatsCountByUid",
				map);
	}
	/**
	 * Paging is optional: without pageSize neither pageSize nor offset is put in the map, and with
	 * pageSize but no pageNum only pageSize is put.
	 */
	public List<FinishAssignStat> getFinishAssignStatsByUid(Long uid,Integer pageNum,Integer pageSize) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		if (pageSize!=null){
			map.put("pageSize", pageSize);
			if (pageNum!=null){
				// pageNum is 1-based; for pageNum 3 and pageSize 20 the offset is (3-1)*20 = 40,
				// skipping the first two pages.
				int offset=(pageNum-1)*pageSize;
				map.put("offset", offset);				
			}			
		}
		
		// selectList returns an empty list, not null, when no rows match.
		return sqlSession.selectList(
				"getFinishAssignStatsByUid", map);
	}
	/**
	 * The assignment id is passed as the bare parameter object rather than in a map.
	 */
	public Integer getFinishAssignStatsCountByAssignmentId(Integer assignmentId) throws Exception{
		
		return (Integer) sqlSession.selectOne(
				"getFinishAssignStatsCountByAssignmentId", assignmentId);

	}
	/**
	 * Builds pageSize and offset the same way as the uid-based paged query.
	 */
	public List<FinishAssignStat> getFinishAssignStatsByAssignmentId(Integer assignmentId,Integer pageNum,Integer pageSize) throws Exception{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("assignmentId", assignmentId);
		if (pageSize!=null){
			map.put("pageSize", pageSize);
			if (pageNum!=null){
				int offset=(pageNum-1)*pageSize;
				map.put("offset", offset);				
			}			
		}
		return sqlSession.selectList(
				"getFinishAssignStatsByAssignmentId", map);
	}
	
	/**
	 * No parameter object is passed, so the mapped statement runs with no input values.
	 */
	public void deleteOldFinishAssigns() throws Exception {
		sqlSession.delete("deleteOldFinishAssigns");
	}
	public void insertNewFinishAssigns() throws Exception {
		sqlSession.insert("insertNewFinishAssigns");
	}
	/**
	 * Paged per-user statistics within a class and area; pageNum 1 with pageSize 10 gives offset
	 * 0.
	 */
	public List<AssignStatItemDto> assignQueryStatForUser(Long classesId,long uid,Integer areaId,Integer pageNum,Integer pageSize)throws Exception{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("uid", uid);
		map.put("areaId", areaId);
		if (pageSize!=null){
			map.put("pageSize", pageSize);
			if (pageNum!=null){
				int offset=(pageNum-1)*pageSize;
				map.put("offset", offset);				
			}			
		}
		return sqlSession.selectList(
				"assignQueryStatForUser", map);
	}
	/**
	 * Single-assignment statistics for one user, keyed by uid and assignmentId only, with no area
	 * filter.
	 */
	public AssignStatItemDto assignQueryStatForSingle(long uid,Integer assignmentId)throws Exception{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("assignmentId", assignmentId);
		return (AssignStatItemDto) sqlSession.selectOne("assignQueryStatForSingle", map);
	}
	public AssignStatItemDto assignQueryStatForSingleOfWord(long uid,Integer assignmentId)throws Exception{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("assignmentId", assignmentId);
		return (AssignStatItemDto) sqlSession.selectOne("assignQueryStatForSingleOfWord", map);
	}
	/**
	 * The result is unboxed from Double to double, so a null from selectOne (no row) throws
	 * NullPointerException instead of returning a value.
	 */
	public double assignQueryStat_classAvg(Long classesId,Integer assignmentId,Integer areaid)throws Exception{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("assignmentId", assignmentId);
		map.put("areaid", areaid);
		// Here the area goes in under lowercase "areaid", matching the class-average and
		// class-rank statements.
		return (Double) sqlSession.selectOne("assignQueryStat_classAvg", map);
	}
	public double assignQueryStat_classAvgOfWord(Long classesId,Integer assignmentId,Integer areaid)throws Exception{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("assignmentId", assignmentId);
		map.put("areaid", areaid);
		return (Double) sqlSession.selectOne("assignQueryStat_classAvgOfWord", map);
	}
	
	/**
	 * The caller's score goes in under the key "avgScore", not "score"; the word variant below
	 * uses the same key, while the exam and hear rank methods use "score".
	 */
	public Integer assignQueryStat_classRank(Long classesId,Integer assignmentId,double score,Integer areaid)throws Exception{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("assignmentId", assignmentId);
		// Autoboxed into a Double inside the map.
		map.put("avgScore", score);
		map.put("areaid", areaid);
		return (Integer) sqlSession.selectOne("assignQueryStat_classRank", map);
	}
	public Integer assignQueryStat_classRankOfWord(Long classesId,Integer assignmentId,double score,Integer areaid)throws Exception{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("assignmentId", assignmentId);
		map.put("avgScore", score);
		map.put("areaid", areaid);
		return (Integer) sqlSession.selectOne("assignQueryStat_classRankOfWord", map);
	}
	
	/**
	 * The assignmentIds list goes into the map unchanged, for the mapped statement to use as its
	 * id set; the Lesson, Exam and Hear variants below take the same three values under the same
	 * keys and differ only in statement id.
	 */
	public List<FinishAssignStat> getFinishAssignStatWordByUid(Long uid,Integer areaId,List<Integer> assignmentIds)throws Exception{
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("assignmentIds", assignmentIds);
		map.put("uid", uid);
		map.put("areaId", areaId);
		return  sqlSession.selectList(
				"getFinishAssignStatWordByUid", map);
	}
	
	public List<FinishAssignStat> getFinishAssignStatLessonByUid(Long uid,Integer areaId,List<Integer> assignmentIds)throws Exception{
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("assignmentIds", assignmentIds);
		map.put("uid", uid);
		map.put("areaId", areaId);
		return  sqlSession.selectList(
				"getFinishAssignStatLessonByUid", map);
	}
	
	public List<FinishAssignStat> getFinishAssignStatExamByUid(Long uid,Integer areaId,List<Integer> assignmentIds)throws Exception{
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("assignmentIds", assignmentIds);
		map.put("uid", uid);
		map.put("areaId", areaId);
		return  sqlSession.selectList(
				"getFinishAssignStatExamByUid", map);
	}
	
	public List<FinishAssignStat> getFinishAssignStatHearByUid(Long uid,Integer areaId,List<Integer> assignmentIds)throws Exception{
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("assignmentIds", assignmentIds);
		map.put("uid", uid);
		map.put("areaId", areaId);
		return  sqlSession.selectList(
				"getFinishAssignStatHearByUid", map);
	}
	/**
	 * isAll is autoboxed to Boolean, so the statement always receives true or false, never null;
	 * paging follows the same pageSize and offset rule as the other paged queries.
	 */
	public List<AssignStatItemDto> assignQueryStatForUserTwo(Long classesId,long uid,Integer pageNum,Integer pageSize,String examType,boolean  isAll)throws Exception{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("uid", uid);
		map.put("examType", examType);
		// Key names and values here must match assignQueryStatForUserCountTwo so that the count
		// and the pages describe the same rows.
		map.put("isAll", isAll);
		
		if (pageSize!=null){
			map.put("pageSize", pageSize);
			if (pageNum!=null){
				int offset=(pageNum-1)*pageSize;
				map.put("offset", offset);				
			}			
		}
		return sqlSession.selectList(
				"assignQueryStatForUserTwo", map);
	}
	/**
	 * Count partner of assignQueryStatForUserTwo: it takes the same filters but no paging keys.
	 */
	public Integer assignQueryStatForUserCountTwo(Long classesId,long uid,String examType,boolean  isAll)throws Exception{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("uid", uid);
		map.put("examType", examType);
		map.put("isAll", isAll);
		return  (Integer) sqlSession.selectOne(
				"assignQueryStatForUserCountTwo", map);
	}
	 /**
	  * Despite the examId name, this uses the same uid, examId and areaId map shape as the hear
	  * variant below.
	  */
	 public 	AssignStatItemDto assignQueryStatForSingleOfExam(Long uid,Integer areaId,Integer examId)throws Exception{
		 Map<String, Object> map = new HashMap<String, Object>();
			map.put("uid", uid);
			map.put("examId", examId);
			map.put("areaId", areaId);
		 return (AssignStatItemDto) sqlSession.selectOne("assignQueryStatForSingleOfExam", map);
	 }
	 /**
	  * Unlike the assignment rank methods, the score key here is "score" and the area key is
	  * camel-case "areaId".
	  */
	 public Integer	assignQueryStat_classRankOfExam(Long classesId,Integer areaId,Integer examId,double score)throws Exception{
		 Map<String, Object> map = new HashMap<String, Object>();
		 // A double score is autoboxed to Double in the map.
		 map.put("score", score);
		 map.put("examId", examId);
		 map.put("classesId", classesId);
		 map.put("areaId", areaId);
		 return  (Integer) sqlSession.selectOne("assignQueryStat_classRankOfExam", map);
		 
	 }
	 
	 public 	AssignStatItemDto assignQueryStatForSingleOfHear(Long uid,Integer areaId,Integer examId)throws Exception{
		 Map<String, Object> map = new HashMap<String, Object>();
			map.put("uid", uid);
			map.put("examId", examId);
			map.put("areaId", areaId);
		 return (AssignStatItemDto) sqlSession.selectOne("assignQueryStatForSingleOfHear", map);
	 }
	 public Integer	assignQueryStat_classRankOfHear(Long classesId,Integer areaId,Integer examId,double score)throws Exception{
		 Map<String, Object> map = new HashMap<String, Object>();
		 map.put("score", score);
		 map.put("examId", examId);
		 map.put("classesId", classesId);
		 map.put("areaId", areaId);
		 return  (Integer) sqlSession.selectOne("assignQueryStat_classRankOfHear", map);
		 
	 }
	 
	 /**
	  * Class-wide exam results over a list of exam ids; the list is put in as is under "examIds".
	  */
	 public List<FinishAssignStat> getFinishAssignStatExamByClassesId(Long classesId, Integer areaId,List<Integer> examIds) throws Exception {
		 Map<String, Object> map=new HashMap<String, Object>();
		 map.put("classesId", classesId);
		 map.put("examIds", examIds);
		 map.put("areaId", areaId);
		 return sqlSession.selectList("getFinishAssignStatExamByClassesId", map);
	 }	
	 
	 public List<FinishAssignStat> getFinishAssignStatHearByClassesId(Long classesId, Integer areaId,List<Integer> examIds) throws Exception {
		 Map<String, Object> map=new HashMap<String, Object>();
		 map.put("classesId", classesId);
		 map.put("examIds", examIds);
		 map.put("areaId", areaId);
		 return sqlSession.selectList("getFinishAssignStatHearByClassesId", map);
	 }
	 
	 /**
	  * Returns a row as a generic column-to-value map rather than an entity, so callers read
	  * values by column key; the area goes in under lowercase "areaid".
	  */
	 public Map<String, Object>	 getAssignStatisticsByClassesId(Long classesId,Integer assignmentId,Integer areaId)throws Exception{
		 Map<String, Object> map = new HashMap<String, Object>();
		 map.put("classesId", classesId);
		 map.put("assignmentId", assignmentId);
		 map.put("areaid", areaId);
		 // The cast is unchecked; a null result passes through as null.
		 return (Map<String, Object>) sqlSession.selectOne("getAssignStatisticsByClassesId", map);
		 
	 }
	 /**
	  * The date range goes in under "startTime" and "endTime", and pointcasetypes is a raw List
	  * whose element type only the mapped statement relies on.
	  */
	 public FinishAssignStat getFinishAssignStatByLessonIds(Long uid,Integer areaId,Date startDt,Date endDt,List<Integer> lessonIds,List pointcasetypes) throws Exception{
		 Map<String, Object> map=new HashMap<String, Object>();
		 map.put("uid", uid);
		 map.put("areaId", areaId);
		 map.put("endTime", endDt);
		 map.put("startTime", startDt);
		 map.put("lessonIds", lessonIds);
		 // selectOne requires the statement to produce at most one row for these filters,
		 // otherwise MyBatis throws.
		 map.put("pointcasetypes", pointcasetypes);
		 return (FinishAssignStat) sqlSession.selectOne("getFinishAssignStatByLessonIds",map);
	 } 
	 public FinishAssignStat getFinishAssignStatByWordsIds(Long uid,Integer areaId,Date startDt,Date endDt,List<Integer> wordsIds) throws Exception{
		 Map<String, Object> map = new HashMap<String, Object>();
		 map.put("uid",uid);
		 map.put("areaId", areaId);
		 map.put("endTime", endDt);
		 map.put("startTime", startDt);
		 map.put("wordsIds", wordsIds);
		 return (FinishAssignStat) sqlSession.selectOne("getFinishAssignStatByWordsIds", map);
	 }
	 /**
	  * Same uid, area, date range and lesson filters as the lesson lookup above, but without point
	  * case types, and returns a single String column.
	  */
	 public String getFinishAssignStatsUUIDByLessonIds(Long uid,Integer areaId,Date startDt,Date endDt,List<Integer> lessonIds) throws Exception{
		 Map<String, Object> map=new HashMap<String, Object>();
		 map.put("uid", uid);
		 map.put("areaId", areaId);
		 map.put("endTime", endDt);
		 map.put("startTime", startDt);
		 map.put("lessonIds", lessonIds);
		 return (String) sqlSession.selectOne("getFinishAssignStatsUUIDByLessonIds", map);
	 }
	 
	 /**
	  * The bare assignment id is the parameter; the result list is whatever ids the statement
	  * selects, empty when none.
	  */
	 public List<Integer> getAssignWordsIdByAssignmentId(Integer assignmentId) throws Exception {
		 return sqlSession.selectList("getAssignWordsIdByAssignmentId", assignmentId);
	 }
	 public List<Integer> getAssignLessonIdByAssignmentId(Integer assignmentId) throws Exception {
		 return sqlSession.selectList("getAssignLessonIdByAssignmentId", assignmentId);
	 }

}
