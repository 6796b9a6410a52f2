/*
 * Implements the badge log persistence operations by forwarding each call to a named MyBatis
 * mapped statement on the inherited sqlSession field. No method opens, commits or closes the
 * session, so transaction boundaries belong to whoever owns that session.
 */
package com.zenvafen.api.dao.UnivBadgeLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivBadgeLog;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class UnivBadgeLogDaoImpl extends BaseDao implements UnivBadgeLogDao {
    public UnivBadgeLogDaoImpl() throws Exception {
        super();
    }

    /**
     * Assigns a caller-supplied SqlSession to the inherited field, so several DAOs built from one
     * session share its connection and transaction.
     */
    public UnivBadgeLogDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }
    //添加
    @Override
    public void add(UnivBadgeLog univBadgeLog) throws Exception {
        sqlSession.insert("insertUnivBadgeLog", univBadgeLog);
    }
    //编辑
    @Override
    public void edit(UnivBadgeLog univBadgeLog) throws Exception {
        sqlSession.update("updateUnivBadgeLog", univBadgeLog);
    }
    //根据id查询
    @Override
    public UnivBadgeLog get(Integer badgeLogId) throws Exception {
        // MyBatis selectOne returns null when no row matches and throws when more than one row
        // matches, so callers must handle a null for an unknown id.
        UnivBadgeLog univBadgeLog =  (UnivBadgeLog) sqlSession.selectOne("getUnivBadgeLogByKey", badgeLogId);
        return univBadgeLog;
    }

    @Override
    public List<UnivBadgeLog> getUnivBadgeLogsByUserId(Long userId) throws Exception {
        return sqlSession.selectList("getUnivBadgeLogsByUserId", userId);
    }

    //获取id
    @Override
    public Integer getSeqId() throws Exception {
        // The cast assumes the mapped statement yields an Integer. Callers fetch this value before
        // add when they assign the id themselves.
        Integer id = (Integer) sqlSession.selectOne("getSeqUnivBadgeLog");
        return  id;
    }
}
