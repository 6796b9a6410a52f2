/*
 * Implements UnivAssignCommDao by passing each call to the MyBatis sqlSession inherited from
 * BaseDao, naming one mapped statement per operation. Lookups that take two values put them into a
 * map first. The map's keys must match the parameter names the statements read, so renaming a key
 * breaks the query binding.
 */
package com.zenvafen.api.dao.UnivAssignComm;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivAssignComm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivAssignCommDaoImpl extends BaseDao implements UnivAssignCommDao {

    public UnivAssignCommDaoImpl() throws Exception{

    }

    /**
     * Every later call uses the session given here, and the no-argument constructor assigns none.
     */
    public UnivAssignCommDaoImpl(SqlSession sqlSession) throws Exception{
        this.sqlSession =sqlSession;
    }
    @Override
    public void add(UnivAssignComm assignComm) throws Exception {
        sqlSession.insert("insertUnivAssignComm",assignComm);
    }

    @Override
    public void edit(UnivAssignComm assignComm) throws Exception {
        sqlSession.update("updateUnivAssignComm", assignComm);
    }

    @Override
    public UnivAssignComm get(Integer assignCommId) throws Exception {
        // selectOne returns null when no row matches and throws if more than one row matches.
        UnivAssignComm assignComm=sqlSession.selectOne("getUnivAssignCommById",assignCommId);
        return assignComm;
    }

    public Integer getSeqId() throws Exception
    {
        // This is the single value the sequence statement yields, returned as is with no caching.
        return sqlSession.selectOne("getUnivSeqAssignComm");
    }
    @Override
    public List<UnivAssignComm> getAssignComms(Long classesId, Integer assignmentId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classesId", classesId);
        map.put("assignmentId", assignmentId);
        // selectList returns an empty list, never null, when the class has no records for the
        // assignment.
        return sqlSession.selectList("getUnivAssignComms",map);
    }

    @Override
    public List<UnivAssignComm> getAssignComm(Long objectId, Integer assignmentId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("objectId", objectId);
        map.put("assignmentId", assignmentId);
        // Same binding as getAssignComms, but the first key is objectId and a different statement
        // runs.
        return sqlSession.selectList("getUnivAssignComm",map);
    }
    @Override
    public List<HashMap> getIsCommByClassesId(Long classesId, Integer assignmentId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classesId", classesId);
        map.put("assignmentId", assignmentId);
        // Rows come back as maps keyed by the statement's result columns rather than as
        // UnivAssignComm entities.
        return sqlSession.selectList("getUnivIsCommByClassesId",map);
    }
}
