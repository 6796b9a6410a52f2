/*
 * Declares the exam data operations: adding and editing Exam records, fetching one by id, reading
 * a sequence value, and filtered queries by teacher, class or student. Most list queries come with
 * a count query that takes the same filters but no paging, so a caller can show one page and the
 * overall total. Every method declares Exception, so callers must handle data-layer failures
 * themselves.
 */
package com.zenvafen.api.dao.Exam;

import com.zenvafen.api.dto.ExamDto;
import com.zenvafen.api.entity.Exam;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ExamDao {

    void add(Exam exam) throws Exception;

    void edit(Exam exam) throws Exception;

    Exam get(Integer examId) throws Exception;

    Integer getSeqId() throws Exception;

    List<Exam> getExamByTeacherId(Long teacherId) throws Exception;

    /**
     * Takes the same filters as getExamsByClassesId minus paging; when a filter is added to one,
     * add it to the other or the totals stop matching the pages.
     */
    Integer getExamsCountByClassesId(
        Long classesId, String examType, Date startTime, Date endTime, Integer isOral, Integer type
    ) throws Exception;

    List<Exam> getExamsByClassesId(
        Long classesId, String examType, Date startTime, Date endTime, Integer pageNum, Integer pageSize, Integer isOral, Integer type
    ) throws Exception;

    /**
     * pageNum is 1-based and a null pageSize turns paging off, because the implementation derives
     * the offset from both.
     */
    List<ExamDto> getPreviousExamsByTeacherId(Long teacherId, Integer areaId, Integer pageNum, Integer pageSize) throws Exception;

    /**
     * Takes only teacherId, with no areaId, unlike the list query it sits beside.
     */
    Integer getPreviousExamsCountByTeacherId(Long teacherId) throws Exception;

    Integer getNewHearExamsCountByClassesId(Long classesId, Integer type)throws Exception;

    List<Exam> getNewHearExamsByClassesId(Long classesId, Integer type, Integer pageNum, Integer pageSize)throws Exception;

    List<ExamDto> getNewPreviousExamsByTeacherId(Long teacherId, Integer areaId, Integer pageNum, Integer pageSize)throws Exception;

    List<Exam> getExamsByTeacherId(Long teacherId, Date nowTime, String examType, Integer pageNum, Integer pageSize)throws Exception;
    Integer getExamsByTeacherIdCount(Long teacherId, Date nowTime, String examType)throws Exception;

    List<Exam> getAllExamsByStudentId(Long studentId, Date nowTime, String examType, Integer pageNum, Integer pageSize) throws Exception;
    Integer getAllExamsByStudentIdCount(Long studentId, Date nowTime, String examType) throws Exception;

    List<Map<String,Object>> getExamPaperNameByExamPaperIds(List<Integer> paperIds)throws Exception;

    List<Map<String,Object>> getHearPaperNameByHearPaperIds(List<Integer> ids)throws Exception;

    /**
     * Time bounds arrive as strings here, unlike the Date bounds of the other queries.
     */
    Integer findExamNumByTeacherId(Long teacherId, String startTime, String endTime, Long classesId)throws Exception;

    Integer findClassStudentExamNum(Long teacherId, String startTime, String endTime, Long classesId, Integer areaId)throws Exception;
}
