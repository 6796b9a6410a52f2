/*
 * Declares how hearing exams are stored: create and update a record, fetch one by key, draw the
 * next sequence id, and count or page the exams of a class within a time window.
 */
package com.zenvafen.api.dao.UnivHearExam;

import com.zenvafen.api.entity.UnivHearExam;

import java.util.Date;
import java.util.List;

public interface UnivHearExamDao {
    void add(UnivHearExam hearExam) throws Exception;

    void edit(UnivHearExam hearExam) throws Exception;

    Integer getSeqId() throws Exception;

    UnivHearExam get(Integer id) throws Exception;

    Integer getHearExamsCountByClassesId(Long classesId, String examType, java.util.Date start, java.util.Date end) throws Exception;

    List<UnivHearExam> getHearExamsByClassesId(Long classesId, String examType, java.util.Date start, java.util.Date end, Integer pageNum, Integer pageSize) throws Exception;
}
