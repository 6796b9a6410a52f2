/*
 * Answers a paged query for one user's private voice records within a time window. It reads
 * userId, optional pageSize and pageNum, and startTime and endTime from the inherited request.
 * Over one SqlSession it asks the DAO for the matching count and the page of SuperVoice rows, then
 * writes total, items and errorCode into the inherited response. The session is closed in finally,
 * and apiCode 3032 is added after that, so the reply carries it whether or not the queries failed.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivSuperHeros.UnivSuperHerosDao;
import com.zenvafen.api.dao.UnivSuperHeros.UnivSuperHerosDaoImpl;
import com.zenvafen.api.dto.SuperVoice;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivPrivateVoiceSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivSuperHerosDao superHerosDao= new UnivSuperHerosDaoImpl(sqlSession);


        try {

            Long uid = request.getLong("userId");

            Integer pageSize=null;
            Integer pageNum=null;

            // pageNum is read only when pageSize is present, so a request with pageNum alone
            // leaves both null, and pageNum is echoed back only when both are given.
            if(request.has("pageSize")){
                pageSize=request.getInt("pageSize");
                if(request.has("pageNum")){
                    pageNum=request.getInt("pageNum");
                    response.put("pageNum",pageNum);
                }
            }

            Date startTime=TimeTool.getDateByFormatStr(request.getString("startTime"));
            Date endTime=TimeTool.getDateByFormatStr(request.getString("endTime"));

           Integer total=superHerosDao.privateVoicesCount(uid,startTime,endTime);
            response.put("total",total);

           List<SuperVoice> jsonStr=superHerosDao.privateVoices(uid,pageNum,pageSize,startTime,endTime);


            JSONArray mJsonList = new JSONArray(jsonStr);
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            // A MyException supplies its own error code; any other exception is passed with the
            // generic private-voice code.
            if (e instanceof MyException)
                error(((MyException) e).getErrorCode());
            else
                error(ErrorCode.UNIVPRIVATEVOICE_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 3032);
        return response;
    }

}
