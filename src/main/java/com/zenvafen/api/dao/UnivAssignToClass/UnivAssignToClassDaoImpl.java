/*
 * Implements the assign-to-class operations by forwarding each call to a MyBatis SqlSession under
 * a mapped statement name. Each call passes the entity, the whole list, a bare id, or a map of
 * named parameters. The one-argument constructor puts the caller's session into the inherited
 * field. The no-argument constructor leaves that field untouched. No method here commits or closes
 * the session.
 */
package com.zenvafen.api.dao.UnivAssignToClass;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivAssignToClass;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivAssignToClassDaoImpl extends BaseDao implements UnivAssignToClassDao {
    public UnivAssignToClassDaoImpl() throws Exception {
    }
    public UnivAssignToClassDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }
    @Override
    public void add(UnivAssignToClass entity) throws Exception {
        this.sqlSession.insert("insertUnivAssignToClass", entity);
    }

    @Override
    public void edit(UnivAssignToClass entity) throws Exception {
        this.sqlSession.update("updateUnivAssignToClass", entity);
    }

    @Override
    public UnivAssignToClass get() throws Exception {
        // The map stays empty, so the statement receives no key values.
        Map map = new HashMap();
        UnivAssignToClass entity = this.sqlSession.selectOne("getUnivAssignToClassByKey", map);
        return entity;
    }

    @Override
    public void adds(List<UnivAssignToClass> entities)throws Exception{
        // The whole list goes to the batch statement as a single parameter in one insert call.
        this.sqlSession.insert("insertUnivAssignToClassBatch", entities);
    }

    @Override
    public Integer assignToClassCount(Long classesId,Integer areaid)throws Exception{
        Map<String,Object> map = new HashMap<>();
        // These key names must match the parameter names used by the mapped statement.
        map.put("classesId",classesId);
        map.put("areaid",areaid);
        // MyBatis selectOne returns null when no row matches, and throws when more than one row
        // comes back.
        Integer result = sqlSession.selectOne("UnivassignToClassCount",map);
        return result;
    }
    @Override
    public List<UnivAssignToClass> getAssignToClassByTime(Date startTime, Date endTime) throws Exception {
        Map<String,Object> params=new HashMap();
        // The keys "start" and "end" carry the time window's bounds into the statement.
        params.put("start",startTime);
        params.put("end",endTime);
        List<UnivAssignToClass> result=this.sqlSession.selectList("getUnivAssignToClassByTime",params);
        return result;
    }

    @Override
    public List<HashMap<String,Object>> getAssignToClassByAssignmentId(Integer assignmentId) throws Exception {
        // The bare id is the sole parameter, and each row comes back as a map from column name to
        // value.
        return this.sqlSession.selectList("getUnivAssignToClassByAssignmentId",assignmentId);
    }
}
