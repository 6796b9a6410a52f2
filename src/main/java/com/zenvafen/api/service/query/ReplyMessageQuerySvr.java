/*
 * Answers reply-message queries: "single" returns one reply by replyMessageId, and "list" returns
 * the replies the DAO finds for one leaveMessageId, with no paging or total. The session opened
 * here is closed in finally, and apiCode 2144 is added even after an error.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ReplyMessage.ReplyMessageDao;
import com.zenvafen.api.dao.ReplyMessage.ReplyMessageDaoImpl;
import com.zenvafen.api.entity.ReplyMessage;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReplyMessageQuerySvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ReplyMessageDao replyMessageDao = new ReplyMessageDaoImpl(sqlSession);
		try {
			List<ReplyMessage> replyMessages = null;
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");

			if (queryType.equals("single")) {
				Integer replyMessageId = request.getInt("replyMessageId");
				ReplyMessage reply = replyMessageDao.get(replyMessageId);
				mJsonList.put(new JSONObject(reply));
			}
			// Any other queryType skips both branches and returns an empty items array with
			// errorCode RIGHT.
			if (queryType.equals("list")) {
				int leaveMessageId = request.getInt("leaveMessageId");
				replyMessages = replyMessageDao.getReplyMessagesByLeaveMessageId(leaveMessageId);
				mJsonList = new JSONArray(replyMessages);
			}
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException keeps its own error code; any other exception, such as a missing
			// request key, maps to REPLYMESSAGEQUERYREQUEST_ERROR.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else
				error(ErrorCode.REPLYMESSAGEQUERYREQUEST_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2144);
		return response;
	}
}
