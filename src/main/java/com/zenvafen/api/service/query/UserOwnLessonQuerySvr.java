/*
 * Lists the lessons a user owns: the userId from the request is mapped to an area by AreaUtil,
 * then the DAO counts and fetches that user's lessons in that area, optionally paged. The MyBatis
 * session behind the DAO is closed in finally, errors reach error() with a MyException's code or
 * this query's default, and apiCode 2036 is added on every path.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserOwnLessonQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
		try {
			//get params
			Long uid = request.getLong("userId");
			JSONArray mJsonList = new JSONArray();
			//封装分页参数
			Integer pageNum = null,pageSize = null;
			// pageNum is read and echoed only when pageSize is present; a request with just
			// pageNum passes null for both.
			if (request.has("pageSize")) {
				pageSize = request.getInt("pageSize");
				//指定页码与拉取个数或拉取全部
				if (request.has("pageNum")) {
					pageNum = request.getInt("pageNum");
					//response.pageNum
					response.put("pageNum", pageNum);
				}
			}
			//获取uid对应的area
			Integer areaId = AreaUtil.getAreaIdByUid(uid);
			//封装total(总记录数)
			Integer total = userOwnLessonDao.getUserOwnLessonCount(uid, areaId);
			// total uses the same uid and areaId as the list query, counting all matching lessons
			// regardless of paging.
			response.put("total", total);
			List<UserOwnLessonDto> userownlessons =userOwnLessonDao.getUserOwnLessonByUid(uid, areaId, pageNum, pageSize);
			mJsonList = new JSONArray(userownlessons);
			//填数据
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if(e instanceof MyException){
				//获取自定义异常中的错误码 
				error(((MyException)e).getErrorCode());
			}else{
				//获取公置的错误码(默认)
				error(ErrorCode.USEROWNLESSONQUERYREQUEST_ERROR , e);
			}
		} finally {
			//关闭数据库连接
			sqlSession.close();
		}
		//返回api信息
		response.put("apiCode", 2036);
		return response;
	}

}
