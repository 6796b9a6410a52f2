/*
 * Declares the data access contract for model-exam answers: insert, update, lookup by key or by
 * user and exam, a sequence-id fetch and a count by answer guid. Map-driven queries list answers,
 * export them, find students who did not take part, and list exam ids and names. The map-based
 * methods accept whatever keys their mapped statements read, so callers must use those exact key
 * names. Every method declares Exception, so data-layer failures reach the caller unchanged.
 */
package com.zenvafen.api.dao.ModelAnswer;

import com.zenvafen.api.dto.ModelAnswerDTO;
import com.zenvafen.api.entity.ModelAnswer;

import java.util.List;
import java.util.Map;

/**
 * Description: 模拟考答案模型(entity: ModelAnswer)DAO接口
 */
public interface ModelAnswerDao {
    /**
     * 插入一条记录
     * @param examAnswer
     * @throws Exception
     */
    void add(ModelAnswer examAnswer) throws Exception;

    /**
     * 更新一条记录
     * @param examAnswer
     * @throws Exception
     */
    void edit(ModelAnswer examAnswer) throws Exception;

    /**
     * 获取一条记录
     * @param examAnswerId
     * @return
     * @throws Exception
     */
    ModelAnswer get(Long examAnswerId) throws Exception;

    /**
     * 获取模拟练习答案
     * @param userId
     * @param examId
     * @return
     * @throws Exception
     */
    ModelAnswer getModelAnswer(Long userId, Integer examId) throws Exception;

    /**
     * 根据AnswerGuid获取answer数量
     * @param answerGuid
     * @return
     * @throws Exception
     */
    int getModelAnswerCountByAnswerGuid(String answerGuid) throws Exception;

    /**
     * 获取SeqId
     * @return
     * @throws Exception
     */
    Long getSeqId() throws Exception;

    /**
     * 获取模拟考练习记录数量, 多条件模糊查询
     * @param map
     * @return
     * @throws Exception
     */
    int getModelAnswersCount(Map<String, Object> map) throws Exception;

    /**
     * 获取模拟考练习记录列表, 多条件模糊查询
     * @param map
     * @return
     * @throws Exception
     */
    List<Map<String,Object>> getModelAnswers(Map<String, Object> map) throws Exception;

    /**
     * 获取模拟考练习记录列表, 多条件模糊查询, 用于导出
     * @param map
     * @return
     * @throws Exception
     */
    List<ModelAnswerDTO> getModelAnswersForOut(Map<String, Object> map) throws Exception;
    /**
     * 获取模考未参加情况
     */
    List<ModelAnswerDTO> getNotJoinStudentInfos(Map<String, Object> map) throws Exception;
    /**
     * 获取模考的所有考试ID和名称
     */
    List<Map<String,Object>> getModelExamInfos(Map<String, Object> map) throws Exception;

    /**
     * Returns every answer of one exam as entities; it takes no paging arguments.
     */
    List<ModelAnswer> getModelAnswersByExamId(Integer examId) throws Exception;
}
