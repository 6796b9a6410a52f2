/*
 * Creates or updates a system message from request fields. A non-zero systemMessageId loads and
 * edits the stored message; otherwise a new id comes straight from the DAO sequence and the
 * message is inserted. Content, status, picture and title are always overwritten from the request,
 * all in one transaction that is rolled back on any exception.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivSystemMessage.UnivSystemMessageDao;
import com.zenvafen.api.dao.UnivSystemMessage.UnivSystemMessageDaoImpl;
import com.zenvafen.api.entity.UnivSystemMessage;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 系统消息表
 */
public class UnivSystemMessageSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivSystemMessageDao univSystemMessageDao = new UnivSystemMessageDaoImpl(sqlSession);
		try {
			UnivSystemMessage univSystemMessage = new UnivSystemMessage();// 系统消息表
			boolean exist=false;
			Integer systemMessageId = this.request.getInt("systemMessageId");
			if (systemMessageId != null&&systemMessageId!=0) {
				univSystemMessage = univSystemMessageDao.get(systemMessageId);
                exist=true;
			}else{
				// Unlike the student and teacher services, the raw sequence value becomes the id
				// here without passing through Ids.getUid.
				Integer id= univSystemMessageDao.getSeqId();
				univSystemMessage = new UnivSystemMessage();
				univSystemMessage.setSystemMessageId(id);
				exist=false;
			}
			univSystemMessage.setContent(this.request.getString("content"));
			univSystemMessage.setStatus(this.request.getInt("status"));
			univSystemMessage.setSysMessPic(this.request.getString("sysMessPic"));
			univSystemMessage.setTitle(this.request.getString("title"));
			if(exist){
				univSystemMessageDao.edit(univSystemMessage);
			}else{
				univSystemMessageDao.add(univSystemMessage);
			}
			
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			// A MyException carries its own error code, which is reported as is; anything else
			// falls back to the generic system-message error.
			if(e instanceof MyException){
				this.error(((MyException)e).getErrorCode());
			}else{
				this.error(ErrorCode.UNIVSYSTEMMESSAGEREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode",180);
		return response;
	}
}
