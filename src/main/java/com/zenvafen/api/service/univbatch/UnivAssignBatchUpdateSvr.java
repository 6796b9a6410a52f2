/*
 * Collects assignment ids from the request's "assignments" array and passes them to one batch
 * update, committed in a single transaction. Any exception rolls back and is reported as
 * UnivAssignBatchUpdate_ERROR. Api code 1734 is returned in both cases.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDao;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDaoImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivAssignBatchUpdateSvr extends BaseSvr{

	public UnivAssignBatchUpdateSvr() {
	}

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivAssignmentDao assignmentDao = new UnivAssignmentDaoImpl(sqlSession);
		try {
			JSONArray assignmentArray = request.getJSONArray("assignments");
			List<Integer> assignments=new ArrayList<Integer>();
			// Only each element's "id" field is read; an element without it throws and rolls back
			// the whole batch.
			for(int i=0;i < assignmentArray.length(); i++) {
				JSONObject data = assignmentArray.getJSONObject(i);
				Integer assignmentId = data.getInt("id");
				assignments.add(assignmentId);
			}
			// The full id list goes to the DAO in one call, so an empty array still reaches this
			// update.
			assignmentDao.batchUpdateByAssignmentId(assignments);
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);// 修改作业成功
		} catch(Exception e){
			sqlSession.rollback();
			error(ErrorCode.UnivAssignBatchUpdate_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1734);
		return response;
	}
	
	
}
