/*
 * Returns the most recent class message for a class or, when classesId is 0, the first message in
 * the requesting teacher's list for the teacher's area. The message is sent as a one-element items
 * array, or items is an empty string when none exists. The session is closed in finally, and
 * apiCode 1070 is added on both success and error paths.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDao;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDaoImpl;
import com.zenvafen.api.entity.ClassMessage;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class LastClassMessageSvr extends BaseSvr {

	public LastClassMessageSvr() {
	}

	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ClassMessageDao classMessageDao = new ClassMessageDaoImpl(sqlSession);
		
		try {
			ClassMessage classMessage=null;
			
			Long classesId = request.getLong("classesId");
			if(classesId == 0){
				Long teacherId = request.getLong("uid");
				Integer areaid = AreaUtil.getAreaIdByUid(teacherId);
				List<ClassMessage> list = classMessageDao.getClassMessagesByTeacherId(teacherId, 1, 1, areaid);
				if(list.size()>=1){
					classMessage = list.get(0);
				}
			}else
				classMessage = classMessageDao.getLastMessage(classesId);
					
			if (classMessage == null) {
				response.put("items", "");
				
			} else {
				JSONObject jMessage = new JSONObject(classMessage);
				
				JSONArray mJsonList = new JSONArray();
	            mJsonList.put(jMessage);
				
				response.put("items", mJsonList);
			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				MyException me = (MyException) e;
				this.error(me.getErrorCode());
			} else {
				this.error(ErrorCode.LASTCLASSMESSAGE_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 1070);

		return response;
	}

}
