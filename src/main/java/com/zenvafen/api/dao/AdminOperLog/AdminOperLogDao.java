/*
 * Declares the storage operations for admin operation log records: single and batch inserts, an
 * update, a lookup by id, a separate id fetch, and a paged listing with a matching count, both
 * filtered by admin and a list of types.
 */
package com.zenvafen.api.dao.AdminOperLog;

import com.zenvafen.api.entity.AdminOperLog;

import java.util.List;
import java.util.Map;

public interface AdminOperLogDao {

    //插入
    void add(AdminOperLog adminOperLog) throws Exception;

    //修改
    void edit(AdminOperLog adminOperLog) throws Exception;

    AdminOperLog get(Integer logId) throws Exception;

    /**
     * Returns the Integer that the getSeqAdminOperLog statement selects, so an id can be fetched
     * apart from any insert.
     */
    Integer getAdminOperLogId() throws Exception;

    //批量插入
    void adds(List<AdminOperLog> adminOperLogs) throws Exception;

    //根据管理员获取操作日志
    List<Map<String, Object>> getAdminOperLogs(Long adminId, List<Integer> types, Integer pageSize, Integer pageNum) throws Exception;

    //根据管理员获取操作日志数量
    int getAdminOperLogsCount(Long adminId, List<Integer> types) throws Exception;

}
