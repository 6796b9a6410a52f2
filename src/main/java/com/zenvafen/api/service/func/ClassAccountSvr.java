/*
 * Lists account records for a class id, choosing among paged DAO queries by queryType and an
 * optional type, and returns the rows with a matching total. The optional request fields pageNum,
 * pageSize, startTime and endTime stay null when absent and are passed to the DAO as null. Each
 * branch fills list and total. The rows are then wrapped as JSON, and for class-level results the
 * class name and its teacher's real name are added. The session is closed in finally, and apiCode
 * 1100 is set after the try block.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassAccount.ClassAccountDao;
import com.zenvafen.api.dao.ClassAccount.ClassAccountDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

// queryType 1、2 按 type 区分班级(1)或老师(2)，3 为过期情况；时间段和分页均可选
public class ClassAccountSvr extends BaseSvr  {
	
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
			ClassAccountDao classAccountDao = new ClassAccountDaoImpl(sqlSession);
			Integer queryType =  request.getInt("queryType");
			JSONArray jsonList = new JSONArray();
			Date startTime = null;
			Date endTime = null;
			Integer pageNum = null;
			Integer pageSize = null;
			if(request.has("pageNum") == true){
				pageNum = request.getInt("pageNum");
			}
			if(request.has("pageSize") == true){
				pageSize = request.getInt("pageSize");
			}
			
			// classesId is required, and in the teacher branches this same value is passed to the
			// school-level queries.
			Long classesId = request.getLong("classesId");
			Integer total = 0;
			List<HashMap> list=null;
			if(request.has("startTime") == true){
				startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
			}
			if(request.has("endTime")){
				endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
			}
			
			// userType stays 1 unless a branch picks teacher rows (type 2), and it decides below
			// whether the class and teacher names are looked up.
			int userType = 1;
			
			// type defaults to 1 when absent, so only an explicit type of 2 switches queryType 1
			// and 2 to teacher rows.
			if(queryType == 1) {
				int type = 1;
				if(request.has("type") == true){
					type = request.getInt("type");
				}
				if(type == 2){
					userType = 2;
					 list = classAccountDao.getTeacherAccountBySchoolId(
				    	    startTime, endTime, classesId, pageNum, pageSize);
					total = classAccountDao.getTeacherAccountCountBySchoolId(
				    	    startTime, endTime, classesId);
				}else{
					list=  classAccountDao.getClassAccountByClassId(
				    	    startTime, endTime, classesId,  pageNum, pageSize);
					  total = classAccountDao.getClassAccountCountByClassId(
				    	    startTime, endTime, classesId);
				}
			}else if(queryType == 2) {
				int type = 1;
				if(request.has("type") == true){
					type = request.getInt("type");
				}
				if(type == 2){
					userType = 2;
					 list = classAccountDao.getTeacherIsPayBySchoolId(
				    	    startTime, endTime, classesId, pageNum, pageSize);
					 total = classAccountDao.getTeacherIsPayCountBySchoolId(
				    	    startTime, endTime, classesId);
				}else{
					list = classAccountDao.getClassIsPayedByClassId(
				    	    startTime, endTime, classesId,  pageNum, pageSize);
					 total = classAccountDao.getClassIsPayedCountByClassId(
				    	    startTime, endTime, classesId);
				}
			}else if(queryType == 3) {
				// The expired case reads a required expire value and also needs the class's
				// areaId, so the class row is loaded first. Its count query receives the paging
				// values as well.
				Integer expire = request.getInt("expire");
				Classes classes = classesDao.get(classesId);
				Integer areaId = classes.getAreaId();
				list = classAccountDao.getClassIsNotPayedAll(startTime, endTime,classesId, expire,  pageNum,
						 pageSize, areaId);
				 total = classAccountDao.getClassIsNotPayedAllCount(startTime, endTime,classesId, expire,  pageNum,
						 pageSize, areaId);
			}
			
			
			
			// queryType must be 1, 2 or 3 so that list is assigned before this loop.
			for (int i = 0; i < list.size(); i++) {
				HashMap<String, Object> map = list.get(i);
				JSONObject json = (JSONObject) JSONObject.wrap(map);
				jsonList.put(json);
			}
			
			// queryType 3 never changes userType, so it also gets the class and teacher names.
			if(userType == 1){
				ClassesDao classesdao =  new ClassesDaoImpl(sqlSession);
		        Classes classes = classesdao.get(classesId);
		        TeacherDao teacherdao =  new TeacherDaoImpl(sqlSession);
		        Teacher teacher = teacherdao.get(classes.getTeacherId());
				response.put("teacherName", teacher.getTruename());
				response.put("className", classes.getClassName());
			}
			
			response.put("item", jsonList);
			response.put("total", total);
			response.put("errorCode", ErrorCode.RIGHT);	
		}catch(Exception e){
			e.printStackTrace();
			error(ErrorCode.ClassAccount_ERROR, e);
		}finally{
			sqlSession.close();
		}
		response.put("apiCode", 1100);
		return response;
	}
}
