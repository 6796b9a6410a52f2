/*
 * Serves paged account statistics for areas or schools: the numeric queryType chooses which DAO
 * query and count run, and queryString chooses a "change" or a "use" listing. process builds the
 * area DAOs, plus school DAOs for type 3, on one SqlSession. It fills list and total from the
 * chosen branch and writes them to the response as "item" and "total". getAllAreaAccount handles
 * only the type 5 "use" case, merging eight statistics queries into one row per child area. The
 * session is closed on every path.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Area.AreaDao;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.AreaAccount.AreaAccountDao;
import com.zenvafen.api.dao.AreaAccount.AreaAccountDaoImpl;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.SchoolAccount.SchoolAccountDao;
import com.zenvafen.api.dao.SchoolAccount.SchoolAccountDaoImpl;
import com.zenvafen.api.dto.AreaDto;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataAccountSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception{
		SqlSession sqlSession = BaseDao.getSqlSession();	
		try{
			AreaAccountDao areaAccountDao = new AreaAccountDaoImpl(sqlSession);
			AreaDao areaDao = new AreaDaoImpl(sqlSession);
			
			// org.json getInt and getString throw when a key is absent, so queryType, queryString,
			// pageNum and pageSize are required; a missing one ends in the catch with
			// DataAccount_ERROR.
			Integer queryType = request.getInt("queryType");
			String queryString = request.getString("queryString");
			
			// Both bounds are optional: an absent key leaves null, which is handed to the DAOs
			// unchanged.
			Date startTime = null, endTime = null;

			if (request.has("startTime")) {
				startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
			}
			if (request.has("endTime")) {
				endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
			}

			// If queryType is not 1 to 5, or queryString is neither "change" nor "use", list stays
			// null; total stays 0 unless a branch's count runs.
			Integer total = 0;
			List list = null;
			
			Integer pageNum = request.getInt("pageNum");
			Integer pageSize = request.getInt("pageSize");
			
			if (queryType == 1) {
				Integer areaId = request.getInt("areaId");
				if ("change".equals(queryString)) {
					list = areaAccountDao.getDataAccountByParentIdByChange(areaId, pageNum, pageSize, startTime, endTime);
				} else if ("use".equals(queryString)) {
					list = areaAccountDao.getDataAccountByParentIdByUse(areaId, pageNum, pageSize, startTime, endTime);
				}
				// The count depends only on areaId, so it ignores queryString, the time window and
				// the page.
				total = areaAccountDao.getAreaAccountCountByParentId(areaId);
			} else if (queryType == 2) {
				Integer areaId = request.getInt("areaId");
				if ("change".equals(queryString)) {
					list = areaAccountDao.getDataAccountByAreaIdByChange(areaId, pageNum, pageSize, startTime, endTime);
				} else if ("use".equals(queryString)) {
					list = areaAccountDao.getDataAccountByAreaIdByUse(areaId, pageNum, pageSize, startTime, endTime);
				}
				total = areaAccountDao.getAreaAccountCountByAreaId(areaId);
			} else if (queryType == 3) {
				SchoolAccountDao schoolaccountdao =  new SchoolAccountDaoImpl(sqlSession);
				SchoolDao schooldao =  new SchoolDaoImpl(sqlSession);
				
				// The school id is read as a long, while every area id is read as an int.
				Long schoolId = request.getLong("schoolId");
				schooldao.get(schoolId);

				
				if ("change".equals(queryString)) {
					list = schoolaccountdao.getDataAccountBySchoolIdByChange(schoolId, pageNum, pageSize, startTime, endTime);
				} else if ("use".equals(queryString)) {
					// For "use", schoolYear is optional and stays null when absent, but areaId
					// becomes required; "change" needs only schoolId.
					Integer schoolYear = null;
					if (request.has("schoolYear")) {
						schoolYear = request.getInt("schoolYear");
					}
					Integer areaId = request.getInt("areaId");
					list = schoolaccountdao.getDataAccountBySchoolIdByUseNew1(areaId, schoolId, pageNum, pageSize, startTime, endTime, schoolYear);
				}
				total = schoolaccountdao.getSchoolAccountCountBySchoolId(schoolId);

			} else if (queryType == 4) {
				Integer areaId = request.getInt("areaId");
				if ("change".equals(queryString)) {
					list = areaAccountDao.getDataAccountByBaseIdByChange(areaId, pageNum, pageSize, startTime, endTime);
				} else if ("use".equals(queryString)) {
					list = areaAccountDao.getDataAccountByBaseIdByUse(areaId, pageNum, pageSize, startTime, endTime);
				}
				// Type 4 totals with the same parent-id count as type 1 rather than a count of its
				// own.
				total = areaAccountDao.getAreaAccountCountByParentId(areaId);
			} else if (queryType == 5) {
				// Type 5 sets no total, so the response carries 0; its "use" path ignores pageNum
				// and pageSize and returns one row per child of area 0.
				if ("change".equals(queryString)) {
					list = areaAccountDao.getDataAccountByAllByChange(pageNum, pageSize, startTime, endTime);
				} else if ("use".equals(queryString)) {
					list = getAllAreaAccount(areaDao, areaAccountDao, 0, startTime, endTime);
				}
			}

			JSONArray json = new JSONArray(list);
			response.put("total", total);
			response.put("item", json);
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch(Exception e){
			error(ErrorCode.DataAccount_ERROR, e);
		}finally{
			sqlSession.close();
		}
		// Put after the finally block so the code is present both when the query succeeds and when
		// error was called.
		response.put("apiCode", 1106);
		
		return response;
	}
	
	// Rows of each statistics list are matched to the child areas by position
	private List getAllAreaAccount(AreaDao areaDao, AreaAccountDao areaAccountDao, Integer areaId, Date startTime, Date endTime) throws Exception {

		// The child areas of areaId fix the number and order of result rows; process passes 0.
		List<AreaDto> areaDtos = areaDao.getAreasByParentId(areaId);
	
		// Only the time window reaches the eight statistics queries; they take no area id, so each
		// row belongs to the area at the same index.
		Map<String, Object> param = new HashMap<String, Object>();
	
		param.put("startTime", startTime);
		param.put("endTime", endTime);
		
		List<Map> schoolCountAndNumberCountForUser = areaAccountDao.getSchoolCountAndNumberCountForUser(param);
		List<Map> studentCountAndPayAmountAndTakeAmountAndAccountAmountForUser = areaAccountDao.getStudentCountAndPayAmountAndTakeAmountAndAccountAmountForUser(param);
		List<Map> activeAmountForUser = areaAccountDao.getActiveAmountForUser(param);
		List<Map> weekActiveAmountForUser = areaAccountDao.getWeekActiveAmountForUser(param);
		List<Map> dayActiveAmountForUser = areaAccountDao.getDayActiveAmountForUser(param);
		List<Map> useAmountForUser = areaAccountDao.getUseAmountForUser(param);
		List<Map> studentbytimeCountAndAccountAmountbyTimeForUser = areaAccountDao.getStudentbytimeCountAndAccountAmountbyTimeForUser(param);
		List<Map> renewCountForUser = areaAccountDao.getRenewCountForUser(param);
		
		List<Map> res = new ArrayList<Map>();

		// Each statistics list needs at least size rows; a shorter one makes get(i) throw
		// IndexOutOfBoundsException, which reaches process's catch. Example: with 3 child areas
		// and 2 rows from getUseAmountForUser, the loop fails at i = 2.
		int size = areaDtos.size();
		
		for (int i = 0; i < size; i++) {
			Map<String, Object> singletonRes = new HashMap<String, Object>();
			
			singletonRes.put("schoolcount", schoolCountAndNumberCountForUser.get(i).get("schoolcount"));
			singletonRes.put("numbercount", schoolCountAndNumberCountForUser.get(i).get("numbercount"));
			singletonRes.put("studentcount", studentCountAndPayAmountAndTakeAmountAndAccountAmountForUser.get(i).get("studentcount"));
			singletonRes.put("payamount", studentCountAndPayAmountAndTakeAmountAndAccountAmountForUser.get(i).get("payamount"));
			singletonRes.put("takeamount", studentCountAndPayAmountAndTakeAmountAndAccountAmountForUser.get(i).get("takeamount"));
			singletonRes.put("accountamount", studentCountAndPayAmountAndTakeAmountAndAccountAmountForUser.get(i).get("accountamount"));
			singletonRes.put("activeamount", activeAmountForUser.get(i).get("activeamount"));
			singletonRes.put("weekactiveamount", weekActiveAmountForUser.get(i).get("weekactiveamount"));
			singletonRes.put("dayactiveamount", dayActiveAmountForUser.get(i).get("dayactiveamount"));
			singletonRes.put("useamount", useAmountForUser.get(i).get("useamount"));
			singletonRes.put("studentbytimecount", studentbytimeCountAndAccountAmountbyTimeForUser.get(i).get("studentbytimecount"));
			singletonRes.put("accountamountbytime", studentbytimeCountAndAccountAmountbyTimeForUser.get(i).get("accountamountbytime"));
			singletonRes.put("renewcount", renewCountForUser.get(i).get("renewcount"));
			// The id and name come from the area at the same index, which links each row of counts
			// to its area.
			singletonRes.put("objectid", areaDtos.get(i).getAreaId());
			singletonRes.put("objectname", areaDtos.get(i).getAreaName());
			
			res.add(singletonRes);
		}
		
		return res;
	}
	

}
