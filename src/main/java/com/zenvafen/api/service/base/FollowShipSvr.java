/*
 * Adds or removes a follow relation between two users and rewrites the followed user's follower
 * count in the same transaction. The followed user's area id selects the existing relation and the
 * honor record, while the follower's area id is stored on the relation. Mode add fails with
 * FOLLOWSHIPREQUEST_AGAIN_ERROR if the relation already exists. Failures roll back, and apiCode
 * 114 is always added.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.FollowShip.FollowShipDao;
import com.zenvafen.api.dao.FollowShip.FollowShipDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDao;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.entity.FollowShip;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class FollowShipSvr extends BaseSvr {

    /**
     * 设置关注关系
     */
    @Override
	public JSONObject process() throws Exception {
    	SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			FollowShipDao followShipDao = new FollowShipDaoImpl(sqlSession);
			FollowShip followShip = null;
			Long beFollower = request.getLong("beFollower");
			Long follower = request.getLong("follower");
			Integer areaid = 0;
			Integer beareaid = 0;
			areaid = AreaUtil.getAreaIdByUid(follower);//获取关注者所在区域id
			beareaid = AreaUtil.getAreaIdByUid(beFollower);//获取被关注者所在区域id

			followShip = followShipDao.get(beFollower, follower,beareaid);

			String mode = request.getString("mode");
			if (mode.equals("add")) {
				if (followShip != null) {
					throw new MyException(ErrorCode.FOLLOWSHIPREQUEST_AGAIN_ERROR);
				}
			}

			// Captured before followShip is replaced by a fresh object, which carries only the
			// fields that add or remove are given.
			boolean exists = followShip != null;
			followShip = new FollowShip();
			followShip.setBeFollower(beFollower);
			followShip.setFollower(follower);
			followShip.setAreaid(areaid);
			Integer beFollowCount = followShipDao.getBeFollowCount(beFollower);
			
			if (mode.equals("add")) {
				followShip.setIsClassmate(request.getInt("isClassmate"));
				// Example: a stored count of 5 becomes 6 after an add. Removing an existing
				// relation gives 4, and removing a missing one leaves 5.
				beFollowCount++;
				followShipDao.add(followShip);
			} else if (mode.equals("remove")) {
				if (exists) {
					beFollowCount--;
				}
				followShipDao.remove(followShip);
			}
			
			UserHonorDao userHonorDao = new UserHonorDaoImpl(sqlSession);
			// Written in every mode; a mode other than add or remove writes the count back
			// unchanged.
			userHonorDao.setBeFollowCount(beFollower, beareaid,beFollowCount);
			sqlSession.commit();
			response.put("mode", mode);
			response.put("beFollower", beFollower);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.FOLLOWSHIPREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode",114);
		return response;
    }
}
