/*
 * Returns one page of account-count detail rows plus a total count, selected by a scope code in
 * queryType and a role letter in queryString. It opens one SqlSession, builds the account-count
 * DAO on it, reads the optional paging and time bounds, then calls a matching pair of DAO methods.
 * One method of the pair returns the page of rows and the other the total count. Rows go out as
 * "item" and the count as "total". Any failure is reported through error, and the session is
 * closed on every path.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAccountCount.UnivAccountCountDao;
import com.zenvafen.api.dao.UnivAccountCount.UnivAccountCountDaoImpl;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 跳转明细列表
 */
public class UnivAccountCountDetailSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		// The session is opened before the try so that the finally block can close it; only reads
		// are made, so nothing is committed.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			UnivAccountCountDao accountcountdao = new UnivAccountCountDaoImpl(sqlSession);
			Integer queryType = request.getInt("queryType");
			String queryString = request.getString("queryString");
			Date startTime=null;
			Date endTime=null;
			// Paging values stay null when their keys are absent and are passed to the DAO as
			// null.
			Integer pageNum=null;
			Integer pageSize=null;
			if(request.has("pageNum")){
				pageNum=request.getInt("pageNum");
			}
			if(request.has("pageSize")){
				pageSize=request.getInt("pageSize");
			}
			List list=null;
			Integer total=0;
			// Each time bound is parsed only when its key is present; otherwise it reaches the DAO
			// as null.
			if(request.has("startTime")){
				startTime=TimeTool.getDateByFormatStr(request.getString("startTime"));
			}
			if(request.has("endTime")){
				endTime=TimeTool.getDateByFormatStr(request.getString("endTime"));
			}
			// queryType decides which id is read next: 1 and 4 read areaId, 2 reads schoolId and 3
			// reads classesId. Within each, "S" picks the student methods and "T" the teacher
			// ones. Any other queryType or queryString leaves list null and total at 0.
			if (queryType==1){
				// A missing required key such as areaId makes getInt throw, which lands in the
				// catch block below.
				Integer areaId=request.getInt("areaId");
				if ("S".equals(queryString)) {
					list = accountcountdao.getAccountCountByAreaIdByStudent(startTime, endTime, areaId, pageNum,
							pageSize);
					total = accountcountdao.getAccountCountCountByAreaIdByStudent(startTime, endTime, areaId);
				} else if ("T".equals(queryString)) {
					list = accountcountdao.getAccountCountByAreaIdByTeacher(startTime, endTime, areaId, pageNum,
							pageSize);
					total = accountcountdao.getAccountCountCountByAreaIdByTeacher(startTime, endTime, areaId);
				}
			}else if(queryType==2){
				Long schoolId=request.getLong("schoolId");
				if("S".equals(queryString)){
					list=accountcountdao.getAccountCountBySchoolIdByStudent(startTime, endTime, schoolId,pageNum,pageSize);
					total=accountcountdao.getAccountCountCountBySchoolIdByStudent(startTime, endTime, schoolId);
				}else if("T".equals(queryString)){
					list=accountcountdao.getAccountCountBySchoolIdByTeacher(startTime, endTime, schoolId,pageNum,pageSize);
					total=accountcountdao.getAccountCountCountBySchoolIdByTeacher(startTime, endTime, schoolId);
				}				
			}else if(queryType==3){
				Long classesId=request.getLong("classesId");
				if("S".equals(queryString)){
					// A class-scoped student query that carries "checked" also reads schoolId and
					// uses the librarian variant, which takes both ids and the checked flag.
					if(request.has("checked")){
						Integer checked=request.getInt("checked");
						Long schoolId=request.getLong("schoolId");
						list=accountcountdao.getAccountCountByClassesIdByStudentForLibrarian(startTime, endTime, classesId, schoolId,checked,pageNum,pageSize);
						total=accountcountdao.getAccountCountCountByClassesIdByStudentForLibrarian(startTime, endTime, classesId, schoolId,checked);
					}else{
						list=accountcountdao.getAccountCountByClassesIdByStudent(startTime, endTime, classesId,pageNum,pageSize);
						total=accountcountdao.getAccountCountCountByClassesIdByStudent(startTime, endTime, classesId);
					}
				}else if("T".equals(queryString)){
					list=accountcountdao.getAccountCountByClassesIdByTeacher(startTime, endTime, classesId,pageNum,pageSize);
					total=accountcountdao.getAccountCountCountByClassesIdByTeacher(startTime, endTime, classesId);
				}
			}else if(queryType==4){
				Integer areaId=request.getInt("areaId");
				if("S".equals(queryString)){
					list=accountcountdao.getAccountCountByParentIdByStudent(startTime, endTime, areaId,pageNum,pageSize);
					total=accountcountdao.getAccountCountCountByParentIdByStudent(startTime, endTime, areaId);
				}else if("T".equals(queryString)){
					list=accountcountdao.getAccountCountByParentIdByTeacher(startTime, endTime, areaId,pageNum,pageSize);
					total=accountcountdao.getAccountCountCountByParentIdByTeacher(startTime, endTime, areaId);
				}
			}
			// The total counts every matching row, not just this page, so 45 matches with pageSize
			// 20 still report total 45.
			JSONArray json=new JSONArray(list);
			response.put("item", json);
			response.put("total",total);
			response.put("errorCode", ErrorCode.RIGHT);
		}catch (Exception e) {
			error(ErrorCode.UnivAccountCountDetail_ERROR, e);
		}finally {
			sqlSession.close();
		}
		// apiCode is added after the try, so it appears on both success and error responses.
		response.put("apiCode", 3074);
		return response;
	}
}
