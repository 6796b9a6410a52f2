/*
 * Declares single and batch inserts, an update, and a lookup keyed by class id, exam id and areaid
 * for UnivClassOwnExam records.
 */
package com.zenvafen.api.dao.UnivClassOwnExam;

import com.zenvafen.api.entity.UnivClassOwnExam;

import java.util.List;

public interface UnivClassOwnExamDao {
    void add(UnivClassOwnExam classOwnExam) throws Exception;
    void edit(UnivClassOwnExam classOwnExam) throws Exception;
    UnivClassOwnExam get(Long classesId, Integer examId, Integer areaid) throws Exception;
    void adds(List<UnivClassOwnExam> classOwnExam) throws Exception;
}
