/*
 * Implements UnivDaySentDao by forwarding each call to a named MyBatis mapped statement on the
 * sqlSession inherited from BaseDao. The one-argument constructor sets that session, and the
 * no-argument constructor sets nothing here. Each method passes its argument unchanged as the
 * statement parameter.
 */
package com.zenvafen.api.dao.UnivDaySent;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivDaySent;

import org.apache.ibatis.session.SqlSession;

public class UnivDaySentDaoImpl extends BaseDao implements UnivDaySentDao {
    public UnivDaySentDaoImpl() throws Exception {
    }

    public UnivDaySentDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }
    @Override
    public void add(UnivDaySent univDaySent) throws Exception {
        sqlSession.insert("insertUnivDaySent",univDaySent);
    }

    @Override
    public void edit(UnivDaySent univDaySent) throws Exception {
        sqlSession.update("updateUnivDaySent", univDaySent);
    }

    @Override
    public UnivDaySent get(String theDay) throws Exception {
        // MyBatis selectOne returns null when no row matches theDay and throws if the statement
        // yields more than one row.
        UnivDaySent univDaySent = sqlSession.selectOne("getUnivDaySentByKey",theDay);
        return univDaySent;
    }
}
