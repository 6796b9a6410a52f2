/*
 * Contract for editor lessons and their sentences: single and batch add, edit and batch update,
 * lookup by id or course code, listings by parent filtered by edit type and status or by lesson
 * type, batch delete by ids, and sentence lists for a lesson that leave out one or several
 * sentence ids.
 */
package com.zenvafen.api.dao.Editor_Lesson;

import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.entity.Editor_Sentence;

import java.util.List;

public interface Editor_LessonDao {

	void add(Editor_Lesson lesson) throws Exception;

	void edit(Editor_Lesson lesson) throws Exception;

	Editor_Lesson get(Integer lessonId) throws Exception;
	
	Integer getSeqId() throws Exception;
	
	Editor_Lesson get(String courseCode) throws Exception;
	
	List<Editor_Lesson> getAll() throws Exception;

	void adds(List<Editor_Lesson> lessons) throws Exception;

	List<Editor_Sentence> getAllEditor_SentenceByLessonId(Integer lessonId,
			Integer excludSententceId) throws Exception;

	List<Editor_Lesson> getEditor_LessonsByParentId(Integer parentId, String editType, Integer status) throws Exception;

	List<Editor_Sentence> getAllNotChangeEditor_SentenceByLessonId(
			Integer lessonId, List<Integer> excludSententcesId) throws Exception;

	List<Editor_Lesson> getEditor_LessonsByParentIdForLessonType(Integer parentId, String lessonType) throws Exception;
	void deleteEditorLessonByIds(List<Integer> lessonIds) throws Exception;

	void updateEditor_Lessons(List<Editor_Lesson> editor_lessons) throws Exception;

}
