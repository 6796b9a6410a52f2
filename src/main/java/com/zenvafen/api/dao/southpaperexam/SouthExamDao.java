/*
 * Declares exam storage: fetching the next exam sequence value, inserting an exam, listing exams
 * and exam-lesson rows for a class, updating by exam id, and reading a user's exams with
 * achievements.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.dto.south.ClassOwnSouthDto;
import com.zenvafen.api.dto.south.SouthExamDto;
import com.zenvafen.api.entity.south.SouthExam;

import java.util.List;
import java.util.Map;

public interface SouthExamDao {

    public Integer getSouthExamSeq();

    public Integer insertSouthExam(SouthExam southExam);

    public List<SouthExam> getSouthExamByClassesId(ClassOwnSouthDto classOwnSouthDto);

    public List<SouthExamDto> getSouthExamAndSouthLessonByClassesId(ClassOwnSouthDto classOwnSouthDto);

    public Integer updateParamsByExamId(SouthExamDto southExamDto);

    public List<SouthExamDto> getUserOwnSouthExamAndAchievement(Map<String,Object> map);

    public SouthExam getExamByExamId(SouthExamDto southExamDto);
}
