/*
 * Declares the persistence operations for lesson parts: single and batch insert, update and
 * delete, lookup by key, a sequence value, and queries scoped to a lesson and status, a title
 * within a lesson, a unit or a book.
 */
package com.zenvafen.api.dao.Editor_LessonPart;

import com.zenvafen.api.entity.Editor_LessonPart;

import java.util.List;

public interface Editor_LessonPartDao {
	public void add(Editor_LessonPart p) throws Exception;

	public void edit(Editor_LessonPart p) throws Exception;

	public Editor_LessonPart get(Integer id) throws Exception;

	/**
	 * Yields a value from a sequence rather than reading an existing row.
	 */
	public Integer getSeqId() throws Exception;

	public void adds(List<Editor_LessonPart> l) throws Exception;

	public List<Editor_LessonPart> getLessonPartsByLessonId(Integer id,Integer status) throws Exception;

	public void deleteEditorLessonPartByIds(List<Integer> ids) throws Exception;

	public void updateEditor_LessonParts(List<Editor_LessonPart> editor_lessonParts) throws Exception;
	
	public Editor_LessonPart getEditor_LessonPartsByLessonIdAndTitle(String title,Integer lessonId) throws Exception;

	public List<Editor_LessonPart> getEditor_LessonPartsByUnitId(Integer id) throws Exception;
	
	public List<Editor_LessonPart> getEditor_LessonPartsByBookId(Integer bookId) throws Exception;

}
