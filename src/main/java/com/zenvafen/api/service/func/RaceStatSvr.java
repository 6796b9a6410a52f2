/*
 * Lists races either for one user, when userId is given, or by status, when isValid is given, and
 * fails with ERROR_QUERYTYPE when neither is present. Both branches share one SqlSession, which is
 * closed in finally, and apiCode 1076 is added even on error.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Display.DisplayDao;
import com.zenvafen.api.dao.Display.DisplayDaoImpl;
import com.zenvafen.api.dao.Race.RaceDao;
import com.zenvafen.api.dao.Race.RaceDaoImpl;
import com.zenvafen.api.entity.Race;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class RaceStatSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();

		try {
			Integer pageSize = null;
			Integer pageNum = null;

			if (request.has("pageSize")) {
				pageSize = request.getInt("pageSize");
				if (request.has("pageNum")) {
					pageNum = request.getInt("pageNum");
					response.put("pageNum", pageNum);
				}
			}

			Integer total = 0;

			JSONArray items = null;
			if (request.has("userId")) {
				Long userId = request.getLong("userId");
				// 学生已参加的比赛列表
				RaceDao raceDao = new RaceDaoImpl(sqlSession);
				List<Race> lt = raceDao.joinedRaces(userId, pageNum, pageSize);

				Integer userType = Ids.getUsertype(userId);
				// 班级对应的组别等级
				Integer groupLevel = null;
				// Only userType 1 is filtered by group; other users, and students with no class
				// level, keep groupLevel null, so every joined race stays.
				if (userType.intValue() == 1) {
					Integer classLevel = raceDao.getClassLevelByStudentId(userId);
					if (classLevel != null) {
						// Class levels 3, 4 and 5 map to group 3 and any other level to group 2:
						// classLevel 4 gives 3, classLevel 1 gives 2.
						if (!(classLevel == 3 || classLevel == 4 || classLevel == 5)) {
							groupLevel = 2;
						} else
							groupLevel = 3;
						// 去掉不属于该组别的比赛
						if (lt != null) {
							int size = lt.size();
							for (int i = 0; i < size; i++) {
								Integer level = lt.get(i).getGroupLevel();
								// Races with level -1 are kept for every group. After remove(i), i
								// and size step back so the element that moves into slot i is
								// still checked.
								if (level != -1 && level != groupLevel) {
									lt.remove(i);
									i--;
									size--;
								}
							}
						}
					}
				}

				// total is counted by the DAO from userId and groupLevel, not taken from the size
				// of the filtered list.
				total = raceDao.joinedRacesCount(userId, groupLevel);

				items = new JSONArray(lt);

			} else if (request.has("isValid")) {
				Integer isValid = request.getInt("isValid");

				DisplayDao displayDao = new DisplayDaoImpl(sqlSession);

				List lt = null;
				if (isValid == 1) {// 进行中的
					total = displayDao.unFinishedRacesCount();
					lt = displayDao.unFinishedRaces(pageNum, pageSize);
				} else {// 已结束的
					lt = new ArrayList();
					total = displayDao.finishedRacesCount();
					// Finished races come in two steps, a page of ids and then their details; an
					// empty id page skips the second query and leaves items empty.
					List itemIds = displayDao.finishedRaceIds(pageNum, pageSize);
					if (itemIds.size() > 0) {
						lt = displayDao.finishedRaces(itemIds);
					}
				}
				items = new JSONArray(lt);
			} else {
				throw new MyException(ErrorCode.ERROR_QUERYTYPE);
			}

			response.put("total", total);
			response.put("items", items);
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.RACESTAT_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1076);

		return response;
	}

}
