/*
 * Answers listening-paper queries: with queryType "single" it loads one paper by hearPaperId, and
 * with "list" it loads a teacher's papers, optionally filtered by title and paged, together with a
 * total count. Results go into the response under "items", with "errorCode" set on success.
 * Exceptions are turned into error codes through error(), the SqlSession is closed in finally, and
 * "apiCode" is added on every path, including error responses.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearPaper.HearPaperDao;
import com.zenvafen.api.dao.HearPaper.HearPaperDaoImpl;
import com.zenvafen.api.entity.HearPaper;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.ListTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class HearPaperQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        HearPaperDao hearPaperDao = new HearPaperDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            // Any other queryType matches neither branch, so "items" is returned as an empty
            // array.
            if (queryType.equals("single")) {
                HearPaper hearPaper = hearPaperDao.get(request.getInt("hearPaperId"));
                mJsonList.put(new JSONObject(hearPaper));
            }
            if (queryType.equals("list")) {
                Long teacherId = request.getLong("teacherId");
                String title = null;
                Integer pageNum = null;
                Integer pageSize = null;
                // pageNum is read only when pageSize is present, and it is echoed into the
                // response only in that case. A request carrying pageNum alone leaves both values
                // null when they reach the DAO.
                if (request.has("pageSize")) {
                    pageSize = request.getInt("pageSize");
                    if (request.has("pageNum")) {
                        pageNum = request.getInt("pageNum");
                        response.put("pageNum", pageNum);
                    }
                }
                if (request.has("title")) {
                    title = request.getString("title");
                }
                Integer total = 0;
                //获取试卷列表
                List<HearPaper> hearPapers;
                // auth selects the DAO query pair. When it is 0 or absent the by-name queries run,
                // and when it is 1 the by-auth ones run. Any other value, for example 2, yields an
                // empty list and leaves total at 0.
                if(request.has("auth")){
                    Integer auth = request.getInt("auth");
                    if(auth==0){
                        total = hearPaperDao.getHearPaperCountByPaperName(teacherId, title);
                        hearPapers = hearPaperDao.getHearPaperByPaperName(teacherId, title, pageNum, pageSize);
                    }else if(auth==1){
                        total = hearPaperDao.getHearPaperCountByPaperNameByAuth(teacherId, title);
                        hearPapers = hearPaperDao.getHearPaperByPaperNameByAuth(teacherId, title, pageNum, pageSize);
                    }else{
                        hearPapers = new ArrayList<>();
                    }
                }else{
                    total = hearPaperDao.getHearPaperCountByPaperName(teacherId, title);
                    hearPapers = hearPaperDao.getHearPaperByPaperName(teacherId, title, pageNum, pageSize);
                }
                //去除重复的试卷
                if (hearPapers.size() >= 1) {
                    ListTool.unique(hearPapers, "hearPaperId");
                }
                // total comes from the count query, which runs before de-duplication, so it can be
                // larger than the number of items returned.
                response.put("total", total);
                mJsonList = new JSONArray(hearPapers);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // MyException carries its own error code. Anything else, including a JSONException
            // from a missing required key such as teacherId, is reported under the generic
            // paper-query code.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.HEARPAPERQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2148);
        return response;
    }
}
