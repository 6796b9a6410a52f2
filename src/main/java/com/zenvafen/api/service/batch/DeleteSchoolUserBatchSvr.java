/*
 * Deletes school users in bulk: each object in schoolUserIds supplies a schoolUserId, all ids go
 * to one batch delete, and the session commits, while any failure rolls back and reports the
 * batch-delete error code.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDao;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDaoImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteSchoolUserBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			SchoolUserDao schoolUserDao = new SchoolUserDaoImpl(sqlSession);
			JSONArray schooluserIds = request.getJSONArray("schoolUserIds");
			int length = schooluserIds.length();
			List<Long> ids = new ArrayList<Long>();
			for(int i=0; i<length; i++){
				Long id = schooluserIds.getJSONObject(i).getLong("schoolUserId");
				ids.add(id);
			}
			// An empty schoolUserIds array still reaches this call, with an empty list.
			schoolUserDao.deleteSchoolUserBatch(ids);

			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e){
			sqlSession.rollback();
			error(ErrorCode.DeleteSchoolUserBatch_ERROR, e);
		}finally{
			sqlSession.close();
		}
		// apiCode is set on both the success and the failure paths.
		response.put("apiCode", 1764);
		return response;
	}

}
