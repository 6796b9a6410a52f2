/*
 * Answers word queries. "single" loads one Words row by wordsId, and "list" loads every row for a
 * lessonId. The result goes into "items" with errorCode RIGHT. On failure the catch fills in the
 * error fields directly. The session is closed in finally, and apiCode 2070 is added last.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Words.WordsDao;
import com.zenvafen.api.dao.Words.WordsDaoImpl;
import com.zenvafen.api.entity.Words;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class WordsQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        WordsDao wordsDao = new WordsDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("single")) { //查询单个
                Integer id = request.getInt("wordsId");
                Words words = wordsDao.get(id);
                mJsonList.put(new JSONObject(words));
            }
            // A separate if, so a "single" request never reaches it because the value cannot also
            // equal "list".
            if (queryType.equals("list")) { //查询多个
                Integer id = request.getInt("lessonId");
                List<Words> wordss = wordsDao.getWordssByLessonId(id);
                mJsonList = new JSONArray(wordss);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // This catch writes its own error fields instead of calling error(). It sets
            // WORDSQUERYREQUEST_ERROR, sets "content" to an empty string, and logs only the
            // exception message.
            response.put("errorCode", ErrorCode.WORDSQUERYREQUEST_ERROR);
            response.put("content", "");
            log.error(e.getMessage());
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2070);
        return response;
    }
}
