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

    public UnivAccountCountDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    /**
     * The argument after the scope id is the 1-based page number that UnivAccountCountDetailSvr
     * passes; without a pageSize neither paging key is sent.
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByParentIdByStudent(Date startTime, Date endTime, Integer parentId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("parentId", parentId);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                map.put("offset", (pageNum - 1) * pageSize);
            }
        }
        return sqlSession.selectList("getUnivAccountCountByParentIdByStudent", map);
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountByParentIdByTeacher(Date startTime, Date endTime, Integer parentId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("parentId", parentId);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                map.put("offset", (pageNum - 1) * pageSize);
            }
        }
        return sqlSession.selectList("getUnivAccountCountByParentIdByTeacher", map);
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudent(Date startTime, Date endTime, Integer areaId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("areaId", areaId);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                map.put("offset", (pageNum - 1) * pageSize);
            }
        }
        return sqlSession.selectList("getUnivAccountCountByAreaIdByStudent", map);
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacher(Date startTime, Date endTime, Integer areaId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("areaId", areaId);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                map.put("offset", (pageNum - 1) * pageSize);
            }
        }
        return sqlSession.selectList("getUnivAccountCountByAreaIdByTeacher", map);
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountBySchoolIdByStudent(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                map.put("offset", (pageNum - 1) * pageSize);
            }
        }
        return sqlSession.selectList("getUnivAccountCountBySchoolIdByStudent", map);
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountBySchoolIdByTeacher(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                map.put("offset", (pageNum - 1) * pageSize);
            }
        }
        return sqlSession.selectList("getUnivAccountCountBySchoolIdByTeacher", map);
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountByClassesIdByStudent(Date startTime, Date endTime, Long classesId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("classesId", classesId);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                map.put("offset", (pageNum - 1) * pageSize);
            }
        }
        return sqlSession.selectList("getUnivAccountCountByClassesIdByStudent", map);
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountByClassesIdByTeacher(Date startTime, Date endTime, Long classesId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("classesId", classesId);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                map.put("offset", (pageNum - 1) * pageSize);
            }
        }
        return sqlSession.selectList("getUnivAccountCountByClassesIdByTeacher", map);
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountByClassesIdByStudentForLibrarian(Date startTime, Date endTime,
            Long classesId, Long librarianId, Integer operation, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("classesId", classesId);
        map.put("librarianId", librarianId);
        map.put("operation", operation);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                map.put("offset", (pageNum - 1) * pageSize);
            }
        }
        return sqlSession.selectList("getUnivAccountCountByClassesIdByStudentForLibrarian", map);
    }

    @Override
    public Integer getAccountCountCountByClassesIdByStudentForLibrarian(Date startTime, Date endTime,
            Long classesId, Long librarianId, Integer operation) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("classesId", classesId);
        map.put("librarianId", librarianId);
        map.put("operation", operation);
        return sqlSession.selectOne("getUnivAccountCountCountByClassesIdByStudentForLibrarian", map);
    }

    @Override
    public Integer getAccountCountCountByParentIdByStudent(Date startTime, Date endTime, Integer parentId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("parentId", parentId);
        return sqlSession.selectOne("getUnivAccountCountCountByParentIdByStudent", map);
    }

    @Override
    public Integer getAccountCountCountByParentIdByTeacher(Date startTime, Date endTime, Integer parentId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("parentId", parentId);
        return sqlSession.selectOne("getUnivAccountCountCountByParentIdByTeacher", map);
    }

    @Override
    public Integer getAccountCountCountByAreaIdByStudent(Date startTime, Date endTime, Integer areaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("areaId", areaId);
        return sqlSession.selectOne("getUnivAccountCountCountByAreaIdByStudent", map);
    }

    @Override
    public Integer getAccountCountCountByAreaIdByTeacher(Date startTime, Date endTime, Integer areaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("areaId", areaId);
        return sqlSession.selectOne("getUnivAccountCountCountByAreaIdByTeacher", map);
    }

    @Override
    public Integer getAccountCountCountBySchoolIdByStudent(Date startTime, Date endTime, Long schoolId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        return sqlSession.selectOne("getUnivAccountCountCountBySchoolIdByStudent", map);
    }

    @Override
    public Integer getAccountCountCountBySchoolIdByTeacher(Date startTime, Date endTime, Long schoolId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        return sqlSession.selectOne("getUnivAccountCountCountBySchoolIdByTeacher", map);
    }

    @Override
    public Integer getAccountCountCountByClassesIdByStudent(Date startTime, Date endTime, Long classesId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("classesId", classesId);
        return sqlSession.selectOne("getUnivAccountCountCountByClassesIdByStudent", map);
    }

    @Override
    public Integer getAccountCountCountByClassesIdByTeacher(Date startTime, Date endTime, Long classesId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("classesId", classesId);
        return sqlSession.selectOne("getUnivAccountCountCountByClassesIdByTeacher", map);
    }
}
