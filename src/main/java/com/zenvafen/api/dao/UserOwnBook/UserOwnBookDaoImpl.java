/*
 * Loads a user's owned books by passing the uid straight to the getUserOwnBooksByUid MyBatis
 * statement on the inherited sqlSession. The DAO keeps no state of its own.
 */
package com.zenvafen.api.dao.UserOwnBook;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.UserOwnBook;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class UserOwnBookDaoImpl extends BaseDao implements UserOwnBookDao {

    public UserOwnBookDaoImpl() throws Exception {
    }

    /**
     * 构造函数
     *
     * @param sqlSession
     * @throws Exception
     */
    public UserOwnBookDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public List<UserOwnBook> getUserOwnBooksByUid(Long uid) throws Exception {
        // selectList returns an empty list, not null, when no rows match.
        return sqlSession.selectList("getUserOwnBooksByUid",uid);
    }
}
