/*
 * Declares persistence for pay-info header records: a status-filtered paged listing with a
 * matching count, a time-and-proxyer query returning raw maps, and a direct total-fees update.
 */
package com.zenvafen.api.dao.CompPayInfo;

import com.zenvafen.api.entity.CompPayInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface CompPayInfoDao {

	public void add(CompPayInfo compPayInfo) throws Exception;

	public void edit(CompPayInfo compPayInfo) throws Exception;

	public CompPayInfo get(Integer compPayInfoId) throws Exception;

	public Integer getSeqId() throws Exception;

	public Integer getCount(Integer status) throws Exception;

	/**
	 * pageNum is one-based; the implementation turns it into a row offset.
	 */
	public List<CompPayInfo> gets(Integer pageNum,Integer pageSize, Integer status) throws Exception;

	public List<HashMap<String, Object>> getCompPayInfoByTime(Date startTime, Long proxyerId) throws Exception;
	
	public void setCompPayInfoTotalFees(Double totalFees,Integer compPayInfoId) throws Exception;
}
