/*
 * Declares the persistence operations for class-exam records: single and batch inserts, updates,
 * lookups by class, exam and area, time-window queries that return DTOs or raw row maps, and
 * deletion by a free-form criteria map.
 */
package com.zenvafen.api.dao.ClassOwnExam;

import com.zenvafen.api.dto.ClassOwnExamDto;
import com.zenvafen.api.entity.ClassOwnExam;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 班级考试 数据库接口
 */
public interface ClassOwnExamDao {

    void add(ClassOwnExam classOwnExam) throws Exception;

    void edit(ClassOwnExam classOwnExam) throws Exception;

    ClassOwnExam get(Long classesId, Integer examId, Integer areaid) throws Exception;

    void adds(List<ClassOwnExam> classOwnExams) throws Exception;

    List<ClassOwnExamDto> getClassOwnExamDtosByTime(Date paramDate1, Date paramDate2, Integer type)
            throws Exception;

    List<ClassOwnExam> getClassOwnExamByExamId(Integer examId);

    List<ClassOwnExam> getClassOwnExamByKey(Integer examId, Integer areaId, Long classId);

    List<Map<String, Object>> getExamPaperByTeacherIdAndTime(Integer isOral, Long teacherId, Integer type);

    /**
     * Returns the number of rows removed by the criteria in the map.
     */
    Integer deleteByMap(Map map);
}
