/*
 * Implements the word-completion statistics DAO by forwarding each call to the MyBatis SqlSession
 * held in the inherited sqlSession field, naming a mapped statement by string id. Multi-argument
 * lookups pack their arguments into a HashMap whose keys must match the names the mapped SQL
 * refers to, while list operations hand the whole list to one statement. The class never commits
 * or closes the session, so transaction scope belongs to whoever supplies it.
 */
package com.zenvafen.api.dao.FinishwordsStat;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.FinishwordsStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class FinishwordsStatDaoImpl extends BaseDao implements FinishwordsStatDao {

	public FinishwordsStatDaoImpl() throws Exception {
		super();
	}

	/**
	 * DAOs built on the same session see each other's uncommitted work.
	 */
	public FinishwordsStatDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(FinishwordsStat finishwordsStat) throws Exception {
		sqlSession.insert("insertFinishwordsStat", finishwordsStat);
	}

	@Override
	public void edit(FinishwordsStat finishwordsStat) throws Exception {
		sqlSession.update("updateFinishwordsStat", finishwordsStat);
	}

	@Override
	public FinishwordsStat get(Long uid, Integer unitId, Integer areaid) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("areaid", areaid);
		map.put("unitId", unitId);
		// selectOne gives null when no row matches and throws when more than one does, so uid,
		// unitId and areaid must identify a single row.
		FinishwordsStat finishwordsStat = (FinishwordsStat) sqlSession.selectOne("getFinishwordsStatByKey", map);
		return finishwordsStat;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FinishwordsStat> getFinishwordsStatsByUid(Long uid, Integer areaid) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("areaid", areaid);
		return sqlSession.selectList("getFinishwordsStatsByUid", map);
	}

	@Override
	public void deleteOldFinishWordss(List<FinishwordsStat> stats) throws Exception {
		// The list is the sole parameter object; the mapped statement, not this method, decides
		// how its elements are walked.
		sqlSession.delete("deleteOldFinishWordss", stats);
	}

	@Override
	public void insertNewFinishWordss(List<FinishwordsStat> stats) throws Exception {
		sqlSession.insert("insertNewFinishWordss", stats);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FinishwordsStat> wordsQueryStatForUser(Long uid, Integer bookId, Integer areaid) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("bookId", bookId);
		map.put("areaid", areaid);
		return sqlSession.selectList("wordsQueryStatForUser", map);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FinishwordsStat> getFinishWordsByYes() throws Exception {
		return sqlSession.selectList("getFinishWordsByYes");
	}

	@Override
	public Integer finishWordsStatByDbFunc() throws Exception {
		// The cast assumes the statement maps its single result to Integer; a null result is
		// returned unchanged.
		Integer isSuccess = (Integer) sqlSession.selectOne("finishWordsStatByDbFunc");
		return isSuccess;
	}

}
