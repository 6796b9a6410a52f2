/*
 * Implements WordsDao by forwarding each call to a mapped statement of the stored SqlSession,
 * named by string id. Each argument passes through unchanged as the single statement parameter,
 * and results are cast to the declared types. Nothing here commits or closes the session, so its
 * owner decides when writes take effect.
 */
package com.zenvafen.api.dao.Words;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Words;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class WordsDaoImpl extends BaseDao implements WordsDao {

    public WordsDaoImpl() throws Exception{

    }

    /**
     * Every method runs its statement on the session stored here.
     */
    public WordsDaoImpl(SqlSession sqlSession) throws Exception{
        this.sqlSession = sqlSession;
    }


    @Override
    public void add(Words words) throws Exception{
        sqlSession.insert("insertWords",words);
    }

    @Override
    public void edit(Words words) throws Exception{
        sqlSession.update("updateWords",words);
    }

    @Override
    public Words get(Integer wordsId) throws Exception{
        Words words = (Words) sqlSession.selectOne("getWordsByKey",wordsId);
        return words;
    }

    @Override
    public Integer getSeqId() throws Exception{
        // getSeqWords takes no parameter. Its single selected value is cast to Integer, so the
        // statement must yield an integer-compatible result.
        Integer id = (Integer) sqlSession.selectOne("getSeqWords");
        return id;
    }

    @Override
    public void adds(List<Words> wordss) throws Exception{
        // The whole list goes to insertWordsBatch as one parameter: one statement call rather than
        // one insert per word.
        sqlSession.insert("insertWordsBatch",wordss);
    }

    @Override
    public List<Words> getWordssByLessonId(Integer lessonId) throws Exception{
        return sqlSession.selectList("getWordssByLessonId", lessonId);
    }

    @Override
    public Integer gerWordsCountByLessonIds(List<Integer> lessonIds) throws Exception{
        return (Integer)sqlSession.selectOne("gerWordsCountByLessonIds", lessonIds);
    }

    @Override
    public void deleteWordssByIds(List<Integer> wordsIds) throws Exception{
        sqlSession.delete("deleteWordssByIds", wordsIds);
    }
}
