/*
 * Declares storage for lesson completion statistics: single insert and update, and lookup by uid,
 * unit and area. It also covers paged listings by user or unit with count methods, a list-based
 * delete and insert pair, and a per-book user query.
 */
package com.zenvafen.api.dao.FinishLessonStat;

import com.zenvafen.api.entity.FinishLessonStat;

import java.util.List;

public interface FinishLessonStatDao {
	void add(FinishLessonStat user) throws Exception;
	void edit(FinishLessonStat fls) throws Exception;
	FinishLessonStat get(Long uid, Integer unitId, Integer areaid) throws Exception;
	Integer getFinishLessonStatsCountByUid(Long uid, Integer areaid) throws Exception;
	List<FinishLessonStat> getFinishLessonStatsByUid(Long uid, Integer pageNum, Integer pageSize, Integer areaid) throws Exception;
	Integer getFinishLessonStatsCountByUnitId(Integer unitId) throws Exception;
	List<FinishLessonStat> getFinishLessonStatsByUnitId(Integer unitId, Integer pageNum, Integer pageSize) throws Exception;
	/**
	 * Both take the same list type, so one batch can be passed to each.
	 */
	void deleteOldFinishLessons(List<FinishLessonStat> datas) throws Exception;
	void insertNewFinishLessons(List<FinishLessonStat> datas) throws Exception;
	
	List<FinishLessonStat> lessonQueryStatForUser(Long uid, Integer bookId, Integer areaid) throws Exception;
	List<FinishLessonStat> getFinishLessonsByYes() throws Exception;
}
