/*
 * Reports the schools newly added in an area between startTime and endTime, as a total count plus
 * an optionally paged list of School rows. areaId and both time bounds are required request
 * fields. One SqlSession serves the school DAO and is closed in finally. A MyException is reported
 * with its own error code, and any other failure is reported with SchoolIncrease_ERROR.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学校动态（区域内新增校方）
 */
public class SchoolIncreaseSvr extends BaseSvr
{

	@Override
	public JSONObject process() throws Exception
	{
		SqlSession sqlSession = BaseDao.getSqlSession();
		SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);

		try
		{
			JSONArray mJsonList = new JSONArray();
			Integer areaId = request.getInt("areaId");
			String startTimeStr = request.getString("startTime");
			String endTimeStr = request.getString("endTime");
			Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
			Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
			// 校方新增总数
			Integer total = schoolDao.getSchoolsIncreaseCountByAreaId(areaId, startTime, endTime);
			response.put("total", total);
			// 分页
			Integer pageNum = null, pageSize = null;
			// Paging is keyed on pageNum alone: if pageNum is present, pageSize must be too, or
			// getInt throws; if it is absent, both stay null and reach the DAO as null.
			if (request.has("pageNum"))
			{
				pageNum = request.getInt("pageNum");
				pageSize = request.getInt("pageSize");
			}
			// org.json removes a key when put is given null, so an unpaged response has no pageNum
			// key.
			response.put("pageNum", pageNum);
			// 校方新增
			List<School> schools = schoolDao.getSchoolsIncreaseByAreaId(areaId, startTime, endTime, pageNum, pageSize);
			// The empty array created at the start is replaced here by one built from each
			// School's getters.
			mJsonList = new JSONArray(schools);
			response.put("items", mJsonList);

			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch (Exception e)
		{
			if (e instanceof MyException)
			{
				error(((MyException) e).getErrorCode());
			}
			else
			{
				error(ErrorCode.SchoolIncrease_ERROR, e);
			}

		}
		finally
		{
			sqlSession.close();
		}
		response.put("apiCode", 1208);
		return response;
	}

}
