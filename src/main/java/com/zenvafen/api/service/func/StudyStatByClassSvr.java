/*
 * Answers a per-class study statistics query: it resolves the class's area, counts the class's
 * students, fetches an optionally paged list of per-student statistics for the time window,
 * reformats each average score, and writes total, items and pageNum into the response. Both DAOs
 * share one SqlSession, which is closed in finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDao;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDaoImpl;
import com.zenvafen.api.dto.StudyStatInfo;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class StudyStatByClassSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		StudyStatisticsDao studyStatisticsDao = new StudyStatisticsDaoImpl(sqlSession);
		StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
		try {
			Long classesId = request.getLong("classesId");
			String str_startTime = request.getString("startTime");
			String str_endTime = request.getString("endTime");
			Date startTime = TimeTool.getDateByFormatStr(str_startTime);
			Date endTime = TimeTool.getDateByFormatStr(str_endTime);
			
			// Paging is optional: an absent key leaves the value null, and it reaches the DAO as
			// null.
			Integer pageNum = null;
			Integer pageSize = null;
			if(request.has("pageNum")){
				pageNum = request.getInt("pageNum");
			}
			if(request.has("pageSize")){
				pageSize = request.getInt("pageSize");
			}
			response.put("pageNum", pageNum);
			
			//获取地区
			Integer areaId = AreaUtil.getAreaIdByClass(classesId);
			
			//获取班级学员数量
			Integer total = studentOwnClassDao.getStudentOwnClasssCountByClassesId(classesId, areaId);
			// total counts every student of the class regardless of pageNum and pageSize. The area
			// is resolved first because both the count and the statistics query take it.
			response.put("total", total);

			JSONArray mJsonList = new JSONArray();
			List<StudyStatInfo> studyStatInfos = studyStatisticsDao.StudyStatByClass(classesId, areaId, startTime, endTime, pageNum, pageSize);
			if (studyStatInfos != null) {
				int length = studyStatInfos.size();
				// Each average score is replaced in place by NumberTool.formatScore of its double
				// value, so the serialized items carry the formatted score.
				for (int i = 0; i < length; i++) {
					studyStatInfos.get(i).setAvgScore(
							NumberTool.formatScore(Double.valueOf(studyStatInfos
									.get(i).getAvgScore())));
				}

			}
			// org.json builds one object per StudyStatInfo from its getters.
			mJsonList = new JSONArray(studyStatInfos);

			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.StudyStatByClass_ERROR, e);
			}

		} finally {
			sqlSession.close();
		}
		// Runs after both the success and the error paths, so apiCode 1058 is always present.
		response.put("apiCode", 1058);
		return response;

	}

}
