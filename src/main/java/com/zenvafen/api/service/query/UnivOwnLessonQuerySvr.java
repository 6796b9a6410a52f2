/*
 * Returns a school's own lessons as one optional page of DTOs plus the total count, under items
 * and total, with errorCode and a fixed apiCode.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDao;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDaoImpl;
import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程相关
 */
public class UnivOwnLessonQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivOwnLessonDao univOwnLessonDao = new UnivOwnLessonDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            Integer pageNum = null;
            Integer pageSize = null;

            // pageNum is read and echoed only when pageSize is also present; a pageNum sent alone
            // is ignored, and without pageSize both stay null for the DAO.
            if (request.has("pageSize")) {
                pageSize = request.getInt("pageSize");
                if (request.has("pageNum")) {
                    pageNum = request.getInt("pageNum");
                    response.put("pageNum", pageNum);
                }
            }

            // schoolId is required: getLong throws when it is missing, and the catch reports
            // UNIVOWNLESSONQUERYREQUEST_ERROR.
            Long schoolId = request.getLong("schoolId");

            // Counted by schoolId alone, so total is the whole set, independent of the page.
            Integer total = univOwnLessonDao.getCountBySchoolId(schoolId);
            response.put("total", total);
            List<UserOwnLessonDto> univOwnLessons = univOwnLessonDao.getsBySchoolId(schoolId, pageNum, pageSize);
            // org.json turns each DTO into a JSON object through its public getters.
            mJsonList = new JSONArray(univOwnLessons);
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UNIVOWNLESSONQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2186);
        return response;
    }

}
