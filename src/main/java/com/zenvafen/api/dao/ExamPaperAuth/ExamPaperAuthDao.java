/*
 * Declares storage of exam paper authorization records: single insert, batch insert, and lookup by
 * object, paper and type.
 */
package com.zenvafen.api.dao.ExamPaperAuth;

import com.zenvafen.api.entity.ExamPaperAuth;

import java.util.List;

public interface ExamPaperAuthDao {
	void add(ExamPaperAuth examPaper) throws Exception;
	void adds(List<ExamPaperAuth> examPaperRauths) throws Exception;
	ExamPaperAuth get(Long objectId, Integer examPaperId, Integer objectType) throws Exception;
}
