/*
 * Implements proxyer bill storage by passing each call to a named MyBatis statement on the
 * sqlSession inherited from BaseDao. Calls with several arguments pack them into a HashMap whose
 * keys must match the parameter names the mapped statements use. Listing and counting both pass
 * proxyerId and statuss, so the count describes the same rows the pages are cut from.
 */
package com.zenvafen.api.dao.proxyerBill;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ProxyerBill;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * 代理商约课账单<br>
 */
public class ProxyerBillDaoImpl extends BaseDao implements ProxyerBillDao
{

	public ProxyerBillDaoImpl() throws Exception
	{
		super();
	}

	/**
	 * Uses the supplied session for all statements instead of the one BaseDao sets.
	 */
	public ProxyerBillDaoImpl(SqlSession sqlSession) throws Exception
	{
		super();
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(ProxyerBill proxyerBill) throws Exception
	{
		this.sqlSession.insert("insertProxyerBill", proxyerBill);
	}

	@Override
	public void edit(ProxyerBill proxyerBill) throws Exception
	{
		this.sqlSession.update("updateProxyerBill", proxyerBill);

	}

	@Override
	public Integer getSeqId() throws Exception
	{
		// The statement takes no parameter and returns a single Integer.
		return this.sqlSession.selectOne("getSeqProxyerBillId");
	}

	@Override
	public ProxyerBill get(Integer proxyerBillId) throws Exception
	{
		return this.sqlSession.selectOne("getProxyerBillById", proxyerBillId);
	}

	@Override
	public List<Map<String, Object>> getProxyerBills(Long proxyerId, Integer pageSize, Integer pageNum, Integer[] statuss)
			throws Exception
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("proxyerId", proxyerId);
		map.put("statuss", statuss);
		// With pageSize alone only a limit is passed and no offset; pageNum without pageSize is
		// ignored.
		if (pageSize != null)
		{
			map.put("pageSize", pageSize);
			if (pageNum != null)
			{
				// pageNum is counted from 1: page 3 with pageSize 20 gives offset (3 - 1) * 20 =
				// 40.
				int offset = (pageNum.intValue() - 1) * pageSize.intValue();
				map.put("offset", offset);
			}
		}
		return this.sqlSession.selectList("getProxyerBills", map);
	}

	@Override
	public Integer getProxyerBillsCount(Long proxyerId, Integer[] statuss) throws Exception
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("proxyerId", proxyerId);
		map.put("statuss", statuss);
		return this.sqlSession.selectOne("getProxyerBillsCount", map);
	}

	@Override
	public Map<String, Object> getProxyerBillDto(Integer proxyerBillId) throws Exception
	{
		return this.sqlSession.selectOne("getProxyerBillDtoById", proxyerBillId);
	}

	@Override
	public Double getPayedFeeCount(Long proxyerId, Date startTime) throws Exception{
		// Keys startTime and proxyerId must match the names used in the summing statement.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startTime", startTime);
		map.put("proxyerId", proxyerId);
		return this.sqlSession.selectOne("getProxyerBillPayedFeeCount",map);
	}

}
