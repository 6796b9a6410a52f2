/*
 * Grants hear papers to targets by building one HearPaperAuth row per pair of paper and target,
 * then inserting them all and committing as one unit. The request supplies a shared objectType,
 * the paper list, and targets given as a single objectId, a uids array, or both. Any exception
 * rolls the session back and goes to error(). The session is closed in every case.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearPaperAuth.HearPaperAuthDao;
import com.zenvafen.api.dao.HearPaperAuth.HearPaperAuthDaoImpl;
import com.zenvafen.api.entity.HearPaperAuth;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class HearPaperAuthBatchSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
    	HearPaperAuthDao hearPaperAuthDao = new HearPaperAuthDaoImpl(sqlSession);	    
	    try{
	      List<HearPaperAuth> list = new ArrayList<HearPaperAuth>();
	      // Every row built below shares this objectType. If the key is absent, getInt throws, and
	      // the catch block handles it.
	      Integer objectType = request.getInt("objectType");
	      JSONArray hearPapers = request.getJSONArray("hearPaperIds");
	      for (int i=0;i<hearPapers.length();i++){
	    	JSONObject hearPaperObject = hearPapers.getJSONObject(i);
	  	    Integer hearPaperId = hearPaperObject.getInt("hearPaperId");
	  	    // objectId and uids are read from the request, not from each paper, so every paper
	  	    // gets the same targets. For example, 2 papers, an objectId and 3 uids give 2 × (1 +
	  	    // 3) = 8 rows.
	  	    if(request.has("objectId")){
	  	    	HearPaperAuth hearPaperAuth = new HearPaperAuth();
	  	    	hearPaperAuth.setHearPaperId(hearPaperId);
				Long objectId = request.getLong("objectId");
				hearPaperAuth.setObjectId(objectId);
				hearPaperAuth.setObjectType(objectType);
				list.add(hearPaperAuth);
	  	    }
		    if(request.has("uids")){
					JSONArray uidList = request.getJSONArray("uids");
					for (int j=0;j<uidList.length();j++){
						JSONObject uidObject = uidList.getJSONObject(j);
						Long objectId = uidObject.getLong("objectId");
            HearPaperAuth hearPaperAuth = new HearPaperAuth();
            hearPaperAuth.setHearPaperId(hearPaperId);
            hearPaperAuth.setObjectId(objectId);
            hearPaperAuth.setObjectType(objectType);
            list.add(hearPaperAuth);
					}
				} 
		    
	      }
		  // The insert is skipped when neither key is present or the arrays are empty, but the
		  // commit and success code still follow.
		  if(list.size()>0){
			  hearPaperAuthDao.adds(list);
		  }	
          sqlSession.commit();
		  response.put("errorCode", ErrorCode.RIGHT);
		  
		}catch(Exception e){
			// Rolling back discards any rows already written by adds when the failure comes after
			// it, such as a commit error.
			sqlSession.rollback();
			error(ErrorCode.HEARPAPERAUTHBATCH_ERROR, e);
		}finally {
			sqlSession.close();
		}
	    // This is set after the finally block, so both success and error responses carry the API
	    // code.
	    response.put("apiCode", 1710);
		return response;
	}

}
