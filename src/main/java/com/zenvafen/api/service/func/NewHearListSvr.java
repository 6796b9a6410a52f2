/*
 * Builds two exam lists for one request: an "officials" list, always fetched by the request's
 * studentId, and a "simulateds" list whose DAO query is chosen by objectType. Each list with more
 * than one entry is deduplicated and sorted on examId. Both lists go into the response along with
 * the echoed objectId and objectType. The SQL session is closed in the finally block, and apiCode
 * is set after both success and error.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Display.DisplayDao;
import com.zenvafen.api.dao.Display.DisplayDaoImpl;
import com.zenvafen.api.tools.ListTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: com.zenvafen.api.service.func.NewHearListSvr.java
 * @Description: 内容：列表获取(新) Svr
 */

public class NewHearListSvr extends BaseSvr {

	@SuppressWarnings ("rawtypes")
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();

		try {
			Long objectId = request.getLong("objectId");
			Integer objectType = request.getInt("objectType");
			DisplayDao displayDao = new DisplayDaoImpl(sqlSession);
			List hears = new ArrayList();
			List officials = new ArrayList();
			Long areaId = 0L;
			// The value read from "studentId" feeds both the officials query and the objectType 1
			// query.
			Long classesId = request.getLong("studentId");
			officials = displayDao.officialHearExam(classesId);
			switch (objectType) {
			case 0:
				hears = displayDao.simulatedHearExamByNet();
				break;
			case 1:
				hears = displayDao.simulatedHearExamByStudentId(classesId);
				break;
			case 2:
				hears = displayDao.getHearsByClassesIdByType(objectId, objectType);
				break;
			// Types 3, 4 and 5 round objectId down to a multiple of 1, 100 or 10000, so objectId
			// 123456 becomes 123456, 123400 or 120000. Any other type leaves areaId at 0 for the
			// query.
			default:
				// Area id is truncated to the level given by objectType
				switch (objectType) {
				case 3:
					areaId = objectId;
					break;
				case 4:
					areaId = (objectId / 100) * 100;
					break;
				case 5:
					areaId = (objectId / 10000) * 10000;
					break;
				default:
					break;
				}
				hears = displayDao.getHearsByClassesIdByType(areaId, objectType);
			}
			// Lists with zero or one element pass through unchanged.
			if (hears.size() > 1) {
				ListTool.unique(hears, "examId");
				ListTool.sort(hears, "examId", true);
			}
			if (officials.size() > 1) {
				ListTool.unique(officials, "examId");
				ListTool.sort(officials, "examId", true);
			}
			response.put("simulateds", new JSONArray(hears));
			response.put("officials", new JSONArray(officials));
			response.put("objectId", objectId);
			response.put("objectType", objectType);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			error(ErrorCode.NewHearList_ERROR, e);
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 1170);
		return response;
	}
}
