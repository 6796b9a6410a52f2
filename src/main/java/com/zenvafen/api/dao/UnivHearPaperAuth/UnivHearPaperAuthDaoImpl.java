/*
 * Stores and finds hearing-paper permission records through named MyBatis statements, using the
 * session from BaseDao or the constructor.
 */
package com.zenvafen.api.dao.UnivHearPaperAuth;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivHearPaperAuth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivHearPaperAuthDaoImpl extends BaseDao implements UnivHearPaperAuthDao {

    public UnivHearPaperAuthDaoImpl() throws Exception {
    }

    public UnivHearPaperAuthDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(UnivHearPaperAuth paper) throws Exception {
        sqlSession.insert("insertUnivHearPaperAuth", paper);
    }

    @Override
    public UnivHearPaperAuth get(Long objectId, Integer HearPaperId, Integer objectType) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", objectId);
        map.put("hearPaperId",  HearPaperId);
        map.put("objectType", objectType);
        UnivHearPaperAuth examPaper = sqlSession.selectOne("getUnivHearPaperAuthByKey", map);
        return examPaper;
    }

    @Override
    public void adds(List<UnivHearPaperAuth> papers) throws Exception {
        // Passes the whole list to one batch statement in a single call.
        sqlSession.insert("insertUnivHearPaperAuthBatch", papers);
    }
}
