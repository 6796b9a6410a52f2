/*
 * Deletes one leave message, only when it is addressed to the requesting user, along with its
 * replies, and lowers that user's counters in their master record. The DAOs share one SqlSession,
 * which is committed once after all writes and rolled back on any exception.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.LeaveMessMaster.LeaveMessMasterDao;
import com.zenvafen.api.dao.LeaveMessMaster.LeaveMessMasterDaoImpl;
import com.zenvafen.api.dao.LeaveMessage.LeaveMessageDao;
import com.zenvafen.api.dao.LeaveMessage.LeaveMessageDaoImpl;
import com.zenvafen.api.dao.ReplyMessage.ReplyMessageDao;
import com.zenvafen.api.dao.ReplyMessage.ReplyMessageDaoImpl;
import com.zenvafen.api.entity.LeaveMessMaster;
import com.zenvafen.api.entity.LeaveMessage;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DelLeaveMessageSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		LeaveMessMasterDao leavemessmasterdao = new LeaveMessMasterDaoImpl(sqlSession);
		LeaveMessageDao leavemessagedao = new LeaveMessageDaoImpl(sqlSession);
		ReplyMessageDao replymessagedao = new ReplyMessageDaoImpl(sqlSession);
		
		LeaveMessMaster leavemessmaster = null;
		LeaveMessage leaveMessage = null;
		try{
			Integer leavemessageid = request.getInt("leaveMessageId");
			Long uid = request.getLong("userId");
			// The master record is keyed by user id; if it is null while the message exists, the
			// counter update throws and everything rolls back.
			leavemessmaster = leavemessmasterdao.get(uid);
			leaveMessage = leavemessagedao.get(leavemessageid);
			// A message addressed to someone else is refused. A missing message skips both this
			// check and the deletion, yet still returns RIGHT.
			if (leaveMessage != null && !uid.equals(leaveMessage.getToPerson())) {
				throw new MyException(ErrorCode.DelLeaveMessage_ERROR);
			}
			
			if (leaveMessage != null) {
				leavemessmaster.setMessageCount(leavemessmaster.getMessageCount() - 1);
				// Example: messageCount 5 and quietCount 2 become 4 and 1 for a quiet message, or
				// 4 and 2 otherwise.
				if (leaveMessage.getIsQuiet() == 1) {
					leavemessmaster.setQuietCount(leavemessmaster.getQuietCount() - 1);
				}
				leavemessmasterdao.edit(leavemessmaster);
				leavemessagedao.del(leavemessageid);
				replymessagedao.delReplyMessagesByLeaveMessageId(leavemessageid);
				// The single commit comes after all three writes, so a failure in any of them
				// leaves none applied.
				sqlSession.commit();
			}
			
			
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch(Exception e){
			sqlSession.rollback();
			error(ErrorCode.DelLeaveMessage_ERROR, e);
		}finally{
			sqlSession.close();
		}	
		// Set outside the try, so it appears on success and on error.
		response.put("apiCode", 1126);
		
		return response;
	}
}
