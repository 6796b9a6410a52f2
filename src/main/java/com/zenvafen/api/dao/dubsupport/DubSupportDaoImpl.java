/*
 * Implements DubSupportDao by handing each call straight to a MyBatis SqlSession, naming the
 * mapped statement by its id and returning the single row or the affected-row count.
 */
package com.zenvafen.api.dao.dubsupport;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.DubSupport;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class DubSupportDaoImpl extends BaseDao implements DubSupportDao {

	public DubSupportDaoImpl() throws Exception {
        super();
    }

    /**
     * Every call below runs on the supplied session, and nothing here commits or closes it.
     */
    public DubSupportDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

	@Override
	public DubSupport findSupportById(Map<String, Object> map)
			throws Exception {
		// selectOne yields null when no row matches.
		return (DubSupport) sqlSession.selectOne("findSupportById", map);		
	}

	@Override
	public int doSaveSupport(DubSupport dubSupport) throws Exception {
		return sqlSession.insert("doSaveSupport", dubSupport);		
	}

	@Override
	public int doUpdateUserVoicById(Map<String, Object> map) throws Exception {
		return sqlSession.update("doUpdateUserVoicByIds", map);
	}

	@Override
	public int doUpdateSupport(DubSupport dubSupport) throws Exception {
		return sqlSession.update("doUpdateSupport", dubSupport);
	}

}
