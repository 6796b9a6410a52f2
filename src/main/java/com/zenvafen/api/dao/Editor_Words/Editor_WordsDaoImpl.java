/*
 * Implements Editor_WordsDao on a BaseDao session by passing each call's argument, or a map built
 * from several arguments, to a MyBatis statement id. No method commits, closes or catches, so
 * whoever owns the session controls the transaction and sees every exception.
 */
package com.zenvafen.api.dao.Editor_Words;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Editor_Words;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class Editor_WordsDaoImpl extends BaseDao implements Editor_WordsDao {
    public Editor_WordsDaoImpl() throws Exception {
        super();
    }

    /**
     * Replaces the inherited session with the caller's, so these statements run as part of that
     * session's work.
     */
    public Editor_WordsDaoImpl(SqlSession sqlSession) throws Exception {
        super();
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(Editor_Words editor_Words) throws Exception {
        sqlSession.insert("insertEditor_Words",editor_Words);
    }

    @Override
    public void edit(Editor_Words editor_Words) throws Exception {
        sqlSession.update("updateEditor_Words",editor_Words);
    }

    @Override
    public Editor_Words get(Integer wordsId) throws Exception {
        // selectOne returns null for an id with no row and throws if the statement matches more
        // than one row.
        Editor_Words editor_Words = sqlSession.selectOne("getEditor_WordsByKey", wordsId);
        return editor_Words;
    }

    @Override
    public Integer getSeqId() throws Exception {
        Integer id = sqlSession.selectOne("getSeqEditor_Words");
        return id;
    }

    @Override
    public void adds(List<Editor_Words> editor_Wordss) throws Exception {
        sqlSession.insert("insertEditor_WordsBatch",editor_Wordss);
    }

    @Override
    public List<Editor_Words> getWordssByLessonId(Integer lessonId, Integer status) throws Exception {
        // The keys lessonId and status are the names the getEditor_WordssByLessonId statement must
        // use.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("lessonId", lessonId);
        map.put("status", status);
        return sqlSession.selectList("getEditor_WordssByLessonId",map);
    }

    @Override
    public List<Editor_Words> getWordssByLessonIdAndOrderId(Integer lessonId, Integer status, Integer orderId) throws Exception {
        return null;
    }

    @Override
    public List<Editor_Words> getWordssByLessonIdAndOrderIdMiddle(Integer lessonId, Integer status, Integer preOrderId, Integer orderId) throws Exception {
        return null;
    }

    @Override
    public void deleteWordssByIds(List<Integer> wordsId) throws Exception {
        sqlSession.delete("deleteEditor_WordssByIds",wordsId);
    }

    @Override
    public void updates(List<Editor_Words> editor_Wordss) throws Exception {
        // The entire list is passed as the single parameter of one update statement, with no
        // per-item loop or row-count check here.
        sqlSession.update("updateEditor_wordsByLessonIdAndContent",editor_Wordss);
    }

    public Editor_Words selectEditor_WordByLessonIdAndContent(Map map) throws Exception{
        // The caller chooses the map's keys, and they must match the statement's names; selectOne
        // throws if more than one row matches and returns null if none does.
        return sqlSession.selectOne("selectEditor_WordByLessonIdAndContent",map);
    }
}
