/*
 * Searches exam paper details by optional filters and returns one page of rows plus a total count.
 * Each filter stays null when its key is absent, and the same filter values go to both the list
 * query and the count query, so total covers the whole unpaged match. One SqlSession is opened per
 * call and closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamPaperDetailsQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            Integer examLevel = null;
            if (request.has("examLevel")) {
                examLevel = request.getInt("examLevel");
            }
            String title = null;
            if (request.has("title")) {
                title = request.getString("title");
            }
            Integer partType = null;
            if (request.has("partType")) {
                partType = request.getInt("partType");
            }
            Long difficult = null;
            if (request.has("difficult")) {
                difficult = request.getLong("difficult");
            }
            String questionTitle = null;
            if (request.has("questionTitle")) {
                questionTitle = request.getString("questionTitle");
            }
            List<String> tags = null;
            String connector = null;
            if (request.has("tags")) {
                // connectorType is required whenever tags is present. 0 gives "and" and any other
                // value gives "or".
                Integer connectorType = request.getInt("connectorType"); //0:and; 1:or
                if(connectorType == 0) {
                    connector = "and";
                } else {
                    connector = "or";
                }
                // Each element must be an object with a "tag" string, or getString throws and the
                // generic error is reported. An empty array yields an empty, non-null list.
                JSONArray tagsArray = request.getJSONArray("tags"); // [{"tag":"aaa"},{"tag":"bbb"}]
                 tags = new ArrayList<>();
                int length = tagsArray.length();
                for (int i = 0; i < length; i++) {
                    tags.add(tagsArray.getJSONObject(i).getString("tag"));
                }
            }
            Integer pageSize = null, pageNum = null;
            // pageNum is required once pageSize is given. When pageSize is absent, both stay null
            // and the DAO gets no paging values.
            if (request.has("pageSize")) {
                pageSize = request.getInt("pageSize");
                pageNum =  request.getInt("pageNum");
            }
            // The count call takes the same filters but no paging values, so total is not limited
            // by pageSize.
            List<HashMap<String, Object>> list = parameterDao.getExamPaperDetails(examLevel, title, partType, difficult, questionTitle, tags, connector, pageSize, pageNum);
            Integer total = parameterDao.getExamPaperDetailsCount(examLevel, title, partType, difficult, questionTitle, tags, connector);
            // Each row map becomes a JSON object keyed by its column names.
            mJsonList = new JSONArray(list);
            response.put("items", mJsonList);
            response.put("total", total);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException reports its own code. Anything else, including a missing required key,
            // is reported with the paper-details error code.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.EXAMPAPERDETAILSQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Set after the try/catch, so it is present on both success and error responses.
        response.put("apiCode", 2300);
        return response;
    }
}
