/*
 * Implements PronoStatDao by forwarding each call to a named MyBatis mapped statement on the
 * inherited sqlSession. Multi-argument lookups are packed into a HashMap whose keys must match the
 * parameter names the statements read. The batch methods simply loop the single-row statements, so
 * nothing here holds state beyond the session.
 */
package com.zenvafen.api.dao.PronoStat;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.PronoStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class PronoStatDaoImpl extends BaseDao implements PronoStatDao {

	public PronoStatDaoImpl() throws Exception {
		super();
	}

	/**
	 * Replaces the inherited session with the caller's, so every statement issued here runs on
	 * that session.
	 */
	public PronoStatDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	public void add(PronoStat pronoStat) throws Exception {
		sqlSession.insert("insertPronoStat",pronoStat);
	}
	public void edit(PronoStat pronoStat) throws Exception {
		sqlSession.update("updatePronoStat",pronoStat);
	}
	/**
	 * Returns null when no row matches; MyBatis selectOne throws if the key matches more than one
	 * row.
	 */
	public PronoStat get(Long uid,String aiSpeech,Integer areaId) throws Exception{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("aiSpeech", aiSpeech);
		map.put("areaId", areaId);
		PronoStat pronoStat = (PronoStat) sqlSession.selectOne("getPronoStatByKey",map);
		return pronoStat;
	}
	public List<PronoStat> getPronoStatsByUid(Long uid, Integer areaId)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("areaId", areaId);
		List<PronoStat> pronoStatss = sqlSession.selectList("getPronoStatsByUid",map);
		return pronoStatss;
	}
	/**
	 * Issues one insert per element, in list order. An empty list does nothing and a null list
	 * throws NullPointerException. A failure midway leaves the earlier inserts already sent on the
	 * session.
	 */
	public void adds(List<PronoStat> pronoStats) throws Exception {
		for(PronoStat pronoStat: pronoStats){
			sqlSession.insert("insertPronoStat",pronoStat);
		}
		
	}
	public void edits(List<PronoStat> pronoStats) throws Exception {
		for(PronoStat pronoStat : pronoStats){
			sqlSession.update("updatePronoStat",pronoStat);
		}
		
	}
	/**
	 * The result is a single row as a column-name-to-value map, or null when the query returns no
	 * row.
	 */
	public Map<String, Object> getAvgscoreByUid(Long uid, Integer areaId)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("areaId", areaId);
		Map<String, Object> dto = (Map<String, Object>)sqlSession.selectOne("getAvgscoreByUid",map);
		return dto;
	}

}
