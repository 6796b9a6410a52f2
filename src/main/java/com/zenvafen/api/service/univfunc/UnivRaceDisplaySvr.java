/*
 * Lists races for display in three groups by race type and stamps the reply with the server's
 * current time. Each group comes from one DAO call on a shared SqlSession and is written as a JSON
 * array under netRaces (type 1), schoolRaces (type 2) or areaRaces (type 3). Any failure is
 * reported with a single display error code, and apiCode 3010 is set after the session closes in
 * finally.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivDisplay.UnivDisplayDao;
import com.zenvafen.api.dao.UnivDisplay.UnivDisplayDaoImpl;
import com.zenvafen.api.entity.UnivRace;
import com.zenvafen.api.tools.TimeTool;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivRaceDisplaySvr extends BaseSvr {

    @SuppressWarnings("unused")
    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivDisplayDao displayDao = new UnivDisplayDaoImpl(sqlSession);

        try {

            List<UnivRace>	netRaces=displayDao.getRacesByRaceType(1);
            // An empty list still yields an empty array under the key, so a successful reply
            // always holds all three keys.
            if(netRaces.size()>0){

                response.put("netRaces", new JSONArray(netRaces));

            }else
                response.put("netRaces", new JSONArray());

            List<UnivRace>	schoolRaces=displayDao.getRacesByRaceType(2);
            if(schoolRaces.size()>0){

                response.put("schoolRaces", new JSONArray(schoolRaces));

            }else
                response.put("schoolRaces", new JSONArray());

            List<UnivRace>	areaRaces=displayDao.getRacesByRaceType(3);
            if(areaRaces.size()>0){

                response.put("areaRaces", new JSONArray(areaRaces));

            }else
                response.put("areaRaces", new JSONArray());


            // serverTime is the formatted current time from TimeTool and is set only when all
            // three queries succeed.
            String nowdate=TimeTool.getFormatStringByNow();
            response.put("serverTime",nowdate);
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {

            error(ErrorCode.UNIVRACEDISPLAYREQUEST_ERROR,e);

        } finally {
            sqlSession.close();
        }

        response.put("apiCode",3010);
        return response;
    }

}
