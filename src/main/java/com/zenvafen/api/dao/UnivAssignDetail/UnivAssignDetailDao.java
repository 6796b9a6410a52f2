/*
 * Declares storage for UnivAssignDetail records: single and batch inserts, update, lookup by id, a
 * sequence value, and queries by assignment or by student or teacher with a lesson. Two members
 * keep a list of details in a cache and read it back. The statistics and OfWord or Word methods
 * return column maps from separate queries instead of entities.
 */
package com.zenvafen.api.dao.UnivAssignDetail;

import com.zenvafen.api.entity.UnivAssignDetail;

import java.util.List;
import java.util.Map;

public interface UnivAssignDetailDao {

    void add(UnivAssignDetail assignDetail) throws Exception;

    void edit(UnivAssignDetail assignDetail) throws Exception;

    UnivAssignDetail get(Integer assignDetailId) throws Exception;

    Integer getSeqId() throws Exception;

    /**
     * Writes the whole list in one call rather than one insert per element.
     */
    void adds(List<UnivAssignDetail> assignDetails) throws Exception;

    List<UnivAssignDetail> getAssignDetailsByAssignmentId(Integer assignmentId) throws Exception;

    List<Integer> getAssignLessonIdsByAssignmentId(Integer assignmentId) throws Exception;

    /**
     * Stores the list under a key built from its assignment id and replaces any entry already there.
     */
    void putLastAssignDetailsInCache(Long classesId, List<UnivAssignDetail> assignDetails) throws Exception;

    /**
     * Serves the list from the cache, or on a miss loads it by assignment and caches it.
     */
    List<UnivAssignDetail> getLastAssignDetails(Integer assignmentId) throws Exception;

    List<Map> getAssignDetailsByStudentId(Long studentId, Integer lessonId) throws Exception;

    List<Map> getAssignDetailsByTeacherId(Long teacherId, Integer lessonId) throws Exception;

    List<Map<String, Object>> getUnivAssignDetailsByAssignmentId(Integer assignmentId) throws Exception;

    /**
     * Returns one row as a column map, or null when nothing matches.
     */
    Map<String, Object> getUnivFinishAssignStat(Long userId, Integer assignmentId) throws Exception;

    Map<String, Object> getUnivFinishAssignStatWord(Long userId, Integer assignmentId) throws Exception;

    List<Map<String, Object>> getAssignDetailsByStudentIdOfWord(Long studentId, Integer lessonId) throws Exception;

    List<Map<String, Object>> getAssignDetailsByTeacherIdOfWord(Long teacherId, Integer lessonId) throws Exception;

    List<Map<String, Object>>  getFinishWordsByStudentId(Long studentId, Integer lessonId, Integer assignmentId) throws Exception;

    List<Map<String, Object>>  getFinishWordsByTeacherId(Long teacherId, Integer lessonId, Integer assignmentId) throws Exception;

}
