/*
 * Reports a user's prono statistics for the user's area. The list of PronoStat rows goes out as
 * items and the average-score row as score, with its score value reformatted by
 * NumberTool.formatScore. The session is closed in finally, and apiCode is added afterwards on
 * every path.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.PronoStat.PronoStatDao;
import com.zenvafen.api.dao.PronoStat.PronoStatDaoImpl;
import com.zenvafen.api.entity.PronoStat;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.NumberTool;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class PronoStatQuerySvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			Long uid=request.getLong("userId");
			PronoStatDao pronoStatdao = new PronoStatDaoImpl(sqlSession); 
			Integer areaId = AreaUtil.getAreaIdByUid(uid);
			List<PronoStat> list = pronoStatdao.getPronoStatsByUid(uid, areaId); 
			Map<String, Object> avg = pronoStatdao.getAvgscoreByUid(uid, areaId);
			// Either the row or its score column may be null; formatting is skipped in those cases
			// and the value is left as the DAO returned it.
			if (avg != null) {
				Object score = avg.get("score");
				if (score != null) {
					avg.put("score", NumberTool.formatScore(score.toString()));
				}
			}
			
			JSONArray mJsonList = new JSONArray(list);
			response.put("items", mJsonList);
			response.put("score", new JSONObject(avg));
			
			response.put("errorCode",ErrorCode.RIGHT);
		}catch(Exception e){
			if(e instanceof MyException) {
				this.error(((MyException) e).getErrorCode());
			}else {
				this.error(ErrorCode.PronoStatQuery_ERROR,e);
			}
		}finally {
			sqlSession.close();
		}
		response.put("apiCode", 1128);
		return response;
	}
	
}
