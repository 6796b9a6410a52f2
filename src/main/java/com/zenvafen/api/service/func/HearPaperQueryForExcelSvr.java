/*
 * Answers an Excel-export query for hear papers: it reads an exam level from the request, fetches
 * the matching rows through HearPaperDao on a fresh SqlSession, and puts them in the shared
 * response as an "items" array. Failures go through the inherited error method, the session is
 * closed in every case, and apiCode 1180 is added afterwards.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearPaper.HearPaperDao;
import com.zenvafen.api.dao.HearPaper.HearPaperDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class HearPaperQueryForExcelSvr extends BaseSvr {

	public HearPaperQueryForExcelSvr() {
	}

	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		HearPaperDao examPaperDao = new HearPaperDaoImpl(sqlSession);

		try {
			List<HashMap<String, Object>> examPapers = new ArrayList<HashMap<String, Object>>();
			JSONArray mJsonList = new JSONArray();

			Integer examLevel = request.getInt("examLevel");
			// A level of 0 is passed to the DAO as null instead of as a level value.
			if (examLevel == 0) {
				examLevel = null;
			}

			examPapers = examPaperDao.getHearPapersForExcel(examLevel);

			// Each row map becomes one JSON object in the array.
			mJsonList = new JSONArray(examPapers);
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				MyException me = (MyException) e;
				this.error(me.getErrorCode());
			} else {
				this.error(ErrorCode.HearPaperForExcelQuery_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		// This is set after the finally block, so error responses carry the code too.
		response.put("apiCode", 1180);

		return response;
	}
}
