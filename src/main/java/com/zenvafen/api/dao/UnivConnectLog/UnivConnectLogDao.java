/*
 * Declares storage operations for connection log records: insert, update, lookup by id, a sequence
 * value, and a per-user count with a paged listing.
 */
package com.zenvafen.api.dao.UnivConnectLog;

import com.zenvafen.api.entity.UnivConnectLog;

import java.util.List;

public interface UnivConnectLogDao {
    void add(UnivConnectLog univConnectLog) throws Exception;

    void edit(UnivConnectLog univConnectLog) throws Exception;

    UnivConnectLog get(Integer connectLogId) throws Exception;

    Integer getUnivConnectLogsCountByUid(Long uid) throws Exception;

    List<UnivConnectLog> getUnivConnectLogsByUid(Long uid, Integer pageNum, Integer pageSize) throws Exception;

    Integer getSeqId() throws Exception;
}
