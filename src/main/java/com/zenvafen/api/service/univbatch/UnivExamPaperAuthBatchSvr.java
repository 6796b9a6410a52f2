/*
 * Grants access to exam papers by writing one authorization row for each pair of paper and target
 * in a single session. For each paper in examPaperIds, it adds a row for the top-level objectId if
 * present and a row for each entry in uids if present. Every row uses the one request-level
 * objectType. With 2 papers, an objectId and 3 uids, the list holds 2 × (1 + 3) = 8 rows.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivExamPaperAuth.UnivExamPaperAuthDao;
import com.zenvafen.api.dao.UnivExamPaperAuth.UnivExamPaperAuthDaoImpl;
import com.zenvafen.api.entity.UnivExamPaperAuth;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivExamPaperAuthBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivExamPaperAuthDao examPaperDao=new UnivExamPaperAuthDaoImpl(sqlSession);
		try {
			List<UnivExamPaperAuth> list=new ArrayList<UnivExamPaperAuth>();
			log.info(request.toString());
			
			// objectType is required even when no row is built, since getInt throws on a missing
			// key.
			Integer objectType=request.getInt("objectType");
			
			JSONArray mJsonList=request.getJSONArray("examPaperIds");
			for (int i = 0; i < mJsonList.length(); i++) {
				JSONObject data = (JSONObject) mJsonList.getJSONObject(i);
				Integer examPaperId=data.getInt("examPaperId");
				// The top-level objectId is the same for every paper.
				if(request.has("objectId")){
					UnivExamPaperAuth examPaper=new UnivExamPaperAuth();
					examPaper.setExamPaperId(examPaperId);
					Long objectId=request.getLong("objectId");
					examPaper.setObjectId(objectId);
					examPaper.setObjectType(objectType);
					list.add(examPaper);
				}
				if(request.has("uids")){
					log.info("single");
					JSONArray mJuserList=request.getJSONArray("uids");
					for (int j = 0; j < mJuserList.length(); j++) {
						
						JSONObject juser = (JSONObject) mJuserList.getJSONObject(j);
				
						if (juser.has("objectId")) {
							log.info("has objectId");
						}
						else{
							log.info("no objectId");
						}
						// An entry without objectId throws here; the log lines above only record
						// which case occurred, and the whole batch rolls back.
						Long objectId=juser.getLong("objectId");
						UnivExamPaperAuth examPaper=new UnivExamPaperAuth();
						examPaper.setExamPaperId(examPaperId);
						examPaper.setObjectId(objectId);
						examPaper.setObjectType(objectType);
						list.add(examPaper);
					}
				}
			}
			// If neither objectId nor uids is sent, the list is empty, the insert is skipped, and
			// the call still commits and reports success.
			if(list.size()>0){
				examPaperDao.adds(list);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
			
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.UnivEXAMPAPERAUTHBATCH_ERROR, e);
		} finally {
			sqlSession.close();
		}
		
		//固定值
		response.put("apiCode", 1742);
		return response;
	}

}
