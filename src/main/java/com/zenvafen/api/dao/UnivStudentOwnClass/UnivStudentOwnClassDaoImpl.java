/*
 * Implements the student-class link DAO by handing each call to a named MyBatis mapped statement
 * on the SqlSession. When a call has several arguments, they are wrapped in a HashMap whose keys
 * the mapped SQL must match. The session and the iCache used by getNormalClassId come from
 * BaseDao. Paged queries turn a 1-based page number into a row offset. Nothing here commits or
 * closes the session, so transaction boundaries belong to whoever owns it.
 */
package com.zenvafen.api.dao.UnivStudentOwnClass;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivClasses;
import com.zenvafen.api.entity.UnivStudentOwnClass;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivStudentOwnClassDaoImpl extends BaseDao implements UnivStudentOwnClassDao{

    /**
     * Sets no session itself, so sqlSession is only what BaseDao's own construction provides.
     */
    public UnivStudentOwnClassDaoImpl()throws Exception{}
    /**
     * Binds this DAO to the given session, so all its statements run in that session.
     */
    public UnivStudentOwnClassDaoImpl(SqlSession sqlSession)throws Exception{this.sqlSession=sqlSession;}

    @Override
    public void add(UnivStudentOwnClass studentOwnClass)throws Exception {
        sqlSession.insert("insertUnivStudentOwnClass",studentOwnClass);
    }

    @Override
    public void edit(UnivStudentOwnClass studentOwnClass)throws Exception {
        sqlSession.update("updateUnivStudentOwnClass",studentOwnClass);
    }

    @Override
    public void editByStudentId(Map<String, Object> students) throws Exception {
        sqlSession.update("updateUnivStudentOwnClassByStudentIds",students);
    }

    @Override
    public UnivStudentOwnClass get(Long studentId, Long classesId,Integer areaid)throws Exception {
        // All three keys are sent. MyBatis selectOne throws if more than one row matches and
        // returns null when none does.
        Map map = new HashMap();
        map.put("studentId",studentId);
        map.put("classesId",classesId);
        map.put("areaid",areaid);
        UnivStudentOwnClass studentOwnClass=(UnivStudentOwnClass)sqlSession.selectOne("getUnivStudentOwnClassByKey",map);
        return studentOwnClass;
    }

    @Override
    public void adds(List<UnivStudentOwnClass> studentOwnClasss)throws Exception{
        sqlSession.insert("insertUnivStudentOwnClassBatch",studentOwnClasss);
    }

    @Override
    public Integer getStudentOwnClasssCountByClassesId(Long classesId) throws Exception {
        Map<String, Object> map=new HashMap<>();
        map.put("classesId",classesId);
        return (Integer) sqlSession.selectOne("getUnivStudentOwnClasssCountByClassesId",map);
    }

    @Override
    public List<UnivStudentOwnClass> getStudentOwnClasssByClassesId(Long classesId, int pageNum, int pageSize) throws Exception {
        // Page numbers start at 1, so pageNum 3 with pageSize 20 gives offset 40. A pageNum of 0
        // would give a negative offset.
        int offset = (  pageNum-1)*pageSize;
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("pageSize", pageSize);
        map.put("offset", offset);

        return sqlSession.selectList("getUnivStudentOwnClasssByClassesId",map);
    }

    @Override
    public void SOClassBatchDelegate(Long classesId,List<Long> studentIds,Integer areaid) throws Exception {
        Map map=new HashMap();
        map.put("classesId",classesId);
        map.put("studentIds",studentIds);
        map.put("areaid",areaid);
        // 先清除班级已有的委派，再委派指定学生
        sqlSession.update("clearUnivClassBatchAllDelegate",map);
        // Runs after the clear and on the same map, because swapping the two would let the clear
        // undo the new delegation. They are two separate statements, so whether they apply
        // together depends on the caller's transaction.
        sqlSession.update("UnivSOClassBatchDelegate",map);
    }

    @Override
    public void SOClassBatchCheck(Long classesId, List<Long> studentIds,Integer areaid) throws Exception {
        Map map=new HashMap();
        map.put("classesId",classesId);
        map.put("studentIds",studentIds);
        // Status 1 goes through the same statement SOClassBatchDelete uses with status 0, so the
        // two methods differ only in this value.
        map.put("status",1);
        map.put("areaid",areaid);
        sqlSession.update("UnivSOClassBatchUpdateStatus",map);
    }

    @Override
    public void SOClassBatchDelete(Long classesId, List<Long> studentIds,Integer areaid) throws Exception {
        Map map=new HashMap();
        map.put("classesId",classesId);
        map.put("studentIds",studentIds);
        // Issues an update with status 0, not a delete statement.
        map.put("status",0);
        map.put("areaid",areaid);
        sqlSession.update("UnivSOClassBatchUpdateStatus",map);
    }

    @Override
    public Long getNormalClassId(Long studentId) throws Exception {
        // For student 42 the key is "42_UnivStudentNormalClassesId". A null studentId throws
        // NullPointerException here, before any cache or database lookup.
        String key=studentId.toString()+"_UnivStudentNormalClassesId";
        Long classesId;
        // A cache hit skips the database. On a miss, put is called with the query result even when
        // that result is null.
        if(iCache.keyExists(key)){
            classesId=(Long)iCache.get(key);
        } else {
            classesId = (Long) sqlSession.selectOne("getNormalUnivClassIdBystudentId", studentId);
            iCache.put(key,classesId);
        }
        return classesId;
    }

    @Override
    public List<UnivClasses> getStudyClassByUid(Long studentId) throws Exception {
         return sqlSession.selectList("getUnivStudyClassByUid",studentId);
    }

    @Override
    public List<HashMap> getAuditInfoByTeacherId(Long teacherId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String,Object> map=new HashMap<>();
        map.put("teacherId",teacherId);
        // pageNum and pageSize are Integer, so a null value throws NullPointerException on
        // unboxing. Page 1 gives offset 0.
        int offset = (pageNum - 1) * pageSize;
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        return sqlSession.selectList("getAuditInfoByUnivTeacherId",map);
    }

    @Override
    public Integer getAuditInfoCountByTeacherId(Long teacherId) throws Exception {
        return (Integer) sqlSession.selectOne("getAuditInfoCountByUnivTeacherId",teacherId);
    }

    @Override
    public void deleteByClassesId(Long classesId) throws Exception {
        sqlSession.delete("deleteByUnivClassesId",classesId);
    }

    @Override
    public void deleteByStudentIds(List<Long> studentIds) throws Exception {
        sqlSession.delete("deleteByUnivStudentIds",studentIds);
    }

    @Override
    public List<Long> getStudentIdsByClassesIds(List<Long> classesIds) throws Exception {
        return sqlSession.selectList("getUnivStudentIdsByClassesIds",classesIds);
    }

    @Override
    public void updates(List<UnivStudentOwnClass> studentownclass) throws Exception {
        // Issues one update per element, using the same statement as edit. An empty list touches
        // nothing, and a failure partway leaves the earlier updates already issued in the session.
        for (UnivStudentOwnClass s : studentownclass){
            sqlSession.update("updateUnivStudentOwnClass",s);
        }
    }

    @Override
    public void SOClassBatchDeleteStudyGroup(Long classesId, List<Long> studentIds, Integer areaid) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("classesId", classesId);
        map.put("studentIds", studentIds);
        map.put("areaid", areaid);
        // Unlike SOClassBatchCheck and SOClassBatchDelete, this sends no status value and uses a
        // statement of its own.
        sqlSession.update("UnivSOClassBatchDelete", map);
    }
}
