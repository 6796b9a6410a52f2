/*
 * Lists a user's word-reading achievements within a time window. process reads the uid and the
 * start and end time strings from the request, parses the times, and looks up the user's area. It
 * sends all of them, with a fixed point case type, to the achievement mapper in one parameter map.
 * The returned list goes into the response under items.
 */
package com.zenvafen.api.service.word;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Achivement.AchivementDao;
import com.zenvafen.api.entity.Achivement;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class WordAchivmentSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // Parameters are read and parsed before a session is opened, so malformed input fails
        // without holding a session.
        long uid = request.getLong("uid");
        String startTimeStr = request.getString("startTime");
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
        String endTimeStr = request.getString("endTime");
        Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            Integer areaId = AreaUtil.getAreaIdByUid(uid);
            // The keys put here are the names the mapper query reads its parameters by.
            Map param = new HashMap();
            param.put("uid", uid);
            param.put("areaId", areaId);
            param.put("startTime", startTime);
            param.put("endTime", endTime);
            param.put("pointCaseType", 11);

            AchivementDao achivementDao = sqlSession.getMapper(AchivementDao.class);
            List<Achivement> wordReadAchivements = achivementDao.getWordReadAchivementsByCondition(param);
            response.put("items", wordReadAchivements);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Failures are rethrown wrapped instead of passed to error, so no error code is
            // written and apiCode below is only added on success.
            throw new RuntimeException(e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2470);
        return response;
    }
}
