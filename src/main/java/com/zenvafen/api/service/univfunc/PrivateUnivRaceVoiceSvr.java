/*
 * Returns one user's race voice items inside a start and end time window, together with a total
 * count and the user's race rank list. Paging is optional, and pageNum is honoured only when
 * pageSize is also sent. The total is counted on the same user and time filters without paging. A
 * single DAO and SqlSession serve all three queries, and the session is closed in finally.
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
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
* @ClassName: PrivateUnivRaceVoiceSvr
* @Description: 我的超级英雄
*/
public class PrivateUnivRaceVoiceSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivSuperHerosDao superHerosDao = new UnivSuperHerosDaoImpl(sqlSession);
		try{
			Long uid = request.getLong("userId");//用户Id
			Integer pageSize = null;
			Integer pageNum = null;
			// Without pageSize both paging values stay null and are passed to the query that way.
			// pageNum is echoed in the response only when it was sent.
			if(request.has("pageSize")) {
				pageSize = request.getInt("pageSize");//页大小
				//当有了页大小，才有页码
				if(request.has("pageNum")) {
					pageNum = request.getInt("pageNum");//页码
					response.put("pageNum", pageNum);
				}
			}
			Date startTime =TimeTool.getDateByFormatStr(request.getString("startTime"));//开始时间
			Date endTime =TimeTool.getDateByFormatStr(request.getString("endTime"));//结束时间
			
			// The total ignores paging, so a client can work out the page count from it and
			// pageSize.
			Integer total = superHerosDao.privateRaceVoicesCount(uid, startTime, endTime);
			response.put("total", total);
			
			List<SuperVoice> voices = superHerosDao.privateRaceVoices(uid,pageNum,pageSize, startTime,endTime);
			JSONArray voicesArray = new JSONArray(voices);
			
			List<HashMap> rankList = superHerosDao.privateRaceRank(uid);
			response.put("raceRank", new JSONArray(rankList));
			
			response.put("items", voicesArray);
			
			response.put("errorCode",ErrorCode.RIGHT);
		}catch(Exception e){
			if(e instanceof MyException){
				// A MyException is reported with its own code, without passing the exception as
				// the generic branch does.
				error(((MyException)e).getErrorCode());
			}else{
				error(ErrorCode.UnivPrivateRaceVocice_ERROR, e);
			}
		}finally{
			sqlSession.close();
		}
		// apiCode is added after finally, so error responses carry it too.
		response.put("apiCode",3050);
		return response;
	}

}
