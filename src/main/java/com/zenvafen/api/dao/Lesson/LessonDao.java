/*
 * Declares how lessons are stored and found: single and batch inserts, updates, lookups by id or
 * course code, sequence ids, teacher-scoped lists and counts that take parameters from caller
 * maps, children by parent id and status, and bulk deletion by id. Every method throws a checked
 * exception, so callers must handle storage failures.
 */
package com.zenvafen.api.dao.Lesson;

import com.zenvafen.api.entity.Lesson;

import java.util.List;
import java.util.Map;

public interface LessonDao {
	public void add(Lesson lesson) throws Exception;
	public void edit(Lesson lesson) throws Exception;
	public Lesson get(Integer lessonId) throws Exception;
	public Lesson get(String courseCode) throws Exception;
	public Integer getSeqId() throws Exception;
	public List<Lesson> getAll() throws Exception;
	public List<Lesson> getUserOwnLessonByTeacherId(Map map) throws Exception;
	public Integer getUserOwnLessonByTeacherIdCount(Map map) throws Exception;
	public List<Lesson> getCsUserOwnLessonByTeacherId(Map map) throws Exception;
	public List<Lesson> getUserOwnLessonWordByTeacherId(Map map) throws Exception;
	public List<Lesson> getUserOwnLessonByTeacherIdAll(Map map) throws Exception;
	
	public void adds(List<Lesson> lessons) throws Exception;
	public List<Lesson> getLessonsByParentId(Integer parentId,Integer status) throws Exception;
	public void deleteLessonByIds(List<Integer> ids) throws Exception;
	
	public Map<String,Object> getParentLessonByKey(Integer lessonId) throws Exception;
}
