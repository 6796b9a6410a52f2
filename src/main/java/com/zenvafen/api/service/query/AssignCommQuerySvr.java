/*
 * Returns assignment review records by queryType: one record by id, the records for an assignment
 * filtered by object or by class, or a per-class summary of review status. Class-based queries
 * first derive the area id from the class through AreaUtil, then pass it with the class and
 * assignment ids to the DAO. Results go into items, and the session is closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignComm.AssignCommDao;
import com.zenvafen.api.dao.AssignComm.AssignCommDaoImpl;
import com.zenvafen.api.entity.AssignComm;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 批改内容查询
 */
public class AssignCommQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		AssignCommDao assignCommDao = new AssignCommDaoImpl(sqlSession);

		try {

			List<AssignComm> assignComms = null;
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");

			if (queryType.equals("single")) {
				Integer assignCommId = request.getInt("assignCommId");
				AssignComm assignComm = assignCommDao.get(assignCommId);
				// A missing record leaves items empty instead of failing.
				if(assignComm != null) {
					mJsonList.put(new JSONObject(assignComm));
				}
			}

			if (queryType.equals("list")) {

				Integer assignmentId = request.getInt("assignmentId");

				if (request.has("objectId")) {
					Long objectId = request.getLong("objectId");

					assignComms = assignCommDao.getAssignComm(objectId, assignmentId);

					if (assignComms != null) {
						mJsonList = new JSONArray(assignComms);
					}
				}

				// The two filters are separate checks. If both are sent, the class result
				// overwrites the object result; if neither is sent, items stay empty.
				if (request.has("classesId")) {

					Long classesId = request.getLong("classesId");

					Integer areaId = AreaUtil.getAreaIdByClass(classesId);
					assignComms = assignCommDao.getAssignComms(classesId, areaId, assignmentId);

					if (assignComms != null) {
						mJsonList = new JSONArray(assignComms);
					}
				}

			}
			
			if (queryType.equals("isComm")) {

				Integer assignmentId = request.getInt("assignmentId");
				// In this mode objectId is read as the class id.
				Long classesId = request.getLong("objectId");

				Integer areaId = AreaUtil.getAreaIdByClass(classesId);
				
				// 按班级查询批改情况
				List<HashMap> isComms = assignCommDao.getIsCommByClassesId(classesId, areaId, assignmentId);
				// Each HashMap row is serialized as a JSON object carrying the keys the DAO put in
				// it.
				mJsonList = new JSONArray(isComms);
			}

			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.ASSIGNCOMMQUERYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		// This is added after finally, so error responses carry it too.
		response.put("apiCode", 2280);
		return response;
	}

}
