/*
 * Returns one teacher's previous exams as items plus a total. The list query also receives the
 * uid's area id from AreaUtil. The session is closed in finally before apiCode 2284 is set.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dto.ExamDto;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class PreviousExamsQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ExamDao examDao = new ExamDaoImpl(sqlSession);

        try {


            Integer pageNum = null;
            Integer pageSize = null;
            // Paging depends on pageNum. When pageNum is present pageSize is required; otherwise
            // both stay null.
            if (request.has("pageNum")) {
                pageNum = request.getInt("pageNum");
                pageSize = request.getInt("pageSize");
            }
            Long uid = request.getLong("uid");
            List<ExamDto> data = examDao.getPreviousExamsByTeacherId(uid, AreaUtil.getAreaIdByUid(uid), pageNum, pageSize);
            JSONArray jsonArray = new JSONArray(data);
            // The count is filtered by uid alone, without the area id that the list query
            // receives.
            Integer total = examDao.getPreviousExamsCountByTeacherId(uid);
            response.put("items", jsonArray);
            response.put("total", total);

        } catch (Exception e) {
            // A MyException keeps its code. Anything else, including a missing uid, maps to
            // PREVIOUSEXAMSQUERYREQUEST_ERROR.
            if (e instanceof MyException) {
                MyException ex = (MyException) e;
                error(ex.getErrorCode());
            } else {
                error(ErrorCode.PREVIOUSEXAMSQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2284);
        return response;
    }
}
