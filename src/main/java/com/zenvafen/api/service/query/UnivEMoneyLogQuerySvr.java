/*
 * Lists one user's electronic-money log entries: with queryType "list" it reads uid, reports the
 * DAO's total count for that uid in "total", then fetches the optionally paged rows and returns
 * them as "items". A SqlSession is opened per call and closed in finally; any other queryType
 * yields an empty "items" with errorCode RIGHT.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivEMoneyLog.UnivEMoneyLogDao;
import com.zenvafen.api.dao.UnivEMoneyLog.UnivEMoneyLogDaoImpl;
import com.zenvafen.api.entity.UnivEMoneyLog;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * High校园_电子流水查询业务逻辑服务类
 */
public class UnivEMoneyLogQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// 数据库连接
		SqlSession sqlSession = BaseDao.getSqlSession();
		// 创建数据库操作接口类
		UnivEMoneyLogDao univEMoneyLogDao = new UnivEMoneyLogDaoImpl(sqlSession);
		try {
			JSONArray mJsonList = new JSONArray();
			// 获取请求参数queryType，若为list，为请求信息列表
			String queryType = request.getString("queryType");
			//若为list，请求信息列表，则请求中必须有key:{uid:(Long)}
			if (queryType.equals("list")) {
				// 获取请求参数uid
				Long id = request.getLong("uid");
				// pageNum is read only when pageSize is also present, so a request with pageNum
				// alone is queried with both values null and gets no "pageNum" echoed back; e.g.
				// pageSize=10 and pageNum=2 pass 2 and 10 to the DAO and return pageNum 2.
				Integer pageNum = null;
				// 每页展示个数
				Integer pageSize = null;
				if (request.has("pageSize")) {
					pageSize = request.getInt("pageSize");
					if (request.has("pageNum")) {
						// 当前页数
						pageNum = request.getInt("pageNum");
						response.put("pageNum", pageNum);
					}
				}
				// 根据uid获取电子流水日志数量
				Integer total = univEMoneyLogDao.getUnivEMoneyLogsCountByUid(id);
				// 将总数量封装在返回参数中
				response.put("total", total);

				// 数据查询
				List<UnivEMoneyLog> univEMoneyLogs = univEMoneyLogDao.getUnivEMoneyLogsByUid(id,pageNum,pageSize);
				// 将查询的信息封装进默认JSONArray数组
				mJsonList = new JSONArray(univEMoneyLogs);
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
				error(ErrorCode.UNIVEMONEYLOGQUERYREQUEST_ERROR, e);
			}
		} finally {
			// 关闭数据库连接
			sqlSession.close();
		}
		response.put("apiCode", 2174);
		return response;
	}

}
