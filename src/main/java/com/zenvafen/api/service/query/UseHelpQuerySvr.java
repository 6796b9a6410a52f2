/*
 * Serves help-entry queries: "single" returns one entry by useHelpId, "list" returns all entries
 * with their total count and optional paging, and any other queryType throws a parameter-error
 * MyException. The DAO runs on a MyBatis session closed in finally. Caught exceptions go to
 * error() with a MyException's code or this query's default, and apiCode 2122 is added on every
 * path.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UseHelp.UseHelpDao;
import com.zenvafen.api.dao.UseHelp.UseHelpDaoImpl;
import com.zenvafen.api.entity.UseHelp;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UseHelpQuerySvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		//get session
		SqlSession sqlSession = BaseDao.getSqlSession();
		UseHelpDao useHelpDao = new UseHelpDaoImpl(sqlSession);
		try {		
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");
			if (queryType.equals("single")) {
				//get params
				Integer useHelpId = request.getInt("useHelpId");
				//获取对象
				UseHelp useHelp = useHelpDao.get(useHelpId);
				mJsonList.put(new JSONObject(useHelp));
			} else if (queryType.equals("list")) {
				//封装分页参数
				Integer pageNum = null,pageSize = null;
				// pageNum is read and echoed only when pageSize is also given; otherwise both
				// reach the DAO as null.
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
				Integer total = useHelpDao.getUseHelpCount();
				response.put("total", total);
				List<UseHelp> useHelps = useHelpDao.getUseHelps(pageNum, pageSize);
				mJsonList = new JSONArray(useHelps);
			} else {
				//参数错误
				throw new MyException(ErrorCode.ERROR_PARAMETER);
			}
			//填数据
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// An unrecognised queryType arrives here as a MyException, so the response carries
			// ERROR_PARAMETER rather than the default code.
			if(e instanceof MyException){
				//获取自定义异常中的错误码 
				error(((MyException)e).getErrorCode());
			}else{
				//获取公置的错误码(默认)
				error(ErrorCode.USEHELPQUERYREQUEST_ERROR , e);
			}
		} finally {
			//close session
			sqlSession.close();
		}
		//返回api信息
		response.put("apiCode", 2122);
		return response;
	}

}
