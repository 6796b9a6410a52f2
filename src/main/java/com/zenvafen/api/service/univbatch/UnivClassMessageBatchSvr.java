/*
 * Posts one class message from a teacher to several university classes. It builds the message row
 * and one link row per class, inserts them in a single transaction, and only after commit records
 * the message as each class's latest in the DAO's cache. The area id of the message comes from the
 * teacher, while each link row takes the area id of its own class.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClassMessage.UnivClassMessageDao;
import com.zenvafen.api.dao.UnivClassMessage.UnivClassMessageDaoImpl;
import com.zenvafen.api.dao.UnivClassOwnMessage.UnivClassOwnMessageDao;
import com.zenvafen.api.dao.UnivClassOwnMessage.UnivClassOwnMessageDaoImpl;
import com.zenvafen.api.entity.UnivClassMessage;
import com.zenvafen.api.entity.UnivClassOwnMessage;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivClassMessageBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
			SqlSession sqlSession =BaseDao.getSqlSession();
			UnivClassMessageDao classMessageDao =new UnivClassMessageDaoImpl(sqlSession);
		try{
			// The message id is taken from the sequence first, because every link row built in the
			// loop below needs it.
			Integer id= classMessageDao.getSeqId();
			UnivClassMessage classMessage = new UnivClassMessage();
			classMessage.setClassMessageId(id);
			classMessage.setContent(request.getString("content"));
			classMessage.setTeacherId(request.getLong("teacherId"));
			// The teacherId value is read twice: once stored on the message, and once used to look
			// up the message's area.
			Integer areaid = AreaUtil.getAreaIdByUid(request.getLong("teacherId"));
			classMessage.setAreaid(areaid);
			// The validity window is fixed by literal date strings and does not depend on the
			// request.
			Date date_startTime =TimeTool.getDateByFormatDateStr("2016-09-01");
			Date date_endTime = TimeTool.getDateByFormatDateStr("2035-06-01");
			classMessage.setStartTime(date_startTime);
			classMessage.setEndTime(date_endTime);
			classMessage.setCreated(TimeTool.createTimestamp());
			classMessage.setStatus(Constant.NORMAL_TRUE);
			JSONArray mJsonList = request.getJSONArray("classess");
			List<UnivClassOwnMessage> classOwnMessages= new ArrayList<UnivClassOwnMessage>();
			for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = (JSONObject) mJsonList.getJSONObject(i);
    			Long classesId = data.getLong("classesId");
    			UnivClassOwnMessage classOwnMessage  =  new UnivClassOwnMessage();
    			
    			// Each class's area is looked up separately, so link rows for classes in different
    			// areas each get their own area id.
    			Integer areaid1 = AreaUtil.getAreaIdByUnivClass(classesId);
    			classOwnMessage.setClassesId(classesId);
    			classOwnMessage.setClassMessageId(id);
    			classOwnMessage.setAreaId(areaid1);
    			classOwnMessages.add(classOwnMessage);
			}
			// This second message DAO is built on the same session, so its insert falls inside the
			// same transaction as the link inserts.
			UnivClassMessageDao classMessageDao2 = new UnivClassMessageDaoImpl(sqlSession);
			UnivClassOwnMessageDao classOwnMessageDao = new UnivClassOwnMessageDaoImpl(sqlSession);
			classMessageDao2.add(classMessage);
			classOwnMessageDao.adds(classOwnMessages);
			sqlSession.commit();
			// The cache is filled only after the commit, so a rollback leaves no cached message
			// that has no stored row. If a class id is listed twice, the same message is written
			// to its cache twice.
			Iterator<UnivClassOwnMessage> iters= classOwnMessages.iterator();
			while(iters.hasNext()){
				UnivClassOwnMessage classOwnMessage = iters.next();
				Long classesId = classOwnMessage.getClassesId();
				classMessageDao.putLastMessageInCache(classesId, classMessage);
			}
			
			response.put("errorCode",ErrorCode.RIGHT);
		}catch(Exception e){
			sqlSession.rollback();
			error(ErrorCode.UnivCMessageBatch_ERROR,e);
		}finally{
			sqlSession.close();
		}
		// apiCode is set after the finally block, so it is returned whether the request succeeds
		// or fails.
		response.put("apiCode", 1728);
		return response;
	}

}
