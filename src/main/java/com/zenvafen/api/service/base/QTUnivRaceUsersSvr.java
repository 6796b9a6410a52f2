/*
 * Returns one page of a race's qualifying-round participants together with their total count. Both
 * queries run on one SqlSession, which the finally block closes. Any query or serialization
 * failure is logged and reported as INSPECTQUALIFICATION_ERROR with no content or count.
 */
package com.zenvafen.api.service.base;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivRace.UnivRaceDao;
import com.zenvafen.api.dao.UnivRace.UnivRaceDaoImpl;
import com.zenvafen.api.dto.QTRaceUsersVO;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QTUnivRaceUsersSvr extends BaseSvr {

	private static Logger logger = LoggerFactory.getLogger(QTUnivRaceUsersSvr.class);

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivRaceDao univRaceDao = new UnivRaceDaoImpl(sqlSession);

		// org.json getInt throws when a key is missing or not numeric, and these reads come before
		// the try, so such requests leave process with an exception rather than an errorCode.
		int raceId = request.getInt("raceId");
		int pageNum = request.getInt("pageNum");
		int pageSize = request.getInt("pageSize");
		try {
			List<QTRaceUsersVO> univRaceQTUser = univRaceDao.getUnivRaceQTUser(raceId, pageNum, pageSize);
			Integer count = univRaceDao.getUnivRaceQTUserCount(raceId);

			ObjectMapper objectMapper = new ObjectMapper();
			response.put("errorCode", ErrorCode.RIGHT);
			// Jackson turns the list into a string, so "content" holds JSON text that callers must
			// parse again rather than a nested array.
			response.put("content", objectMapper.writeValueAsString(univRaceQTUser));
			response.put("count", count);
		} catch (Exception e) {
			logger.error("获取高校资格赛参赛人员时出错");
			response.put("errorCode", ErrorCode.INSPECTQUALIFICATION_ERROR);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 3096);
		return response;
	}

}
