/*
 * Implements ProxyerFeeDao as thin wrappers over named MyBatis statements on the inherited
 * sqlSession. Filter arguments travel in a HashMap whose keys (importerId, proxyerId, statuss,
 * startTime, pageSize, offset) are what the mapped SQL reads, so renaming a key here changes the
 * query. Paging turns a 1-based page number into a row offset.
 */
package com.zenvafen.api.dao.ProxyerFee;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ProxyerFee;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ProxyerFeeDaoImpl extends BaseDao implements ProxyerFeeDao {

	public ProxyerFeeDaoImpl() throws Exception {
		super();
	}

	public ProxyerFeeDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	public void add(ProxyerFee proxyerFee) throws Exception {
		sqlSession.insert("insertProxyerFee",proxyerFee);
	}

	public void edit(ProxyerFee proxyerFee) throws Exception {
		sqlSession.update("updateProxyerFee",proxyerFee);
	}

	public Integer getSeqId() throws Exception {
		Integer proxyerFeeId = (Integer) sqlSession.selectOne("getSeqProxyerFeeId");
		return proxyerFeeId;
	}

	public Map<String,Object> getProxyerFeeDto(Integer proxyerFeeId) throws Exception {
		Map<String,Object> dto = (Map<String,Object>) sqlSession.selectOne("getProxyerFeeDtoById",proxyerFeeId);
		return dto;
	}

	public ProxyerFee get(Integer proxyerFeeId) throws Exception {
		ProxyerFee proxyerFee = (ProxyerFee) sqlSession.selectOne("getProxyerFeeById",proxyerFeeId);
		return proxyerFee;
	}

	/**
	 * 运营商经费列表 getProxyerFees
	 */
	public List<Map<String, Object>> getProxyerFees(Long importerId,
			Long proxyerId, Integer pageSize, Integer pageNum, Integer[] status)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("importerId", importerId);
		map.put("proxyerId", proxyerId);
		// The status array goes in under the key statuss, and null filter values are stored as
		// they are, so the mapped SQL decides whether each filter applies.
		map.put("statuss", status);
		// Paging keys are added only when pageSize is given. A pageNum without a pageSize is
		// ignored, and a pageSize alone leaves offset absent.
		if(pageSize!=null){
			map.put("pageSize",pageSize );
			if(pageNum!=null){
				// Pages are 1-based: pageNum 3 with pageSize 20 gives offset (3-1)*20 = 40, which
				// covers rows 41 to 60.
				int offset = ((pageNum-1)*pageSize);
				map.put("offset", offset);
			}
		}
		List<Map<String,Object>> result=sqlSession.selectList("getProxyerFees",map);
		return result;
	}

	public Integer getProxyerFeesCount(Long importerId, Long proxyerId,
			Integer[] status, Date startTime)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("importerId", importerId);
		map.put("proxyerId", proxyerId);
		map.put("statuss", status);
		map.put("startTime", startTime);
		// Unlike the list, this count also takes startTime and has no paging keys, so its filters
		// need not match getProxyerFees exactly.
		Integer result = (Integer) sqlSession.selectOne("getProxyerFeesCount",map);
		return result;
	}

	public Double getFeeCount(Long proxyerId, Date startTime) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startTime", startTime);
		map.put("proxyerId", proxyerId);
        // The cast expects the statement to yield a Double; the result is null when no row comes
        // back.
        Double total = (Double)sqlSession.selectOne("getFeeCount",map);
		return total;
	}
	
	/**
	 * The fee id is a primitive int, so it is autoboxed into the map and can never be null, unlike
	 * the other ids.
	 */
	public Integer getJudge(int proxyerFeeId ,Long proxyerId ,Date startTime,Date endTime) throws Exception{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("proxyerFeeId", proxyerFeeId);
		// The proxyer id goes in under the key proxyer, not proxyerId, so the getJudge statement
		// must read that name.
		map.put("proxyer", proxyerId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		Integer result = (Integer) sqlSession.selectOne("getJudge",map);
		return result;
	}
}
