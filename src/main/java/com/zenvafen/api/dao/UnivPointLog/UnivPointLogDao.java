/*
 * Declares storage for point-log entries: insert, update, lookup by log id, listing by user id,
 * and fetching an id from the getSeqUnivPointLog statement.
 */
package com.zenvafen.api.dao.UnivPointLog;

import com.zenvafen.api.entity.UnivPointLog;

import java.util.List;

public interface UnivPointLogDao {
    public void add(UnivPointLog univPointLog) throws Exception;
    public void edit(UnivPointLog univPointLog) throws Exception;
    public UnivPointLog get(Integer pointLogId) throws Exception;
    public List<UnivPointLog> getUnivPointLogsByUid(Long uid) throws Exception;
    public Integer getSeqId() throws Exception;
}
