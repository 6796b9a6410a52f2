/*
 * Reads and writes university assignment records through named MyBatis statements, and keeps the
 * latest assignment of each class in a cache. Each method packs its arguments into a parameter
 * map, or passes a single value, and hands it to selectOne, selectList, insert or update, with the
 * SQL found by statement id. Paged lookups come in pairs: a count method and a list method that
 * take the same filters, the list method turning a 1-based page number into a row offset. The
 * sqlSession and iCache fields are inherited from BaseDao.
 */
package com.zenvafen.api.dao.UnivAssignment;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AssignmentDto;
import com.zenvafen.api.entity.UnivAssignment;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivAssignmentDaoImpl extends BaseDao implements UnivAssignmentDao {
    /**
     * Sets no field here, so sqlSession holds only whatever BaseDao gives it.
     */
    public UnivAssignmentDaoImpl() throws Exception {
    }

    /**
     * Every data method goes through this session, and this class never commits or closes it.
     */
    public UnivAssignmentDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(UnivAssignment univAssignment) throws Exception {
        sqlSession.insert("insertUnivAssignment", univAssignment);
    }

    @Override
    public void edit(UnivAssignment univAssignment) throws Exception {
        sqlSession.update("updateUnivAssignment", univAssignment);
    }

    @Override
    public UnivAssignment get(Integer univAssignmentId) throws Exception {
        // selectOne gives null when no row has this key and throws if the statement returns more
        // than one row.
        UnivAssignment univAssignment = (UnivAssignment) sqlSession.selectOne("getUnivAssignmentByKey", univAssignmentId);
        return univAssignment;
    }

    @Override
    public Integer getSeqId() throws Exception {
        // Passes no parameter, so the value depends only on the mapper statement.
        Integer id = (Integer) sqlSession.selectOne("getSeqUnivAssignment");
        return id;
    }

    @Override
    public Integer getCountByTeacherId(Long teacherId, Integer areaid, Long classesId, Date nowTime) throws Exception {
        // Takes the same four filters as getsByTeacherId, so the count gives the total across the
        // pages that method returns.
        Map<String, Object> map = new HashMap<>();
        map.put("areaid", areaid);
        map.put("teacherId", teacherId);
        map.put("classesId", classesId);
        map.put("nowTime", nowTime);
        return (Integer) sqlSession.selectOne("getUnivAssignmentsCountByTeacherId", map);
    }

    @Override
    public List<UnivAssignment> getsByTeacherId(Long teacherId, int pageNum, int pageSize, Integer areaid, Long classesId, Date nowTime) throws Exception {
        // pageNum is 1-based: pageNum 3 with pageSize 20 gives offset 40, the rows after the first
        // 40. A pageNum of 0 gives a negative offset.
        int offset = (pageNum - 1) * pageSize;
        // The raw map's keys must match the parameter names the mapper statement reads; a
        // misspelled key reaches the SQL as a missing value.
        Map map = new HashMap();
        map.put("areaid", areaid);
        map.put("teacherId", teacherId);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        map.put("classesId", classesId);
        map.put("nowTime", nowTime);
        return sqlSession.selectList("getUnivAssignmentsByTeacherId", map);
    }

    @Override
    public void batchUpdateByAssignmentId(List<Integer> assignIdList) throws Exception {
        // Passes the whole id list as one parameter, so the mapper statement does the iteration.
        sqlSession.update("UnivassignmentBatchUpdateByAssignmentId", assignIdList);
    }


    @Override
    public void putLastInCache(Long classesId, UnivAssignment univAssignment) throws Exception {
        // For classesId 12 the key is "12_UNIVASSIGNMENT_LAST", the same one getLast builds; the
        // two must stay in step. A null classesId throws NullPointerException here.
        String key = classesId.toString() + "_UNIVASSIGNMENT_LAST";
        // Any existing entry for the class is removed before the new assignment is stored under
        // the key.
        if (iCache.keyExists(key)) {
            iCache.delete(key);
        }
        iCache.put(key, univAssignment);
    }

    @Override
    public UnivAssignment getLast(Long classesId) throws Exception {
        UnivAssignment univAssignment = null;
        String key = classesId.toString() + "_UNIVASSIGNMENT_LAST";
        // A cache hit returns without touching the database. On a miss the row is loaded and
        // stored, so later calls for the class read the cached value until putLastInCache replaces
        // it.
        if (iCache.keyExists(key)) {
            univAssignment = (UnivAssignment) iCache.get(key);
        } else {
            univAssignment = (UnivAssignment) sqlSession.selectOne("getLastUnivAssignment", classesId);
            iCache.put(key, univAssignment);
        }
        return univAssignment;
    }

    @Override
    public Integer getCountByClassesId(Long classesId) throws Exception {
        // Counts every assignment of the class with no other filter, matching getsByClassesId.
        return (Integer) sqlSession.selectOne("getUnivAssignmentsCountByClassesId", classesId);
    }

    @Override
    public List<UnivAssignment> getsByClassesId(Long classesId, int pageNum, int pageSize) throws Exception {
        // Same 1-based page rule: pageNum 1 gives offset 0.
        int offset = (pageNum - 1) * pageSize;
        Map map = new HashMap();
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        map.put("classesId", classesId);
        return sqlSession.selectList("getUnivAssignmentsByClassesId", map);
    }

    @Override
    public Integer getCountByStudentId(Long studentId, Integer areaid) throws Exception {
        // Uses the same two filters as getsByStudentId, so the count and the pages agree.
        Map<String, Object> map = new HashMap<>();
        map.put("areaid", areaid);
        map.put("studentId", studentId);
        return (Integer) sqlSession.selectOne("getUnivAssignmentsCountByStudentId", map);
    }

    @Override
    public List<UnivAssignment> getsByStudentId(Long studentId, int pageNum, int pageSize, Integer areaid) throws Exception {
        // pageNum 2 with pageSize 10 gives offset 10, the second block of ten rows.
        int offset = (pageNum - 1) * pageSize;
        Map map = new HashMap();
        map.put("areaid", areaid);
        map.put("studentId", studentId);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        return sqlSession.selectList("getUnivAssignmentsByStudentId", map);
    }

    @Override
    public List<AssignmentDto> getUnivAssignmentDtosByStudentId(Long studentId, int pageNum, int pageSize, Date nowTime, String assignType) throws Exception {
        // Returns AssignmentDto rows rather than UnivAssignment entities, filtered by nowTime and
        // assignType as well as the student.
        int offset = (pageNum - 1) * pageSize;
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        map.put("nowTime", nowTime);
        map.put("assignType", assignType);
        return sqlSession.selectList("getUnivAssignmentDtosByStudentId", map);

    }

    @Override
    public Integer getUnivAssignmentDtosCountByStudentId(Long studentId, Date nowTime,String assignType) throws Exception {
        // Must get the same studentId, nowTime and assignType as getUnivAssignmentDtosByStudentId
        // for the total to match its pages.
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("nowTime", nowTime);
        map.put("assignType", assignType);
        return (Integer) sqlSession.selectOne("getUnivAssignmentDtosCountByStudentId", map);
    }

    @Override
    public List<AssignmentDto> getUnivAssignmentDtosByTeacherId(Long teacherId, int pageNum, int pageSize, Date nowTime, String assignType) throws Exception {
        // Teacher-side counterpart of the student DTO query, with the same offset rule and
        // filters.
        int offset = (pageNum - 1) * pageSize;
        Map<String, Object> map = new HashMap<>();
        map.put("teacherId", teacherId);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        map.put("nowTime", nowTime);
        map.put("assignType", assignType);
        return sqlSession.selectList("getUnivAssignmentDtosByTeacherId", map);
    }

    @Override
    public Integer getUnivAssignmentDtosCountByTeacherId(Long teacherId, Date nowTime,String assignType) throws Exception {
        // Mirrors getUnivAssignmentDtosByTeacherId without paging keys.
        Map<String, Object> map = new HashMap<>();
        map.put("teacherId", teacherId);
        map.put("nowTime", nowTime);
        map.put("assignType", assignType);
        return (Integer) sqlSession.selectOne("getUnivAssignmentDtosCountByTeacherId", map);
    }

    @Override
    public List<AssignmentDto> getUnivAssignExamBystudentId(Long studentId, int pageNum, int pageSize, Date nowTime, String examType) throws Exception {
        // Filters by examType instead of assignType; the offset is worked out as in the other list
        // methods.
        int offset = (pageNum - 1) * pageSize;
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("examType", examType);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        map.put("nowTime", nowTime);
        return sqlSession.selectList("getUnivAssignExamBystudentId", map);
    }

    @Override
    public Integer getUnivAssignExamCountBystudentId(Long studentId, Date nowTime, String examType) throws Exception {
        // Pairs with getUnivAssignExamBystudentId and takes the same filters.
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("examType", examType);
        map.put("nowTime", nowTime);
        return (Integer) sqlSession.selectOne("getUnivAssignExamCountBystudentId", map);
    }

    @Override
    public List<AssignmentDto> getUnivAssignExamByTeacherId(Long teacherId, int pageNum, int pageSize, Date nowTime, String examType, Long classesId) throws Exception {
        // Unlike the student exam query, this one also narrows by classesId, which
        // getUnivAssignExamCountByTeacherId takes too.
        int offset = (pageNum - 1) * pageSize;
        Map<String, Object> map = new HashMap<>();
        map.put("teacherId", teacherId);
        map.put("examType", examType);
        map.put("classesId", classesId);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        map.put("nowTime", nowTime);
        return sqlSession.selectList("getUnivAssignExamByTeacherId", map);
    }

    @Override
    public Integer getUnivAssignExamCountByTeacherId(Long teacherId, Date nowTime, String examType, Long classesId) throws Exception {
        // The classesId passed here must match the one given to the list query, or the total and
        // the pages disagree.
        Map<String, Object> map = new HashMap<>();
        map.put("teacherId", teacherId);
        map.put("examType", examType);
        map.put("classesId", classesId);
        map.put("nowTime", nowTime);
        return (Integer) sqlSession.selectOne("getUnivAssignExamCountByTeacherId", map);
    }

    @Override
    public List<AssignmentDto> getUnivPreviousAssignBystudentId(Long studentId, int pageNum, int pageSize, Date nowTime, String examType) throws Exception {
        // Same parameter shape as the exam query, sent to a different statement.
        int offset = (pageNum - 1) * pageSize;
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("examType", examType);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        map.put("nowTime", nowTime);
        return sqlSession.selectList("getUnivPreviousAssignBystudentId", map);
    }

    @Override
    public Integer getUnivPreviousAssignCountBystudentId(Long studentId, Date nowTime, String examType) throws Exception {
        // Count for getUnivPreviousAssignBystudentId with the same three filters.
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("examType", examType);
        map.put("nowTime", nowTime);
        return (Integer) sqlSession.selectOne("getUnivPreviousAssignCountBystudentId", map);
    }

    @Override
    public List<AssignmentDto> getUnivPreviousAssignByTeacherId(Long teacherId, int pageNum, int pageSize, Date nowTime, String examType) throws Exception {
        // Teacher-side version of the previous-assignment list; no class filter here.
        int offset = (pageNum - 1) * pageSize;
        Map<String, Object> map = new HashMap<>();
        map.put("teacherId", teacherId);
        map.put("examType", examType);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        map.put("nowTime", nowTime);
        return sqlSession.selectList("getUnivPreviousAssignByTeacherId", map);
    }

    @Override
    public Integer getUnivPreviousAssignCountByTeacherId(Long teacherId, Date nowTime, String examType) throws Exception {
        // Pairs with getUnivPreviousAssignByTeacherId.
        Map<String, Object> map = new HashMap<>();
        map.put("teacherId", teacherId);
        map.put("examType", examType);
        map.put("nowTime", nowTime);
        return (Integer) sqlSession.selectOne("getUnivPreviousAssignCountByTeacherId", map);
    }

    @Override
    public List<Map<String, Object>> getCateIdsByAssignmentId(Integer assignmentId) throws Exception {
        // Each row arrives as a map from column name to value, since no entity type is given for
        // the result.
        return sqlSession.selectList("getCateIdsByAssignmentId", assignmentId);
    }
}
