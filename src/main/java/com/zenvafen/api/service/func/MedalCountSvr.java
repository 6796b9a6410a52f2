/*
 * Lists the medals recorded for a user by looking up the user's area first, then querying badge
 * logs by uid and area; the rows go under item and apiCode 1112 is added on every path.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.BadgeLog.BadgeLogDao;
import com.zenvafen.api.dao.BadgeLog.BadgeLogDaoImpl;
import com.zenvafen.api.tools.AreaUtil;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 勋章统计
 */
public class MedalCountSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			BadgeLogDao badgeLogDao = new BadgeLogDaoImpl(sqlSession);
			Long uid = request.getLong("uid");
			List<HashMap> list = null;
			Integer areaId = AreaUtil.getAreaIdByUid(uid);
			list = badgeLogDao.getMedalByUid(uid,areaId);
			JSONArray json = new JSONArray(list);
			response.put("item", json);
	        response.put("errorCode", ErrorCode.RIGHT);
		} catch(Exception e){
			// Every failure, a missing uid included, is reported as MedalCount_ERROR since there
			// is no MyException branch here.
			error(ErrorCode.MedalCount_ERROR, e);
		} finally {
			sqlSession.close();
		}		
		
		response.put("apiCode", 1112);
        
        return response;

	}
	
}
