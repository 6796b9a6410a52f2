/*
 * Implements UnivDeviceUseLogDao as thin calls to named MyBatis mapped statements on the inherited
 * sqlSession. The one-argument constructor sets that session, and the no-argument constructor
 * leaves it as BaseDao provides. Every method hands its argument to the statement unchanged.
 */
package com.zenvafen.api.dao.UnivDeviceUseLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivDeviceUseLog;

import org.apache.ibatis.session.SqlSession;

public class UnivDeviceUseLogDaoImpl extends BaseDao implements UnivDeviceUseLogDao {
    public UnivDeviceUseLogDaoImpl() throws Exception {
    }

    public UnivDeviceUseLogDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }
    @Override
    public void add(UnivDeviceUseLog univDeviceUseLog) throws Exception {
        sqlSession.insert("insertUnivDeviceUseLog",univDeviceUseLog);
    }

    @Override
    public void edit(UnivDeviceUseLog univDeviceUseLog) throws Exception {
        sqlSession.update("updateUnivDeviceUseLog", univDeviceUseLog);
    }

    @Override
    public UnivDeviceUseLog get(Integer deviceUseLogId) throws Exception {
        // Returns null when no log row has this id, since selectOne yields null on an empty
        // result.
        UnivDeviceUseLog univDeviceUseLog = sqlSession.selectOne("getUnivDeviceUseLogByKey",deviceUseLogId);
        return univDeviceUseLog;
    }

    @Override
    public Integer getSeqId() throws Exception {
        // The getSeqUnivDeviceUseLog statement takes no parameter, and the result is null if the
        // query returns no row.
        Integer id = sqlSession.selectOne("getSeqUnivDeviceUseLog");
        return id;
    }
}
