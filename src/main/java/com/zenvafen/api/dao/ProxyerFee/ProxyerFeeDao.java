/*
 * Declares persistence for ProxyerFee records: insert, update, sequence id, fetch by id as an
 * entity or as a column map, a paged listing filtered by importer, proxyer and status set, and
 * count, fee-total and judge queries.
 */
package com.zenvafen.api.dao.ProxyerFee;

import com.zenvafen.api.entity.ProxyerFee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ProxyerFeeDao {

	public void add(ProxyerFee proxyerFee) throws Exception;
	public void edit(ProxyerFee proxyerFee) throws Exception;
	public Integer getSeqId() throws Exception;
	public Map<String,Object> getProxyerFeeDto(Integer proxyerFeeId) throws Exception;
	public ProxyerFee get(Integer proxyerFeeId) throws Exception;
	public List<Map<String,Object>> getProxyerFees(Long importerId,Long proxyerId,
			Integer pageSize,Integer pageNum,Integer[] status) throws Exception;
	public Integer getProxyerFeesCount(Long importerId,Long proxyerId,Integer[] status,
			Date startTime) throws Exception ;
	public Double getFeeCount(Long proxyerId, Date startTime) throws Exception;
	public Integer getJudge(int proxyerFeeId ,Long proxyerId ,Date startTime,Date endTime) throws Exception;
}
