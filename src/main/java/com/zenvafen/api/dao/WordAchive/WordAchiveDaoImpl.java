/*
 * Carries out each WordAchiveDao call as a single MyBatis mapped statement on the inherited
 * sqlSession, with no caching or validation here. Choosing the plain insert or the MySQL insert
 * only changes the statement name. The date used for yesterday is decided entirely inside the
 * getWordAchivesByYesterday statement.
 */
package com.zenvafen.api.dao.WordAchive;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.WordAchive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class WordAchiveDaoImpl extends BaseDao implements WordAchiveDao{

	public WordAchiveDaoImpl() throws Exception {
	}
	
	public WordAchiveDaoImpl(SqlSession sqlSession) throws Exception {
       this.sqlSession = sqlSession;
    }

	@Override
	public void add(WordAchive wordAchive) throws Exception {
		sqlSession.insert("insertWordAchive", wordAchive);
	}

	@Override
	public void addForMysql(WordAchive wordAchive) throws Exception {
		sqlSession.insert("insertWordAchiveForMysql", wordAchive);
	}
	
	@Override
	public void edit(WordAchive wordAchive) throws Exception {
		sqlSession.update("updateWordAchive", wordAchive);
	}

	@Override
	public WordAchive get(Long wordAchiveId) throws Exception {
		WordAchive wordAchive = (WordAchive) sqlSession.selectOne("getWordAchiveByKey", wordAchiveId);
		return wordAchive;
	}

	@Override
	public Long getSeqId() throws Exception{
		Long id = sqlSession.selectOne("getSeqWordAchive");
		return id;
	}

	@Override
	public List<WordAchive> getWordAchivesByUid(Long uid,Integer areaid) throws Exception {
		// uid and areaid travel in one map because a mapped statement takes a single parameter, so
		// these keys must match the names the statement reads.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("uid",uid);
		map.put("areaid",areaid);
		return sqlSession.selectList("getWordAchivesByUid", map);
	}

	@Override
	public List<WordAchive> getWordAchivesByYesterday() throws Exception {
		return sqlSession.selectList("getWordAchivesByYesterday");
	}

}
