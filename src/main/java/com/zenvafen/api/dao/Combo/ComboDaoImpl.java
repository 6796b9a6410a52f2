/*
 * Implements every ComboDao lookup by running a MyBatis mapped select through the sqlSession
 * inherited from BaseDao, using the method's own name as the statement id. Single-key lookups pass
 * the id straight through as the parameter. Lookups with two or three keys first pack them into a
 * HashMap whose keys are the names the mapped statement reads. Each call returns the list MyBatis
 * builds, which is empty rather than null when no row matches. The class never opens, commits or
 * closes the session, so that belongs to whoever supplies it.
 */
package com.zenvafen.api.dao.Combo;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.ComboItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ComboDaoImpl extends BaseDao implements ComboDao {
	/**
	 * Sets no session here, yet every method dereferences sqlSession, so lookups only work once it
	 * has been filled in by other means.
	 */
	public ComboDaoImpl() throws Exception {
	}

	/**
	 * Binds the DAO to a caller-owned session, so all lookups share that session's transaction and
	 * first-level cache.
	 */
	public ComboDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	public List<ComboItem> comboArea(Integer parentId) throws Exception{
		// Statement ids are unqualified; MyBatis resolves a short id only when no two mappers
		// define the same name, so renaming a method or a statement must keep both sides in step.
		return sqlSession.selectList("comboArea",parentId);
	}

	public List<ComboItem> comboSchoolByArea(Long areaId) throws Exception{
		return sqlSession.selectList("comboSchoolByArea",areaId);
	}

	public List<ComboItem> comboTeacherBySchool(Long schoolId) throws Exception{
		return sqlSession.selectList("comboTeacherBySchool",schoolId);
	}
	public List<ComboItem> comboClassesBySchool(Long schoolId) throws Exception{
		return sqlSession.selectList("comboClassesBySchool",schoolId);
	}
	public List<ComboItem> comboClassesAllBySchool(Long schoolId) throws Exception{
		return sqlSession.selectList("comboClassesAllBySchool",schoolId);
	}
	public List<ComboItem> comboClassesByTeacher(Long teacherId,Integer classType) throws Exception{
		// classType must not be null, because the comparison below unboxes it and would throw
		// NullPointerException. Example: teacherId 7 with classType 2 gives {teacherId=7,
		// classType=2}, while classType 0 gives just {teacherId=7}, leaving the key absent for the
		// statement to test.
		Map map = new HashMap();
		map.put("teacherId",teacherId);
		// a class type of zero or less means no filtering by type
		if (classType > 0) map.put("classType",classType);
		return sqlSession.selectList("comboClassesByTeacher",map);
	}
	public List<ComboItem> comboLessonByParent(Integer parentId) throws Exception{
		return sqlSession.selectList("comboLessonByParent",parentId);
	}
	public List<ComboItem> comboLessonByParentNew(Integer parentId)throws Exception{
		return sqlSession.selectList("comboLessonByParentNew",parentId);
	}

	public List<ComboItem> bookLessonNew(Integer parentId)throws Exception{
		return sqlSession.selectList("bookLessonNew",parentId);
	}
	public List<ComboItem> comboLessonRoleByLesson(Integer lessonId) throws Exception{
		return sqlSession.selectList("comboLessonRoleByLesson",lessonId);
	}
	public List<ComboItem> comboLessonPartByLesson(Integer lessonId) throws Exception{
		return sqlSession.selectList("comboLessonPartByLesson",lessonId);
	}
	public List<ComboItem> comboSentenceByLessonPart(Integer lessonPartId) throws Exception{
		return sqlSession.selectList("comboSentenceByLessonPart",lessonPartId);
	}
	public List<ComboItem> comboGoods()throws Exception{
		// No parameter is sent, so the mapped statement must not expect one.
		return sqlSession.selectList("comboGoods");
	}

	public List<ComboItem> comboUserOwnLesson(Long uid)throws Exception{
		return sqlSession.selectList("comboUserOwnLesson",uid);
	}

	/**
	 * Declares no checked exception, but failures MyBatis raises are unchecked and still propagate
	 * to the caller.
	 */
	public List<ComboItem> comboUserOwnLessonNotWithTime(Long uid){
		return sqlSession.selectList("comboUserOwnLessonNotWithTime",uid);
	}
	public List<ComboItem> comboUserOwnWord(Long uid)throws Exception{
		return sqlSession.selectList("comboUserOwnWord",uid);
	}

	public List<ComboItem> comboUserOwnWordNotWithTime(Long uid){
		return sqlSession.selectList("comboUserOwnWordNotWithTime",uid);
	}

	public List<ComboItem> comboStudentOwnClasses(Long uid)throws Exception{
		return sqlSession.selectList("comboStudentOwnClasses",uid);
	}

	public List<ComboItem> comboUnivByArea(Integer areaId)throws Exception{
		return sqlSession.selectList("comboUnivByArea",areaId);
	}

	public List<ComboItem> comboUnivTeacherBySchool(Long schoolId)throws Exception{
		return sqlSession.selectList("comboUnivTeacherBySchool",schoolId);
	}

	public List<ComboItem> comboUnivOwnBook(Long schoolId)throws Exception{
		return sqlSession.selectList("comboUnivOwnBook",schoolId);
	}

	public List<ComboItem> comboUnivuserOwnClass(Long uid)throws Exception{
		return sqlSession.selectList("comboUnivuserOwnClass",uid);
	}

	public List<ComboItem> allUnivs()throws Exception{
		return sqlSession.selectList("allUnivs");
	}
	public List<ComboItem> comboUnivClassesBySchool(Long schoolId)throws Exception{
		return sqlSession.selectList("comboUnivClassesBySchool",schoolId);
	}

	public List<ComboItem> comboClassesByArea(Integer areaId)throws Exception{
		return sqlSession.selectList("comboClassesByArea",areaId);
	}
	public List<ComboItem> comboAdminsByRoleType(Integer roleType)throws Exception{
		return sqlSession.selectList("comboAdminsByRoleType",roleType);
	}
	public List<ComboItem> comboAdminRuleOtherByAdminId(Long adminId, Integer roleType, Integer isAll) throws Exception
	{
		// selectList accepts one parameter object, so the three keys travel together in a map. A
		// null roleType or isAll is stored as a null value rather than left out, unlike classType
		// above.
		Map<String,Object> inMap = new HashMap<String, Object>();
		inMap.put("adminId",adminId);
		inMap.put("roleType",roleType);
		inMap.put("isAll",isAll);
		return sqlSession.selectList("comboAdminRuleOtherByAdminId",inMap);
	}

	public List<ComboItem> comboClassesByParent(Integer areaId)throws Exception{
		return sqlSession.selectList("comboClassesByParent",areaId);
	}
	public List<ComboItem> comboClassesByProvince(Integer areaId)throws Exception{
		return sqlSession.selectList("comboClassesByProvince",areaId);
	}

	public List<ComboItem> comboAdminOwnSchoolByAreaId(Long adminId,Integer areaId) throws Exception
	{
		// The key names adminId and areaId must match the names the statement reads, or it will
		// see those values as null.
		Map<String,Object> inMap = new HashMap<String, Object>();
		inMap.put("adminId",adminId);
		inMap.put("areaId",areaId);
		return sqlSession.selectList("comboAdminOwnSchoolByAreaId",inMap);
	}

	public List<ComboItem> comboClassOwnMessageByMessageId(Integer messageId) throws Exception
	{
		return sqlSession.selectList("comboClassOwnMessageByMessageId",messageId);
	}

	public List<ComboItem> comboAdminOwnAreaByAdminId(Long adminId,Integer type)throws Exception
	{
		// The second key is named type here, not areaId or roleType, so the statement must read it
		// under that exact name.
		Map<String,Object> inMap = new HashMap<String, Object>();
		inMap.put("adminId",adminId);
		inMap.put("type",type);
		return sqlSession.selectList("comboAdminOwnAreaByAdminId",inMap);
	}

	public List<ComboItem> comboAdminOwnAreaByAdminIdAndAreaId(Long adminId,Integer areaId)throws Exception
	{
		Map<String,Object> inMap = new HashMap<String, Object>();
		inMap.put("adminId",adminId);
		inMap.put("areaId",areaId);
		return sqlSession.selectList("comboAdminOwnAreaByAdminIdAndAreaId",inMap);
	}

	public List<ComboItem> secondProxyerOwnCity(Integer cityId)throws Exception
	{
		// cityId is the only key, so it is sent bare rather than wrapped in a map.
		return sqlSession.selectList("secondProxyerOwnCity",cityId);
	}
	public List<ComboItem> comboUnivOwnWord(Long schoolId)throws Exception
	{
		return sqlSession.selectList("comboUnivOwnWord",schoolId);
	}

	public List<ComboItem> comboStudyOwnSchool(Long adminId)throws Exception
	{
		return sqlSession.selectList("comboStudyOwnSchool",adminId);
	}

	public List<ComboItem> comboGradeLeaderOwnClass(Long adminId)throws Exception
	{
		return sqlSession.selectList("comboGradeLeaderOwnClass",adminId);
	}
}
