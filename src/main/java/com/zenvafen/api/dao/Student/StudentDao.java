/*
 * Declares the queries and writes on student records: account data such as password and avatar,
 * membership in classes, retail students by area, search by name, code or phone, and monthly
 * statistics. Paged listing methods come paired with count methods taking the same filter, so a
 * caller can compute page totals from the count and then fetch one page with pageIndex and
 * pageSize. Several methods return raw maps instead of entities, and their keys are not fixed by
 * this interface.
 */
package com.zenvafen.api.dao.Student;

import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Student;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学生信息访问类接口
 */
public interface StudentDao {
    void add(final Student _student) throws Exception;

    void edit(final Student _student) throws Exception;

    Student get(final Long _key) throws Exception;

    Integer getSeqId() throws Exception;

    List<Student> getAll() throws Exception;

    void adds(final List<Student> _studentList) throws Exception;

    /**
     * Overloads get by parameter type. A bare null argument cannot choose between the Long and
     * String versions and will not compile.
     */
    Student get(final String _cellPhone) throws Exception;

    Student getByRecognizeCode(final String _recognizeCode) throws Exception;

    void updatePwd(final Long studentId, final String pwd) throws Exception;

    void updateAvatar(final Long studentId, final String avatarUrl) throws Exception;

    /**
     * Takes the same classesId, studentSex and usingStatus filters as getsByClassesId, letting a
     * caller size pages for that list.
     */
    Integer getCountByClassesId(final Long classesId, final Integer studentSex, final Integer usingStatus) throws Exception;

    List<Student> getsByClassesId(final Long clsId, final Integer studentSex, final Integer usingStatus, final Integer pageIndex, final Integer pageSize, final Integer recognize_sort) throws Exception;

    /**
     * Pairs with getRetailByAreaId as the total for its paged results.
     */
    Integer getRetailCountByAreaId(final Integer areaId) throws Exception;

    List<Student> getRetailByAreaId(final Integer areaId, final Integer pageIndex, final Integer pageSize) throws Exception;

    Integer getServerFeeByUid(final Long uid)throws Exception;

    Long getSchoolIdByStudentId(final Long studentId)throws Exception;

    /**
     * Paged search returning raw HashMap rows. getMapCountByTrueName takes the same name to give
     * the total.
     */
    List<HashMap> getMapByTrueName(final String trueName,final Integer pageIndex,final Integer pageSize)throws Exception;

    List<HashMap> getMapByRecognizeCode(final String recognizeCode,final Integer pageIndex,final Integer pageSize)throws Exception;

    Integer getMapCountByTrueName(final String trueName)throws Exception;

    Integer getMapCountByRecognizeCode(final String recognizeCode)throws Exception;

    List<HashMap> getStudentMapCellPhone(final String cellphone,final Integer pageIndex,final Integer pageSize) throws Exception;

    Integer getStudentCountByCellPhone(final String cellphone) throws Exception;

    /**
     * These monthly statistics return one map per row, with keys chosen outside this interface.
     */
    List<Map<String, Object>> selectStudentCountByMonth(Date _begMonth, Date _endMonth) throws Exception;

    List<Map<String, Object>> selectSchoolUserPayCountByMonth(Date _begMonth, Date _endMonth) throws Exception;

    List<Map<String, Object>> selectStudentPayCountByMonth(Date _begMonth, Date _endMonth) throws Exception;

    Map<String, Object> selectStudentRenewCountByTime(Date _begMonth, Date _endMonth) throws Exception;

    /**
     * Takes only an end bound, unlike the range statistics above.
     */
    Integer selectStudentCountByTime(Date _endMonth) throws Exception;

    Integer selectStudentPayCountByTime(Date _endMonth) throws Exception;

    /**
     * Resolves a single classes id for a student, filtered by usingStatus.
     */
    Long getClassesIdByStudentId(final Long studentId, final Integer usingStatus) throws Exception;
    /**
     * Criteria arrive as a loose map whose keys are not fixed by this signature.
     */
    List<Classes> findAllClassByStudentid(Map<String, Object> map) throws Exception;
    Integer getStudentCountByCellPhoneAndSource(String cellPhone, Integer _source) throws Exception;

    List<Map<String,Object>> findStudentsByStudentIds(Map<String, Object> map) throws Exception;

    /**
     * Takes its date bounds as Strings, unlike the Date-based statistics, so their format must
     * suit the query.
     */
    Integer findStudentCountbyClasses(final Long classesId, final String startDate, final String endDate, final Long schoolId, final Integer identity) throws Exception;
}
