/*
 * Answers an editor sentence query. "single" loads one sentence by sentenceId, and "list" loads
 * the sentences of a lesson part by lessonPartId; either result goes into the response as an
 * "items" array. The SQL session is closed in finally on every path.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_Sentence.Editor_SentenceDao;
import com.zenvafen.api.dao.Editor_Sentence.Editor_SentenceDaoImpl;
import com.zenvafen.api.entity.Editor_Sentence;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class Editor_SentenceQuerySvr extends BaseSvr {
	
	@Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        Editor_SentenceDao sentenceDao = new Editor_SentenceDaoImpl(sqlSession);
        try {
        	JSONArray items = new JSONArray();
        	// getString throws when queryType is absent; that exception is reported through error
        	// with SENTENCEQUERYREQUEST_ERROR instead of escaping.
        	String queryType = request.getString("queryType");
        	if (queryType.equals("single")) {
        		Editor_Sentence editor_sentence = sentenceDao.get(request.getInt("sentenceId"));
            	JSONObject item = new JSONObject(editor_sentence);
            	items.put(item);
        	}
        	if (queryType.equals("list")) {
        		List<Editor_Sentence> editor_sentences = sentenceDao.getSentencesByLessonPartId( request.getInt("lessonPartId"), 1);
        		// The list branch replaces the empty array, turning each Editor_Sentence bean into
        		// one JSON object.
        		items = new JSONArray(editor_sentences);
        	}
        	response.put("items", items);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            error(ErrorCode.SENTENCEQUERYREQUEST_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2322);
        return response;
    }
}
