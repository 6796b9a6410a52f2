/*
 * Answers a dubbing-video statistics query from the JSON request and returns it in the inherited
 * response object. A "single" query loads one record by videoId. A "list" query loads a page of
 * records filtered by status and an optional keyword, and also reports the unpaged total. Both
 * paths read through one SqlSession, which is closed in every case; errors become error codes
 * rather than propagating.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.DubVideoStatic.DubVideoStaticDao;
import com.zenvafen.api.dao.DubVideoStatic.DubVideoStaticDaoImpl;
import com.zenvafen.api.entity.DubVideoStatic;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class DubVideoStaticQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		DubVideoStaticDao mDao = new DubVideoStaticDaoImpl(sqlSession);
		try {

			JSONArray mJsonList = new JSONArray();
				String queryType = request.getString("queryType");
				// Any queryType other than "single" or "list" leaves items as an empty array; a
				// missing queryType throws, which the catch turns into an error code.
				if (queryType.equals("single")) {
					Long videoID = request.getLong("videoId");
					DubVideoStatic dubVideoStatic = mDao.get(videoID);
					mJsonList.put(new JSONObject(dubVideoStatic));
				}
				if (queryType.equals("list")) {
					Integer pageNum = null;
					Integer pageSize = null;
					// pageNum is read, and echoed back, only when pageSize is also given; without
					// pageSize both stay null and are passed to the DAO as null.
					if (request.has("pageSize")) {
						pageSize = request.getInt("pageSize");
						// 如果pageNum被赋，pageNum为请求的页
						if (request.has("pageNum")) {
							pageNum = request.getInt("pageNum");
							response.put("pageNum", pageNum);
						}
					}
					
					// A request without status filters on 0.
					Integer status = 0;
					if(request.has("status")){
						status = request.getInt("status");
					}
					
					String keyWord = null;
					if(request.has("keyWord")){
						keyWord = request.getString("keyWord");
					}
					// 请求的数据条数
					Integer total = keyWord == null ? mDao.getCount(status)
						: mDao.gets(null, null, status, keyWord).size();
					// With a keyword, the total is the size of the full unpaged result, so the
					// same query runs twice; without one, a count query is used.
					response.put("total", total);
					List<DubVideoStatic> dubVideoStatics = mDao.gets(pageNum,
						pageSize, status, keyWord);
					mJsonList = new JSONArray(dubVideoStatics);
				}
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException keeps its own error code, and anything else maps to the generic query
			// error.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.DUBVIDEOSTATICQUERYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// apiCode is set after the finally block, so it is present on both success and error
		// responses.
		response.put("apiCode", 2262);
		return response;
	}
}
