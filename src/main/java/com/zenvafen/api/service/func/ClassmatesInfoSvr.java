/*
 * Builds the student list for one class as seen by one teacher (uid). Students and their total are
 * fetched for the class's area, and the class's registration records are added to the response. If
 * that teacher has logout requests for the class, conculate splits the fetched page into kept
 * students (items) and requested ones (allLogoutStudents) and lowers the total. Students whose
 * logout succeeded are then fetched separately into allSuccessLogoutStudents.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.tools.AreaUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ClassmatesInfoSvr extends BaseSvr {

  @Override
  public JSONObject process() throws Exception {
    SqlSession sqlSession = BaseDao.getSqlSession();
    try {
      ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
      ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
      Long classesId = request.getLong("classesId");
      Long teacherId=request.getLong("uid");
      Integer pageNum = null;
      Integer pageSize = null;
      if (request.has("pageNum")) {
        pageNum = request.getInt("pageNum");
        pageSize = request.getInt("pageSize");
      }
      // The same areaId scopes the page query, the count and the success-logout lookup.
      Integer areaId = AreaUtil.getAreaIdByClass(classesId); // 根据班级id获取地区id
      // The key allRegisters is only written when records exist, so it is absent otherwise.
      List<Map<String, Object>> parameters = parameterDao.getParameterByValueLongAndParaintAndStatus(classesId, 1, 1);  //获取该班级的注册记录
      if (parameters.size() > 0) {
        response.put("allRegisters", new JSONArray(parameters));
      }
      List<Map<String, Object>> list = classesDao.getClassmatesInfoByClassesId(classesId, areaId,
          pageNum, pageSize);        //获取传入班级id的所有学生
     // This counts the whole class, not just the fetched page.
     Integer total= classesDao.getClassmatesInfoByClassesIdCount(classesId, areaId); 
    	  
      List<Map<String, Object>> allstudentsTwo = new ArrayList<>();  	//剔除后的学生最终返回结果
      List<Map<String, Object>> allLogoutStudents = new ArrayList<>();  	// LogoutStudents最终返回结果
      List<Long> allLogoutStudentsIds = parameterDao.getAllLogoutStudentByClassesId(classesId,teacherId); //根据班级id获取所有老师提出的学生id
        List<Long> allSuccessLogoutStudentsIds=parameterDao.getAllSuccessLogoutStudentByClassesId(classesId,teacherId); //根据班级id获取所有老师成功提出的学生id
      // Only the fetched page is split. For example, with total 30, a page of 10 and 2 matching
      // ids, items has 8 entries, allLogoutStudents has 2 and total becomes 28.
      if (allLogoutStudentsIds.size() > 0) {                //如果老师提出学生的id不为空
    	    total=conculate(list, allstudentsTwo,allLogoutStudentsIds, allLogoutStudents, total);
       response.put("allLogoutStudents", new JSONArray(allLogoutStudents));  // 所有老师提出的学生
       response.put("items", new JSONArray(allstudentsTwo));           //剔除老师提出的学生后的学生
      }
      if(allSuccessLogoutStudentsIds.size()>0) {
    		List<Map<String, Object>> classmatesInfoForPass=parameterDao.getClassmatesInfoForPass(areaId, allSuccessLogoutStudentsIds);
          response.put("allSuccessLogoutStudents", new JSONArray(classmatesInfoForPass));
      } 
      // Without logout requests, items is the unfiltered page.
      if (allLogoutStudentsIds.size() <= 0) {	//如果老师提出学生的id为空
        JSONArray json = new JSONArray(list);
        response.put("items", json);
      }
      response.put("pageNum", pageNum);
      response.put("total", total);
      response.put("errorCode", ErrorCode.RIGHT);
    } catch (Exception e) {
      // Every failure, whatever its type, is reported as ClassmatesInfo_ERROR.
      error(ErrorCode.ClassmatesInfo_ERROR, e);
    } finally {
      sqlSession.close();
    }
    response.put("apiCode", 2308);
    return response;
  }
  //将老师提出的学生从dao中获取的学生里剔除，返回剔除后的总数
  private Integer conculate(List<Map<String, Object>> source, List<Map<String, Object>> target1, List<Long> middle, List<Map<String, Object>> target, Integer count) throws Exception{
	  // The flag is reset inside every inner scan. It only keeps true after a break, so with an
	  // empty middle every map is kept.
	  Boolean isExists = false;
	  for (Map<String, Object> map : source) {	//遍历dao中获取的学生
		  for(Long studentId : middle) {
			  if (studentId.equals(map.get("studentId"))) {	// 应该剔除的学生id
				  isExists = true;
				  break;
			  }else {
				  isExists = false;
			  }
		  }
		  if (isExists) {	// 此学生应该剔除
			target.add(map); 
			count--;

		  }else {				// 此学生不该剔除
			target1.add(map);// 保留sql中获取的此学生
		  }
		  }
	  
	  return count;
  }
  
}
