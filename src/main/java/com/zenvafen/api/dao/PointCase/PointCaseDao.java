/*
 * Declares persistence for PointCase records: insert, update, lookup by key, all rows or rows of
 * one type, plus fetching the next sequence id.
 */
package com.zenvafen.api.dao.PointCase;

import com.zenvafen.api.entity.PointCase;

import java.util.List;

public interface PointCaseDao {
    public void add(PointCase pointCase) throws Exception;
    public void edit(PointCase pointCase) throws Exception;
    public PointCase get(Integer pointCaseId) throws Exception;
    public Integer getSeqId() throws Exception;
    public List<PointCase> getAll() throws Exception;
    public List<PointCase> getPointCasesByPointCaseType(Integer pointCaseType) throws Exception;
}
