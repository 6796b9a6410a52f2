/*
 * Takes a list of class message ids from the request and passes them together to one batch update,
 * inside a single committed transaction. Any parse or DAO failure rolls back and reports the batch
 * update error code.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClassMessage.UnivClassMessageDao;
import com.zenvafen.api.dao.UnivClassMessage.UnivClassMessageDaoImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivClassMessageBatchUpdateSvr extends BaseSvr {

	
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession =BaseDao.getSqlSession();
		UnivClassMessageDao classMessageDao = new UnivClassMessageDaoImpl(sqlSession);
		try{
			JSONArray mJsonList = request.getJSONArray("classMessages");
			List<Integer> classMessageIds = new ArrayList<Integer>();
			// Only the id of each array element is read; any other fields in an element are
			// ignored.
			for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = (JSONObject) mJsonList.getJSONObject(i);
                Integer messageId = data.getInt("id");
                classMessageIds.add(messageId);
			}
			// A single DAO call covers every id, so the update happens once rather than once per
			// message.
			classMessageDao.batchUpdateByClassMessageId(classMessageIds);
			sqlSession.commit();
			response.put("errorCode",ErrorCode.RIGHT);
		}catch(Exception e){
			sqlSession.rollback();
			error(ErrorCode.UnivCMessageBatchUpdate_ERROR,e);
		}finally{
			sqlSession.close();
		}
		response.put("apiCode", 1730);
		return response;
	}

}
