/*
 * Implements BadgeCaseDao by passing each call straight to a named MyBatis statement on the
 * sqlSession inherited from BaseDao. Single-value arguments go to the statement as its parameter
 * without being wrapped in a map.
 */
package com.zenvafen.api.dao.BadgeCase;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.BadgeCase;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class BadgeCaseDaoImpl extends BaseDao implements BadgeCaseDao {

    public BadgeCaseDaoImpl() throws Exception {
        super();
    }

    /**
     * Overrides the session field BaseDao leaves, so every statement runs on the supplied session.
     */
    public BadgeCaseDaoImpl(SqlSession sqlSession) throws Exception {
        super();
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(BadgeCase badgeCase) throws Exception {
        sqlSession.insert("insertBadgeCase", badgeCase);
    }

    @Override
    public void edit(BadgeCase badgeCase) throws Exception {
        sqlSession.update("updateBadgeCase", badgeCase);
    }

    @Override
    public BadgeCase get(Integer badgeCaseId) throws Exception {
        BadgeCase badgeCase = sqlSession.selectOne("getBadgeCaseByKey", badgeCaseId);
        return badgeCase;
    }

    @Override
    public Integer getSeqId() throws Exception {
        // MyBatis selectOne returns null when no row comes back and throws if more than one does,
        // so the id may be null.
        Integer id = sqlSession.selectOne("getSeqBadgeCase");
        return id;
    }

    @Override
    public List<BadgeCase> getBadgeCasesByBadgeCaseType(Integer badgeCaseType) throws Exception {
        return sqlSession.selectList("getBadgeCasesByBadgeCaseType", badgeCaseType);
    }
}
