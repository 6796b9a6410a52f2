/*
 * Builds a one-element "items" array describing one university user: the honor record's fields,
 * name, nickname, avatar and email from the student or teacher record chosen by user type, a
 * student's main class and its teacher, the school name, last month's cup, emoney and gold, and
 * the gold, silver and bronze cup counts. Every lookup goes through one SqlSession that is opened
 * first and closed in finally. A MyException is reported with its own code, and any other
 * exception with the general query error code.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDaoImpl;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDaoImpl;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDao;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDaoImpl;
import com.zenvafen.api.dao.University.UniversityDao;
import com.zenvafen.api.dao.University.UniversityDaoImpl;
import com.zenvafen.api.entity.UnivClasses;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.entity.UnivUserHonor;
import com.zenvafen.api.entity.University;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivUserInfoSvr extends BaseSvr
{

	@Override
	public JSONObject process() throws Exception
{
	JSONArray items=new JSONArray();
    // Every DAO below is built on this one session, so it must stay open until the finally block
    // closes it.
    SqlSession sqlSession=BaseDao.getSqlSession();
		try 
		{
			Long userId=request.getLong("userId");
			
	        UnivUserHonorDao userHonorDao=new UnivUserHonorDaoImpl(sqlSession);
	        
	        UnivUserHonor uhonor=userHonorDao.get(userId);
	      
	        // The honor record seeds the item, and later puts replace any keys of the same name.
	        JSONObject item=new JSONObject(uhonor);
			
			
			// Only types 4 and 5 are handled; any other value throws ERROR_USERTYPE, which the
			// catch below reports through error().
			Integer userType = Ids.getUsertype(userId);
			String truename = "";
			String nickname = "";
			// Zero means no school, and the check after the switch then writes empty school
			// fields.
			Long schoolId = 0L;
			String avatar = "";
			String email = "";
			Long classesId=0L;
			
			 item.put("areaid", uhonor.getAreaId());
			// 4: 学生, 5: 教师
			switch(userType)
			{
			case 4:

				UnivStudentDao studentDao = new UnivStudentDaoImpl(sqlSession);
				
				UnivStudent student = studentDao.get(userId);
				
				truename=student.getTruename();
				nickname=student.getNickname();
				avatar=student.getAvatar();
				email=student.getEmail();
				
				  UnivStudentOwnClassDaoImpl univStuClass=new UnivStudentOwnClassDaoImpl(sqlSession);
				  // 获取学生主班
				  classesId=univStuClass.getNormalClassId(userId);
				  // A null or non-positive id means the student has no main class, so the class
				  // keys get zero or empty values and the school comes from the student record.
				  if(classesId!=null && classesId>0){
					  // 学生班级
					  UnivClassesDaoImpl univClazzDao=new UnivClassesDaoImpl(sqlSession);
					   
					  UnivClasses clazz=univClazzDao.get(classesId);
					  item.put("classesId", clazz.getClassesId());
					  item.put("className", clazz.getClassName());
					  item.put("schoolYear", clazz.getSchoolYear());
					  // With a main class, the school is taken from the class and not from the
					  // student record.
					  schoolId=clazz.getSchoolId();
					  Long teacherId=clazz.getTeacherId();

					  UnivTeacherDao univTeacherDao=new UnivTeacherDaoImpl(sqlSession);
					  UnivTeacher univTeacher=univTeacherDao.get(teacherId);
					  item.put("teacherId", univTeacher.getTeacherId());
					  item.put("teacherName", univTeacher.getTruename());
				  }else{
					  item.put("classesId", 0L);
					  item.put("className", "");
					  item.put("schoolYear", 0);
					  item.put("teacherId", 0L);
					  item.put("teacherName", "");
					  schoolId = student.getSchoolId();
				  }
				break;
			case 5:
				
				UnivTeacherDao teacherDao = new UnivTeacherDaoImpl(sqlSession);
				
				UnivTeacher teacher = teacherDao.get(userId);
				
				truename=teacher.getTruename();
				nickname=teacher.getNickname();
				schoolId=teacher.getSchoolId();
				avatar=teacher.getAvatar();
				email=teacher.getEmail();
				// Teachers get the same class keys as students, filled with zero or empty values,
				// so both user types share one response shape.
				item.put("classesId", 0L);
				  item.put("className", "");
				  item.put("schoolYear", 0);
				  item.put("teacherId", 0L);
				  item.put("teacherName", "");
				break;
			default:
				throw new MyException(ErrorCode.ERROR_USERTYPE);
			}
			
			item.put("truename", truename);
			item.put("nickname", nickname);
			item.put("avatar", avatar);
			item.put("email", email);
			
			// A zero id skips the university lookup and yields schoolId 0 and an empty schoolName.
			if(schoolId == 0L) {
				item.put("schoolId", 0L);
				item.put("schoolName", "");
			} else {
				UniversityDao schDao  = new UniversityDaoImpl(sqlSession);
				
				University school = schDao.get(schoolId);
				
				item.put("schoolId", school.getSchoolId());
				item.put("schoolName", school.getSchoolName());
			}
			
			// 获取上个月的奖杯、电子币、金币
			Map<String, Object> map = userHonorDao.getLastMonthGrowthRecordByUid(userId);
			Object lastMonthCup=map.get("cup");
			Object lastMonthEmoney=map.get("emoney");
			Object lastMonthGold=map.get("gold");
			// A missing value is written as 0, so all three keys are always present; for example
			// {cup=5} gives lastMonthCup 5, lastMonthEmoney 0 and lastMonthGold 0.
			if(lastMonthCup!=null){
				item.put("lastMonthCup",lastMonthCup);
			}else{
				item.put("lastMonthCup",0);
			}
			if(lastMonthEmoney!=null){
				item.put("lastMonthEmoney",lastMonthEmoney);
			}else{
				item.put("lastMonthEmoney",0);
			}
			if(lastMonthGold!=null){
				item.put("lastMonthGold",lastMonthGold);
			}else{
				item.put("lastMonthGold",0);
			}
			
			// 获取金、银、铜杯数量
			Map<String, Object> map2 =userHonorDao.getCupGrowthRecordByUid(userId);
			Object goldCup=map2.get("goldCup");
			Object silverCup=map2.get("silverCup");
			Object bronzeCup=map2.get("bronzeCup");
			// The cup counts use the same rule, where a missing entry becomes 0.
			if(goldCup!=null){
				item.put("goldCup",goldCup);
			}else{
				item.put("goldCup",0);
			}
			if(silverCup!=null){
				item.put("silverCup",silverCup);
			}else{
				item.put("silverCup",0);
			}
			if(bronzeCup!=null){
				item.put("bronzeCup",bronzeCup);
			}else{
				item.put("bronzeCup",0);
			}
			
			items.put(item);
			
            response.put("items", items);
            response.put("errorCode", ErrorCode.RIGHT);
			
		} catch (Exception e) {
			// A MyException keeps its own error code, and any other exception is reported under
			// the query error code along with the exception itself.
			if(e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVUSERINFOQUERYREQUEST_ERROR, e);
			}
		} finally {
			// Closing here releases the session on both the success path and the failure path.
			sqlSession.close();
		}
        
        // response 封装
        response.put("apiCode", 3016);
        // apiCode is set after the try block, so error responses carry it too.
        return response;
	}
}
