/*
 * Declares data access for assignments: creating and updating them, getting a sequence id, paged
 * lists for teachers, students and classes, exam and past-assignment views, last-assignment
 * entries per teacher, and teacher statistics. Most lists come with a count method that takes the
 * same filters without the paging arguments, so callers can run both to build a page. Every method
 * except findDubVideoClassesByTeacherId declares throws Exception.
 */
package com.zenvafen.api.dao.Assignment;

import com.zenvafen.api.dto.AssignmentDto;
import com.zenvafen.api.dto.dub.DubAssignDto;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.ResAssignment;
import com.zenvafen.api.entity.ResClassUserVoices;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface AssignmentDao {

    void add(Assignment assignment) throws Exception;

    void edit(Assignment assignment) throws Exception;

    Assignment get(Integer assignmentId) throws Exception;

    Integer getSeqId() throws Exception;

    /**
     * Count method for getAssignmentsByTeacherId; pass the same flag and startTime to both so the
     * total matches the pages.
     */
    Integer getAssignmentsCountByTeacherId(Long teacherId, Integer flag, Date startTime) throws Exception;

    /**
     * Variant for several teachers: teacherIds lists every teacher whose assignments are counted,
     * paired with getAssignmentsByTeacherIds.
     */
    Integer getAssignmentsCountByTeacherIds(List<Long> teacherIds, Integer flag, Date startTime) throws Exception;

    /**
     * from and size are primitive ints here, so paging cannot be left out with null, unlike the
     * Integer paging of the Dto methods.
     */
    List<Assignment> getAssignmentsByTeacherIds(List<Long> teacherIds, int from, int size, Integer flag, Date startTime) throws Exception;

    List<Assignment> getAssignmentsByTeacherId(Long teacherId, int from, int size, Integer flag, Date startTime) throws Exception;

    /**
     * The names classid here and classId in the list method differ, but both are positional, so
     * only the order matters: flag, class id, startTime, searchKey.
     */
    Integer getAssignmentDtosCountByTeacherId(Long teacherId, Integer flag, Long classid, Date startTime,String searchKey) throws Exception;

    List<AssignmentDto> getAssignmentDtosByTeacherId(Long teacherId, Integer from, Integer size, Integer flag, Long classId, Date startTime,String searchKey) throws Exception;

    /**
     * Student pair that mirrors the teacher Dto methods, with studentId in place of teacherId and
     * the same argument order.
     */
    Integer getAssignmentsCountByStudentId(Long studentId, Integer flag, Long classid, Date startTime,String searchKey) throws Exception;

    List<AssignmentDto> getAssignmentsByStudentId(Long studentId, Integer from, Integer size, Integer flag, Long classId, Date startTime,String searchKey) throws Exception;

    /**
     * Takes only a list of assignment ids and no new values, so what changes is fixed by the
     * implementation.
     */
    public void assignmentBatchUpdateByAssignmentId(List<Integer> assignmentIds) throws Exception;

    /**
     * This method and the next two take teacherId as their only key; no class or assignment id
     * narrows it.
     */
    void putLastAssignmentInCache(Long teacherId, Assignment assignment) throws Exception;

    void clearLastAssignment(Long teacherId) throws Exception;

    Assignment getLastAssignment(Long teacherId) throws Exception;

    /**
     * @Description: 获取某班级的作业量
     * @param classesId
     * @return java.lang.Integer
     */

    Integer getAssignmentsCountByClassesId(Long classesId) throws Exception;

    /**
     * @Description: 根据老师id获取老师所负责的配音课程
     * @param parmap
     * @return java.util.List<com.zenvafen.api.dto.dub.DubAssignDto>
     */

    public List<DubAssignDto> findDubVideoClassesByTeacherId(Map<String, Object> parmap);

    /**
     * 给定一个班级的id，获取这个班级的所有作业
     * @param classesId
     * @return
     * @throws Exception
     */
    List<Assignment> getAssignmentsByClassesId(Long classesId, int page, int size) throws Exception;

    /**
     * 给定一个班级的id，获取这个班级的所有作业
     * @param classesId
     * @return
     * @throws Exception
     */
    List<Assignment> getAssignmentsByClassesIdForPC(Long classesId, int page, int size) throws Exception;

    /**
     *  根据学生的id获取考试类作业
     * @param studentId
     * @param flag
     * @return
     */
    List<AssignmentDto> getAssignExamBystudentId(Long studentId, Integer flag, Integer from, Integer size,Integer status,String searchKey,Integer classId) throws Exception;

    /**
     * Count method for getAssignExamBystudentId. classId is an Integer in both, while other
     * methods take a Long. In the list, status comes after the paging arguments.
     */
    Integer getAssignExamBystudentIdCount(Long studentId, Integer flag, Integer status, String searchKey, Integer classId) throws Exception;

    /**
     * 根据老师的idPc端查看考试列表
     * @param teacherId
     * @param flag
     * @return
     */
    List<AssignmentDto> getAssignExamByTeacherId(Long teacherId, Integer flag,Integer from, Integer size,String searchKey,Long classesId,Integer status) throws Exception;

    /**
     * Count method for getAssignExamByTeacherId, taking the same filters in the same order without
     * from and size.
     */
    Integer getAssignExamByTeacherIdCount(Long teacherId, Integer flag, String searchKey, Long classesId,Integer status) throws Exception;
    /**
     * 根据学生的Id获取学生以往的作业
     * @param studentId
     * @return
     */
    List<AssignmentDto> getPreviousAssignByStudentId(Long studentId, Integer status, int offset, int num,Integer type,String searchKey,Boolean isStudent) throws Exception;

    /**
     * Count method for getPreviousAssignByStudentId, whose list pages with offset and num as
     * primitive ints, so both must be given.
     */
    Integer getPreviousAssignByStudentIdCount(Long studentId, Integer status, Integer type, String searchKey,Boolean isStudent) throws Exception;
    /**
     * 根据老师的Id获取老师以往发布的作业
     * @param teacherId
     * @return
     */
    List<AssignmentDto> getPreviousAssignByTeacherId(Long teacherId , int from, int size,Integer status,String searchKey,Long classesId,Boolean isStudent)throws Exception;

    /**
     * Count method for getPreviousAssignByTeacherId, taking status, searchKey, classesId and
     * isStudent in the same order as the list.
     */
    Integer getPreviousAssignByTeacherIdCount(Long teacherId ,Integer status,String searchKey,Long classesId,Boolean isStudent)throws Exception;

    /**
     * These finders take a parameter map built by the caller, so key names and value types are not
     * checked at compile time and must match what the implementation reads.
     */
    List<ResAssignment> findAllAssignByAllClass(Map<String, Object> map) throws Exception;

    List<ResAssignment> findAllAssignByAllClassComplete(Map<String, Object> map) throws Exception;

    /**
     * Count method for findAllAssignByAllClass; give it the same map so the total matches the
     * listed rows.
     */
    Integer findAllAssignByAllClassCount(Map<String, Object> map) throws Exception;

    List<ResAssignment> findAssignByClassid(Map<String, Object> map) throws Exception;

    Integer findAssignByClassidCount(Map<String, Object> map) throws Exception;

    List<ResClassUserVoices> findUserVoice(Map<String, Object> map) throws Exception;
    
    List<ResClassUserVoices> findUserVoiceOrederByCreated(Map<String,Object> map) throws Exception;

    /**
     * The statistics methods take startTime and endTime as Strings, unlike the Date filters above,
     * so the format must be whatever the implementation expects.
     */
    public Map<String, Object> findLessonNumAndWordNumByTeacherId(Long teacherId, String startTime, String endTime, Long parentId) throws Exception;

    /**
     * Adds isComplete and returns a single count, where findLessonNumAndWordNumByTeacherId returns
     * a map.
     */
    public Integer findAssignmentNum(Long teacherId, String startTime, String endTime, Long parentId, Integer isComplete) throws Exception;
}
