/*
 * Implements UnivGoodsCateDao by handing each call to the MyBatis SqlSession in the sqlSession
 * field, naming a mapped statement by its string id and passing the argument or a parameter map.
 * Only the paged listing does its own work, turning a page number into a row offset.
 */
package com.zenvafen.api.dao.UnivGoodsCate;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivGoodsCate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivGoodsCateDaoImpl  extends BaseDao implements UnivGoodsCateDao{
	 
	public UnivGoodsCateDaoImpl() throws Exception {
				}

	/**
	 * The caller owns the session passed here; the no-argument constructor above assigns nothing,
	 * so the field keeps whatever BaseDao gives it.
	 */
	public UnivGoodsCateDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}
	@Override
	public void add(UnivGoodsCate univGoodsCate) throws Exception {
		sqlSession.insert("insertUnivGoodsCate", univGoodsCate);
	}
 
	@Override
	public void edit(UnivGoodsCate univGoodsCate) throws Exception {
		sqlSession.update("updateUnivGoodsCate", univGoodsCate);
	}

	@Override
	public UnivGoodsCate get(Integer id) throws Exception {
		// MyBatis selectOne yields null when no row matches, and throws if the statement returns
		// more than one row.
		UnivGoodsCate univGoodsCate = (UnivGoodsCate)sqlSession.selectOne("getUnivGoodsCateByKey", id);
		return univGoodsCate;
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id = (Integer)sqlSession.selectOne("getSeqUnivGoodsCate");
		return id;
	}

	 
	 
 
	@Override
	public List<UnivGoodsCate> getUnivGoodsCatesBySchoolId(Long schoolId)  throws Exception{
		return sqlSession.selectList("getUnivGoodsCatesBySchoolId", schoolId);
	}

	@Override
	public List<UnivGoodsCate> getUnivGoodsCates(Integer pageNum, Integer pageSize) throws Exception {
		Map map = new HashMap();
		// pageSize gates paging: without it, neither pageSize nor offset is put in the map and any
		// pageNum is ignored.
		if (pageSize != null){
		    map.put("pageSize", pageSize);
		    if (pageNum != null){
		    		// Pages count from 1: pageNum 3 with pageSize 10 gives offset 20, and pageNum
		    		// 1 gives 0.
		    		int offset = (pageNum -1)*pageSize;
		    	map.put("offset", offset);
		    } 
	     } 
		return sqlSession.selectList("getUnivGoodsCates", map);
	}

	@Override
	public Integer getUnivGoodsCatesCount() throws Exception {
	 
		return (Integer) sqlSession.selectOne("getUnivGoodsCatesCount"); 
	}

	@Override
	public List<Map> getGoodsByCateId(Integer id) throws Exception {
		return sqlSession.selectList("getGoodsByCateId", id);
	}
 
  
}
