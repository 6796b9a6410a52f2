/*
 * Declares the MyBatis mapper contract for reading and writing class records: single and batch
 * inserts, updates, lookups by id, teacher, school or student, paged lists, counts, and
 * class-level queries. Paged methods take a 1-based page number and a page size, and matching
 * count methods take the same filters so callers can work out the page total.
 */
package com.zenvafen.api.dao.Classes;

import com.zenvafen.api.dto.ClassStudentDto;
import com.zenvafen.api.entity.Classes;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface ClassesDao {
    void add(Classes classes) throws Exception;

    void edit(Classes classes) throws Exception;

    Classes get(Long id) throws Exception;

    /**
     * Finds the student's class through the studentownclass link table, keeping only classes with
     * status 1 and classtype 1, and returns the one with the highest classesid.
     */
    @Select("select a.* from classes as a inner join studentownclass as b  on  a.classesid = b.classesid where b.studentid = #{studentId} and a.status = 1   and a.classtype = 1 order by a.classesid desc limit 1")
    Classes getByStudentId(@Param("studentId") Long studentId) throws Exception;

    /**
     * Returns the next id from the statement named getSeqClasses, so a caller can assign the id
     * before calling add.
     */
    Integer getSeqId() throws Exception;

    List<Classes> getAll() throws Exception;

    List<Classes> getClassessByTeacherIdOrderByGrade(Long teacherId) throws Exception;

    void adds(List<Classes> classesList) throws Exception;

    Integer getCountBySchoolId(Long schoolId, String className) throws Exception;

    /**
     * pageNum starts at 1; the implementation turns it into a row offset.
     */
    List<Classes> getsBySchoolId(Long schoolId, int pageNum, int pageSize) throws Exception;

    List<Classes> getsBySchoolIdForSupperTeacher(Long schoolId, int pageNum, int pageSize) throws Exception;

    List<Classes> getsByTeacherId(Long teacherId) throws Exception;

    Integer getStudyClassCountByName(String classname) throws Exception;

    List<Map> getStudyClassByName(Long userId, String classname, int pageNum, int pageSize) throws Exception;

    List<Map> getsWithTeacherBySchoolId(Long schoolId, String className, int pageNum, int pageSize) throws Exception;

    /**
     * A null pageNum asks for every row rather than one page.
     */
    List<Map<String, Object>> getClassmatesInfoByClassesId(Long classesId, Integer areaId, Integer pageNum, Integer pageSize) throws Exception;

    Integer getClassmatesInfoByClassesIdCount(Long classesId, Integer areaId) throws Exception;


    Integer getClassesIncreaseCountBySchoolId(Long schoolId, Date startTime, Date endTime) throws Exception;


    List<Classes> getClassesIncreaseBySchoolId(Long schoolId, Date startTime, Date endTime, Integer pageNum, Integer pageSize) throws Exception;

    List<Classes> getClassesBySource(Map map) throws Exception;


    public List<ClassStudentDto> findStudesByClassid(Map<String, Object> map) throws Exception;

    /**
     * Takes an id and matches classes by the last six digits of that id, zero-padded.
     */
    Classes getClassesByClassidLast(Long classidLast) throws Exception;

    List<Classes> getClassesByteacherIdAndSourceAndSchoolId(Map<String, Object> map) throws Exception;


    List<Integer> getClassLevelByClassesIds(Map<String, Object> map) throws Exception;


    List<Integer> getClassLevelByTeacherId(Map<String, Object> map) throws Exception;
}
