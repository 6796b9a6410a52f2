/*
 * Serves several list queries from one entry point, choosing the query by the request's listName
 * and putting the resulting array under items. All branches share one SqlSession opened in process
 * and the DAO fields built from it. They write extra keys such as total and pageNum straight into
 * the shared response. The weixinAssigns branch joins four query results in memory. Each path,
 * failure included, closes the session and ends with apiCode 1056.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.ListHelp.ListHelpDao;
import com.zenvafen.api.dao.ListHelp.ListHelpDaoImpl;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dto.CIncSItem;
import com.zenvafen.api.dto.WeixinAssign;
import com.zenvafen.api.entity.AssignDetail;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ListHelpSvr extends BaseSvr
{
	
	private ListHelpDao listGridDao;
	private ClassesDao classesDao;
	private String listName;
	
	/**
	 * Stays 0, so any failure that is not a MyException is reported with code 0.
	 */
	private int errorCode = 0;
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			this.listGridDao = new ListHelpDaoImpl(sqlSession);
			this.classesDao = new ClassesDaoImpl(sqlSession);
			listName = request.getString("listName");
			JSONArray mJsonList = new JSONArray(); 
			// An unrecognised listName throws a MyException with ERROR_PARAMETER, which the catch
			// turns into that error code.
			if(listName.equals("CIncS")){
				mJsonList = ListGridCIncS(sqlSession);
        	}// class include student list
			else if(listName.equals("Assignment")){
				mJsonList = ListGridAssignment();
        	}// Teacher Work List search 
			else if(listName.equals("weixinAssigns")){
				mJsonList = weixinAssigns();
			} //微信端作业列表
			else{
				throw new MyException(ErrorCode.ERROR_PARAMETER);
			} 
	        response.put("items",mJsonList);
	        response.put("errorCode", ErrorCode.RIGHT);
	        
		} catch (Exception e) {

			if(e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else{
				error(errorCode, e);
			}
			
		} finally{
			sqlSession.close();
		}		
		
		// Added after the finally block, so it appears on both success and error responses.
		response.put("apiCode", 1056);
        
        return response;
	}
	
	private JSONArray ListGridCIncS(SqlSession sqlSession) throws Exception{

		List<CIncSItem> items = null;
		// Replaced below when classesId is given, because the class record names its own teacher.
		Long teacherId = request.getLong("teacherId");
		// 0 means no class filter and is passed as is to both DAO queries.
		Long classesId = 0L;//班级Id
		Classes classes = null;
		if(request.has("classesId")){
			classesId = request.getLong("classesId");
			classes = classesDao.get(classesId);
			teacherId = classes.getTeacherId() ;//教师id可根据班级id获取到
			// schoolId and schoolName are added only on this classesId path.
			getSchoolFromClassId(classesId,sqlSession);
			
            response.put("classesId", classesId);

		}
		// Both default to 0 when absent; pageNum is echoed back only when the request supplied it.
		int pageNum = 0;
		int pageSize = 0;
		if(request.has("pageNum")){
			pageNum = request.getInt("pageNum");
            response.put("pageNum", pageNum);
		}

		if(request.has("pageSize")){
			pageSize = request.getInt("pageSize");
		}

		// Counted over the same teacher and class without paging, so total can exceed the number
		// of items returned.
		Integer total = listGridDao.ListGridCountIncS(teacherId,classesId);
		response.put("total", total);

		items = listGridDao.ListGridCIncS(teacherId,classesId,pageNum,pageSize);
		JSONArray mJsonList = new JSONArray(items);
		return mJsonList;
	}

	private JSONArray ListGridAssignment() throws Exception{
		List<Assignment> items = null;
		int pageNum;
		int pageSize;
		Long teacherId = request.getLong("teacherId");
		Long classesId = 0L;
		// Defaults to -1; status reaches only the item query, not the count, so total covers every
		// status.
		Integer status = -1;

		if(request.has("classesId")){
			classesId = request.getLong("classesId");
		}

		if(request.has("status")){
			status = request.getInt("status");
		}

		if(request.has("pageNum")){
			pageNum = request.getInt("pageNum");
			response.put("pageNum", pageNum);
		}else{
			pageNum=0;
		}

		if(request.has("pageSize")){
			pageSize = request.getInt("pageSize");
		}else{
			pageSize = 0;
		}
		Integer total = listGridDao.ListGridCountAssignment(teacherId,classesId);
		response.put("total", total);
		items = listGridDao.ListGridAssignment(teacherId,classesId,status,pageNum,pageSize);
		JSONArray mJsonList = new JSONArray(items);
		return mJsonList;
	}

	// puts the id and name of the class's school into the response
	private void getSchoolFromClassId(Long classesId,SqlSession sqlSession)throws Exception{
		// The parameter is overwritten from the request and the class is loaded again with a new
		// DAO.
		classesId = request.getLong("classesId");
		ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
		Classes classes=classesDao.get(classesId);
		Long schoolId=classes.getSchoolId();
		
		// A schoolId of 0 or less gets 0 and an empty name instead of a school lookup.
		if(schoolId>0L){
			
			SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);
			School school = schoolDao.get(schoolId);				
			response.put("schoolId", schoolId);
			response.put("schoolName", school.getSchoolName());
		}
		else{
			
			response.put("schoolId", 0L);
			response.put("schoolName", "");
		}
	}
	
	private JSONArray weixinAssigns() throws Exception{
		Long classesId = request.getLong("classesId");
		Integer pageNum = null;
		Integer pageSize = null;
		// pageNum is read only when pageSize is present; otherwise both stay null and go to the id
		// query as null.
		if(request.has("pageSize")){
			pageSize = request.getInt("pageSize");
			if(request.has("pageNum")){
				pageNum = request.getInt("pageNum");
				response.put("pageNum", pageNum);
			}
		}
		Integer total = listGridDao.ListGridCountWeixinAssign(classesId);
		response.put("total", total);

		JSONArray mJsonList = new JSONArray();
		// Ids for the requested page come first, and the assignment, detail and isComm queries are
		// all keyed by this id list.
		List<Integer> assignmentIds = listGridDao.ListGridWeixinAssignIds(classesId,pageNum,pageSize);
		// With no ids the joins are skipped and an empty array is returned, though total is
		// already set.
		if(assignmentIds.size() > 0){
	        List<WeixinAssign> weixinAssigns = listGridDao.ListGridWeixinAssign(assignmentIds);
	        if( weixinAssigns.size() > 0){
	        	mJsonList = new JSONArray(weixinAssigns);
	        }
	        int assignmentLength = mJsonList.length();
	        List<AssignDetail> list = listGridDao.ListGridWeixinAssignDetail(assignmentIds);
	        List<HashMap> isComms = listGridDao.getIsCommByAssignmentIds(assignmentIds,classesId);
	        
	        int assingDetailLength = list.size();
	        int isCommsLength = isComms.size();
	        
	        for(int i = 0 ; i < assignmentLength ; i++){
	        	
	        	Integer assignmentId = mJsonList.getJSONObject(i).getInt("assignmentId");
	        	
	        	JSONArray mJsonListTwo = new JSONArray(); 
	        	
	        	int count = 0;
	        	
	        	// Each detail row whose assignmentId matches is copied into this assignment's
	        	// assignDetails, which stays empty if none match.
	        	for(int j = 0 ; j < assingDetailLength ; j++){
	        		Integer assingmentIdTwo = list.get(j).getAssignmentId();
	        		if(assingmentIdTwo.equals(assignmentId)){
	        			mJsonListTwo.put(new JSONObject(list.get(j)));
	        		}
	        	}
	        	mJsonList.getJSONObject(i).put("assignDetails", mJsonListTwo);
	        	
	        	// count tallies non-matching rows and reaches isCommsLength only when none match,
	        	// which sets isComm to 0. Example: 3 rows, none matching, count hits 3 at j = 2; a
	        	// match at j = 1 leaves count at 2 and keeps that row's iscomm. An empty isComms
	        	// adds no isComm key.
	        	for(int j = 0 ; j < isCommsLength ; j++){
	        		Integer assingmentIdTwo = (Integer)isComms.get(j).get("assignmentid");
	        		if(assingmentIdTwo.equals(assignmentId)){
	        			mJsonList.getJSONObject(i).put("isComm", isComms.get(j).get("iscomm"));
	        		}
	        		else{
	        			count++;
	        		}
	        		if(count == isCommsLength){
	        			mJsonList.getJSONObject(i).put("isComm", 0);
	        		}
	        	}
	        	
	        	
        	}
		}
        
        
        return mJsonList;
	}
	
	
}
