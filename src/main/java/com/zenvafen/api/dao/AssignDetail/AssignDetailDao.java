/*
 * Declares persistence operations for AssignDetail records: single and batch inserts, updates,
 * sequence and id lookups, per-assignment lists of lesson, unit and book data, per-student and
 * per-teacher detail and word queries, achievement counts, and a cached copy of the latest detail
 * list. The implementation backs most calls with named SQL statements and the three cache methods
 * with a key-value cache.
 */
package com.zenvafen.api.dao.AssignDetail;

import com.zenvafen.api.dto.Lesson.BookDTO;
import com.zenvafen.api.entity.AssignDetail;

import java.util.List;
import java.util.Map;

public interface AssignDetailDao {
    void add(AssignDetail assignDetail) throws Exception;

    void edit(AssignDetail assignDetail) throws Exception;

    AssignDetail get(Integer assignDetailId) throws Exception;

    Integer getSeqId() throws Exception;

    void adds(List<AssignDetail> assignDetails) throws Exception;

    List<AssignDetail> getAssignDetailsByAssignmentId(Integer AssignmentId) throws Exception;

    List<Integer> getAssignLessonIdsByAssignmentId(Integer AssignmentId) throws Exception;

    List<Map> getAssignLessonIdsAndNumberByAssignmentId(Integer AssignmentId) throws Exception;

    List<BookDTO> getAllBookUnitlessonByAssignmentId(Integer AssignmentId) throws Exception;

    List<Integer> getAssignUnitIdsByAssignmentId(Integer AssignmentId) throws Exception;

    /**
     * The implementation keys this entry as classesId followed by _ASSIGNDETAIL_LAST and replaces
     * any entry already stored there.
     */
    void putLastAssignDetailsInCache(Long classesId, List<AssignDetail> assignDetails) throws Exception;

    void clearLastAssignDetails(Long classesId) throws Exception;

    List<AssignDetail> getLastAssignDetails(Integer AssignmentId) throws Exception;

    /**
     * The implementation names the third parameter lessonId and passes it to the query under that
     * key.
     */
    List<Map> getAssignDetailsByStudentId(Long studentId, Integer areaId, Integer isScore) throws Exception;

    List<Map> getAssignDetailsByTeacherId(Long teacherId, Integer areaId, Integer isScore) throws Exception;

    /**
     * The caller's map goes to the query unchanged, so its keys must match the names the statement
     * reads.
     */
    Integer getCountAssignDetailsForAchivement(Map map) throws Exception;

    Integer getCountAssignDetailsForAchivementToStudent(Map map) throws Exception;

    List<Map> getAssignDetailsByStudentIdOfWord(Long studentId, Integer areaId, Integer isScore) throws Exception;

    List<Map> getAssignDetailsByTeacherIdOfWord(Long teacherId, Integer areaId, Integer isScore) throws Exception;

    List<Map> getFinishWordsByStudentId(Long studentId, Integer areaId, Integer lessonId,Integer assignmentId) throws Exception;

    List<Map> getFinishWordsByTeacherId(Long teacherId, Integer areaId, Integer lessonId, Integer assignmentId) throws Exception;

    List<Map<String,Object>> getAssignDetailsByAssignmentIdTwo(Integer AssignmentId) throws Exception;

}
