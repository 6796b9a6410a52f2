/*
 * Returns a page of score rows for one race within a time window, with each row's uuid turned into
 * a full CDN URL. Paging and the time bounds come from the request. The page is read first and
 * rewritten in place, then the total over the same race and window is counted. The shared
 * SqlSession is closed in finally, and apiCode 3044 is set on every reply.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivRaceScore.UnivRaceScoreDao;
import com.zenvafen.api.dao.UnivRaceScore.UnivRaceScoreDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivRaceStatByTimeSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {

			UnivRaceScoreDao raceScoreDao = new UnivRaceScoreDaoImpl(sqlSession);
			Integer pageSize=null;
			Integer pageNum=null;
			// pageNum is read and echoed only when pageSize is also present; otherwise both stay
			// null.
			if(request.has("pageSize")){
				pageSize=request.getInt("pageSize");
				if(request.has("pageNum")){
					pageNum=request.getInt("pageNum");
					response.put("pageNum",pageNum);
				}
			}
			Integer total=0;
			String start=request.getString("startTime");
			String end=request.getString("endTime");
			Date startTime=TimeTool.getDateByFormatStr(start);
			Date endTime=TimeTool.getDateByFormatStr(end);

			Integer raceId=request.getInt("raceId");

			List<HashMap> list=raceScoreDao.getRaceScoresByRaceIdByTime(raceId, pageNum, pageSize, startTime, endTime);
			int size=list.size();
			for(int i=0;i<size;i++){
				Object uuid=list.get(i).get("uuid");
				String uuidStr="";
				// A null or empty uuid becomes an empty string. Otherwise the CDN base from
				// Repository is prefixed, adding a slash only when the value lacks a leading one,
				// so both "a.mp3" and "/a.mp3" end as base + "/a.mp3".
				if(null!=uuid&&!uuid.equals("")&&uuid.toString().toCharArray().length>0){
					if(uuid.toString().substring(0,1).equals("/")){
						uuidStr=Repository.ALIOSS_CDNURL()+uuid.toString();

					}else{
						uuidStr=Repository.ALIOSS_CDNURL()+"/"+uuid.toString();
					}
				}
				list.get(i).put("uuid",uuidStr);
			}
			total=raceScoreDao.getRaceScoresCountByRaceIdByTime(raceId,startTime,endTime);
			response.put("total",total);

			JSONArray mJsonList = new JSONArray(list);
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			if (e instanceof MyException)
				error(((MyException) e).getErrorCode());
			else
				error(ErrorCode.UNIVRACESTATBYTIME_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 3044);
		return response;
	}

}
