/*
 * Reads and writes dub critics through named MyBatis statements. The critic count goes through
 * CacheSvr first, so repeated counts for the same dub and comment type skip the database until the
 * entry lapses.
 */
package com.zenvafen.api.dao.dubcritic;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.DubCritic;
import com.zenvafen.api.service.CacheSvr;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * DubCriticDao
 *
 */
public class DubCriticDaoImpl extends BaseDao implements
		DubCriticDao {
	public DubCriticDaoImpl() throws Exception {
        super();
    }
	
	public DubCriticDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	public List<DubCritic> findTheCritics(Map<String,Object> map) throws Exception{
		String statement = "findTheCritics";
        return sqlSession.selectList(statement, map);
	}
	
	public int doSaveCritic(DubCritic dubCritic){
		String statement = "doSaveCritic";
		return sqlSession.insert(statement, dubCritic);
	}
	
	public int findCriticCountByDubId(Map<String,Object> map) throws Exception{
		// The key joins dubid and commentType with no separator; e.g. dubid 42 and commentType 1
		// give DUBCRITIC_421_PC.
		String key = "DUBCRITIC_"+map.get("dubid") + map.get("commentType") + "_PC";
		int result = 0;
	    if(CacheSvr.keyExists(key)){
	           result = (Integer) CacheSvr.getObj(key);
	    }else{
	    	String statement = "findCriticCountByDubId";
			result = sqlSession.selectOne(statement, map);
		    // The count is kept for 300 in CacheSvr's time unit, so new critics may not appear in
		    // the count until the entry expires.
		    CacheSvr.putICacheWithTime(key, result, 300L);
	    }	
		return result;
	}
}
