/*
 * Reports how many exam answers a user has for one exam. The user's area is looked up from the
 * user id, and the user, area and exam id go to ExamAnswerDao, whose count is returned as
 * examAnswerCount. Errors go through the inherited error method, and the session is closed before
 * apiCode 1136 is added.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamAnswer.ExamAnswerDao;
import com.zenvafen.api.dao.ExamAnswer.ExamAnswerDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class IsFinishExamSvr extends BaseSvr {

	public IsFinishExamSvr() {
	}

	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ExamAnswerDao examAnswerDao = new ExamAnswerDaoImpl(sqlSession);

		try {

			Long userId = request.getLong("userId");
			Integer examId = request.getInt("examId");
			// The area is derived from the user, not read from the request.
			Integer areaId = AreaUtil.getAreaIdByUid(userId);

		
			Integer count=examAnswerDao.getExamCountByExamIdByUserId(userId, areaId, examId);
				
			response.put("examAnswerCount", count);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				MyException me = (MyException) e;
				this.error(me.getErrorCode());
			} else {
				this.error(ErrorCode.ISFINISHEXAM_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 1136);

		return response;
	}

}
