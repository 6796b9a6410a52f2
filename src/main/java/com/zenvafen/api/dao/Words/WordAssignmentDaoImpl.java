/*
 * Concrete class for the word-assignment mapper interface, built on BaseDao. Every interface
 * method is overridden here, so calls through an instance of this class run these bodies rather
 * than the annotated SQL.
 */
package com.zenvafen.api.dao.Words;

import com._3e.entity.FinishAssignStat;
import com._3e.entity.WordsHomework;
import com._3e.entity.vo.WordsHomeworkVO;
import com.zenvafen.api.common.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class WordAssignmentDaoImpl extends BaseDao implements WordAssignmentDao{

    public WordAssignmentDaoImpl() throws Exception{

    }

    /**
     * Stores the session in the inherited sqlSessionWord field rather than the sqlSession field
     * that the other DAOs set.
     */
    public WordAssignmentDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSessionWord = sqlSession;
    }

    @Override
    public List<FinishAssignStat> getFinishAssignStat(Map params) {
        return null;
    }

    @Override
    public Integer getFinishAssignStatCount(Map params) {
        return null;
    }

    @Override
    public WordsHomework getWordsHomeworkByAssignmentId(Integer assignmentId) {
        return null;
    }

    @Override
    public WordsHomework getPreWordsHomework(Map params) {
        return null;
    }

    @Override
    public List<WordsHomework> getWordsHomeworkByclassesId(WordsHomeworkVO wordsHomeworkVO) {
        return null;
    }

    @Override
    public Integer getWordsHomeworkByclassesIdCount(WordsHomeworkVO wordsHomeworkVO) {
        return null;
    }
}
