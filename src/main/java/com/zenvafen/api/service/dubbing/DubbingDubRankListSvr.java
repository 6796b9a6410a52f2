/*
 * Returns one page of the user-voice ranking for a video. Non-empty pages are passed to
 * DubbingTool.constDubRankData together with the requesting studentId. The session is closed in
 * finally, errors become error codes, and "apiCode" 2358 is added on every path.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.dto.Page;
import com.zenvafen.api.entity.ResDubRank;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingDubRankListSvr extends BaseSvr{
	@Override
	public JSONObject process() throws Exception {
		ObjectMapper objectMapper = new ObjectMapper();
		long videoId = request.getLong("videoId");
		String pageStr = request.getString("page");
		// The page is JSON text parsed by Jackson, as in the other list services.
		Page page = objectMapper.readValue(pageStr,Page.class);
		long studentId = request.getLong("studentId");
		
		List<ResDubRank> resDubRanks = new ArrayList<ResDubRank>();
		SqlSession sqlSession = BaseDao.getSqlSession();
		DubUserVoiceDao dubUserVoiceDao =new DubUserVoiceDaoImpl(sqlSession);
		try {
			// The mapper receives the keys "videoid" and "page"; HashedMap here is the
			// commons-collections map.
			Map<String,Object> map = new HashedMap();
			map.put("videoid", videoId);
			map.put("page", page);
			resDubRanks = dubUserVoiceDao.findVoiceRankListByVideo(map);
			// An empty page skips the enrichment step; both branches put the same list object
			// under "result".
			if (resDubRanks.size() == 0) {
				response.put("result"	, resDubRanks);
            } else {
            	// The list is put into the response after this call, so any changes the tool makes
            	// to these rows are what the client receives.
            	DubbingTool.constDubRankData(resDubRanks,dubUserVoiceDao,studentId);
	            response.put("result"	, resDubRanks);
            }
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.DUBBING_RANK_LIST_RUBID_ERROR, e);
                e.printStackTrace();
            }
		} finally{
			sqlSession.close();
		}
		response.put("apiCode", 2358);
		return response;
	}

}
