/*
 * Adds or removes a follow relation between two users, then recomputes the followed user's
 * follower count and stores it in their honor record. Area ids for both users come from AreaUtil.
 * The followed user's area is used to look up the existing relation, and the follower's area is
 * stored on the new one. The relation change and the count update share one session and one
 * commit, so an exception rolls both back.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivFollowShip.UnivFollowShipDao;
import com.zenvafen.api.dao.UnivFollowShip.UnivFollowShipDaoImpl;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDao;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDaoImpl;
import com.zenvafen.api.entity.UnivFollowShip;
import com.zenvafen.api.entity.UnivUserHonor;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 添加或取消关注，并更新被关注者的被关注数
 * 
 */
public class UnivFollowShipSvr extends BaseSvr {

	/**
	 * 获取一个session对象，连接数据库，完成数据的处理
	 */
	@SuppressWarnings("unused")
	@Override
	public JSONObject process() throws Exception {
		
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivFollowShipDao followShipDao = new UnivFollowShipDaoImpl(sqlSession);
		try {			
			UnivFollowShip followShip = null;		
			Long beFollower = request.getLong("beFollower");
			Long follower = request.getLong("follower");
			
			Integer areaid = 0;
			Integer beareaid = 0;
		    // areaid is written onto the relation, while beareaid is used only for the lookup.
		    areaid = AreaUtil.getAreaIdByUid(follower);
			
		    beareaid = AreaUtil.getAreaIdByUid(beFollower);	
		    
		    followShip = followShipDao.get(beFollower, follower, beareaid);
			
			String mode = request.getString("mode");
			// When mode is add and the relation already exists, a MyException is thrown, so the
			// caller gets the "again" error code and nothing is written.
			if (mode.equals("add") && followShip != null) {
				throw new MyException(ErrorCode.UnivFOLLOWSHIPREQUEST_AGAIN_ERROR);
			}
			// A fresh object is built whether or not the lookup found a row. For remove, only the
			// two user ids and areaid are set on what is passed to the DAO.
			followShip = new UnivFollowShip();
			followShip.setBeFollower(beFollower);
			followShip.setFollower(follower);
			followShip.setAreaid(areaid);
			
			// A mode other than add or remove writes no relation, but the code below still
			// recounts and saves the honor record.
			if (mode.equals("add")) {
				followShip.setIsClassmate(request.getInt("isClassmate"));
				followShipDao.add(followShip);
			} else if (mode.equals("remove")) {
				followShipDao.remove(followShip);
			}
			
			// The count is read after the add or remove, in the same session, before the commit.
			Integer beFollowCount = followShipDao.getBeFollowCount(beFollower);
			
			UnivUserHonorDao userHonorDao = new UnivUserHonorDaoImpl(sqlSession);
			// The honor record must exist. If get returns null, the next line throws and the
			// follow change is rolled back too.
			UnivUserHonor userHonor = userHonorDao.get(beFollower);
			userHonor.setBeFollowCount(beFollowCount);
			
			userHonorDao.edit(userHonor);

			sqlSession.commit();
			response.put("mode", mode);
			response.put("beFollower", beFollower);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UnivFOLLOWSHIPREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 260);
		return response;
	}
}
