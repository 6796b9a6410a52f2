/*
 * Fetches sent items by passing the lesson-part id to a named MyBatis statement on the inherited
 * sqlSession. It returns whatever list that statement produces. The caller must supply a working
 * session through the constructor.
 */
package com.zenvafen.api.dao.SentItems;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.SentItem;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class SentItemsDaoImpl extends BaseDao implements SentItemsDao {

    /**
     * Assigns no session, so sqlSession keeps whatever value BaseDao gives it.
     */
    public SentItemsDaoImpl() throws Exception {

    }

    public SentItemsDaoImpl(SqlSession _sqlSession) throws Exception {
        this.sqlSession = _sqlSession;
    }

    @Override
    public List<SentItem> getSentItemsByLessonPartId(Integer _lessonPartId) throws Exception {
        return sqlSession.selectList("getSentItemsByLessonPartId", _lessonPartId);
    }
}
