/*
 * Answers an editor word query. "single" loads one Editor_Words record by wordsId, and "list"
 * loads those of a lesson by lessonId; both are returned as "items". Any other queryType gives an
 * empty array with ErrorCode.RIGHT.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_Words.Editor_WordsDao;
import com.zenvafen.api.dao.Editor_Words.Editor_WordsDaoImpl;
import com.zenvafen.api.entity.Editor_Words;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class Editor_WordsQuerySvr extends BaseSvr {
	
	@Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        Editor_WordsDao wordsDao = new Editor_WordsDaoImpl(sqlSession);
        try {
        	JSONArray items = new JSONArray();
        	String queryType = request.getString("queryType");
        	if (queryType.equals("single")) {
        		Editor_Words editor_words = wordsDao.get(request.getInt("wordsId"));
            	JSONObject item = new JSONObject(editor_words);
            	items.put(item);
        	}
        	if (queryType.equals("list")) {
        		List<Editor_Words> editor_wordss = wordsDao.getWordssByLessonId(request.getInt("lessonId"), 1);
        		items = new JSONArray(editor_wordss);
        	}
        	response.put("items", items);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Unlike the other query services here, this one writes failures straight into the
            // response: WORDSQUERYREQUEST_ERROR, an empty content string, and the exception
            // message in the log.
            response.put("errorCode", ErrorCode.WORDSQUERYREQUEST_ERROR);
            response.put("content", "");
            log.error(e.getMessage());
        } finally {
            sqlSession.close();
        }
        // apiCode is set after finally, so both success and failure responses carry it.
        response.put("apiCode", 2332);
        return response;
    }
}
