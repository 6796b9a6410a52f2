/*
 * Implements PointCaseDao by passing each call to the sqlSession field inherited from BaseDao,
 * naming a fixed mapped statement and handing over the argument as it is.
 */
package com.zenvafen.api.dao.PointCase;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.PointCase;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class PointCaseDaoImpl extends BaseDao implements PointCaseDao {
    /**
     * Assigns no session here, so sqlSession must be set some other way before any method runs.
     */
    public PointCaseDaoImpl() throws Exception {
    }

    /**
     * Every later call runs on the given session, and this class never opens, commits or closes
     * it.
     */
    public PointCaseDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }
    @Override
    public void add(PointCase pointCase) throws Exception {
        sqlSession.insert("insertPointCase",pointCase);
    }

    @Override
    public void edit(PointCase pointCase) throws Exception {
        sqlSession.update("updatePointCase",pointCase);
    }

    @Override
    public PointCase get(Integer pointCaseId) throws Exception {
        // selectOne returns null when no row matches the key and throws when more than one does.
        PointCase pointCase =sqlSession.selectOne("getPointCaseByKey",pointCaseId);
        return pointCase;
    }

    @Override
    public Integer getSeqId() throws Exception {
        Integer id =sqlSession.selectOne("getSeqPointCase");
        return id;
    }

    @Override
    public List<PointCase> getAll() throws Exception {
        return sqlSession.selectList("getAllPointCase");
    }

    @Override
    public List<PointCase> getPointCasesByPointCaseType(Integer pointCaseType) throws Exception {
        return sqlSession.selectList("getPointCasesByPointCaseType",pointCaseType);
    }
}
