/*
 * Runs each operation as a single named MyBatis statement on the inherited sqlSession, with no
 * caching; the paged listing builds a parameter map whose paging keys depend on which arguments
 * are given.
 */
package com.zenvafen.api.dao.UnivConnectLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivConnectLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivConnectLogDaoImpl extends BaseDao implements UnivConnectLogDao {
    public UnivConnectLogDaoImpl() throws Exception {
    }

    /**
     * Binds all statements to the caller's session.
     */
    public UnivConnectLogDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(UnivConnectLog univConnectLog) throws Exception {
        sqlSession.insert("insertUnivConnectLog", univConnectLog);
    }

    @Override
    public void edit(UnivConnectLog univConnectLog) throws Exception {
        sqlSession.update("updateUnivConnectLog", univConnectLog);
    }

    @Override
    public UnivConnectLog get(Integer connectLogId) throws Exception {
        // MyBatis selectOne gives null when no row matches, so this returns null instead of
        // throwing.
        UnivConnectLog univConnectLog = sqlSession.selectOne("getUnivConnectLogByKey", connectLogId);
        return univConnectLog;
    }

    @Override
    public Integer getUnivConnectLogsCountByUid(Long uid) throws Exception {
        return sqlSession.selectOne("getUnivConnectLogsCountByUid", uid);
    }

    @Override
    public List<UnivConnectLog> getUnivConnectLogsByUid(Long uid, Integer pageNum, Integer pageSize) throws Exception {
        Map map = new HashMap();
        map.put("uid", uid);
        // With pageSize null neither paging key is set; with pageSize but no pageNum only pageSize
        // is sent; with both, pageNum 2 and pageSize 10 give offset 10.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getUnivConnectLogsByUid", map);
    }

    @Override
    public Integer getSeqId() throws Exception {
        Integer id = sqlSession.selectOne("getSeqUnivConnectLog");
        return id;
    }
}
