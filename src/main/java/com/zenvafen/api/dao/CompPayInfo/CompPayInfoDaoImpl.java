/*
 * Implements pay-info persistence over a MyBatis SqlSession, packing multi-argument calls into
 * maps whose keys the mapped statements read. The paging method turns a one-based page number into
 * a row offset before the query runs.
 */
package com.zenvafen.api.dao.CompPayInfo;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.CompPayInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class CompPayInfoDaoImpl extends BaseDao implements CompPayInfoDao {

	public CompPayInfoDaoImpl() throws Exception {
		super();
	}

	public CompPayInfoDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	public void add(CompPayInfo compPayInfo) throws Exception {
		this.sqlSession.insert("addCompPayInfo",compPayInfo);
	}
	public void edit(CompPayInfo compPayInfo) throws Exception {
		this.sqlSession.update("editCompPayInfo", compPayInfo);
	}
	
	public CompPayInfo get(Integer compPayInfoId) throws Exception {
		CompPayInfo compPayInfo = (CompPayInfo) this.sqlSession.selectOne("getCompPayInfo", compPayInfoId);
		return compPayInfo;
	}
	public Integer getSeqId()  throws Exception{
		Integer id = (Integer) this.sqlSession.selectOne("getSeqCompPayInfo");
		return id;
	}
	public Integer getCount(Integer status) throws Exception {
		return (Integer) this.sqlSession.selectOne("getCompPayInfoCount", status);
	}
	/**
	 * Offset is added only when both pageSize and pageNum are given. pageNum alone is ignored, and
	 * pageSize alone starts at the first row. For example, pageNum 3 and pageSize 20 give offset
	 * (3-1)*20 = 40. status is always put, even when null, so the statement sees the key either
	 * way.
	 */
	@SuppressWarnings("unchecked")
	public List<CompPayInfo> gets(Integer pageNum,Integer pageSize, Integer status) throws Exception {
		Map map = new HashMap();
		if(pageSize!=null){
			map.put("pageSize", pageSize);
			if(pageNum!=null){
				int offset = (pageNum -1)*pageSize;
				map.put("offset", offset);
			}
		}
		map.put("status", status);
		return this.sqlSession.selectList("getCompPayInfos", map);
	}
	public List<HashMap<String, Object>> getCompPayInfoByTime(Date startTime, Long proxyerId) throws Exception {
		Map<String, Object> map =  new HashMap<String, Object>();
		map.put("startTime", startTime);
		map.put("proxyerId", proxyerId);
		return this.sqlSession.selectList("getCompPayInfoByTime",map);
	}

	/**
	 * Updates only the total fees of one pay-info record, without loading or rewriting the rest of
	 * it.
	 */
	public void setCompPayInfoTotalFees(Double totalFees, Integer compPayInfoId) throws Exception {
		Map<String, Object> map =  new HashMap<String, Object>();
		map.put("totalFees", totalFees);
		map.put("compPayInfoId", compPayInfoId);
		this.sqlSession.update("setCompPayInfoTotalFees",map);
	}
}
