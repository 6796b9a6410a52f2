/*
 * Declares data access for assignments. It covers insert, update, lookup by id, a sequence value
 * and paged lists keyed by teacher, class or student. AssignmentDto queries are split into plain
 * assignments, exams and previous assignments, each filtered by a caller-supplied time and a
 * classes type. Every paged list has a count method that takes the same filters without paging, so
 * callers can size the pages. putLastInCache and getLast store and read one assignment per user
 * id.
 */
package com.zenvafen.api.dao.UnivAssignment;

import com.zenvafen.api.dto.AssignmentDto;
import com.zenvafen.api.entity.UnivAssignment;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface UnivAssignmentDao {

    void add(UnivAssignment entity) throws Exception;
    void edit(UnivAssignment entity) throws Exception;
    UnivAssignment get(Integer assignmentId) throws Exception;
    Integer getSeqId()throws Exception;
    Integer getCountByTeacherId(Long teacherId,Integer toClassId,Long classesId,Date nowTime)throws Exception;
    List<UnivAssignment> getsByTeacherId(Long teacherId, int pageNo, int pageSize,Integer toClassId,Long classesId,Date nowTime)throws Exception;
    /**
     * Takes a list of ids despite the singular parameter name, so one call covers many
     * assignments.
     */
    void batchUpdateByAssignmentId(List<Integer> assignmentId)throws Exception;
    void putLastInCache(Long currentuserId,UnivAssignment entity)throws Exception;
    /**
     * Reads back what putLastInCache stored under the same user id.
     */
    UnivAssignment getLast(Long currentuserId)throws Exception;
    Integer getCountByClassesId(Long classesId)throws Exception;
    List<UnivAssignment> getsByClassesId(Long classesId, int pageNo, int pageSize)throws Exception;
    Integer getCountByStudentId(Long studentId,Integer toClassId)throws Exception;
    List<UnivAssignment> getsByStudentId(Long studentId, int pageNo, int pageSize,Integer toClassId)throws Exception;
    /**
     * Give the matching count method the same nowTime and classesType, or the page rows and the
     * total can disagree.
     */
    List<AssignmentDto> getUnivAssignmentDtosByStudentId(Long studentId, int pageNo, int pageSize, Date nowTime, String classesType)throws Exception;
    Integer getUnivAssignmentDtosCountByStudentId(Long studentId,Date nowTime, String classesType)throws Exception;
    List<AssignmentDto> getUnivAssignmentDtosByTeacherId(Long teacherId, int pageNo, int pageSize, Date nowTime, String classesType)throws Exception;
    Integer getUnivAssignmentDtosCountByTeacherId(Long teacherId, Date nowTime, String classesType)throws Exception;
    List<AssignmentDto> getUnivAssignExamBystudentId(Long studentId, int pageNo, int pageSize, Date nowTime, String classesType)throws Exception;
    Integer getUnivAssignExamCountBystudentId(Long studentId,Date nowTime, String classesType)throws Exception;
    /**
     * Among the teacher queries, only the exam list and its count also filter by classesId.
     */
    List<AssignmentDto> getUnivAssignExamByTeacherId(Long teacherId, int pageNo, int pageSize, Date nowTime, String classesType, Long classesId)throws Exception;
    Integer getUnivAssignExamCountByTeacherId(Long teacherId, Date nowTime, String classesType, Long classesId)throws Exception;
    List<AssignmentDto> getUnivPreviousAssignBystudentId(Long studentId, int pageNo, int pageSize, Date nowTime, String classesType)throws Exception;
    Integer getUnivPreviousAssignCountBystudentId(Long studentId,Date nowTime, String classesType)throws Exception;
    List<AssignmentDto> getUnivPreviousAssignByTeacherId(Long teacherId, int pageNo, int pageSize, Date nowTime, String classesType)throws Exception;
    Integer getUnivPreviousAssignCountByTeacherId(Long teacherId, Date nowTime, String classesType)throws Exception;
    /**
     * Each row comes back as a map from column name to value.
     */
    List<Map<String,Object>> getCateIdsByAssignmentId(Integer assignmentId)throws Exception;
}
