/*
 * Declares the persistence contract for editor sentences, covering single and batch writes, lookup
 * by key, deletion by id list and queries scoped to one lesson part. Editor_SentenceDaoImpl
 * carries out each operation by forwarding its arguments to a named MyBatis statement.
 */
package com.zenvafen.api.dao.Editor_Sentence;

import com.zenvafen.api.entity.Editor_Sentence;

import java.util.List;

public interface Editor_SentenceDao {
	void add(Editor_Sentence editor_Sentence) throws Exception;

	void edit(Editor_Sentence editor_Sentence) throws Exception;

	Editor_Sentence get(Integer sentenceId) throws Exception;

	Integer getSeqId() throws Exception;

	void adds(List<Editor_Sentence> editor_Sentences) throws Exception;

	List<Editor_Sentence> getSentencesByLessonPartId(
			Integer lessonPartId, Integer status) throws Exception;

	void deleteEditorSentenceByIds(List<Integer> sentences) throws Exception;

	List<Editor_Sentence> getEditor_SentenceBylessonPartIdAndLessonRoleIdAndContent(
			Integer lessonPartId, Integer lessonRoleId, String content,
			int orderId) throws Exception;

	void updateEditor_Sentences(List<Editor_Sentence> editor_sentences)
			throws Exception;

	/**
	 * The implementation uses selectOne, which returns null when no row comes back, so callers
	 * that unbox this value must check it first.
	 */
	Integer getEditor_SentenceMaxOrderIdForLessonPart(Integer lessonPartId)
			throws Exception;

	List<Integer> getEditor_SentenceOrderIdsForLessonPart(Integer lessonPartId) throws Exception ;
}
