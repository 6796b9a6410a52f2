/*
 * Declares the persistence operations for badge log records: insert, update, lookup by key,
 * fetching the next sequence id, and per-user queries scoped by an area id that return either
 * entities or raw column-to-value maps.
 */
package com.zenvafen.api.dao.BadgeLog;

import com.zenvafen.api.entity.BadgeLog;

import java.util.HashMap;
import java.util.List;

public interface BadgeLogDao {

    public void add(BadgeLog badgeLog) throws Exception;

    public void edit(BadgeLog badgeLog) throws Exception;

    public BadgeLog get(Integer badgeLogId) throws Exception;

    public Long getSeqId() throws Exception;

    public List<BadgeLog> getBadgeLogsByUserId(Long userId, Integer areaid) throws Exception;

    /**
     * 获得勋章
     *
     * @param uid
     * @param areaId
     * @return
     * @throws Exception
     */
    public List<HashMap> getMedalByUid(Long uid, Integer areaId) throws Exception;

    /**
     * 获得徽章
     *
     * @param uid
     * @param areaId
     * @return
     * @throws Exception
     */
    public List<HashMap> getBadgeByUid(Long uid, Integer areaId) throws Exception;
}
