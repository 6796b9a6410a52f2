/*
 * Implements the admin operation log storage by handing each call to the MyBatis SqlSession held
 * in the sqlSession field inherited from BaseDao, with one named mapped statement per method.
 * Calls with several arguments pack them into a HashMap, and the mapped SQL reads its values by
 * the map's key names. The list and count queries put the same adminId and types keys, so a page
 * and its total use the same filter.
 */
package com.zenvafen.api.dao.AdminOperLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.AdminOperLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class AdminOperLogDaoImpl extends BaseDao implements AdminOperLogDao {
    public AdminOperLogDaoImpl() throws Exception {
    }

    public AdminOperLogDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(AdminOperLog order) throws Exception {
        this.sqlSession.insert("addAdminOperLog", order);
    }

    @Override
    public void edit(AdminOperLog order) throws Exception {
        this.sqlSession.update("editAdminOperLog", order);
    }

    @Override
    public AdminOperLog get(Integer orderId) throws Exception {
        AdminOperLog adminOperLog = (AdminOperLog) this.sqlSession.selectOne("getAdminOperLog", orderId);
        return adminOperLog;
    }

    @Override
    public void adds(List<AdminOperLog> adminOperLogs) throws Exception {
        this.sqlSession.insert("addAdminOperLogs", adminOperLogs);
    }

    @Override
    public Integer getAdminOperLogId() throws Exception {
        return (Integer) this.sqlSession.selectOne("getSeqAdminOperLog");
    }

    @Override
    public List<Map<String, Object>> getAdminOperLogs(Long adminId, List<Integer> types, Integer pageSize,  Integer pageNum) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // Paging keys are added only when pageSize is given, and then pageNum must be non-null and
        // 1-based, because a null pageNum fails on unboxing.
        if(pageSize!=null) {
            // For example, pageNum 3 and pageSize 20 give offset (3 - 1) * 20 = 40, which skips
            // the first two pages.
            int offset = (pageNum - 1) * pageSize;
            map.put("pageSize", pageSize);
            map.put("offset", offset);
        }
        map.put("adminId", adminId);
        map.put("types", types);
        return this.sqlSession.selectList("getAdminOperLogs", map);
    }

    @Override
    public int getAdminOperLogsCount(Long adminId, List<Integer> types) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("adminId", adminId);
        map.put("types", types);
        return (Integer) this.sqlSession.selectOne("getAdminOperLogsCount", map);
    }
}
