/*
 * Returns one page of retail records for an area. total comes from a count by areaId and items
 * from getRetailByAreaId with optional paging; the SqlSession is closed in finally before apiCode
 * 1122 is added.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class RetailQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();

		StudentDao studentDao = new StudentDaoImpl(sqlSession);

		try {
			JSONArray aryRetail = new JSONArray();
			// areaId is required; a missing key makes getInt throw, which is reported as
			// RetailQuery_ERROR.
			Integer areaId = request.getInt("areaId");
			Integer total = studentDao.getRetailCountByAreaId(areaId);

			response.put("total", total);

			Integer pageNum = null, pageSize = null;
			// pageSize is read only when pageNum is present, and the DAO takes pageSize before
			// pageNum.
			if (request.has("pageNum")) {
				pageNum = request.getInt("pageNum");
				if (request.has("pageSize"))
					pageSize = request.getInt("pageSize");
			}
			List retails = studentDao.getRetailByAreaId(areaId, pageSize, pageNum);
			aryRetail = new JSONArray(retails);
			response.put("items", aryRetail);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.RetailQuery_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1122);
		return response;

	}
}
