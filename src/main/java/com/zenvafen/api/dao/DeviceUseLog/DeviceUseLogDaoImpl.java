/*
 * Forwards each DeviceUseLogDao call to the MyBatis SqlSession inherited from BaseDao, by
 * mapped-statement id; nothing here commits, closes or catches.
 */
package com.zenvafen.api.dao.DeviceUseLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.DeviceUseLog;

import org.apache.ibatis.session.SqlSession;

public class DeviceUseLogDaoImpl extends BaseDao implements DeviceUseLogDao {

    public DeviceUseLogDaoImpl() throws Exception {
    }

    /**
     * Uses the caller's session, so the caller owns its commit and close.
     */
    public DeviceUseLogDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(DeviceUseLog deviceUseLog) throws Exception {
        sqlSession.insert("insertDeviceUseLog", deviceUseLog);
    }

    @Override
    public void edit(DeviceUseLog deviceUseLog) throws Exception {
        sqlSession.update("updateDeviceUseLog", deviceUseLog);
    }

    @Override
    public DeviceUseLog get(Integer deviceUseLogId) throws Exception {
        // selectOne gives null when no row matches and throws when more than one does.
        DeviceUseLog deviceUseLog = sqlSession.selectOne("getDeviceUseLogByKey", deviceUseLogId);
        return deviceUseLog;
    }

    @Override
    public Long getSeqId() throws Exception {
        Long id = sqlSession.selectOne("getSeqDeviceUseLog");
        return id;
    }
}
