/*
 * Serves student statistics over a time range, with the report chosen by type. Type 1 returns
 * per-month auth, payment and per-school payment lists plus two single counts. Type 2 walks each
 * month of endTime's year, up to endTime's month, and collects one renewal row per month, using
 * the helpers below to build each month's bounds. The DAO uses one SqlSession, which is closed in
 * finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserStatisticsSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			StudentDao studentDao = new StudentDaoImpl(sqlSession);

			String startTimeStr = request.getString("startTime");
			String endTimeStr = request.getString("endTime");
			Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
			Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
			int type = request.getInt("type");
			if (type == 1) {
				List<Map<String, Object>> auths = studentDao.selectStudentCountByMonth(startTime, endTime);
				response.put("auths", new JSONArray(auths));
				List<Map<String, Object>> pays = studentDao.selectStudentPayCountByMonth(startTime, endTime);
				response.put("pays", new JSONArray(pays));
				List<Map<String, Object>> schoolUserPays = studentDao.selectSchoolUserPayCountByMonth(startTime,
						endTime);
				// The auth count is given only startTime and the pay count only endTime, unlike
				// the lists above, which take the whole range.
				Integer authCount = studentDao.selectStudentCountByTime(startTime);
				Integer payCount = studentDao.selectStudentPayCountByTime(endTime);
				response.put("payCount", payCount);
				response.put("authCount", authCount);
				response.put("schoolUserPays", new JSONArray(schoolUserPays));

			} else if (type == 2) {
				List<Map<String, Object>> renews = new ArrayList<>();
				int maxMonth = getMaxMonth(endTime);
				for (int month = 1; month <= maxMonth; month++) {
					Date monthStart = getStartTime(endTime, month);
					Date monthEnd = getEndTime(endTime, month);
					Map<String, Object> renew = studentDao.selectStudentRenewCountByTime(monthStart, monthEnd);
					// Months for which the query gives no row are skipped, so the month numbers in
					// renews can have gaps.
					if (renew != null) {
						renew.put("month", month);
						renews.add(renew);
					}
				}
				response.put("renews", new JSONArray(renews));

			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException reports its own error code; any other exception gets the statistics
			// error code.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UserStatistics_ERROR, e);
			}

		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1216);
		return response;
	}

	/**
	 * Calendar.MONTH counts from 0, so an endTime in May gives 5.
	 */
	public int getMaxMonth(Date endTime) {
		Calendar can = Calendar.getInstance();
		can.setTime(endTime);
		return can.get(Calendar.MONTH) + 1;
	}

	public Date getEndTime(Date endTime, int month) {
		Calendar cal = Calendar.getInstance();
		// 设置年份
		cal.setTime(endTime);
		// 设置月份
		cal.set(Calendar.MONTH, month);
		// Here month is the 0-based index of the next month, and day 0 rolls back to the last day
		// of the month before: for month 2 that is March day 0, the last day of February, and for
		// month 12 the year rolls over and back to December 31.
		cal.set(Calendar.DAY_OF_MONTH, 0);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		return cal.getTime();
	}

	public Date getStartTime(Date endTime, int month) {
		Calendar cal = Calendar.getInstance();
		// 设置年份
		cal.setTime(endTime);

		// 设置月份
		cal.set(Calendar.MONTH, month - 1);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);

		return cal.getTime();
	}

}
