/*
 * Implements paper authorisation access by packing arguments into a HashMap and running named
 * MyBatis statements on the inherited SqlSession. The count and list methods build the same
 * objectId, objectType, isOral and title keys, so their results describe the same set of rows. The
 * session must be set before any method is called.
 */
package com.zenvafen.api.dao.UnivExamPaperAuth;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivExamPaperAuth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivExamPaperAuthDaoImpl extends BaseDao implements UnivExamPaperAuthDao {

    public UnivExamPaperAuthDaoImpl() throws Exception {
    }

    public UnivExamPaperAuthDaoImpl(SqlSession sqlSession) throws Exception {
        super();
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(UnivExamPaperAuth univExamPaper) throws Exception {
        sqlSession.insert("insertExamPaperAuth", univExamPaper);
    }

    @Override
    public UnivExamPaperAuth get(Long objectId, Integer examPaperId, Integer objectType) throws Exception {
        // The three keys together pick one authorisation row; selectOne throws if more than one
        // matches.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("objectId", objectId);
        map.put("examPaperId", examPaperId);
        map.put("objectType", objectType);
        UnivExamPaperAuth UnivExamPaperAuth = sqlSession.selectOne("getUnivExamPaperAuthByKey", map);
        return UnivExamPaperAuth;
    }

    @Override
    public void adds(List<UnivExamPaperAuth> univExamPaperAuths) throws Exception {
        // Sends the whole list as one parameter, so all rows are inserted by a single statement
        // call.
        sqlSession.insert("insertUnivExamPaperAuthBatch", univExamPaperAuths);
    }

    @Override
    public int getUnivAuthExamPapersCount(long objectId, int objectType, int isOral, String title) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("objectId", objectId);
        map.put("isOral", isOral);
        map.put("title", title);
        map.put("objectType", objectType);
        // The Integer result is unboxed to int, so a null result from the statement would throw
        // NullPointerException.
        return (Integer) sqlSession.selectOne("getUnivAuthExamPapersCount", map);
    }

    @Override
    public List<Map<String, Object>> getUnivAuthExamPapers(long objectId, int objectType, int isOral, String title, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("objectId", objectId);
        map.put("isOral", isOral);
        map.put("title", title);
        map.put("objectType", objectType);
        // Paging depends only on pageNum. When pageNum is given, pageSize must be non-null too, or
        // unboxing it throws. The key "limit" holds the row offset: pageNum 2 with pageSize 10
        // gives limit 10. With pageNum null, neither key is set.
        if (pageNum != null) {
            int limit = (pageNum - 1) * pageSize;
            map.put("limit", limit);
            map.put("pageSize", pageSize);
        }
        map.put("title", title);
        List<Map<String, Object>> list = sqlSession.selectList("getUnivAuthExamPapers", map);
        return list;
    }

}
