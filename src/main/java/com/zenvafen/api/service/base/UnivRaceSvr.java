/*
 * Creates or edits one university race (apiCode 207), the university counterpart of RaceSvr. A
 * nonzero raceId loads the race for editing; otherwise a new id comes from the sequence. For a
 * school race (raceType 2) the schools in "schools" are linked to the race, replacing the old links
 * on edit. Everything is written in one transaction.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivOwnRace.UnivOwnRaceDao;
import com.zenvafen.api.dao.UnivOwnRace.UnivOwnRaceDaoImpl;
import com.zenvafen.api.dao.UnivRace.UnivRaceDao;
import com.zenvafen.api.dao.UnivRace.UnivRaceDaoImpl;
import com.zenvafen.api.entity.UnivOwnRace;
import com.zenvafen.api.entity.UnivRace;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivRaceSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		// The race DAO is built before the try on the same session as the school-link DAO, so the
		// race row and its links share one transaction.
		UnivRaceDao univRaceDao = new UnivRaceDaoImpl(sqlSession);
		try {
			boolean exist = false;// 判断要新加还是编辑
			Integer id = request.getInt("raceId");
			UnivRace race;
			// A raceId that is null or 0 means a new race. The id is taken from the sequence first
			// so each school link below can carry it before the race row exists.
			if (id != null && id != 0) {
				race = univRaceDao.get(id);
				exist = true;
			} else {
				id = univRaceDao.getSeqId();
				race = new UnivRace();
				race.setRaceId(id);
				exist = false;
			}

			race.setRaceName(request.getString("raceName"));
			race.setHolder(request.getString("holder"));
			race.setRaceType(request.getInt("raceType"));
			race.setDescription(request.getString("description"));
			race.setStartTime(TimeTool.getDateByFormatStr(request.getString("startTime")));
			race.setEndTime(TimeTool.getDateByFormatStr(request.getString("endTime")));
			race.setJoinRace(request.getString("joinRace"));
			race.setCredential(request.getString("credential"));
			race.setBadge(request.getString("badge"));
			race.setReward(request.getString("reward"));
			race.setTimeLength(request.getInt("timeLength"));
			race.setContent(request.getString("content"));
			race.setStatus(request.getInt("status"));
			race.setRaceAreaId(request.getInt("raceAreaId"));
			race.setOrigiVoice(request.getString("origiVoice"));
			race.setBanner(request.getString("banner"));
			race.setTitle(request.getString("title"));
			// groupLevel and isPlay are set only when sent, so an edit without them keeps the
			// loaded values.
			if (request.has("groupLevel")) {
				race.setGroupLevel(request.getInt("groupLevel"));
			}
			if (request.has("isPlay")) {
				race.setIsPlay(request.getInt("isPlay"));
			}

			List<UnivOwnRace> univOwnRaces = new ArrayList<UnivOwnRace>();
			Integer raceType = request.getInt("raceType");
			if (raceType == 2) {
				JSONArray jListSchools = request.getJSONArray("schools");
				// A school race with an empty list fails here, before any row is written.
				if (jListSchools.length() <= 0) {
					throw new MyException(ErrorCode.RACEREQUEST_SCHOOLNOTEXISTS);
				}
				for (int i = 0; i < jListSchools.length(); i++) {
					Long schoolId = jListSchools.getJSONObject(i).getLong("schoolId");
					UnivOwnRace univOwnRace = new UnivOwnRace();
					univOwnRace.setRaceId(id);
					univOwnRace.setSchoolId(schoolId);
					// Each link's area comes from its own school id, not from the race.
					univOwnRace.setAreaid(AreaUtil.getAreaIdByUniversity(schoolId));
					univOwnRaces.add(univOwnRace);
				}
			}

			UnivOwnRaceDao univOwnRaceDao = new UnivOwnRaceDaoImpl(sqlSession);
			// An edit deletes every existing link of the race before the new ones are added. For
			// example, changing a race from type 2 to another type removes all its links and adds
			// none.
			if (exist) {
				univRaceDao.edit(race);
				univOwnRaceDao.deleteSchoolOwnRaceByRaceId(id);
			} else {
				univRaceDao.add(race);
			}
			// For type 2 the list is non-empty here because of the length check above.
			if (raceType == 2) {
				univOwnRaceDao.adds(univOwnRaces);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException keeps its own code; any other failure is reported as
			// UNIVRACEREQUEST_ERROR after the rollback.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVRACEREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// The reply code 208 is set on both the success and the error path.
		response.put("apiCode", 208);
		return response;
	}
}
