/*
 * Saves the daily sentence record for the day named in the request. It creates the record when
 * none exists and otherwise overwrites it. The DAO is bound to one SqlSession, so the insert or
 * update and the commit form one transaction; that transaction is rolled back on any exception,
 * and the session is closed in finally.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivDaySent.UnivDaySentDao;
import com.zenvafen.api.dao.UnivDaySent.UnivDaySentDaoImpl;
import com.zenvafen.api.entity.UnivDaySent;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivDaySentSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivDaySentDao univDaySentDao = new UnivDaySentDaoImpl(sqlSession);
		try {
 			boolean exist = false;
			String theDay = request.getString("theDay");
			// The day string is the lookup key. A null result selects the insert path and a new
			// entity that carries the same key.
			UnivDaySent univDaySent = univDaySentDao.get(theDay);
			if (univDaySent == null){
				exist = false;
				univDaySent = new UnivDaySent();
			    univDaySent.setTheDay(theDay);
			} else {
				exist = true;
			}
			// All ten text fields are replaced on both paths. org.json getString throws when a key
			// is missing, which lands in the catch and rolls back.
			univDaySent.setAnnotation(request.getString("annotation"));
			univDaySent.setExample1(request.getString("example1"));
			univDaySent.setExample2(request.getString("example2"));
			univDaySent.setExample3(request.getString("example3"));
			univDaySent.setOrigiVoice(request.getString("origiVoice"));
			univDaySent.setSentence(request.getString("sentence"));
			univDaySent.setTranslate(request.getString("translate"));
			univDaySent.setTranslate1(request.getString("translate1"));
			univDaySent.setTranslate2(request.getString("translate2"));
			univDaySent.setTranslate3(request.getString("translate3"));
			if (exist){
				univDaySentDao.edit(univDaySent);
			} else {
				univDaySentDao.add(univDaySent);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVDAYSENTREQUEST_ERROR ,e);
			}
		} finally {
			sqlSession.close();
		}
		// This is set after the finally block, so a failure handled in the catch also carries it.
		response.put("apiCode", 188);
		return response;
	}
}
