/*
 * Reports per-lesson achievement scores for a class within a time range, one page at a time. The
 * request fields are packed into a StudyStatDto with achievement type L and the class's areaId,
 * and isMax picks between two query/count pairs. Each result row is then expanded into book, unit
 * and lesson names by walking parent links in the lesson table. Errors thrown as MyException keep
 * their own error code.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDao;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDaoImpl;
import com.zenvafen.api.dto.SingleArchStat;
import com.zenvafen.api.dto.StudyStatDto;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ClassArchStatSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		StudyStatisticsDao studyStaticticsDao = new StudyStatisticsDaoImpl(
				sqlSession);
		try {
			Long classesId = request.getLong("classesId");
			String str_startTime = request.getString("startTime");
			String str_endTime = request.getString("endTime");
			Date startTime = TimeTool.getDateByFormatStr(str_startTime);
			Date endTime = TimeTool.getDateByFormatStr(str_endTime);
			Integer pointCaseType = request.getInt("pointCaseType");
			Integer pageNum = request.getInt("pageNum");
			Integer pageSize = request.getInt("pageSize");

			StudyStatDto studyStatDto = new StudyStatDto();
			studyStatDto.setObjectId(classesId);
			studyStatDto.setAchiveType("L");
			studyStatDto.setPointCaseType(pointCaseType);
			studyStatDto.setStartTime(startTime);
			studyStatDto.setEndTime(endTime);
			studyStatDto.setPageNum(pageNum);
			studyStatDto.setPageSize(pageSize);

			JSONArray mJsonList = new JSONArray();
			Integer total = null;
			List<SingleArchStat> singleArchStats;
			
			Integer isMax = request.getInt("isMax");
			Integer areaId = AreaUtil.getAreaIdByClass(classesId);
			studyStatDto.setAreaId(areaId);
			// An isMax of 0 selects classArchStat and its count, and any other value selects the
			// Max variants.
			if(isMax == 0)  {
				 singleArchStats = studyStaticticsDao
						.classArchStat(studyStatDto);
				 total = studyStaticticsDao
							.classArchStatCount(studyStatDto);
			}else {
				singleArchStats = studyStaticticsDao
						.MaxclassArchStat(studyStatDto);
				 total = studyStaticticsDao
							.MaxclassArchStatCount(studyStatDto);
			}
			response.put("total", total);
			Iterator<SingleArchStat> iter = singleArchStats.iterator();
			while (iter.hasNext()) {
				SingleArchStat saStat = iter.next();
				JSONObject json = new JSONObject();
				Integer lessonId = saStat.getLessonId();
				LessonDao lessonDao = new LessonDaoImpl(sqlSession);
				// For pointCaseType 3, the row's lessonId is a unit, so the book is its parent and
				// lessonName is left empty. Otherwise lessonId is a lesson and the book is two
				// parent steps up (lesson, then unit, then book).
				if(saStat.getPointCaseType() == 3){  //单元会话
					Lesson unit = lessonDao.get(lessonId);
					Lesson book = lessonDao.get(unit.getParentId());
					json.put("lessonId", lessonId);
					json.put("pointCaseType", saStat.getPointCaseType());
					json.put("score", saStat.getScore());
					// lastTime is sent as a formatted string rather than as a Date.
					String dateStr = TimeTool.getFormatStringByDate(saStat.getLastTime());
					json.put("lastTime", dateStr);
					
					json.put("bookName", book.getLessonName()); // 书的名称
					json.put("unitName", unit.getLessonName()); // 组的名称
					json.put("lessonName", ""); // 课程的名称，普通会话的情况下有，其它的没有	
				}else {
					// Each row takes three lookups, lesson, then its parent unit, then that unit's
					// parent book, so both parent levels must be present.
					Lesson lesson = lessonDao.get(lessonId);
					Lesson unit = lessonDao.get(lesson.getParentId());
					Lesson book = lessonDao.get(unit.getParentId());
					
					json.put("lessonId", lessonId);
					json.put("pointCaseType", saStat.getPointCaseType());
					json.put("score", saStat.getScore());
					String dateStr = TimeTool.getFormatStringByDate(saStat.getLastTime());
					json.put("lastTime", dateStr);
					
					json.put("bookName", book.getLessonName()); //书的名称
					json.put("unitName", unit.getLessonName()); // 组的名称
					json.put("lessonName", lesson.getLessonName()); // 课程的名称，普通会话的情况下有，其它的没有	
				}
				mJsonList.put(json);
			}
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException carries its own error code, which is reported instead of the generic
			// ClassArch_ERROR.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.ClassArch_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// This is set after the try block, so error responses also carry apiCode 1114.
		response.put("apiCode", 1114);

		return response;
	}
}
