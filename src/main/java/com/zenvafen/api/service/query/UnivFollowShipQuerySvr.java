/*
 * Lists follow relations from the inherited request JSON. With beFollower, relations are loaded by
 * that id on the followed side; with follower, they are loaded by that id on the follower side,
 * scoped by that user's area id. The session closes in finally, and apiCode is set afterwards,
 * even on failure.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivFollowShip.UnivFollowShipDao;
import com.zenvafen.api.dao.UnivFollowShip.UnivFollowShipDaoImpl;
import com.zenvafen.api.entity.UnivFollowShip;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivFollowShipQuerySvr extends BaseSvr {
	
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivFollowShipDao followShipDao = new UnivFollowShipDaoImpl(sqlSession);
		
		try {
			
			List<UnivFollowShip> followShips = null;
			JSONArray mJsonList = new JSONArray();
			
			String queryType;
			queryType = request.getString("queryType");
			
			// Only list is handled; any other queryType returns an empty items array and no total.
			if (queryType.equals("list")) {
				
				if (request.has("beFollower")) {
					Long id = request.getLong("beFollower");
					Integer total = followShipDao.getBeFollowCount(id);
					response.put("total", total);
					followShips = followShipDao.getFollowShipsByBeFollower(id);
				}
				
				// If both keys are sent, this branch runs second and overwrites the total and the
				// list set by the beFollower branch.
				if (request.has("follower")) {
					Long id = request.getLong("follower");
					Integer areaid=0;
					areaid = AreaUtil.getAreaIdByUid(id);
					Integer total = followShipDao.getFollowCount(id,areaid);
					response.put("total", total);
					followShips = followShipDao.getFollowShipsByFollower(id,areaid);
				}
				
				// When neither key is present, followShips is still null at this point and no
				// total has been written.
				mJsonList = new JSONArray(followShips);
				
			}

			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			
			if (e instanceof MyException)
				error(((MyException) e).getErrorCode());
			else
				error(ErrorCode.UnivFOLLOWSHIPQUERYREQUEST_ERROR, e);
			
		} finally {
			
			sqlSession.close();
		}
		response.put("apiCode", 2260);
		
		return response;
	}
}
