/*
 * Creates or updates a UnivAssignComm row in one SqlSession transaction: an assignCommId of 0
 * creates one with a sequence id, and any other value loads and edits the stored row. Exceptions
 * roll back and become error codes, and apiCode 312 follows.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAssignComm.UnivAssignCommDao;
import com.zenvafen.api.dao.UnivAssignComm.UnivAssignCommDaoImpl;
import com.zenvafen.api.entity.UnivAssignComm;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivAssignCommSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		// The DAO works on this session, so the save commits or rolls back here, and finally
		// closes it.
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivAssignCommDao assignCommDao = new UnivAssignCommDaoImpl(sqlSession);
		try{
			boolean exist = false;
			Integer assignCommId = request.getInt("assignCommId");
			UnivAssignComm assignComm;
			// Only a new row takes objectId, assignmentId, toObject and teacherId, and its
			// generated id is returned as assignCommId.
			if(assignCommId == 0){
				Long objectId = request.getLong("objectId");
				Integer assignmentId = request.getInt("assignmentId");
				Integer toObject = request.getInt("toObject");
				Integer id = assignCommDao.getSeqId();
				assignComm = new UnivAssignComm();
				assignComm.setAssignCommId(id);
				assignComm.setAssignmentId(assignmentId);
				assignComm.setObjectId(objectId);
				assignComm.setToObject(toObject);
				assignComm.setTeacherId(request.getLong("teacherId"));
				response.put("assignCommId", id);
				exist = false;
			}else{
				assignComm = assignCommDao.get(assignCommId);
				exist = true;
			}
			String voice = null;
			String description = null;
			// voiceLen is read only alongside voice; fields absent from the request keep their
			// stored values on update.
			if(request.has("voice")){
				voice = request.getString("voice");
				assignComm.setVoice(voice);
				if(request.has("voiceLen")){
					Integer voiceLen = request.getInt("voiceLen");
					assignComm.setVoiceLen(voiceLen);
				}
			}
			if(request.has("description")){
				description = request.getString("description");
				assignComm.setDescription(description);
			}
			// Status is set to 1 on each save, new or edited.
			assignComm.setStatus(1);
			if(exist){
				assignCommDao.edit(assignComm);
			}else{
				assignCommDao.add(assignComm);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				this.error(((MyException) e).getErrorCode());
			} else {
				this.error(ErrorCode.ASSIGNCOMMREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 312);
		return response;
	}

}
