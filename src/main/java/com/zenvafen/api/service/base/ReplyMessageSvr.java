/*
 * Creates or updates a reply to a leave message in one database transaction. The id comes from
 * replyMessageId when nonzero, or from the DAO sequence otherwise. Request fields are copied onto
 * the entity and the content length is checked; the row is then edited or added and committed, and
 * failures roll back.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ReplyMessage.ReplyMessageDao;
import com.zenvafen.api.dao.ReplyMessage.ReplyMessageDaoImpl;
import com.zenvafen.api.entity.ReplyMessage;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class ReplyMessageSvr extends BaseSvr {


    public JSONObject process() throws Exception {
    	SqlSession sqlSession = BaseDao.getSqlSession();
    	ReplyMessageDao replyMessageDao = new ReplyMessageDaoImpl(sqlSession);
    	try {
    		boolean exist = false;
    		Integer id = request.getInt("replyMessageId");
    		ReplyMessage replyMessage;
    		if (id != null && id != 0) {
    			replyMessage = replyMessageDao.get(id);
    			exist = true;
    		} else {
    			id = replyMessageDao.getSeqId();
    			replyMessage = new ReplyMessage();
    			replyMessage.setReplyMessageId(id);
    			exist = false;
    		}
    		replyMessage.setUid(request.getLong("uid"));
    		replyMessage.setLeaveMessageId(request.getInt("leaveMessageId"));
    		replyMessage.setIsQuiet(request.getInt("isQuiet"));
    		String content = request.getString("content");
    		// Content longer than 1000 characters, e.g. 1001, is rejected with a MyException
    		// before any edit or add, so its specific error code is reported; exactly 1000 is
    		// accepted.
    		if(content.length()>1000){
    			throw new MyException(ErrorCode.REPLYMESSAGE_contentTooLength);
    		}
    		replyMessage.setContent(content);
    		replyMessage.setAreaId(request.getInt("areaId"));

    		if (exist) {
    			replyMessageDao.edit(replyMessage);
    		} else {
    			replyMessageDao.add(replyMessage);
    		}
    		sqlSession.commit();
    		response.put("errorCode", ErrorCode.RIGHT);
    	} catch (Exception e) {
    		sqlSession.rollback();
    		if(e instanceof MyException) error(((MyException) e).getErrorCode()); 
    		else error(ErrorCode.REPLYMESSAGEREQUEST_ERROR, e);
    	} finally {
    		sqlSession.close();
    	}
    	// Added after the finally block, so it appears on both success and error responses.
    	response.put("apiCode", 144);
        return response;
    }
}
