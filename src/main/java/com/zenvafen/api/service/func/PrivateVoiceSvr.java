/*
 * Returns a user's private voices within a time window. It reads userId, optional paging and the
 * start and end times, resolves the user's area, then writes the matching total and the requested
 * page of PrivateSuperVoice rows as items. The DAO uses one SqlSession, which is closed in
 * finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDao;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDaoImpl;
import com.zenvafen.api.dto.PrivateSuperVoice;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class PrivateVoiceSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		SuperHerosDao superHerosDao = new SuperHerosDaoImpl(sqlSession);
		try {
			Long uid = request.getLong("userId");
			Integer pageSize = null;
			Integer pageNum = null;
			// pageSize gates pageNum: without pageSize, both stay null when passed to
			// privateVoices.
			if (request.has("pageSize")) {
				pageSize = request.getInt("pageSize");
				if (request.has("pageNum")) {
					pageNum = request.getInt("pageNum");
					response.put("pageNum", pageNum);
				}
			}
			Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
			Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
			
			Integer areaId = AreaUtil.getAreaIdByUid(uid);
			// total comes from a separate count query that takes no paging arguments, so it can
			// exceed the number of items returned.
			Integer total = superHerosDao.privateVoicesCount(uid, areaId, startTime, endTime);
			response.put("total", total);
			
			List<PrivateSuperVoice> list = superHerosDao.privateVoices(uid, areaId, pageNum, pageSize, startTime, endTime);
			JSONArray mJsonList = new JSONArray(list);
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			if (e instanceof MyException) {
				this.error(((MyException) e).getErrorCode());
			} else {
				this.error(ErrorCode.PRIVATEVOICE_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// This is set after finally, so apiCode appears on error responses too.
		response.put("apiCode", 1068);
		return response;
	}
}
