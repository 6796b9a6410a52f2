/*
 * Declares the persistence operations for badge log records: insert, update, lookup by log id,
 * listing all logs of one user, and fetching the next sequence value to use as an id.
 */
package com.zenvafen.api.dao.UnivBadgeLog;

import com.zenvafen.api.entity.UnivBadgeLog;

import java.util.List;

public interface UnivBadgeLogDao {
    //添加
    public void add(UnivBadgeLog univBadgeLog) throws Exception;
    //编辑
    public void edit(UnivBadgeLog univBadgeLog) throws Exception;
    //根据id查询
    public UnivBadgeLog get(Integer badgeLogId) throws Exception;

    /**
     * 根据 userId 获取 徽章记录
     * @param userId
     * @return
     * @throws Exception
     */
    List<UnivBadgeLog> getUnivBadgeLogsByUserId(Long userId) throws Exception;

    //获取id
    public Integer getSeqId() throws Exception;
}
