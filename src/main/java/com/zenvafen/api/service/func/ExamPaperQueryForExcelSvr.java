/*
 * Lists exam papers for export. It reads an examLevel and an optional isOral flag from the request
 * and passes them to ExamPaperDao.getExamPapersForExcel. Each returned row map becomes one element
 * of the items array. The query only reads, so the session is closed without a commit.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 名称：ExamPaperQueryForExcelSvr.java
 *
 * 描述：获取试卷信息列表用于导出Excel文件 1178
 */

public class ExamPaperQueryForExcelSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();

        ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);

        try {

            // 用来存放试卷查询结果的集合
            List<HashMap<String, Object>> examPapers = new ArrayList<HashMap<String, Object>>();

            // 新建响应用的JsonArray
            JSONArray mJsonList = new JSONArray();

            // 获取传参
            // 获取level： 全部 便为null
            Integer examLevel = request.getInt("examLevel");
            // A level of 0 stands for all levels and is sent to the query as null; any other
            // value, such as 3, is passed through unchanged.
            if (examLevel == 0) {
                examLevel = null;
            }
            // 获取考察模式（可选）
            Integer isOral = null;
            // 如果参数存在
            if (request.has("isOral")) {
                // When isOral is absent the query receives null for it, the same way a 0 level
                // becomes null.
                isOral = request.getInt("isOral");
            }

            // 执行查询
            examPapers = examPaperDao.getExamPapersForExcel(examLevel, isOral);

            // 写入responseJson
            mJsonList = new JSONArray(examPapers);

            // The empty list and array created above are replaced by the query result, so items
            // holds exactly the rows returned.
            response.put("items", mJsonList);

            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {

            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ExamPaperForExcelQuery_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 1178);

        return response;
    }

}
