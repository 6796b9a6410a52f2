/*
 * Grants one exam paper to an object given by objectId and objectType, inserting a row only when
 * the DAO finds none for that triple, so a repeated call adds nothing. Success commits and sets
 * RIGHT; any failure rolls back, keeps a MyException code or reports EXAMPAPERAUTH_ERROR, and the
 * session is closed in finally.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamPaperAuth.ExamPaperAuthDao;
import com.zenvafen.api.dao.ExamPaperAuth.ExamPaperAuthDaoImpl;
import com.zenvafen.api.entity.ExamPaperAuth;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class ExamPaperAuthSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
	SqlSession ss = null;
	ss = BaseDao.getSqlSession();
	ExamPaperAuthDao dao = new ExamPaperAuthDaoImpl(ss);

	try {
	    Integer examPaperId = request.getInt("examPaperId");

	    Long objectId = request.getLong("objectId");

	    Integer objectType = request.getInt("objectType");

	    // 防止插入过多重复数据
	    ExamPaperAuth auth = dao.get(objectId, examPaperId, objectType);
	    if (auth == null) {
		ExamPaperAuth paperAuth = new ExamPaperAuth();
		paperAuth.setExamPaperId(examPaperId);
		paperAuth.setObjectId(objectId);
		paperAuth.setObjectType(objectType);

		dao.add(paperAuth);
	    }

	    ss.commit();

	    response.put("errorCode", ErrorCode.RIGHT);

	} catch (Exception e) {
	    ss.rollback();
	    if (e instanceof MyException) {
		this.error(((MyException) e).getErrorCode());
	    } else {
		this.error(ErrorCode.EXAMPAPERAUTH_ERROR, e);
	    }

	} finally {
	    ss.close();
	}
	// apiCode 204 is added after the finally block, on both success and error responses.
	response.put("apiCode", 204);
	return response;
    }

}
