/*
 * Stores and reads DubVideoDynamic rows by passing the entity or video id straight to named
 * MyBatis statements on the inherited sqlSession. Only the one-argument constructor assigns that
 * session; the no-argument one leaves it to BaseDao.
 */
package com.zenvafen.api.dao.DubVideoDynamic;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.DubVideoDynamic;

import org.apache.ibatis.session.SqlSession;

public class DubVideoDynamicDaoImpl extends BaseDao implements DubVideoDynamicDao {

	public DubVideoDynamicDaoImpl() throws Exception {
		super();
	}

	public DubVideoDynamicDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(DubVideoDynamic dubVideoDynamic) throws Exception {
		sqlSession.insert("addDubVideoDynamic", dubVideoDynamic);
	}

	@Override
	public void edit(DubVideoDynamic dubVideoDynamic) throws Exception {
		sqlSession.update("editDubVideoDynamic", dubVideoDynamic);
	}

	@Override
	public DubVideoDynamic get(Long videoID) throws Exception {
		// Null when no row matches the video id; MyBatis throws if more than one does.
		DubVideoDynamic dubVideoDynamic = sqlSession.selectOne("getDubVideoDynamic", videoID);
		return dubVideoDynamic;
	}
}
