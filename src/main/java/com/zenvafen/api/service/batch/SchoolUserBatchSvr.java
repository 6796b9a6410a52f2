/*
 * Adds school users in one batch (apiCode 1717). Each entry of "schoolUsers" carries the fields
 * SchoolUserSvr reads; every user gets a new id built by Ids.getUid from its areaId, the user type
 * 6 and the next sequence number, and all are inserted together in one transaction.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDao;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDaoImpl;
import com.zenvafen.api.entity.SchoolUser;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolUserBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			SchoolUserDao schoolUserDao = new SchoolUserDaoImpl(sqlSession);
			JSONArray jsonArray = request.getJSONArray("schoolUsers");
			List<SchoolUser> schoolUsers = new ArrayList<SchoolUser>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject data = jsonArray.getJSONObject(i);
				SchoolUser schoolUser = new SchoolUser();
				Integer id = schoolUserDao.getSeqId();
				schoolUser.setSchoolUserId(Ids.getUid(data.getInt("areaId"), 6, id));
				schoolUser.setAreaId(data.getInt("areaId"));
				schoolUser.setCode(data.getString("code"));
				schoolUser.setCpuNo(data.getString("cpuNo"));
				schoolUser.setDeviceCode(data.getString("deviceCode"));
				schoolUser.setActivityTime(TimeTool.getDateByFormatStr(data.getString("activityTime")));
				schoolUser.setName(data.getString("name"));
				schoolUser.setSchoolId(data.getLong("schoolId"));
				schoolUser.setStatus(data.getInt("status"));
				schoolUser.setIfActivity(data.getInt("ifActivity"));
				schoolUser.setPadActivity(data.getInt("padActivity"));
				schoolUser.setPadCode(data.getString("padCode"));
				schoolUser.setPadActivtime(TimeTool.getDateByFormatStr(data.getString("padActivtime")));
				schoolUser.setType(data.getInt("type"));
				schoolUsers.add(schoolUser);
			}
			// An empty list is not sent, so the batch insert never runs without rows.
			if (schoolUsers.size() > 0) {
				schoolUserDao.adds(schoolUsers);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.SCHOOLUSERBATCH_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1718);
		return response;
	}

}
