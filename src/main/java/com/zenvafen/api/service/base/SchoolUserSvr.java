/*
 * Creates or updates one SchoolUser row from the request. A nonzero schoolUserId loads the
 * existing row for editing. Otherwise a new id is built by Ids.getUid from areaId, the constant 6
 * and the next sequence number, and the row is added. Every listed field, including two timestamps
 * parsed from strings, is then overwritten. The write is committed, or rolled back on any
 * exception.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDao;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDaoImpl;
import com.zenvafen.api.entity.SchoolUser;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.TimeTool;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class SchoolUserSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		SchoolUserDao schoolUserDao = new SchoolUserDaoImpl(sqlSession);

		try {
			SchoolUser schoolUser = null;
			boolean exist = false;

			Long longId = request.getLong("schoolUserId");
			// Both null and 0 select the insert path with a freshly generated id.
			if (longId != null && longId != 0) {
				schoolUser = schoolUserDao.get(longId);
				exist = true;
			} else {
				schoolUser = new SchoolUser();
				Integer id = schoolUserDao.getSeqId();
				longId = Ids.getUid(request.getInt("areaId"), 6,
						id);
				schoolUser.setSchoolUserId(longId);
				exist = false;
			}
			//设置字段

			schoolUser.setAreaId(request.getInt("areaId"));
			schoolUser.setCode(request.getString("code"));
			schoolUser.setCpuNo(request.getString("cpuNo"));
			schoolUser.setDeviceCode(request.getString("deviceCode"));
			// Both timestamps go through TimeTool.getDateByFormatStr; any exception it raises
			// lands in the catch and undoes the save.
			schoolUser.setActivityTime(TimeTool.getDateByFormatStr(request
					.getString("activityTime")));
			schoolUser.setName(request.getString("name"));
			schoolUser.setSchoolId(request.getLong("schoolId"));
			schoolUser.setStatus(request.getInt("status"));
			schoolUser.setIfActivity(request.getInt("ifActivity"));
			schoolUser.setPadActivity(request.getInt("padActivity"));
			schoolUser.setPadCode(request.getString("padCode"));
			schoolUser.setPadActivtime(TimeTool.getDateByFormatStr(request
					.getString("padActivtime")));
			schoolUser.setType(request.getInt("type"));
			
			if (exist) {
				schoolUserDao.edit(schoolUser);
			} else {
				schoolUserDao.add(schoolUser);
			}

			sqlSession.commit();

			// The response carries no user id, so a caller creating a user does not learn the
			// generated value from it.
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			// A MyException keeps its own code; any other failure becomes SCHOOLUSERREQUEST_ERROR.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.SCHOOLUSERREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// apiCode 220 is set after the try, so success and failure responses both carry it.
		response.put("apiCode",
				220);
		return response;
	}
}
