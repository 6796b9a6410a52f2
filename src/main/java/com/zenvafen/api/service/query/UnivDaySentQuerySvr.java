/*
 * Serves the daily-sentence query: for queryType "single" it reads theDay, loads that record
 * through a DAO bound to a SqlSession opened per call, and returns it as the sole element of
 * "items" with errorCode RIGHT. The session is closed in finally whether the lookup succeeds or
 * throws, and exceptions become error codes before apiCode 2188 is set on the response.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivDaySent.UnivDaySentDao;
import com.zenvafen.api.dao.UnivDaySent.UnivDaySentDaoImpl;
import com.zenvafen.api.entity.UnivDaySent;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * High校园_每日一句查询业务逻辑服务类
 */
public class UnivDaySentQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// 数据库连接
		SqlSession sqlSession = BaseDao.getSqlSession();
		// 创建数据库操作接口类
		UnivDaySentDao univDaySentDao = new UnivDaySentDaoImpl(sqlSession);
		// A missing queryType or theDay makes getString throw a JSONException, which lands in the
		// catch below and is reported with the default daily-sentence query error code.
		try {
			JSONArray mJsonList = new JSONArray();
			// 获取请求参数queryType，若为single，为请求单个信息，若为list，为请求信息列表
			String queryType = request.getString("queryType");
			// 若为single，请求单个信息，则请求中必须有key：{theDay:(String)}
			if (queryType.equals("single")) {
				// 封装在返回参数中的JSONArray格式数据，若为单个信息请求，里面只含有一个数组，即一个JSONObject格式数据
				String theday = request.getString("theDay");
				UnivDaySent univDaySent = univDaySentDao.get(theday);
				// 将信息封装进返回默认Json数组
				mJsonList.put(new JSONObject(univDaySent));
			}
			if (queryType.equals("list")) {
			}
			// 将默认Json数组赋予返回参数的“items”键
			response.put("items", mJsonList);
			// 设置正确的错误信息码
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				// 设置默认的错误信息码
				error(ErrorCode.UNIVDAYSENTQUERYREQUEST_ERROR, e);
			}
		} finally {
			// 关闭数据库连接
			sqlSession.close();
		}
		response.put("apiCode", 2188);
		return response;
	}

}
