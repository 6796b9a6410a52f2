/*
 * Builds month-by-month totals for one requested year as twelve maps, each holding month 1-12 and
 * howmuch. When type is renew, renews is filled; any other type fills auths, whose data source
 * depends on the year. pays is filled in every case. All three arrays always go into the response,
 * so an unfilled one is sent empty. One shared session serves every query and is closed in
 * finally; failures become UserAuthAndPayCount_ERROR, and apiCode 1176 is always added.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDao;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDaoImpl;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserAuthAndPayCountSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession ss = BaseDao.getSqlSession();
		
		try {
			OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(ss);
			GoodsAuthLogDao gl = new GoodsAuthLogDaoImpl(ss);
			List<Map<String, Object>> auths = new ArrayList<>();
			List<Map<String, Object>> pays = new ArrayList<>();
			List<Map<String, Object>> renews = new ArrayList<>();
			
			int year = request.getInt("year");
			// Both year and type must be present, since getInt and getString throw on a missing
			// key.
			if (request.getString("type").equals("renew")) {
				for (int i = 0; i < 12; i++) {
					Date endTime = this.getEndTime(year, i);
					
					Integer renewTwo = orderInfoDao.userRenewCountTotalByEndTime(endTime);
					
					
					Map<String, Object> map = new HashMap<>();
					map.put("month", i+1);
					// A null total is reported as 0, so every month still gets an entry.
					if (renewTwo == null) {
						map.put("howmuch",0);
					}else{
						map.put("howmuch", renewTwo);
					}
					renews.add(map);
				}
			}else{
				// Before 2016 each month comes from order records only. In 2016, months 1-9 (i
				// 0-8) use order records and months 10-12 use the breakpoint total plus the
				// auth-log count. After 2016 every month uses that sum.
				if (year < 2016) {
					for (int i = 0; i < 12; i++) {
						Date endTime = this.getEndTime(year, i);
						
						Integer authOne = orderInfoDao.userAuthCountTotalByEndTime(endTime);
						
						
						Map<String, Object> map = new HashMap<>();
						map.put("month", i+1);
						if (authOne == null) {
							map.put("howmuch",0);
						}else{
							map.put("howmuch", authOne);
						}
						auths.add(map);
					}
				}else if(year == 2016){
					for (int i = 0; i < 12; i++) {
						// This is fetched again on each of the twelve passes, though it is read
						// only when i is 9 or more.
						int authOne = orderInfoDao.userAuthCountByBreakPoint();
						
						Date endTime = this.getEndTime(year, i);
						
						// the first nine months use order records, later ones the breakpoint count plus the auth log
						if (i< 9) {
							Integer authTwo = orderInfoDao.userAuthCountTotalByEndTime(endTime);
							
							Map<String, Object> map = new HashMap<>();
							map.put("month", i+1);
							if (authTwo == null) {
								map.put("howmuch",0);
							}else{
								map.put("howmuch", authTwo);
							}
							auths.add(map);
						}else{
							Integer authTwo = gl.userAuthCountTotalByEndTimeTwo(endTime);
							Map<String, Object> map = new HashMap<>();
							map.put("month", i+1);
							if (authTwo == null) {
								// With no auth-log count the month shows the breakpoint total
								// alone; e.g. authOne 40 with authTwo 5 gives 45, and with authTwo
								// null gives 40.
								map.put("howmuch",authOne);
							}else{
								map.put("howmuch", authOne+authTwo);
							}
							auths.add(map);
						}
					}
				}else{
					for (int i = 0; i < 12; i++) {
						int authOne = orderInfoDao.userAuthCountByBreakPoint();
						
						Date endTime = this.getEndTime(year, i);
						
						Integer authTwo = gl.userAuthCountTotalByEndTimeTwo(endTime);
						Map<String, Object> map = new HashMap<>();
						map.put("month", i+1);
						if (authTwo == null) {
							map.put("howmuch",authOne);
						}else{
							map.put("howmuch", authOne+authTwo);
						}
						auths.add(map);
					}
				}
			}
			// Pay totals run for every request type, so pays always holds twelve entries.
			for (int i = 0; i < 12; i++) {
				Date endTime = this.getEndTime(year, i);
				
				Integer payTwo = orderInfoDao.userPayCountTotalByEndTime(endTime);
				
				Map<String, Object> map = new HashMap<>();
				map.put("month", i+1);
				if (payTwo == null) {
					map.put("howmuch", 0);
				}else{
					map.put("howmuch", payTwo);
				}
				pays.add(map);
			}
			
			JSONArray authsJson = new JSONArray(auths);
			JSONArray paysJson = new JSONArray(pays);
			JSONArray renewsJson = new JSONArray(renews);
			response.put("auths", authsJson);
			response.put("pays", paysJson);
			response.put("renews", renewsJson);

			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			e.printStackTrace();
			error(ErrorCode.UserAuthAndPayCount_ERROR, e);
		} finally {
			ss.close();
		}

		response.put("apiCode", 1176);

		return response;
	}
	
	// last second of the given month (day 0 of the next month)
	public Date getEndTime(int year, int month){
		// The month argument is 0-based. Setting MONTH to month+1 and DAY_OF_MONTH to 0 makes the
		// lenient Calendar roll back to the last day of that month. For example, year 2016 with
		// month 1 sets March, day 0, which gives 29 February 2016 at 23:59:59. With month 11,
		// MONTH 12 rolls into the next January, and day 0 returns to 31 December.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month+1);
		calendar.set(Calendar.DAY_OF_MONTH, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		
		return calendar.getTime();
	}

}
