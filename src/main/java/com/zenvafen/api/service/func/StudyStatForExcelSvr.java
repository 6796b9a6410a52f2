/*
 * Fetches per-student study statistics for one class over a time window as raw column maps, then
 * normalizes the score columns before returning them as items. The query parameters reach the DAO
 * in a StudyStatDto whose objectId is the class id and whose areaId is derived from that class.
 * The session is closed in finally, and apiCode 1158 is added on every path.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDao;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDaoImpl;
import com.zenvafen.api.dto.StudyStatDto;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class StudyStatForExcelSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		StudyStatisticsDao studyStatisticsDao = new StudyStatisticsDaoImpl(sqlSession);
		try{
			StudyStatDto dto = new StudyStatDto();
			
			Long classesId = request.getLong("classesId");
			dto.setObjectId(classesId);
			String str_startTime = request.getString("startTime");
			Date startTime = TimeTool.getDateByFormatStr(str_startTime);
			dto.setStartTime(startTime);
			String str_endTime = request.getString("endTime");
			Date endTime = TimeTool.getDateByFormatStr(str_endTime);
			dto.setEndTime(endTime);
			//拿到classesId可以知道areaId了
			dto.setAreaId(AreaUtil.getAreaIdByClass(classesId));
			
			// The rows are untyped maps keyed by the names the query returns, so the lookups below
			// must use "avgscore" and "maxscore" exactly.
			List<Map> list = studyStatisticsDao.studyStatForExcel(dto);
			if(list != null){
				int size = list.size();
				for(int i=0;i<size;++i){
					Object avgScore = list.get(i).get("avgscore");
					// A null score is left as it is. Otherwise the value, whatever its type, goes
					// through toString so that formatScore receives a string.
					if(avgScore != null) {
						double temp = NumberTool.formatScore(avgScore.toString());
						list.get(i).put("avgscore",temp);
					}

					Object maxScore = list.get(i).get("maxscore");
					if(maxScore != null){
						// maxscore is only converted to a double and is not formatted: a value
						// that prints as "95" becomes 95.0.
						double temp = Double.parseDouble(maxScore.toString());
						list.get(i).put("maxscore", temp);
					}

				}
			}
			JSONArray mJsonList = new JSONArray(list);
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
			
		}catch(Exception e){
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.StudyStatForExcel_ERROR, e);
			}
		}finally{
			sqlSession.close();
		}
		
		response.put("apiCode", 1158);
		return response;
	}

}
