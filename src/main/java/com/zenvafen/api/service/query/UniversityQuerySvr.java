/*
 * Serves university queries: "single" returns the university with the given schoolId, and "list"
 * returns the universities of an area with their total count and optional paging. A MyBatis
 * session opened before the try backs the DAO and is closed in finally. Failures reach error()
 * with a MyException's code or this query's default, and apiCode 2160 is added on every path.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.University.UniversityDao;
import com.zenvafen.api.dao.University.UniversityDaoImpl;
import com.zenvafen.api.entity.University;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UniversityQuerySvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UniversityDao universityDao = new UniversityDaoImpl(sqlSession);
		try {
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");
			if (queryType.equals("single")) {
				//get params
				Long schoolId = request.getLong("schoolId");
				//获取对象
				University university = universityDao.get(schoolId);
				mJsonList.put(new JSONObject(university));
			} if(queryType.equals("list")) {
				//get params
				Integer areaId = request.getInt("areaId");//区域ID
				//封装分页参数
				Integer pageNum = null,pageSize = null;
				// pageNum is only read when pageSize is present and is then echoed into the
				// response; for example {pageSize:10} gives pageSize 10 and a null pageNum, while
				// {pageNum:2} alone leaves both null.
				if (request.has("pageSize")) {
					pageSize = request.getInt("pageSize");
					//指定页码与拉取个数或拉取全部
					if (request.has("pageNum")) {
						pageNum = request.getInt("pageNum");
						//response.pageNum
						response.put("pageNum", pageNum);
					}
				}
				//封装total(总记录数)
				Integer total = universityDao.getUniversitysCountByAreaId(areaId);
				// The total counts every university in the area, whatever page is requested.
				response.put("total", total);
				List<University> universitys = universityDao.getUniversitysByAreaId(areaId, pageNum, pageSize);
				mJsonList = new JSONArray(universitys);
			} 
			//填数据
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if(e instanceof MyException){
				//获取自定义异常中的错误码 
				error(((MyException)e).getErrorCode());
			}else{
				//获取公置的错误码(默认)
				error(ErrorCode.UNIVERSITYQUERYREQUEST_ERROR , e);
			}
		} finally {
			//关闭数据库连接
			sqlSession.close();
		}
		//返回api信息
		response.put("apiCode", 2160);
		return response;
	}

}
