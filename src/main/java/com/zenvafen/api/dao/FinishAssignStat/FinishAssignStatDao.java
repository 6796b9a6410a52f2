/*
 * Declares the contract for assignment completion statistics: per-user records, paged listings
 * with separate count methods, class averages and ranks, and lookups restricted to lists of word,
 * lesson, exam paper or hear ids. Every method declares Exception, so each caller must catch or
 * rethrow it.
 */
package com.zenvafen.api.dao.FinishAssignStat;

import com.zenvafen.api.dto.AssignStatItemDto;
import com.zenvafen.api.entity.FinishAssignStat;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface FinishAssignStatDao {
	void add(FinishAssignStat finishAssignStat) throws Exception;
	void edit(FinishAssignStat finishAssignStat) throws Exception;
	FinishAssignStat get(Long uid, Integer holdingId, Integer areaid) throws Exception;
	Integer getFinishAssignStatsCountByUid(Long uid, Integer areaid) throws Exception;
	/**
	 * Unlike the count method above, this takes no areaid; pageNum and pageSize are boxed, so
	 * either may be passed as null.
	 */
	List<FinishAssignStat> getFinishAssignStatsByUid(Long uid, Integer pageNum, Integer pageSize) throws Exception;
	Integer getFinishAssignStatsCountByAssignmentId(Integer assignmentId) throws Exception;
	List<FinishAssignStat> getFinishAssignStatsByAssignmentId(Integer assignmentId, Integer pageNum, Integer pageSize) throws Exception;
	/**
	 * This and insertNewFinishAssigns take no arguments, unlike the list-based pair in
	 * FinishLessonStatDao, so what they touch is fixed by the implementation.
	 */
	void deleteOldFinishAssigns() throws Exception;
	void insertNewFinishAssigns() throws Exception;
	/**
	 * assignmentId is a primitive long here but an Integer in most other methods; passing a null
	 * Integer throws NullPointerException on unboxing.
	 */
	List<AssignStatItemDto> assignQueryStatForUser(Long uid, long assignmentId, Integer classesId, Integer pageSize, Integer areaid) throws Exception;
	AssignStatItemDto assignQueryStatForSingle(long assignmentId, Integer classesId) throws Exception;
	AssignStatItemDto assignQueryStatForSingleOfWord(long assignmentId, Integer classesId) throws Exception;
	/**
	 * Returns a primitive double, so an implementation cannot signal "no data" with null; the
	 * first parameter is of type Long and named Long.
	 */
	double assignQueryStat_classAvg(Long Long, Integer assignmentId, Integer areaid) throws Exception;
	double assignQueryStat_classAvgOfWord(Long Long, Integer assignmentId, Integer areaid) throws Exception;
	/**
	 * The score to rank is a primitive double, and the result is a boxed Integer that a caller
	 * must null-check before unboxing.
	 */
	Integer assignQueryStat_classRank(Long Long, Integer assignmentId, double subject_score, Integer areaid) throws Exception;
	Integer assignQueryStat_classRankOfWord(Long Long, Integer assignmentId, double subject_score, Integer areaid) throws Exception;
	
	//查询所有某个作业中的单词(方便计算平均值)
	List<FinishAssignStat> getFinishAssignStatWordByUid(Long uid,Integer assignmentId,List<Integer> wordIds) throws Exception;
	List<FinishAssignStat> getFinishAssignStatLessonByUid(Long uid,Integer assignmentId,List<Integer> lessonIds) throws Exception;
	List<FinishAssignStat> getFinishAssignStatExamByUid(Long uid,Integer assignmentId,List<Integer> examPaperIds) throws Exception;
	List<FinishAssignStat> getFinishAssignStatHearByUid(Long uid,Integer assignmentId,List<Integer> hearIds) throws Exception;
	/**
	 * Shares uid, assignmentId, typeStr and isAsc with the count method below, which omits
	 * classesId and pageSize.
	 */
	List<AssignStatItemDto> assignQueryStatForUserTwo(Long uid, long assignmentId, Integer classesId, Integer pageSize, String typeStr,boolean isAsc) throws Exception;
	Integer assignQueryStatForUserCountTwo(Long uid, long assignmentId, String typeStr,boolean isAsc) throws Exception;
	/**
	 * Argument order differs from its neighbours: classesId comes first and uid is an Integer,
	 * while most methods take uid as Long.
	 */
	AssignStatItemDto assignQueryStatForSingleOfExam(Long classesId, Integer assignmentId, Integer uid) throws Exception;
	/**
	 * The score comes last here, whereas assignQueryStat_classRank takes it before areaid.
	 */
	Integer assignQueryStat_classRankOfExam(Long classesId, Integer assignmentId, Integer areaid, double score) throws Exception;
	AssignStatItemDto assignQueryStatForSingleOfHear(Long uid, Integer assignmentId, Integer areaid) throws Exception;
	Integer assignQueryStat_classRankOfHear(Long classesId, Integer assignmentId, Integer areaid, double score) throws Exception;
	//查询所有的考试
	List<FinishAssignStat> getFinishAssignStatExamByClassesId(Long Long, Integer assignmentId, List<Integer> examPaperIds) throws Exception;
	List<FinishAssignStat> getFinishAssignStatHearByClassesId(Long Long, Integer assignmentId, List<Integer> hearIds) throws Exception;
	
	/**
	 * Returns an untyped map, so callers must know the keys and value types the implementation
	 * fills in.
	 */
	Map<String, Object> getAssignStatisticsByClassesId(Long Long,Integer assignmentId,Integer areaid) throws Exception;
	
	//根据课课练ids查询完成统计
	FinishAssignStat getFinishAssignStatByLessonIds(Long uid,Integer assignmentId,Date startTime,Date endTime,List<Integer> lessonIds,List lessons) throws Exception;
	//根据词词练ids查询完成统计
	FinishAssignStat getFinishAssignStatByWordsIds(Long uid,Integer assignmentId,Date startTime,Date endTime,List<Integer> wordIds) throws Exception;
	//根据课课练查询完成统计uuid
	String getFinishAssignStatsUUIDByLessonIds(Long uid,Integer assignmentId,Date startTime,Date endTime,List<Integer> lessonIds) throws Exception;
	//根据作业获取单词ID
	List<Integer> getAssignWordsIdByAssignmentId(Integer assignmentId) throws Exception;
	//根据作业获取课课练ID
	List<Integer> getAssignLessonIdByAssignmentId(Integer assignmentId) throws Exception;
	
}
