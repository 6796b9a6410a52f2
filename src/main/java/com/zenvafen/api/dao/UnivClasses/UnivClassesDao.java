/*
 * Declares the persistence operations for university class records: single and batch inserts,
 * update, lookup by id, a sequence value, and counted or paged listings by school, teacher, class
 * name and class membership.
 */
package com.zenvafen.api.dao.UnivClasses;

import com.zenvafen.api.entity.UnivClasses;

import java.util.List;
import java.util.Map;

public interface UnivClassesDao {
    void add(UnivClasses classes) throws Exception;

    void edit(UnivClasses classes) throws Exception;

    UnivClasses get(Long classesId) throws Exception;

    Integer getSeqId() throws Exception;

    List<UnivClasses> getAll() throws Exception;

    void adds(List<UnivClasses> classess) throws Exception;

    Integer getClassessCountBySchoolId(Long schoolId) throws Exception;

    /**
     * pageNum counts from 1, and the implementation turns it into a row offset of (pageNum - 1) *
     * pageSize.
     */
    List<UnivClasses> getClassessBySchoolId(Long schoolId, int pageNum, int pageSize) throws Exception;

    List<UnivClasses> getClassessByTeacherId(Long teacherId) throws Exception;

    Integer getStudyClassCountByName(String classname) throws Exception;

    List<Map> getStudyClassByName(Long userId, String classname, int pageNum, int pageSize) throws Exception;

     List<Map<String, Object>> getClassmatesInfoByClassesId(Long classesId,Integer pageNum,Integer pageSize) throws Exception;

    Integer getClassmatesInfoByClassesIdCount(Long classesId) throws Exception;
}
