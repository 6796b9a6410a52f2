/*
 * Builds paginated leaderboard lists for a user, either network-wide or inside one class, and
 * writes them into the shared response JSON. process reads the request fields, picks a DAO query
 * by classesId and listType, and converts the returned beans to a JSON array under "items". Every
 * DAO call uses one SqlSession that is opened first and closed in the finally block. A
 * MyException, such as the one thrown for an unknown listType, reports its own error code; any
 * other exception reports the general leaderboard error.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivSuperHeros.UnivSuperHerosDao;
import com.zenvafen.api.dao.UnivSuperHeros.UnivSuperHerosDaoImpl;
import com.zenvafen.api.dto.SuperHero;
import com.zenvafen.api.dto.SuperVoice;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.NumberTool;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivSuperHerosSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();
        // The DAO is bound to this session, so it must not be used after the finally block closes
        // the session.
        UnivSuperHerosDao superHerosDao = new UnivSuperHerosDaoImpl(sqlSession);

        try {

            // A missing classesId stays 0, which later selects the network-wide lists instead of
            // the class lists.
            Long classesId = 0L;
            if(request.has("classesId")){
                classesId = request.getLong("classesId");
            }
            Long uid = request.getLong("userId");
            int listType = request.getInt("listType");
            // pageSize is read only when pageNum is also present: a request with pageSize 20 but
            // no pageNum still pages with 1 and 10.
            Integer pageNum = 1, pageSize = 10;
            if(request.has("pageNum")) {
                pageNum = request.getInt("pageNum");

                if (request.has("pageSize")){
                    pageSize = request.getInt("pageSize");
                }
            }
            // The paging and selector values are echoed back so the client can match the reply to
            // its query.
            response.put("pageNum", pageNum);
            response.put("listType", listType);
            response.put("classesId", classesId);

            Integer total = 0;
            JSONArray mJsonList = new JSONArray();
            // Only listType 1 and 2 are valid network-wide; any other value throws and is reported
            // through the MyException branch of the catch.
            if(classesId == 0){
                switch (listType){
                    case 1:
                        /**
                         * 总榜
                         */
                        List<SuperHero> heros = superHerosDao.netSuperHeros(uid, pageNum, pageSize);
                        mJsonList = new JSONArray(heros);
                        // The count is queried separately from the page, so total is the full list
                        // size, not the size of this page.
                        total = superHerosDao.netSuperHerosCount();
                        response.put("total", total);
                        break;
                    case 2:
                        /**
                         * 总声音榜
                         */
                        List<SuperVoice> voices = superHerosDao.netSuperVoices(uid, pageNum, pageSize);
                        mJsonList = new JSONArray(voices);
                        total = superHerosDao.netSuperVoicesCount();
                        response.put("total", total);
                        break;
                    default:
                        throw new MyException(ErrorCode.SUPERHEROS_ERROR_param);
                }
            }else {
                switch (listType){
                    case 1:
                        /**
                         * 班级英雄榜
                         */
                        List<SuperHero> heros;
                        // Here a missing timeType is passed to the DAO as null, while the other
                        // time-based cases default to "month".
                        String timeType = null;
                        if(request.has("timeType")) {
                            timeType = request.getString("timeType");
                        }

                        heros = superHerosDao.classSuperHeros(classesId, uid, pageNum, pageSize,timeType);
                        //为分数进行四舍五入
                        for(SuperHero hero:heros) {
                            hero.setAvgScore(NumberTool.formatScore(Double.valueOf(hero.getAvgScore())));
                        }

                        // The count uses the same classesId and timeType as the page query, so
                        // total matches the filtered list.
                        total = superHerosDao.classSuperHerosCount(classesId, timeType);
                        mJsonList = new JSONArray(heros);
                        response.put("total", total);
                        break;
                    case 2:
                        /**
                         * 班级声音榜
                         */
                        String timeType1 = "month";
                        if(request.has("timeType")) {
                            timeType1 = request.getString("timeType");
                        }

                        List<SuperVoice> voices = superHerosDao.classSuperVoices(classesId, uid, pageNum, pageSize,timeType1);
                        mJsonList = new JSONArray(voices);
                        total = superHerosDao.classSuperVoicesCount(classesId, timeType1);
                        response.put("total", total);
                        break;
                    case 3:
                        /**
                         * 班级金币榜
                         */
                        List<SuperHero> heros2 = superHerosDao.classSuperGoldens(classesId, uid, pageNum, pageSize);
                        mJsonList = new JSONArray(heros2);
                        break;
                    case 4:
                        /**
                         * 班级好友榜
                         */
                        List<SuperHero> heros3 = superHerosDao.classSuperFollows(classesId, uid, pageNum, pageSize);
                        mJsonList = new JSONArray(heros3);
                        break;
                    case 5:
                        /**
                         * 班级金币榜（按时间段）
                         */
                        String timeType3 = "month";
                        if(request.has("timeType")) {
                            timeType3 = request.getString("timeType");
                        }
                        List<SuperHero> heros5 = superHerosDao.classSuperGoldensByTime(classesId, uid, pageNum, pageSize,timeType3);
                        mJsonList = new JSONArray(heros5);
                        break;
                    case 6:
                        /**
                         * 班级英雄榜（按时间段，默认月榜）
                         */
                        String timeType6 = "month";
                        if(request.has("timeType")) {
                            timeType6 = request.getString("timeType");
                        }
                        List<SuperHero> heros6 = superHerosDao.classSuperHerosByTime(classesId, uid, pageNum, pageSize,timeType6);
                        mJsonList = new JSONArray(heros6);
                        break;
                    default:
                        throw new MyException(ErrorCode.SUPERHEROS_ERROR_param);
                }
            }

            // "items" is set only when a branch succeeds; on an exception the catch runs instead
            // and no list is written.
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException passes only its own code to error, while other exceptions are passed
            // in full with the general code.
            if(e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UNIVSUPERHEROS_ERROR, e);
            }
        } finally {
            // Closing in finally releases the session whether the query succeeds or throws.
            sqlSession.close();
        }
        // apiCode is set after the try block, so it appears on both successful and error
        // responses.
        response.put("apiCode", 3052);
        return response;
    }
}
