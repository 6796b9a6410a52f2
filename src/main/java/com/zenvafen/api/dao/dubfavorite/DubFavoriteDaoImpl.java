/*
 * Maps each DubFavoriteDao call one-to-one onto a MyBatis statement of the same name on the
 * inherited sqlSession, passing the map or entity straight through as the parameter.
 */
package com.zenvafen.api.dao.dubfavorite;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.DubFavorite;
import com.zenvafen.api.entity.ResDubInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * DubFavoriteDao
 *
 */
public class DubFavoriteDaoImpl extends BaseDao implements
		DubFavoriteDao {
	public DubFavoriteDaoImpl() throws Exception {
        super();
    }
	
	public DubFavoriteDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}
	
	public DubFavorite findFavoriteByDubIdAndType(Map<String, Object> map)
			throws Exception {
		String statement = "findFavoriteByDubIdAndType";
		// selectOne gives null when no favorite matches and throws if more than one row does, so
		// the lookup map must match at most one row.
		return (DubFavorite) sqlSession.selectOne(statement, map);
	}
	
	public DubFavorite findFavoriteByPK(Map<String, Object> map)
			throws Exception {
		String statement = "findFavoriteByPK";
		return (DubFavorite) sqlSession.selectOne(statement, map);
	}
	
	public int doSaveFavorite(DubFavorite dubFavorite) throws Exception {
		String statement = "doSaveFavorite";
		// Returns the number of rows inserted as MyBatis reports it; nothing here commits, so the
		// session's owner must do that.
		return sqlSession.insert(statement, dubFavorite);
	}

	public int doDeleteFavorite(DubFavorite dubFavorite) throws Exception {
		String statement = "doDeleteFavorite";
		// Returns the number of rows deleted, so 0 means no stored favorite matched the given
		// entity.
		return sqlSession.delete(statement, dubFavorite);
	}
	
	public List<DubFavorite> findMyFavorites(Map<String, Object> map)
			throws Exception {
		String statement = "findMyFavorites";
		return sqlSession.selectList(statement, map);
	}
	
	public Integer findMyFavoritesCount(Map<String, Object> map)
			throws Exception {
		String statement = "findMyFavoritesCount";
		// Takes the same map as findMyFavorites, so the total is counted under the same filters
		// the list uses.
		return sqlSession.selectOne(statement, map);
	}
	
	public List<ResDubInfo> searchMyFavorites(Map<String, Object> map)
			throws Exception {
		String statement = "searchMyFavorites";
		// Returns ResDubInfo rows rather than DubFavorite, so search results carry dub data;
		// searchMyFavoritesCount is the count that goes with it.
		return sqlSession.selectList(statement, map);
	}
	
	public Integer searchMyFavoritesCount(Map<String, Object> map)
			throws Exception {
		String statement = "searchMyFavoritesCount";
		return sqlSession.selectOne(statement, map);
	}
}
