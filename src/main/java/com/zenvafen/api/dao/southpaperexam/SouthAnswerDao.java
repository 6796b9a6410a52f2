/*
 * Declares reads of exam answers: one answer selected by map keys, answers filtered by a time span
 * and exam paper, and per-class answer analysis rows.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.dto.south.SouthAnswerAnaly;
import com.zenvafen.api.dto.south.SouthAnswerAnalySearchDTO;
import com.zenvafen.api.entity.south.SouthAnswer;

import java.util.List;
import java.util.Map;

public interface SouthAnswerDao {

    public SouthAnswer getExamAnswerForUid(Map<String, Object> map);

    public List<SouthAnswer> getExamAnswerForStartAndEndTimeAndExamPaper(Map<String, Object> map);

    public List<SouthAnswerAnaly> getClassExamAnswerAnaly(SouthAnswerAnalySearchDTO southAnswerAnalySearchDTO);
}
