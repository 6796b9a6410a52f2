/*
 * Contract for persisting word entries: single and batch inserts, updates, key and sequence
 * lookups, per-lesson listing and counting, and bulk deletion by id. Every method may throw
 * Exception.
 */
package com.zenvafen.api.dao.Words;

import com.zenvafen.api.entity.Words;

import java.util.List;

public interface WordsDao {

    void add(Words words) throws Exception;

    void edit(Words words) throws Exception;

    Words get(Integer wordsId) throws Exception;

    Integer getSeqId() throws Exception;

    void adds(List<Words> wordss) throws Exception;

    List<Words> getWordssByLessonId(Integer lessonId) throws Exception;

    Integer gerWordsCountByLessonIds(List<Integer> lessonIds) throws Exception;

	void deleteWordssByIds(List<Integer> wordsIds) throws Exception;
}
