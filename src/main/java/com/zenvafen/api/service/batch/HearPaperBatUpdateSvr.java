/*
 * Collects the id of every entry in the request's hearPapers array and passes the whole list to
 * one batch update, committed as a single transaction. A failure rolls back and reports a
 * batch-update error code. The session is always closed.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearPaper.HearPaperDao;
import com.zenvafen.api.dao.HearPaper.HearPaperDaoImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class HearPaperBatUpdateSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		HearPaperDao hearPaperDao = new HearPaperDaoImpl(sqlSession);	    
	    try{
	      JSONArray hearPapersArray = request.getJSONArray("hearPapers");
	      List<Integer> hearPaperIds = new ArrayList<Integer>();
	      for (int i=0;i<hearPapersArray.length();i++){
	    	JSONObject hearPaperObject = hearPapersArray.getJSONObject(i);
	  	    // Each entry must have an integer "id", or getInt throws and the whole batch is rolled
	  	    // back.
	  	    Integer hearPaperId = hearPaperObject.getInt("id");
	  	    hearPaperIds.add(hearPaperId);
	      }
		  // All ids go to one DAO call, so the update applies to all of them or, on rollback, to
		  // none.
		  hearPaperDao.hearPaperBatchUpdateByHearPaperId(hearPaperIds);	
          sqlSession.commit();
		  response.put("errorCode", ErrorCode.RIGHT);
		  
		}catch(Exception e){
			sqlSession.rollback();
			error(ErrorCode.HEARPAPERBATUPDATEBYID_ERROR, e);
		}finally {
			sqlSession.close();
		}
	  // This is added outside the try block, so it appears on both success and failure.
	  response.put("apiCode", 1048);
	  return response;
	}

}
