/*
 * Implements the block list operations by running named MyBatis statements on the inherited
 * SqlSession, with the pair lookup packing both ids into a parameter map.
 */
package com.zenvafen.api.dao.BlackList;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.BlackList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class BlackListDaoImpl extends BaseDao implements BlackListDao {

	public BlackListDaoImpl() throws Exception {
		super();
	}

	public BlackListDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	public void add(BlackList blackList) throws Exception {
		sqlSession.insert("insertBlackList", blackList);
	}

	public void edit(BlackList blackList) throws Exception {
		sqlSession.update("updateBlackList", blackList);
	}

	public BlackList get(Long uid, Long toPerson) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("toPerson", toPerson);
		// Looks up the single entry for this uid and toPerson pair; the result is null if there is
		// none, and selectOne throws if the statement matches several rows.
		BlackList blackList = sqlSession.selectOne("getBlackListByKey", map);
		return blackList;
	}

	public List<BlackList> getBlackListByUid(Long uid) throws Exception {
		return sqlSession.selectList("getBlackListByUid", uid);
	}

}
