/*
 * Returns the goods list for one school and user. schoolId and uid from the request go to the
 * own-lesson DAO with both trailing arguments null, and each returned map becomes a JSON object in
 * "items".
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDao;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivRequentlyGoodsSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivOwnLessonDao univGoodsCateDao = new UnivOwnLessonDaoImpl(sqlSession);
        try {
            // Both keys are required: a missing one makes getLong throw, and the catch turns that
            // into UNIV_REQUENTLY_GOODS_ERROR.
            Long schoolId = request.getLong("schoolId");
            Long uid = request.getLong("uid");
            List<Map<String, Object>> list = univGoodsCateDao.getUnivRequentlyGoodsBySchoolIdAndUserId(schoolId,uid,null,null);
            JSONArray mJSONArray = new JSONArray(list);
            response.put("items", mJSONArray);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UNIV_REQUENTLY_GOODS_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Set after the finally block, so apiCode 3082 is present on success and on error; no
        // errorCode is written on success here.
        response.put("apiCode", 3082);
        return response;
    }
}
