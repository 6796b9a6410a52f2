/*
 * Implements AssignCommDao by handing each call to a named MyBatis mapped statement on the
 * sqlSession field inherited from BaseDao. Lookups with several arguments pack them into a HashMap
 * whose keys are the parameter names the statements read, while single values are passed directly.
 * Nothing here commits or rolls back, so transaction control rests with whoever owns the session.
 */
package com.zenvafen.api.dao.AssignComm;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.AssignComm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class AssignCommDaoImpl extends BaseDao implements AssignCommDao {

    /**
     * This constructor does not assign sqlSession, yet every method dereferences it, so it has to
     * be set some other way before any call.
     */
    public AssignCommDaoImpl() throws Exception {
    }

    public AssignCommDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }


    public void add(AssignComm assignComm) throws Exception {
        sqlSession.insert("insertAssignComm", assignComm);
    }

    public void edit(AssignComm assignComm) throws Exception {
        sqlSession.update("updateAssignComm", assignComm);
    }

    public AssignComm get(Integer assignCommId) throws Exception {
        AssignComm assignComm = sqlSession.selectOne("getAssignCommById", assignCommId);
        return assignComm;
    }

    public Integer getSeqId() throws Exception {
        // MyBatis selectOne returns null when the query yields no row and throws when it yields
        // more than one, so callers must handle a null id.
        return sqlSession.selectOne("getSeqAssignComm");
    }

    public List<AssignComm> getAssignComms(Long classesId, Integer areaId, Integer assignmentId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classesId", classesId);
        map.put("assignmentId", assignmentId);
        map.put("areaId", areaId);
        return sqlSession.selectList("getAssignComms", map);
    }

    public List<AssignComm> getAssignComm(Long objectId, Integer assignmentId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("objectId", objectId);
        map.put("assignmentId", assignmentId);
        return sqlSession.selectList("getAssignComm", map);
    }

    public List<HashMap> getIsCommByClassesId(Long classesId, Integer areaId, Integer assignmentId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classesId", classesId);
        map.put("assignmentId", assignmentId);
        map.put("areaId", areaId);
        return sqlSession.selectList("getIsCommByClassesId", map);
    }
}
