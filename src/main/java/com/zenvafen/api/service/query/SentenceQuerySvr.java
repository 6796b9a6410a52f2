/*
 * Fetches sentences. single returns one sentence by sentenceId, and list returns all sentences of
 * a lesson part by lessonPartId, without paging. Both write to items in the response. A queryType
 * matching neither gives empty items with a success code.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Sentence.SentenceDao;
import com.zenvafen.api.dao.Sentence.SentenceDaoImpl;
import com.zenvafen.api.entity.Sentence;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：Sentence句子查询请求类
 *
 */
public class SentenceQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();
        SentenceDao sentenceDao = new SentenceDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("single")) {//请求句子数据.输入参数句子id,返回sentence数据
                Integer id = request.getInt("sentenceId");
                Sentence sentence = sentenceDao.get(id);
                mJsonList.put(new JSONObject(sentence));
            }
            if (queryType.equals("list")) {//列出课程部分的句子,输入参数lessonPartId,返回sentence数据列表
                Integer id = request.getInt("lessonPartId");
                List<Sentence> sentences = sentenceDao.getSentencesByLessonPartId(id);
                mJsonList = new JSONArray(sentences);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Every exception, including a missing id key, is reported under one sentence-query
            // error code. Unlike the other query services, there is no separate MyException
            // branch.
            error(ErrorCode.SENTENCEQUERYREQUEST_ERROR,e);
        } finally {
            sqlSession.close();
        }
        // Set after the finally, so it is present whether or not the query failed.
        response.put("apiCode", 2032);
        return response;
    }
}
