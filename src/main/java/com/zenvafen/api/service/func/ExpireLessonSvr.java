/*
 * Reports when a user's owned lessons expire. It takes the uid from schoolUserId when that is
 * present and nonzero, otherwise from uid. The user type then decides the output: types 1, 2 and 6
 * get the latest expiry time from the lesson DAO for the user's area, the group price and the
 * current time. Type 3 adds nothing, and any other type gets only the current time. The session is
 * closed in finally, and apiCode 1130 is added in every case.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 查询即将过期课程
 */
public class ExpireLessonSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            Long uid = 0L;
            if (request.has("schoolUserId")) {
                uid = request.getLong("schoolUserId");
            }
            // For example, schoolUserId 0 or an absent key falls back to the uid key, which must
            // then be present.
            if (!request.has("schoolUserId") || uid == 0) {
                uid = request.getLong("uid");
            }

            // The Integer type is unboxed by the switch, so a null type ends in the catch below.
            Integer userType = Ids.getUsertype(uid);
            Integer areaId;
            switch (userType) {
                case 1:
                case 2:
                case 6:
                    areaId = AreaUtil.getAreaIdByUid(uid);
                    UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
                    // lastTime is parsed and then reformatted before it is returned, so a value
                    // that fails parsing also ends in the catch.
                    String lastTime = userOwnLessonDao.getExpireLesson(uid, areaId);
                    Map<String, Object> groupPrice = Repository.getGroupPrice(uid);
                    response.put("groupPrice", groupPrice);
                    response.put("lastTime",TimeTool.getFormatStringByDate(StringTool.getDateByFormatStr(lastTime)));
                    response.put("nowTime", TimeTool.getFormatStringByNow());
                    break;
                case 3:
                    break;
                default:
                    response.put("nowTime", TimeTool.getFormatStringByNow());
                    break;
            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            error(ErrorCode.ExpireLesson_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 1130);
        return response;
    }
}
