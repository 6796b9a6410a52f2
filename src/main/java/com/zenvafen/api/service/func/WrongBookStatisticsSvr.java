/*
 * Builds wrong-answer statistics for one uid. It reads every statistics row for the user, adds a
 * correctCount to each row and sums four counters, then drops the rows that fail the optional
 * partType and questionType filters. The summed totals cover all rows read, before any filtering,
 * while items holds only the rows that pass.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.WrongBook.WrongBookDao;
import com.zenvafen.api.dao.WrongBook.WrongBookDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class WrongBookStatisticsSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();

		WrongBookDao wrongBookDao = new WrongBookDaoImpl(sqlSession);
		try {
			Long uid = request.getLong("uid");
			Integer partType = null;
			if (request.has("partType")) {
				partType = request.getInt("partType");

			}

			String questionType = null;
			if (request.has("questionType")) {
				questionType = request.getString("questionType");
			}

			List<Map<String, Object>> list = wrongBookDao.getWrongBookStatistics(null, uid, null);
			int length = list.size();
			int totalall = 0; 
			int notCorrectCountall = 0;
			int todayCorrectCountall = 0;
			int correctCountall = 0;
			// 过滤大类型，小类型，阅读
			for (int i = 0; i < length; i++) {
				Map<String, Object> single = list.get(i);
				int partTypeValue = (int) single.get("partType");
				// Counts are parsed from their string form, so any numeric type the query returns
				// is accepted; for example, total 12 and notCorrectCount 5 give correctCount 7.
				int total = Integer.parseInt(single.get("total").toString());
				int notCorrectCount = Integer.parseInt(single.get("notCorrectCount").toString());
				int todayCorrectCount = Integer.parseInt(single.get("todayCorrectCount").toString());
				int correctCount = total - notCorrectCount;
				single.put("correctCount", correctCount);
				totalall = totalall + total;
				notCorrectCountall = notCorrectCountall + notCorrectCount;
				todayCorrectCountall = todayCorrectCountall + todayCorrectCount;
				correctCountall = correctCountall + correctCount;
				// After a removal, i and length are both stepped back so the next row, now at
				// index i, is not skipped; continue keeps the questionType check from acting on
				// the wrong index.
				if (partType == null || partTypeValue == partType) {

				} else {
					list.remove(i);
					i--;
					length--;
					continue;
				}

				if (questionType != null) {

					// "read" keeps only rows whose partType is 20001, "hear" drops those rows, and
					// any other questionType keeps all rows.
					if (questionType.equals("read") && partTypeValue != 20001) {// 特指阅读
						list.remove(i);
						i--;
						length--;
					} else if (questionType.equals("hear") && partTypeValue == 20001) {// 特指听力
						list.remove(i);
						i--;
						length--;
					}

				}

			}

			
			response.put("total", totalall);
			response.put("notCorrectCount", notCorrectCountall);
			response.put("todayCorrectCount", todayCorrectCountall);
			response.put("correctCount", correctCountall);

			
			JSONArray items = new JSONArray(list);
			response.put("items", items);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.WrongBookStatistics_ERROR, e);
			}

		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1220);
		return response;
	}

}
