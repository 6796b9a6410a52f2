/*
 * Serves hearing papers: queryType single returns one paper by hearPaperId, and list returns a
 * teacher's papers with a total from a separate count query. Paging and the title filter are read
 * only when pageSize is present. One SqlSession backs the DAO and is closed in finally, and
 * apiCode 3064 is written on every outcome.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearPaper.HearPaperDao;
import com.zenvafen.api.dao.HearPaper.HearPaperDaoImpl;
import com.zenvafen.api.entity.HearPaper;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.ListTool;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 高校接口
 * 获取单个试卷和列表
 */
public class UnivHearPaperQuerySvr extends BaseSvr{
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        // Created outside try on the session that the finally block closes.
        HearPaperDao hearPaperDao = new HearPaperDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            //获取单个
            if (queryType.equals("single")){
                // A missing or non-numeric hearPaperId makes getInt throw, which is reported
                // through the generic error code.
                Integer hearPaperId =  request.getInt("hearPaperId");   //听力试卷id
                HearPaper hearPaper = hearPaperDao.get(hearPaperId);
                mJsonList.put(new JSONObject(hearPaper));
            }

            //获取列表
            if (queryType.equals("list")){
                //获取某个老师的试卷
                Long teacherId =  request.getLong("teacherId");
                // pageNum and title are read only inside the pageSize check. A request with a
                // title but no pageSize sends a null title, and without pageSize all three stay
                // null.
                String title = null;
                Integer pageNum = null;
                Integer pageSize = null;
                if (request.has("pageSize")){
                    pageSize = request.getInt("pageSize");
                    if (request.has("pageNum")){
                        pageNum = request.getInt("pageNum");
                        // pageNum is echoed back only when the request supplied it.
                        response.put("pageNum",pageNum);
                    }
                    if (request.has("title")){
                        title = request.getString("title");
                    }
                }
                Integer total = 0;
                // The count and page queries take the same teacher and title filters; only the
                // page query receives pageNum and pageSize.
                total = hearPaperDao.getCountByUnivTeacherIdByAuth(teacherId,title);
                List<HearPaper> hearPapers = hearPaperDao.getsByUnivTeacherIdByAuth(teacherId, title, pageNum, pageSize);
                // A null list from the DAO would throw here and end in the generic error branch.
                // unique is keyed on hearPaperId and runs after total is computed, so it does not
                // change total.
                if (hearPapers.size() >= 1) {
                    ListTool.unique(hearPapers, "hearPaperId");
                }
                response.put("total", total);
                mJsonList = new JSONArray(hearPapers);
            }
            // A queryType other than single or list leaves items as the empty array, still with a
            // success code.
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.HEARPAPERQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 3064);
        return response;
    }
}
