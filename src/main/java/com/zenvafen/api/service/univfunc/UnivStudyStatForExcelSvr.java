/*
 * Produces export rows of study statistics for one class over a time window. It packs the class id
 * and times into a StudyStatDto, has the DAO return raw maps, and normalizes their score columns
 * before returning them as items. The session is closed in finally, and apiCode is always set.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDao;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDaoImpl;
import com.zenvafen.api.dto.StudyStatDto;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivStudyStatForExcelSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivStudyStatisticsDao studyStatDao = new UnivStudyStatisticsDaoImpl(
				sqlSession);
		try {
			StudyStatDto studyStatDto = new StudyStatDto();
			// The class id travels in the DTO's objectId field, so the DAO query reads it from
			// there.
			studyStatDto.setObjectId(request.getLong("classesId"));
			studyStatDto.setStartTime(TimeTool.getDateByFormatStr(request
					.getString("startTime")));
			studyStatDto.setEndTime(TimeTool.getDateByFormatStr(request
					.getString("endTime")));
			
			List<Map> tlist = studyStatDao.studyStatForExcel(studyStatDto);
			
			if(tlist != null) {
			int size = tlist.size();
			for(int i=0;i<size;i++) {
				// Scores are read through toString, so any value type the query returns works. A
				// null leaves that key as it is, and put replaces the value in the same row map.
				Object aavg = tlist.get(i).get("avgscore");
				if(aavg != null) {
					double avg = NumberTool.formatScore(aavg.toString());
					tlist.get(i).put("avgscore", avg);
				}
				Object amax = tlist.get(i).get("maxscore");
				if(amax != null) {
					// A maxscore that is not numeric makes parseDouble throw, and the generic
					// branch then reports StudyStatForExcel_ERROR.
					double dmax = Double.parseDouble(amax.toString());
					tlist.get(i).put("maxscore", dmax);
				}
			}
			}

			JSONArray itemArray = new JSONArray(tlist);
			response.put("items", itemArray);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
            if (e instanceof MyException) {
                this.error(((MyException) e).getErrorCode());
            } else {
                this.error(ErrorCode.StudyStatForExcel_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 3088);
        return response;
	}

}
