/*
 * Returns the schools linked to a race. For a list query carrying raceId, each row map from the
 * DAO is wrapped into a JSONObject and collected under items. Any other queryType, or a list query
 * without raceId, still succeeds with an empty items array. The SqlSession is closed in finally
 * and apiCode is set after it, so both happen on error too.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SchoolOwnRace.SchoolOwnRaceDao;
import com.zenvafen.api.dao.SchoolOwnRace.SchoolOwnRaceDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：SchoolOwnRace大赛学校关系查询请求类
 *
 */
public class SchoolOwnRaceQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        SchoolOwnRaceDao schoolOwnRaceDao = new SchoolOwnRaceDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            //list 列表查询
            String queryType = request.getString("queryType");
            if (queryType.equals("list") && request.has("raceId")) {
                Integer raceId = request.getInt("raceId");
                List<HashMap> schoolOwnRaces = schoolOwnRaceDao.getSchoolsMapByRaceId(raceId);
                for (int i = 0; i < schoolOwnRaces.size(); i++) {
                    HashMap<String, Object> map = schoolOwnRaces.get(i);
                    // JSONObject.wrap turns a Map into a new JSONObject, which is why the cast
                    // holds for every row.
                    JSONObject json = (JSONObject) JSONObject.wrap(map);
                    mJsonList.put(json);
                }
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException keeps its own error code. Anything else, such as a non-integer raceId,
            // is reported under the generic race-school error code.
            if(e instanceof MyException) {
                error(((MyException)e).getErrorCode());
            } else {
                error(ErrorCode.SCHOOLOWNRACEQUERYREQUEST_ERROR,e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2112);
        return response;
    }
}
