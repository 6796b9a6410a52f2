/*
 * Lists every dub region returned by findByType as a JSON array under "items". The request must
 * carry a uid. The session is closed in finally, and apiCode 2402 is always appended.
 */
package com.zenvafen.api.service.dubbing;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.DubRegion.DubRegionDao;
import com.zenvafen.api.dao.DubRegion.DubRegionDaoImpl;
import com.zenvafen.api.entity.DubRegion;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class DubbingGetAllRegionTypeSvr extends BaseSvr {
	
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			List<DubRegion> dubRegions = new ArrayList<>();
			//要求请求中带有uid
			request.getLong("uid");
			DubRegionDao dubRegionDao = new DubRegionDaoImpl(sqlSession);
			List<DubRegion> dubRegionsForActually = dubRegionDao.findByType();
			dubRegions.addAll(dubRegionsForActually);
			response.put("errorCode", ErrorCode.RIGHT);
			// org.json turns each DubRegion bean into a JSON object through its getters.
			response.put("items", new JSONArray(dubRegions));
		} catch (Exception e) {
			// A missing uid makes getLong throw a JSONException, which is not a MyException, so it
			// is reported as DUBBING_DUBBINGGETALLREGIONTYPE_ERROR.
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.DUBBING_DUBBINGGETALLREGIONTYPE_ERROR, e);
				e.printStackTrace();
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode",2402);
		return response;
		
	}
}
