/*
 * Fetches the rows for one school through the lesson DAO and returns them as a JSON array under
 * "items". The SQL session is opened before the try so that the finally block can close it on
 * success or failure.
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

public class UnivHotGoodsSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivOwnLessonDao univGoodsCateDao = new UnivOwnLessonDaoImpl(sqlSession);
        try{
            // getLong throws if schoolId is absent or not numeric, which sends the request to the
            // catch below.
            Long schoolId = request.getLong("schoolId");
            List<Map> list = univGoodsCateDao.getUnivHotGoodsBySchoolId(schoolId);
            JSONArray mJSONArray=new JSONArray(list);
            response.put("items", mJSONArray);
        }catch (Exception e){
            if (e instanceof MyException){
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UNIVHOTGOODS_ERROR, e);
            }
        }finally {
            sqlSession.close();
        }
        // This is set after the finally block, so error responses also carry this apiCode.
        response.put("apiCode", 3022);
        return response;
    }
}
