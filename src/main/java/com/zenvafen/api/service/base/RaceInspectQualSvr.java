/*
 * Tells whether a student may enter a race's qualifying round. The parameter DAO returns a number
 * for the student and race, and any positive value becomes isQt true. The session is closed in
 * finally, and lookup failures are logged and reported as INSPECTQUALIFICATION_ERROR.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RaceInspectQualSvr extends BaseSvr {

	private static Logger logger = LoggerFactory.getLogger(RaceInspectQualSvr.class);

	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);

		long stuId = request.getLong("stuId");
		int raceId = request.getInt("raceId");
		try {
			// A null result would throw when unboxed for the comparison and so ends in the catch
			// block like any other lookup error.
			Integer res = parameterDao.judgeRaceQt(stuId, raceId);
			if (res > 0) {
				response.put("isQt", true);
			} else {
				response.put("isQt", false);
			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			logger.error("校验资格赛参赛资格时出错");
			response.put("errorCode", ErrorCode.INSPECTQUALIFICATION_ERROR);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 3090);
		return response;

	}

}
