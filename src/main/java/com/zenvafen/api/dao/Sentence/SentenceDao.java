/*
 * Defines how Sentence entities are stored, updated, read by key or lesson part, and removed in
 * bulk by id, plus a sequence value read through getSeqId.
 */
package com.zenvafen.api.dao.Sentence;

import com.zenvafen.api.entity.Sentence;

import java.util.List;

public interface SentenceDao {
    void add(Sentence _sentence) throws Exception;
    void edit(Sentence _sentence)throws Exception;
    Sentence get(Integer _key)throws Exception;
    Integer getSeqId()throws Exception;
    void adds(List<Sentence> _sentenceList)throws Exception;
    List<Sentence> getSentencesByLessonPartId(Integer _lessonPartId)throws Exception;
    void deleteSentenceByIds(List<Integer> _idsList)throws Exception;
}
