/*
 * Posts or edits a message left for another user and keeps the recipient's board counters in step.
 * A new message gets a sequence id, and the recipient's LeaveMessMaster is loaded or created
 * before its counts are raised. An edit only rewrites the stored message. Both DAOs share one
 * SqlSession, so the message insert and the counter update commit or roll back together.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.LeaveMessMaster.LeaveMessMasterDao;
import com.zenvafen.api.dao.LeaveMessMaster.LeaveMessMasterDaoImpl;
import com.zenvafen.api.dao.LeaveMessage.LeaveMessageDao;
import com.zenvafen.api.dao.LeaveMessage.LeaveMessageDaoImpl;
import com.zenvafen.api.entity.LeaveMessMaster;
import com.zenvafen.api.entity.LeaveMessage;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class LeaveMessageSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		LeaveMessageDao leaveMessageDao = new LeaveMessageDaoImpl(sqlSession);
		LeaveMessMasterDao leaveMessMosterdao = new LeaveMessMasterDaoImpl(
				sqlSession);
		try {
			String content = request.getString("content");

			// This check runs before any database work, and the thrown MyException is caught
			// below, so the caller gets the too-long code after a rollback. A 901-character text
			// is rejected, while 900 passes.
			if (content.length() > 900) {
				throw new MyException(
						ErrorCode.LEAVEMESSAGEREQUEST_CONTENT_TOOLONG_ERROR);
			}
			
			LeaveMessMaster leavemesmaster = null;
			boolean exist = false;
			Integer id = request.getInt("leaveMessageId");
			LeaveMessage leaveMessage;

			if (id == null || id == 0) {
				id = leaveMessageDao.getSeqId();
				leaveMessage = new LeaveMessage();
				leaveMessage.setLeaveMessageId(id);
				leavemesmaster = leaveMessMosterdao.get(request
						.getLong("toPerson"));
				// a recipient without a board yet gets an empty one, as its board query makes
				if (leavemesmaster == null) {
					leavemesmaster = new LeaveMessMaster();
					leavemesmaster.setUid(request.getLong("toPerson"));
					leavemesmaster.setAreaId(AreaUtil.getAreaIdByUid(request.getLong("toPerson")));
					leavemesmaster.setMessageCount(0);
					leavemesmaster.setQuietCount(0);
					leavemesmaster.setVisitCount(0);
					leavemesmaster.setWelcome("");
					leaveMessMosterdao.add(leavemesmaster);
				}
				// A board just created with zero counts ends at messageCount 1, and one holding 4
				// goes to 5. The quiet count rises only when isQuiet is exactly 1.
				leavemesmaster.setMessageCount(leavemesmaster.getMessageCount() + 1);
				if(request.getInt("isQuiet") ==1 )
					leavemesmaster.setQuietCount(leavemesmaster.getQuietCount() + 1);
				exist = false;
			} else {
				// Editing leaves the recipient's counters unchanged, so leavemesmaster stays null
				// on this path and the edit branch below never uses it.
				leaveMessage = leaveMessageDao.get(id);
				exist = true;
			}

			leaveMessage.setUid(request.getLong("uid"));
			leaveMessage.setToPerson(request.getLong("toPerson"));
			leaveMessage.setIsQuiet(request.getInt("isQuiet"));
			leaveMessage.setContent(request.getString("content"));
			leaveMessage.setAreaId(request.getInt("areaId"));

			if (exist) {
				leaveMessageDao.edit(leaveMessage);
			} else {
				leaveMessageDao.add(leaveMessage);
				// This runs even for a board inserted just above, writing its incremented counts
				// within the same transaction.
				leaveMessMosterdao.edit(leavemesmaster);
			}

			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.LEAVEMESSAGEREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 142);
		return response;
	}
}
