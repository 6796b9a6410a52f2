/*
 * Grants access to exam papers by inserting one ExamPaperAuth row per paper and per target, all
 * with the request's objectType, and commits them in one transaction. Any exception rolls back and
 * reports EXAMPAPERAUTHBATCH_ERROR, and apiCode 1708 is set either way.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamPaperAuth.ExamPaperAuthDao;
import com.zenvafen.api.dao.ExamPaperAuth.ExamPaperAuthDaoImpl;
import com.zenvafen.api.entity.ExamPaperAuth;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamPaperAuthBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		ExamPaperAuthDao examPaperDao = new ExamPaperAuthDaoImpl(sqlSession);
		try {
			List<ExamPaperAuth> list =new ArrayList<>();
			Integer objectType = request.getInt("objectType");
			JSONArray mJsonList = request.getJSONArray("examPaperIds");// examPaperId
			
			// The targets are read from the request again for each paper, so objectId and uids can
			// both apply. For example, 2 papers with objectId and 3 uids give 2 × (1 + 3) = 8
			// rows.
			for (int i = 0; i < mJsonList.length(); i++) {		
				JSONObject data = mJsonList.getJSONObject(i);
				Integer examPaperId = data.getInt("examPaperId");
				//判断是机构还是教师，传入的是uid集合还是机构id
				if(request.has("objectId")) {//机构
					ExamPaperAuth examPaper=new ExamPaperAuth();
					examPaper.setExamPaperId(examPaperId);
					Long objectId=request.getLong("objectId");					
					examPaper.setObjectId(objectId);
					examPaper.setObjectType(objectType);					
					list.add(examPaper);
				}
				if(request.has("uids")) {//教师
					JSONArray mJuserList = request.getJSONArray("uids");//uid集合					
					for (int j = 0;j< mJuserList.length();j++) {
						JSONObject juser = mJuserList.getJSONObject(j);
						Long objectId=juser.getLong("objectId");
						ExamPaperAuth examPaper=new ExamPaperAuth();
						examPaper.setExamPaperId(examPaperId);
						examPaper.setObjectId(objectId);
						examPaper.setObjectType(objectType);
						list.add(examPaper);
					}		
				}				
			} 				
			// With no papers, or with neither objectId nor uids, the list stays empty, nothing is
			// inserted and the commit still runs.
			if(list.size()>0) examPaperDao.adds(list);
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.EXAMPAPERAUTHBATCH_ERROR, e);
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 1708);
		return response;
	}

}
