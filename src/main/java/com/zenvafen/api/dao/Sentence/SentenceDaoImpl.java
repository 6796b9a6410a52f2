/*
 * Each Sentence operation is a single call on the inherited MyBatis sqlSession, naming a mapped
 * statement and passing the entity, key or list straight through. Nothing here validates input,
 * commits or closes the session, so the caller owns the session's lifecycle and transaction
 * boundaries.
 */
package com.zenvafen.api.dao.Sentence;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Sentence;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class SentenceDaoImpl extends BaseDao implements SentenceDao {
    public SentenceDaoImpl() throws Exception {

    }

    public SentenceDaoImpl(final SqlSession _sqlSession) throws Exception {
        sqlSession = _sqlSession;
    }
    /*add
     *sentence实体对象类
     *
     * */
    @Override
    public void add(final Sentence _sentence) throws Exception {
        sqlSession.insert("insertSentence", _sentence);
    }
    /*
     * 修改实体类
     * */
    @Override
    public void edit(final Sentence _sentence) throws Exception {
        sqlSession.update("updateSentence", _sentence);
    }

    @Override
    public Sentence get(final Integer _key) throws Exception {
        // selectOne yields null when no row matches and throws if the query returns more than one
        // row.
        return (Sentence) sqlSession.selectOne("getSentenceByKey", _key);
    }

    @Override
    public Integer getSeqId() throws Exception {
        // The cast result is null when the statement returns no row, so unboxing it without a
        // check would throw.
        return (Integer) sqlSession.selectOne("getSeqSentence");
    }

    @Override
    public void adds(final List<Sentence> _sentenceList) throws Exception {
        // The whole list is handed as one parameter to a single insert call rather than looped
        // over here.
        sqlSession.insert("insertSentenceBatch", _sentenceList);
    }

    @Override
    public List<Sentence> getSentencesByLessonPartId(final Integer _lessonPartId) throws Exception {
        return sqlSession.selectList("getSentencesByLessonPartId", _lessonPartId);
    }

    @Override
    public void deleteSentenceByIds(final List<Integer> _idsList) throws Exception {
        // The id list goes to the delete statement as one parameter, in one call.
        sqlSession.delete("deleteSentenceByIds", _idsList);
    }
}
