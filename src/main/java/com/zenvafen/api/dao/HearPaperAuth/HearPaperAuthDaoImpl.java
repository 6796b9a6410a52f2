/*
 * Implements HearPaperAuthDao with MyBatis. Each method passes its argument to one named mapped
 * statement on the inherited sqlSession, so every statement id used here must exist in that
 * session's configuration.
 */
package com.zenvafen.api.dao.HearPaperAuth;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.HearPaperAuth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class HearPaperAuthDaoImpl extends BaseDao implements HearPaperAuthDao {


    /**
     * This constructor assigns nothing, so sqlSession holds whatever BaseDao gives it.
     */
    public HearPaperAuthDaoImpl() throws Exception {

    }

    public HearPaperAuthDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(HearPaperAuth hearPaper) throws Exception {

        sqlSession.insert("insertHearPaperAuth", hearPaper);
    }

    @Override
    public HearPaperAuth get(Long objectId, Integer hearPaperId, Integer objectType) throws Exception {

        // These three keys become the named parameters of getHearPaperAuthByKey, so their
        // spellings must match that statement.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("objectId", objectId);
        map.put("hearPaperId", hearPaperId);
        map.put("objectType", objectType);

        // MyBatis selectOne returns null when no row matches and throws when more than one does.
        HearPaperAuth examPaper = sqlSession.selectOne("getHearPaperAuthByKey", map);

        return examPaper;
    }

    @Override
    public void adds(List<HearPaperAuth> hearPaperRauths) throws Exception {
        // The whole list goes to one insert statement as a single parameter.
        sqlSession.insert("insertHearPaperAuthBatch", hearPaperRauths);
    }

}
