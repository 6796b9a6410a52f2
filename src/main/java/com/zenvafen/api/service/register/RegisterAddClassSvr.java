/*
 * Moves a pending registration into a real student account placed in its school's shared virtual
 * class, with all writes in one SqlSession transaction. process reads classesId and recognizecode.
 * If a student already holds that code, ReplayDeleteInfo may first retire it. process then inserts
 * the new student, links it to the virtual class that getVirtualClasseId finds or creates, and
 * adds an honor record. It then marks the registration done, stores a parameter row describing the
 * placement, clears the cached student and commits. Any exception rolls back every write, and the
 * session is always closed.
 */
package com.zenvafen.api.service.register;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDao;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.dao.register.RegisterDao;
import com.zenvafen.api.dao.register.RegisterDaoImpl;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.Register;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.entity.UserHonor;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.service.honorsys.HonorSvr;
import com.zenvafen.api.tools.Ids;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class RegisterAddClassSvr  extends BaseSvr{
	
	@Override
	public JSONObject process() throws Exception {	
		// All DAOs share this one session, so the single commit or rollback below covers every
		// insert, update and delete made here.
		SqlSession sqlSession = BaseDao.getSqlSession();
		RegisterDao registerDao = new RegisterDaoImpl(sqlSession);
		ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
		StudentDao studentDao = new StudentDaoImpl(sqlSession);
		SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);		
		UserHonorDao userHonorDao = new UserHonorDaoImpl(sqlSession);
		StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
		ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
		
		try {
			long classesId = request.getLong("classesId");
			String recognizecode = request.getString("recognizecode");
			Student oldStudent = studentDao.getByRecognizeCode(recognizecode);
			// ReplayDeleteInfo only acts if a matching parameter row exists; otherwise the old
			// student row is left as it is.
			if(oldStudent != null){
				ReplayDeleteInfo(recognizecode,parameterDao,studentDao,
						schoolDao,studentOwnClassDao,userHonorDao);//如果已经是系统学生，先删除原学生信息
			}
			// If no register or class is found, the null dereference below is caught as a generic
			// error and everything rolls back.
			Register register = registerDao.selectRegisterByRecognizecode(recognizecode);
			Classes classes = classesDao.get(classesId);
			//构造学生信息并插入
			Student student = constructStudent(register,studentDao, classes.getAreaId());
			Long studentId = student.getStudentId();
			studentDao.add(student);
			//插入班级与学生关系信息			
			Long schoolId = classes.getSchoolId();
			StudentOwnClass studentOwnClass = new StudentOwnClass();
			studentOwnClass.setStudentId(studentId);
			// The student is linked to the school's virtual class, not to classesId itself;
			// classesId is kept only in the parameter row written by addParameter.
			Long virtualClasseId = getVirtualClasseId(schoolId, classesDao, classes.getAreaId());
			studentOwnClass.setClassesId(virtualClasseId);
			studentOwnClass.setAreaid(student.getAreaId());
			studentOwnClass.setIsDelegate(Constant.NORMAL_FALSE);
			studentOwnClass.setStatus(Constant.NORMAL_TRUE);				
			studentOwnClassDao.add(studentOwnClass);
			
			// 需要为学生建立荣誉体系
			HonorSvr honorSvr = new HonorSvr();
			UserHonor userHonor = honorSvr.newUserHonor(studentId, student.getAreaId());
			userHonorDao.add(userHonor);
			
			// Both status and isFirstLogin are set to 1; the returned count is not checked.
			updateRegister(1, 1,
					register.getRecognizecode(), registerDao);
			addParameter(recognizecode,studentId,classes.getTeacherId(),schoolId, 
					classes.getClassName(), classes.getClassesId(),parameterDao,schoolDao);		
			// The cache is cleared before commit, so a failed commit still leaves the entry
			// removed.
			deleteStudentIcache(recognizecode);						
			sqlSession.commit();
			response.put("areaId", student.getAreaId());
			response.put("className", classes.getClassName());
			response.put("studentName", student.getTruename());
			response.put("uid", student.getStudentId());
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			// A MyException reports its own error code; any other exception reports the generic
			// add-class error and prints its stack trace.
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());	
			}
			else{
				error(ErrorCode.REGISTER_ADDCLASS_ERROR,e);	
				e.printStackTrace();
			}
		}finally{
			sqlSession.close();
		}
		// Set after the finally block, so success and failure responses both carry it.
		response.put("apiCode", 2392);

		return this.response;
	}

	private void deleteStudentIcache(String recognizecode) throws Exception {
		// For example, code "ab12" gives the key "AB12_student".
		String key = recognizecode.toUpperCase()+"_student";
		CacheSvr.deleteICache(key);		
	}

	/**
	 * 重放删除学生的信息到删除临时表中
	 * @param recognizecode
	 * @param studentDao
	 * @throws Exception
	 */
	private void ReplayDeleteInfo(String recognizecode, ParameterDao parameterDao
			, StudentDao studentDao,SchoolDao schoolDao, StudentOwnClassDao studentOwnClassDao
			, UserHonorDao userHonorDao) throws Exception {

		ObjectMapper objectMapper = new ObjectMapper();
		// An empty result means nothing is replayed, which the code treats as a student that was
		// deleted by hand earlier.
		List<Parameter> parameters = parameterDao.getParameterByValuestrAndParaintAndStatus(-1, recognizecode, 0);
		if(parameters.size() != 0){	//说明之前不是手动删除的
			String key ="_deleted_";
			Parameter parameter = parameters.get(0);		
			// schoolId is read through toString, so it parses whether the JSON holds it as a
			// number or a string.
			Map map =objectMapper.readValue(parameter.getDescription(), Map.class);
			Long schoolId = Long.parseLong(map.get("schoolId").toString());
			School school = schoolDao.get(schoolId);
			Integer areaId = school.getAreaId();
			// The student to retire comes from the parameter's paraLong, not from the student
			// found by process.
			Long studentId = parameter.getParaLong();		
			studentOwnClassDao.deleteStudentOwnClassByStudentId(studentId);
			userHonorDao.deleteUserhonorByStudentId(studentId,areaId);
			Student student = studentDao.get(studentId);
			// A UUID without dashes has 32 hex characters, so substring(20) keeps the last 12; for
			// example "13800000000" becomes "13800000000_deleted_" plus 12 hex characters, so the
			// retired row no longer carries the phone and code the new student receives.
			String newCellPhone = student.getCellphone()+key
					+ UUID.randomUUID().toString().replace("-", "").substring(20);
			String recognizeCode = student.getRecognizeCode()+key
					+UUID.randomUUID().toString().replace("-", "").substring(20);
			student.setRecognizeCode(recognizeCode);			
			student.setCellphone(newCellPhone);
			student.setStatus(0);
			studentDao.edit(student);
			List<Integer> list = new ArrayList<>();
			list.add(parameter.getParaId());
			// Deleting the parameter row keeps the same retirement from being replayed on a later
			// registration.
			parameterDao.deleleParameterByParaIds(list);
		}

	}

	/**
	 * 添加之前删除的记录
	 * @param recognizecode
	 * @param studentId
	 * @param parameterDao
	 * @param schoolDao
	 * @throws Exception
	 */
	private void addParameter(String recognizecode,Long studentId,Long teacherId,Long schoolId
			, String className,Long classesId,ParameterDao parameterDao,SchoolDao schoolDao)
					throws Exception {

		ObjectMapper objectMapper = new ObjectMapper();
		School school = schoolDao.get(schoolId);
		Parameter parameter = new Parameter();
		parameter.setValueStr(recognizecode);
		parameter.setParaLong(studentId);
		parameter.setValueLong(classesId);
		// paraType, paraInt and status are fixed values; ReplayDeleteInfo reads a description of
		// this same JSON shape and takes its schoolId.
		parameter.setParaType(20);
		parameter.setParaInt(1);
		parameter.setStatus(1);
		parameter.setStartTime(new Date());	

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("schoolName", school.getSchoolName());	
		map.put("className", className);
		map.put("schoolId", schoolId);
		map.put("teacherId", teacherId);
		parameter.setDescription(objectMapper.writeValueAsString(map));
		// The id is fetched from the DAO before the insert rather than generated by the insert.
		parameter.setParaId(parameterDao.getParameterId());
		parameterDao.add(parameter);

	}

	/**
	 * 构造学生信息
	 * @param register
	 * @param studentDao
	 * @param areaId
	 * @return
	 * @throws Exception 
	 */
	private Student constructStudent(Register register, StudentDao studentDao, Integer areaId) throws Exception {
		
		Student student = new Student();
		student.setCellphone(register.getCellphone());
		student.setPassword(register.getPassword());
		student.setTruename(register.getTruename());
		student.setNickname(register.getTruename());
		// Source 9 matches the source that getVirtualClasseId uses to identify the virtual class.
		student.setSource(9);
		student.setAreaId(areaId);
		student.setRecognizeCode(register.getRecognizecode());
		Integer seqId = studentDao.getSeqId();
		// The id is built from the area, the fixed value 1 and the next student sequence number,
		// and is set before insertion so that process can use it for the class link and the honor
		// record.
		Long studentId = Ids.getUid(areaId, 1, seqId);
		student.setStudentId(studentId);				
		return student;
		
	}

	/**
	 * 根据学校Id获取学生注册的虚拟班级Id
	 * @param schoolId
	 * @param classesDao
	 * @param areaId the area of a virtual class added here
	 * @return
	 * @throws Exception 
	 */
	private Long getVirtualClasseId(Long schoolId,ClassesDao classesDao,Integer areaId) throws Exception {
		
		Map<String, Object> param = new HashMap<String, Object>();
		Long classesId = 0L;
		// A virtual class is identified by teacherId 0, source 9 and the school id.
		param.put("teacherId", 0);
		param.put("source", 9);
		param.put("schoolId", schoolId);
		List<Classes> virtualClass = classesDao.getClassesByteacherIdAndSourceAndSchoolId(param);
		if(virtualClass.size() >0){ //说明存在虚拟班，直接取，不用添加
			// If several classes match, the first one returned is used.
			Classes classes = virtualClass.get(0);
			classesId = classes.getClassesId(); 
		}else{ //不存在则添加虚拟班
			Classes classes = new Classes();
			// The new class id is built from the caller's area and the next class sequence number;
			// the class joins the caller's transaction, so a later failure rolls its creation back
			// too.
			classesId = Ids.getSchoolId(areaId, classesDao.getSeqId());
			classes.setClassesId(classesId);
			classes.setTeacherId(0L);
			classes.setSource(9);
			classes.setSchoolId(schoolId);
			classes.setAreaId(areaId);
			classes.setClassType(Constant.CLASSTYPE_NORMAL);
			classes.setStatus(Constant.NORMAL_TRUE);
			classesDao.add(classes);
		}
		return classesId;
	}

	/**
	 * 更新注册成功与否状态到注册表
	 * @param status
	 * @param isFirstLogin
	 * @param recognizecode
	 * @param registerDao
	 * @return
	 */
	private Integer updateRegister(Integer status, Integer isFirstLogin,
			String recognizecode, RegisterDao registerDao) {
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("isFirstLogin", isFirstLogin);
		param.put("status", status);
		param.put("recognizecode",recognizecode);
		// The DAO's result is returned unchanged.
		Integer res = registerDao.updateRegister(param);
		return res;
		
	}

}
