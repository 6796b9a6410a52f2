/*
 * Builds one user's profile for userId and returns it as the single element of response.items. The
 * area id derived from the uid selects the honor record, whose bean properties seed the item. The
 * user type then picks a student branch, which adds the student's class and its teacher, or a
 * teacher branch, which adds all the teacher's classes and score server settings. School name,
 * last-month growth and cup counts are added after that. Every DAO shares one SqlSession, closed
 * in finally, and apiCode 2016 is set on every path.
 */
package com.zenvafen.api.service;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDao;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UserHonor;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception{
		// Wraps the single profile item so clients receive an array.
		JSONArray items = new JSONArray();

		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			Long userId = request.getLong("userId");

			Integer areaId = Integer.valueOf(0);

			// The area id from the uid is passed to both honor queries below.
			areaId = AreaUtil.getAreaIdByUid(userId);

			ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
			UserHonorDao userhonorDao = new UserHonorDaoImpl(sqlSession);

			new ParameterDaoImpl(sqlSession);

			UserHonor userhonor = userhonorDao.get(userId, areaId);

			// Seeds the item with the bean properties of the honor record; later puts add keys or
			// overwrite same-named ones.
			JSONObject item = new JSONObject(userhonor);

			// Only 1 (student) and 2 (teacher) are handled; any other value throws ERROR_USERTYPE.
			Integer usertype = Ids.getUsertype(userId);

			String truename = "";
			String nickname = "";
			String avatar = "";
			String email = "";
			String recognizeCode = "";
			String signature = "";
			// Zero means no school; it is checked below to skip the school lookup.
			Long schoolId = Long.valueOf(0L);

			// 1: student, 2: teacher
			if(usertype.intValue()==1 ) {

				Student student = new StudentDaoImpl(sqlSession).get(userId);
				truename = student.getTruename();
				nickname = student.getNickname();
				avatar = student.getAvatar();
				email = student.getEmail();
				recognizeCode = student.getRecognizeCode();
				signature = student.getSignature();

				StudentOwnClassDaoImpl studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);

				Long studentOwnClassId = studentOwnClassDao.getNormalClassId(userId);
				// A null or zero class id both mean the student has no active class, and the class
				// keys are then left out of the item.
				if (studentOwnClassId == null || studentOwnClassId.longValue() == 0L) {
					response.put("existsClass", false);
				}else {
					Classes classes = classesDao.get(studentOwnClassId);
					item.put("classesId",classes.getClassesId());
					item.put("className",classes.getClassName());
					item.put("schoolYear",classes.getSchoolYear());
					item.put("classLevel",classes.getClassLevel());
					schoolId = classes.getSchoolId();
					Long teacherId = classes.getTeacherId();
					// A teacher id of 0 marks a class without a teacher, so teacherId and
					// teacherName are omitted.
					if (teacherId.longValue() !=0) {
						Teacher teacher = new TeacherDaoImpl(sqlSession).get(teacherId);
						item.put("teacherId",teacher.getTeacherId());
						item.put("teacherName",teacher.getTruename());
					}
					response.put("existsClass", true);
				}

			} else if(usertype.intValue()==2){

				Teacher teacher = new TeacherDaoImpl(sqlSession).get(userId);

				// The teacher's class list goes into the item as returned; a null or empty list
				// sets existsClass to false.
				List classes = classesDao.getsByTeacherId(userId);

				item.put("classes", classes);

				if ((classes ==null) || (classes.size()<=0))
					response.put("existsClass", false);
				else response.put("existsClass", true);



				truename = teacher.getTruename();
				nickname = teacher.getNickname();
				// For teachers, recognizeCode carries the login number rather than a recognize
				// code.
				recognizeCode = teacher.getLoginNo();
				schoolId = teacher.getSchoolId();
				avatar = teacher.getAvatar();
				email = teacher.getEmail();
				signature = teacher.getSignature();


				// Zero and empty placeholders keep the single-class keys present for teachers, who
				// may have several classes.
				item.put("classesId", Long.valueOf(0));
				item.put("className", "");
				item.put("schoolYear", Integer.valueOf(0));
				item.put("teacherId", Long.valueOf(0));
				item.put("teacherName", "");

				// Score server address and port are only returned to teachers.
				item.put("ScoreSvrAddress", Repository.MOCK_MARK_IP());
				item.put("ScoreSvrPort", Repository.MOCK_MARK_PORT());

			}else{
				throw new MyException(ErrorCode.ERROR_USERTYPE);
			}

			item.put("truename", truename);
			item.put("nickname", nickname);
			item.put("avatar", avatar);
			item.put("email", email);
			item.put("recognizeCode", recognizeCode);
			item.put("signature", signature);


			// No school lookup for id 0; the item gets id 0 and an empty name.
			if (schoolId.longValue()==0L) {
				item.put("schoolId",Long.valueOf(0));
				item.put("schoolName","");
			} else {
				School school = new SchoolDaoImpl(sqlSession).get(schoolId);
				item.put("schoolId",school.getSchoolId());
				item.put("schoolName",school.getSchoolName());
			}

			// Each growth value missing from the map (null) is reported as 0.
			Map<String, Object> lastMonthGrowthRecord = userhonorDao.getLastMonthGrowthRecordByUid(userId,areaId);

			Object cup = lastMonthGrowthRecord.get("cup");
			Object emoney = lastMonthGrowthRecord.get("emoney");
			Object gold = lastMonthGrowthRecord.get("gold");

			if (cup!=null) item.put("lastMonthCup", cup);
			else item.put("lastMonthCup", Integer.valueOf(0));
			if (emoney!=null) item.put("lastMonthEmoney", emoney);
			else item.put("lastMonthEmoney", Integer.valueOf(0));
			if (gold!=null) item.put("lastMonthGold",gold);
			else item.put("lastMonthGold",Integer.valueOf(0));

			// Cup counts follow the same rule: a null value becomes 0.
			Map<String, Object> cupGrowthRecord = userhonorDao.getCupGrowthRecordByUid(userId,areaId);

			Object goldCup = cupGrowthRecord.get("goldCup");

			Object silverCup = cupGrowthRecord.get("silverCup");
			Object bronzeCup = cupGrowthRecord.get("bronzeCup");

			if (goldCup!=null) item.put("goldCup", goldCup);
			else item.put("goldCup", Integer.valueOf(0));
			if (silverCup!=null) item.put("silverCup", silverCup);
			else item.put("silverCup", Integer.valueOf(0));
			if (bronzeCup!=null) item.put("bronzeCup", bronzeCup);
			else item.put("bronzeCup", Integer.valueOf(0));

			items.put(item);
			response.put("items", items);


			// Reached only when every lookup succeeded; any exception skips it and is reported by
			// error() below.
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e){
			if(e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else{
				error(ErrorCode.USERINFOQUERYREQUEST_ERROR, e);
			}
		}finally{
			// Runs on success and on every error path, so the shared session is always closed.
			sqlSession.close();
		}
		// Set after the catch, so apiCode 2016 is in the response whether or not the lookup
		// failed.
		response.put("apiCode", 2016);

		return response;
	}

}
