/*
 * Saves the message-board settings of one user, keyed by the uid in the request. The row read by
 * that uid is updated, or a new one is inserted when none exists. All counters and the welcome
 * text are replaced by the request values rather than adjusted, and the whole write commits or
 * rolls back as one unit.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.LeaveMessMaster.LeaveMessMasterDao;
import com.zenvafen.api.dao.LeaveMessMaster.LeaveMessMasterDaoImpl;
import com.zenvafen.api.entity.LeaveMessMaster;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class LeaveMessMasterSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		LeaveMessMasterDao leaveMessMasterDao = new LeaveMessMasterDaoImpl(
				sqlSession);

		try {
			boolean isNew = false;
			Long uid = request.getLong("uid");
			Integer areaid = 0;
			// The area id is looked up from the uid, not read from the request, so the client does
			// not supply it here.
			areaid = AreaUtil.getAreaIdByUid(uid);
			LeaveMessMaster leaveMessMaster = leaveMessMasterDao.get(uid);

			if (leaveMessMaster == null) {
				isNew = true;
				leaveMessMaster = new LeaveMessMaster();
			}
			
			leaveMessMaster.setUid(uid);
			leaveMessMaster.setMessageCount(request.getInt("messageCount"));
			leaveMessMaster.setQuietCount(request.getInt("quietCount"));
			leaveMessMaster.setVisitCount(request.getInt("visitCount"));
			leaveMessMaster.setWelcome(request.getString("welcome"));
			leaveMessMaster.setAreaId(areaid);

			if (isNew) {
				leaveMessMasterDao.add(leaveMessMaster);
			} else {
				leaveMessMasterDao.edit(leaveMessMaster);
			}

			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			// A MyException keeps its own error code, and anything else is reported under this
			// service's generic code.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.LEAVEMESSMASTERREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 138);
		return response;
	}
}
