/*
 * Returns a page of one school's account purchase records, chosen by queryType, together with a
 * count, as JSON. process opens one SqlSession and shares it between the account and school DAOs.
 * It reads optional startTime, endTime and amount filters from the request and closes the session
 * in finally. On any exception the error helper records SchoolAccount_ERROR; apiCode is added
 * after the try block, so it is set on both the success and the handled-error paths.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.SchoolAccount.SchoolAccountDao;
import com.zenvafen.api.dao.SchoolAccount.SchoolAccountDaoImpl;
import com.zenvafen.api.dto.SchoolAccountDto;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学校动态（账号购买概况）
 */
public class SchoolAccountSvr extends BaseSvr
{

	@Override
	public JSONObject process() throws Exception
	{
		SqlSession sqlSession = BaseDao.getSqlSession();
		try
		{
			SchoolAccountDao schoolAccountDao = new SchoolAccountDaoImpl(sqlSession);
			SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);
			// 查询类型
			Integer queryType = request.getInt("queryType");
			// When startTime or endTime is absent from the request it stays null and is passed to
			// the DAO as null.
			Date startTime = null;
			Date endTime = null;
			Integer total = 0;
			Long schoolId = request.getLong("schoolId");
			List<SchoolAccountDto> list = null;
			if (request.has("startTime"))
			{
				startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
			}
			if (request.has("endTime"))
			{
				endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
			}
			// 分页
			Integer pageNum  = request.getInt("pageNum");
			// pageNum and pageSize are required: org.json getInt throws a JSONException when a key
			// is missing, which lands in the catch below.
			Integer pageSize = request.getInt("pageSize");
			// 购买账号数量
			Integer amount = null;
			// amount is read for every type but is passed only to the queryType 1 query.
			if (request.has("amount"))
			{
				amount = request.getInt("amount");
			}
			// Type 1 adds the amount filter, type 2 uses the paid-record query without amount, and
			// type 3 needs expire and the school's area.
			if (queryType == 1)
			{
				list = schoolAccountDao.getSchoolAccountBySchoolId(startTime, endTime, schoolId, pageNum, pageSize, amount);
			}
			else if (queryType == 2)
			{
				list = schoolAccountDao.getSchoolIsPayedBySchoolId(startTime, endTime, schoolId, pageNum, pageSize);
			}
			else if (queryType == 3)
			{
				// expire is read only in this branch, so the request must carry it only when
				// queryType is 3.
				Integer expire = request.getInt("expire");
				// The School row is loaded only to supply its areaId to the type 3 query.
				School school = schoolDao.get(schoolId);
				list = schoolAccountDao.getSchoolIsNotPayedAll(startTime, endTime, schoolId, pageNum, pageSize, expire, school.getAreaId());
			}
			// The count takes only schoolId, so it does not vary with the time range, amount or
			// queryType used for the list.
			total = schoolAccountDao.getSchoolAccountCountBySchoolId(schoolId);
			// JSONArray built from a collection turns each DTO into an object through its getters.
			JSONArray json = new JSONArray(list);
			response.put("total", total);
			response.put("item", json);
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch (Exception e)
		{
			error(ErrorCode.SchoolAccount_ERROR, e);
		}
		finally
		{
			sqlSession.close();
		}
		response.put("apiCode", 1098);
		return response;
	}

}
