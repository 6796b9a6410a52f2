/*
 * Reports content statistics and check data for one book, chosen by the request's "target" value
 * and keyed by bookId. The sentence and word targets return only counts, and wordPic returns the
 * picture list together with its size. The two check targets convert each DAO row into a JSON
 * object. An unrecognised target raises a parameter error, and the session is closed in all cases.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.PackageHelp.PackageHelpDao;
import com.zenvafen.api.dao.PackageHelp.PackageHelpDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class PackageHelpQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();
        PackageHelpDao packageHelpDao = new PackageHelpDaoImpl(sqlSession);
        try {

            String target = this.request.getString("target");
            Integer bookId = this.request.getInt("bookId");
            // The target is echoed into the response before any branch runs, so it is present even
            // when the target is rejected.
            response.put("target", target);
            Integer targetCount = 0;

            if (target.equals("sentence")) {
                // 句子数量
                targetCount = packageHelpDao.sentenceCount(bookId);
                response.put("count", targetCount);
            } else if (target.equals("word")) {
                // 单词数量
                targetCount = packageHelpDao.wordCount(bookId);
                response.put("count", targetCount);
            } else if (target.equals("wordPic")) {
                // 单词图片
                List bookPics = packageHelpDao.picUnderBook(bookId);
                response.put("count", bookPics.size());
                JSONArray mJsonList = new JSONArray(bookPics);
                response.put("items", mJsonList);
            } else if (target.equals("sentsForCheck")) {
                // 检测所有句子
                JSONArray mJsonList = new JSONArray();
                List sents = packageHelpDao.getAllSentsByBookIdForCheck(bookId);
                for(int i = 0; i < sents.size(); i++) {
                    // Each row must be a HashMap, or the cast throws and the generic error path
                    // runs. JSONObject.wrap turns the map into a JSONObject keyed by its column
                    // names.
                    mJsonList.put((JSONObject) JSONObject.wrap((HashMap) sents.get(i)));
                }
                response.put("items", mJsonList);
            } else if (target.equals("wordsForCheck")) {
                // 检测所有单词
                JSONArray mJsonList = new JSONArray();
                List sents = packageHelpDao.getAllWordsByBookIdForCheck(bookId);
                for(int i = 0; i < sents.size(); i++) {
                    mJsonList.put((JSONObject) JSONObject.wrap((HashMap) sents.get(i)));
                }
                response.put("items", mJsonList);
            } else {
                // Thrown inside the try, so the catch below reports ERROR_PARAMETER through
                // error() rather than propagating it.
                throw new MyException(ErrorCode.ERROR_PARAMETER);
            }

            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.PACKAGEHELPQUERYQUEST_ERROR, e);
            }

        } finally {
            sqlSession.close();
        }
        // Set after the finally block, so both success and error responses carry this API code.
        response.put("apiCode", 2006);
        return response;

    }

}
