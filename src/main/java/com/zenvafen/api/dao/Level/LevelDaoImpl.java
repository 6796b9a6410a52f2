/*
 * Implements the Level contract by handing each call to a MyBatis SqlSession under a fixed
 * statement name, with the argument passed on unchanged.
 */
package com.zenvafen.api.dao.Level;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Level;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class LevelDaoImpl extends BaseDao implements LevelDao {
	public LevelDaoImpl() throws Exception {
	}

	public LevelDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	//添加单个Entity
	@Override
	public void add(Level level) throws Exception{
		sqlSession.insert("insertLevel", level);
	}

	//更新单个Entity
	@Override
	public void edit(Level level) throws Exception {
		sqlSession.update("updateLevel", level);
	}

	//根据主键取单个Entity
	@Override
	public Level get(String levelName) throws Exception {
		// selectOne returns null when no level has this name and throws if more than one row
		// matches.
		Level level = sqlSession.selectOne("getLevelByKey", levelName);
		return level;
	}

	//取所有的Entity
	@Override
	public List<Level> getAll() throws Exception {
		// No parameter and no paging, so every row the statement returns is loaded into the list.
		return sqlSession.selectList("getAllLevel");
	}

}
