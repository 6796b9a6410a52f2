/*
 * Implements the statistics DAO by handing each call to a named MyBatis statement on the
 * SqlSession inherited from BaseDao. Keyed lookups pack their arguments into a raw HashMap, so the
 * keys must match the parameter names the mapped statements expect. No method commits, rolls back
 * or closes the session; that stays with whoever supplied it.
 */
package com.zenvafen.api.dao.UnivFinishwordsStat;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivFinishwordsStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivFinishwordsStatDaoImpl extends BaseDao implements UnivFinishwordsStatDao {

	public UnivFinishwordsStatDaoImpl() throws Exception {
		super();
	}

	/**
	 * The assignment runs after super(), so a session passed in here replaces whatever BaseDao set
	 * up, and this DAO joins that caller's session and transaction.
	 */
	public UnivFinishwordsStatDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	public void add(UnivFinishwordsStat finishwordsStat) throws Exception {
		sqlSession.insert("insertUnivFinishwordsStat", finishwordsStat);
	}

	public void edit(UnivFinishwordsStat finishwordsStat) throws Exception {
		sqlSession.update("updateUnivFinishwordsStat", finishwordsStat);
	}

	/**
	 * MyBatis selectOne gives null when no row matches and throws when more than one row matches.
	 * The key triple is therefore expected to be unique.
	 */
	public UnivFinishwordsStat get(Long uid, Integer unitId, Integer areaid) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("areaid", areaid);
		map.put("unitId", unitId);
		UnivFinishwordsStat finishwordsStat = (UnivFinishwordsStat) sqlSession.selectOne("getUnivFinishwordsStatByKey",
				map);
		return finishwordsStat;
	}

	public List<UnivFinishwordsStat> getUnivFinishwordsStatsByUid(Long uid, Integer areaid) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("areaid", areaid);
		return sqlSession.selectList("getUnivFinishwordsStatsByUid", map);
	}

	/**
	 * The whole list goes to the mapped statement as one parameter, so the delete runs as a single
	 * call rather than one call per element.
	 */
	public void deleteOldUnivFinishWordss(List<UnivFinishwordsStat> finishwordsStats) throws Exception {
		sqlSession.delete("deleteOldUnivFinishWordss", finishwordsStats);
	}

	public void insertNewUnivFinishWordss(List<UnivFinishwordsStat> finishwordsStats) throws Exception {
		sqlSession.insert("insertNewUnivFinishWordss", finishwordsStats);
	}

	public List<UnivFinishwordsStat> UnivwordsQueryStatForUser(Long uid, Integer bookId, Integer areaid)
			throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("bookId", bookId);
		map.put("areaid", areaid);
		return sqlSession.selectList("UnivwordsQueryStatForUser", map);
	}

	/**
	 * This query takes no parameter, so any filtering is defined entirely in the mapped statement.
	 */
	public List<UnivFinishwordsStat> getUnivFinishWordsByYes() throws Exception {
		return sqlSession.selectList("getUnivFinishWordsByYes");
	}
}
