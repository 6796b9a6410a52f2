/*
 * Implements ModelAnswerDao by delegating each method to a named statement on the inherited
 * MyBatis SqlSession and casting single results to the declared type. Methods that take a map pass
 * it through untouched, while getModelAnswer builds its own map from the user and exam ids. When
 * built with a shared session, writes here commit or roll back together with that session's other
 * work.
 */
package com.zenvafen.api.dao.ModelAnswer;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.ModelAnswerDTO;
import com.zenvafen.api.entity.ModelAnswer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * Description: 模拟考答案模型(ModelAnswer)DAO实现类
 */
public class ModelAnswerDaoImpl extends BaseDao implements ModelAnswerDao {
    /**
     * Leaves sqlSession as the BaseDao constructor sets it.
     */
    public ModelAnswerDaoImpl() throws Exception {
    }

    /**
     * 可传入SqlSession, 进行事务的统一提交
     * @param sqlSession
     * @throws Exception
     */
    public ModelAnswerDaoImpl(SqlSession sqlSession) throws Exception {
        // Replaces any session set by the superclass constructor; this class never commits or
        // closes it.
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(ModelAnswer examAnswer) throws Exception {
        this.sqlSession.insert("insertModelAnswer", examAnswer);
    }

    @Override
    public void edit(ModelAnswer examAnswer) throws Exception {
        this.sqlSession.update("updateModelAnswer", examAnswer);
    }

    @Override
    public ModelAnswer get(Long examAnswerId) throws Exception {
        ModelAnswer modelAnswer = (ModelAnswer) this.sqlSession.selectOne("getModelAnswerByKey", examAnswerId);
        return modelAnswer;
    }

    @Override
    public Long getSeqId() throws Exception {
        // The sequence statement must yield a Long, since the result is cast to it.
        Long id = (Long) this.sqlSession.selectOne("getSeqModelAnswer");
        return id;
    }

    @Override
    public ModelAnswer getModelAnswer(Long userId, Integer examId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        // The keys userId and examId are the names the statement reads; if more than one row
        // matches, selectOne throws instead of picking one.
        map.put("userId", userId);
        map.put("examId", examId);
        return (ModelAnswer) this.sqlSession.selectOne("getModelAnswer", map);
    }

    @Override
    public int getModelAnswerCountByAnswerGuid(String answerGuid) throws Exception {
        // The Integer result is unboxed to int, so the statement must always return a number.
        return (Integer) this.sqlSession.selectOne("getModelAnswerCountByAnswerGuid", answerGuid);
    }

    @Override
    public int getModelAnswersCount(Map<String, Object> map) throws Exception {
        return (Integer) this.sqlSession.selectOne("getModelAnswersCount", map);
    }
    @Override
    public List<Map<String,Object>> getModelAnswers(Map<String, Object> map) throws Exception {
        return this.sqlSession.selectList("getModelAnswers", map);
    }
    @Override
    public List<ModelAnswerDTO> getModelAnswersForOut(Map<String, Object> map) throws Exception {
        return this.sqlSession.selectList("getModelAnswersForOut", map);
    }
    @Override
    public List<ModelAnswerDTO> getNotJoinStudentInfos(Map<String, Object> map) throws Exception {
        return this.sqlSession.selectList("getNotJoinStudentInfos", map);
    }
    @Override
    public List<Map<String,Object>> getModelExamInfos(Map<String, Object> map) throws Exception {
        return this.sqlSession.selectList("getModelExamInfos", map);
    }
	
	 @Override
    public List<ModelAnswer> getModelAnswersByExamId(Integer examId) throws Exception {
        return this.sqlSession.selectList("getModelAnswersByExamId",examId);
    }
	
}
