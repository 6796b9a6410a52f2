/*
 * Applies one batch update to the assignments whose ids arrive in the request's "assignments"
 * array, commits it, then deletes the cached assignment list of every class each assignment is
 * linked to. A failure rolls back the shared session and is reported with the batch-update error
 * code, and the session is closed afterwards either way.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDao;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.entity.AssignToClass;
import com.zenvafen.api.service.CacheSvr;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量更新作业的service
 */
public class AssignmentBatchUpdateSvr extends BaseSvr {
	
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
		AssignToClassDao assignToClassDao = new AssignToClassDaoImpl(sqlSession);
		try {
			JSONArray array = request.getJSONArray("assignments");
			// Holds only the ids: each array element must carry an integer "id", or getInt throws
			// and the batch is abandoned.
			List<Integer> list = new ArrayList<Integer>();
			for(int i = 0; i < array.length(); i++) {
				JSONObject ob = array.getJSONObject(i);
				list.add(ob.getInt("id"));
			}
			assignmentDao.assignmentBatchUpdateByAssignmentId(list);
			sqlSession.commit();
			// Cache entries are removed only after the commit, so a reload reads the updated rows.
			for(Integer id : list) {
				/** 删除作业所属班级的作业缓存 */
				List<AssignToClass> classes = assignToClassDao.getAssignToClass(id);
				for(AssignToClass ac : classes) {
					// For class 7 the deleted key is "pad_classownassign_7".
					CacheSvr.deleteICache("pad_classownassign_"+ac.getClassesId());
				}
			}
			
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.ASSIGNMENTBATUPDATEBYID_ERROR, e);
		} finally {
			sqlSession.close();
		}
		
		// Set after the finally block, so both the success and the caught-error paths return this
		// api code.
		response.put("apiCode", 1020);
		return response;
	}
}
