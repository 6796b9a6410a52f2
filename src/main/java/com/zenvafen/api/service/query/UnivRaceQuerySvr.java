/*
 * Returns race information selected by queryType. "single" puts one race, looked up by raceId,
 * into a one-element items array. "list" returns races filtered by an optional status, optionally
 * paged, plus a total. Any other queryType is rejected with ERROR_QUERYTYPE. All lookups use one
 * session, which is closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivRace.UnivRaceDao;
import com.zenvafen.api.dao.UnivRace.UnivRaceDaoImpl;
import com.zenvafen.api.entity.UnivRace;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取单个赛事信息或赛事列表
 */
public class UnivRaceQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception{
        //数据库连接
        SqlSession sqlSession = BaseDao.getSqlSession();
        //对象声明
        UnivRaceDao raceDao = new UnivRaceDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            // queryType is required and matched case-sensitively; "single" responses carry no
            // total or pageNum.
            if(queryType.equals("single")) {
                //查询赛事
                Integer id = request.getInt("raceId");
                UnivRace race = raceDao.get(id);
                //赛事信息
                mJsonList.put(new JSONObject(race));
            }else if(queryType.equals("list")) {
                Integer pageNum = null;
                Integer pageSize = null;
                // pageNum is read only when pageSize is present; without pageSize both stay null,
                // and a sent pageNum is neither used nor echoed. Example: pageNum=2 alone yields
                // an unpaged list.
                if(request.has("pageSize")){
                    pageSize = request.getInt("pageSize");
                    if (request.has("pageNum")) {
                        pageNum = request.getInt("pageNum");
                        response.put("pageNum", pageNum);
                    }
                }

                Integer status = null;
                if (request.has("status")) {
                    status = request.getInt("status");
                }

                // total is counted with the status filter only, so it is unaffected by paging.
                Integer total = raceDao.getRacesCount(status);
                response.put("total",total);

                //赛事列表
                List<UnivRace> races = raceDao.getRaces(pageNum, pageSize, status);
                mJsonList = new JSONArray(races);

            } else {
                // Caught below and mapped to its own error code rather than the generic race-query
                // code.
                throw new MyException(ErrorCode.ERROR_QUERYTYPE);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if(e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UNIVRACEQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Set after finally so every response path carries this apiCode.
        response.put("apiCode", 2208);
        return response;
    }
}
