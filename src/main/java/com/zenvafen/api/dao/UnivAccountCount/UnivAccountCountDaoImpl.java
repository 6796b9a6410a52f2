/*
 * Implements UnivAccountCountDao by running one named MyBatis statement per method on the caller's
 * SqlSession. Each method puts its dates and scope id into a HashMap; the list methods also turn a
 * 1-based page number and a page size into the pageSize and offset keys, and the count methods
 * send the same filters without paging. The statement ids carry "Univ" after "get", because the
 * plain names are already taken by the AreaAccount and SchoolAccount statements. Nothing here
 * commits or closes the session; that stays with the caller.
 */
package com.zenvafen.api.dao.UnivAccountCount;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AccountCountStudentDto;
import com.zenvafen.api.dto.AccountCountTeacherDto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivAccountCountDaoImpl extends BaseDao implements UnivAccountCountDao {

    /**
     * Keeps the caller's session in the sqlSession field inherited from BaseDao. Each statement
     * below runs on it.
     */
    public UnivAccountCountDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    /** The dates and the one scope id (parentId, areaId, schoolId or classesId) every statement filters on. */
    private static Map<String, Object> filters(Date startTime, Date endTime, String scopeKey, Object scopeId) {
        // For scopeKey "areaId" and scopeId 5, the map holds startTime, endTime and areaId=5. A
        // null date or scope id is still put as a key with a null value, so the statement sees the
        // key as present but null.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put(scopeKey, scopeId);
        return map;
    }

    /** Adds pageSize and the offset of the 1-based page; without a pageSize neither key is sent. */
    private static Map<String, Object> page(Map<String, Object> map, Integer pageNum, Integer pageSize) {
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            // The offset is added only when both values are given. A pageSize with no pageNum
            // sends pageSize alone, with no offset.
            if (pageNum != null) {
                // For pageNum 3 and pageSize 20, the offset is (3 - 1) * 20 = 40, and pageNum 1
                // gives 0. pageNum 0 gives -20, because nothing here checks the range.
                map.put("offset", (pageNum - 1) * pageSize);
            }
        }
        // Returns the same map it was given, now with the paging keys added. That lets each list
        // method wrap filters(...) in page(...) in one expression.
        return map;
    }

    /**
     * The argument after the scope id is the 1-based page number that UnivAccountCountDetailSvr
     * passes; without a pageSize neither paging key is sent.
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByParentIdByStudent(Date startTime, Date endTime, Integer parentId, Integer pageNum, Integer pageSize) throws Exception {
        // For pageNum 2 and pageSize 10, the statement gets startTime, endTime, parentId,
        // pageSize=10 and offset=10.
        return sqlSession.selectList("getUnivAccountCountByParentIdByStudent", page(filters(startTime, endTime, "parentId", parentId), pageNum, pageSize));
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountByParentIdByTeacher(Date startTime, Date endTime, Integer parentId, Integer pageNum, Integer pageSize) throws Exception {
        // Sends the same keys as the student list above and differs only in the statement id and
        // the row type it maps to.
        return sqlSession.selectList("getUnivAccountCountByParentIdByTeacher", page(filters(startTime, endTime, "parentId", parentId), pageNum, pageSize));
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudent(Date startTime, Date endTime, Integer areaId, Integer pageNum, Integer pageSize) throws Exception {
        return sqlSession.selectList("getUnivAccountCountByAreaIdByStudent", page(filters(startTime, endTime, "areaId", areaId), pageNum, pageSize));
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacher(Date startTime, Date endTime, Integer areaId, Integer pageNum, Integer pageSize) throws Exception {
        return sqlSession.selectList("getUnivAccountCountByAreaIdByTeacher", page(filters(startTime, endTime, "areaId", areaId), pageNum, pageSize));
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountBySchoolIdByStudent(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize) throws Exception {
        // schoolId is a Long, while parentId and areaId are Integer. filters takes an Object, so
        // each id goes into the map with its own type.
        return sqlSession.selectList("getUnivAccountCountBySchoolIdByStudent", page(filters(startTime, endTime, "schoolId", schoolId), pageNum, pageSize));
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountBySchoolIdByTeacher(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize) throws Exception {
        return sqlSession.selectList("getUnivAccountCountBySchoolIdByTeacher", page(filters(startTime, endTime, "schoolId", schoolId), pageNum, pageSize));
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountByClassesIdByStudent(Date startTime, Date endTime, Long classesId, Integer pageNum, Integer pageSize) throws Exception {
        return sqlSession.selectList("getUnivAccountCountByClassesIdByStudent", page(filters(startTime, endTime, "classesId", classesId), pageNum, pageSize));
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountByClassesIdByTeacher(Date startTime, Date endTime, Long classesId, Integer pageNum, Integer pageSize) throws Exception {
        return sqlSession.selectList("getUnivAccountCountByClassesIdByTeacher", page(filters(startTime, endTime, "classesId", classesId), pageNum, pageSize));
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountByClassesIdByStudentForLibrarian(Date startTime, Date endTime,
            Long classesId, Long librarianId, Integer operation, Integer pageNum, Integer pageSize) throws Exception {
        // The filters are built first and librarianId and operation are added to them, so page
        // only adds its keys to a map that is already complete.
        Map<String, Object> map = filters(startTime, endTime, "classesId", classesId);
        map.put("librarianId", librarianId);
        map.put("operation", operation);
        return sqlSession.selectList("getUnivAccountCountByClassesIdByStudentForLibrarian", page(map, pageNum, pageSize));
    }

    @Override
    public Integer getAccountCountCountByClassesIdByStudentForLibrarian(Date startTime, Date endTime,
            Long classesId, Long librarianId, Integer operation) throws Exception {
        // Sends the same five keys as the librarian list method above but never pageSize or
        // offset. The two calls differ in their maps only by the paging keys.
        Map<String, Object> map = filters(startTime, endTime, "classesId", classesId);
        map.put("librarianId", librarianId);
        map.put("operation", operation);
        return sqlSession.selectOne("getUnivAccountCountCountByClassesIdByStudentForLibrarian", map);
    }

    @Override
    public Integer getAccountCountCountByParentIdByStudent(Date startTime, Date endTime, Integer parentId) throws Exception {
        // selectOne returns null when the statement yields no row. Unboxing the result into an int
        // then throws NullPointerException.
        return sqlSession.selectOne("getUnivAccountCountCountByParentIdByStudent", filters(startTime, endTime, "parentId", parentId));
    }

    @Override
    public Integer getAccountCountCountByParentIdByTeacher(Date startTime, Date endTime, Integer parentId) throws Exception {
        return sqlSession.selectOne("getUnivAccountCountCountByParentIdByTeacher", filters(startTime, endTime, "parentId", parentId));
    }

    @Override
    public Integer getAccountCountCountByAreaIdByStudent(Date startTime, Date endTime, Integer areaId) throws Exception {
        return sqlSession.selectOne("getUnivAccountCountCountByAreaIdByStudent", filters(startTime, endTime, "areaId", areaId));
    }

    @Override
    public Integer getAccountCountCountByAreaIdByTeacher(Date startTime, Date endTime, Integer areaId) throws Exception {
        return sqlSession.selectOne("getUnivAccountCountCountByAreaIdByTeacher", filters(startTime, endTime, "areaId", areaId));
    }

    @Override
    public Integer getAccountCountCountBySchoolIdByStudent(Date startTime, Date endTime, Long schoolId) throws Exception {
        return sqlSession.selectOne("getUnivAccountCountCountBySchoolIdByStudent", filters(startTime, endTime, "schoolId", schoolId));
    }

    @Override
    public Integer getAccountCountCountBySchoolIdByTeacher(Date startTime, Date endTime, Long schoolId) throws Exception {
        return sqlSession.selectOne("getUnivAccountCountCountBySchoolIdByTeacher", filters(startTime, endTime, "schoolId", schoolId));
    }

    @Override
    public Integer getAccountCountCountByClassesIdByStudent(Date startTime, Date endTime, Long classesId) throws Exception {
        // Uses filters alone, with no page step, so any pageNum or pageSize the caller holds has
        // no effect on the count.
        return sqlSession.selectOne("getUnivAccountCountCountByClassesIdByStudent", filters(startTime, endTime, "classesId", classesId));
    }

    @Override
    public Integer getAccountCountCountByClassesIdByTeacher(Date startTime, Date endTime, Long classesId) throws Exception {
        // Same filters as the class-student count, with the teacher statement id. The result is
        // null if the statement yields no row.
        return sqlSession.selectOne("getUnivAccountCountCountByClassesIdByTeacher", filters(startTime, endTime, "classesId", classesId));
    }
}
