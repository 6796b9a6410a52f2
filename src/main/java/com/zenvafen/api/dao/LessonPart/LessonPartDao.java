/*
 * Declares storage for lesson parts: single and batch insert, update, lookup by id, sequence id,
 * listing by owning lesson and bulk deletion by id.
 */
package com.zenvafen.api.dao.LessonPart;

import com.zenvafen.api.entity.LessonPart;

import java.util.List;

public interface LessonPartDao {
	public void add(LessonPart lessonPart) throws Exception;
	public void edit(LessonPart lessonPart) throws Exception;
	public LessonPart get(Integer lessonPartId) throws Exception;
	public Integer getSeqId() throws Exception;
	public void adds(List<LessonPart> lessonPart) throws Exception;
	
	public List<LessonPart> getLessonPartsByLessonId(Integer lessonId) throws Exception;
	public void deleteLessonPartByIds(List<Integer> ids) throws Exception;
}
