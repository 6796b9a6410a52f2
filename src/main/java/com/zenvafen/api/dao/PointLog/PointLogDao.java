/*
 * Declares persistence for PointLog records: insert, update, lookup by key, the next sequence id,
 * and per-user queries scoped to an area that either list the logs or sum their points.
 */
package com.zenvafen.api.dao.PointLog;

import com.zenvafen.api.entity.PointLog;

import java.util.List;

public interface PointLogDao {
    public void add(PointLog pointLog) throws Exception;
    public void edit(PointLog pointLog) throws Exception;
    public PointLog get(Integer pointLogId) throws Exception;
    public Long getSeqId() throws Exception;
    public List<PointLog> getPointLogsByUid(Long uid,Integer areaId) throws Exception;
    public Integer getTotalPointByUid(Long uid,Integer areaId) throws Exception;
}
