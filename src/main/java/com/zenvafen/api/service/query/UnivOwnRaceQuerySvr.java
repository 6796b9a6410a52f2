/*
 * Lists the schools linked to one race as JSON objects under items, with errorCode and a fixed
 * apiCode; any queryType other than list, or a list request without raceId, returns an empty items
 * array with success.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivOwnRace.UnivOwnRaceDao;
import com.zenvafen.api.dao.UnivOwnRace.UnivOwnRaceDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivOwnRaceQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivOwnRaceDao schoolOwnRaceDao = new UnivOwnRaceDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            // queryType is required; getString throws when it is absent and the request ends in
            // UNIVOWNRACEQUERYREQUEST_ERROR.
            String queryType = request.getString("queryType");
            if (queryType.equals("list")) {
                 if (request.has("raceId")) {
                    Integer raceId = request.getInt("raceId");
                    List<HashMap> schoolOwnRaces = schoolOwnRaceDao.getSchoolsMapByRaceId(raceId);

                    for (int i = 0; i < schoolOwnRaces.size(); i++) {
                        HashMap<String, Object> map = schoolOwnRaces.get(i);
                        // wrap turns a Map into a JSONObject, which is why the cast holds; each
                        // row becomes one object with the map's keys.
                        JSONObject json = (JSONObject) JSONObject.wrap(map);
                        mJsonList.put(json);
                    }
                }
            }

            // Written on both the list and non-list paths, so on success items is always an array.
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UNIVOWNRACEQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2214);
        return response;
    }

}
