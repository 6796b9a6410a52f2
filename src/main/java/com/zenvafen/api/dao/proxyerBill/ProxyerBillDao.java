/*
 * Defines storage for proxyer bills: writing and reading single bills, drawing ids from a
 * sequence, paged listing filtered by a set of statuses with a matching count, a map-shaped detail
 * view, and the sum of paid fees from a start time.
 */
package com.zenvafen.api.dao.proxyerBill;

import com.zenvafen.api.entity.ProxyerBill;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 代理商约课账单<br>
 */
public interface ProxyerBillDao
{
	public void add(ProxyerBill proxyerBill) throws Exception;

	public void edit(ProxyerBill proxyerBill) throws Exception;

	public ProxyerBill get(Integer proxyerBillId) throws Exception;

	public Integer getSeqId() throws Exception;

	public List<Map<String, Object>> getProxyerBills(Long proxyerId, Integer pageSize, Integer pageNum,
			Integer[] statuss) throws Exception;

	public Integer getProxyerBillsCount(Long proxyerId, Integer[] statuss) throws Exception;

	public Map<String, Object> getProxyerBillDto(Integer proxyerBillId) throws Exception;
	
	public Double getPayedFeeCount(Long proxyerId, Date startTime) throws Exception;
}
