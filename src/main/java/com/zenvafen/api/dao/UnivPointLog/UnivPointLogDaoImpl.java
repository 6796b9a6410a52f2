/*
 * Implements the point-log DAO over a MyBatis SqlSession that comes either from BaseDao's default
 * setup or from the caller. Each method forwards to one named mapped statement without committing.
 */
package com.zenvafen.api.dao.UnivPointLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivPointLog;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class UnivPointLogDaoImpl extends BaseDao implements UnivPointLogDao {

    public UnivPointLogDaoImpl()throws Exception{

        super();
    }

    public UnivPointLogDaoImpl(SqlSession sqlSession)throws Exception{
        this.sqlSession=sqlSession;
    }

    @Override
    public void add(UnivPointLog univPointLog) throws Exception {
        this.sqlSession.insert("insertUnivPointLog",univPointLog);
    }

    @Override
    public void edit(UnivPointLog univPointLog) throws Exception {
        this.sqlSession.update("updateUnivPointLog",univPointLog);
    }

    @Override
    public UnivPointLog get(Integer pointLogId) throws Exception {
        // Returns null when no log has this id.
        UnivPointLog univPointLog=this.sqlSession.selectOne("getUnivPointLogByKey",pointLogId);
        return univPointLog;
    }

    @Override
    public List<UnivPointLog> getUnivPointLogsByUid(Long uid) throws Exception {
        // An empty list, not null, comes back when the user has no logs.
        return this.sqlSession.selectList("getUnivPointLogsByUid",uid);
    }

    @Override
    public Integer getSeqId() throws Exception {
        // Called with no parameter object. Unboxing this Integer to an int throws a
        // NullPointerException if the statement returns no row.
        Integer id=this.sqlSession.selectOne("getSeqUnivPointLog");
        return  id;
    }


}
