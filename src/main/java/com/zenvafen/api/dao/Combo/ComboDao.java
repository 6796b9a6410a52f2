/*
 * Declares the lookups that each return a list of ComboItem, narrowed by one key (a parent, area,
 * school, teacher, lesson, lesson part, city, message, user or admin id) or by no key at all for
 * comboGoods and allUnivs. A few lookups take a second or third value, such as a role type, area
 * type or flag, on top of the id. Area, lesson, parent, city and message keys are Integer, while
 * school, teacher, user and admin keys are Long, so callers must pass the matching boxed type.
 */
package com.zenvafen.api.dao.Combo;

import com.zenvafen.api.dto.ComboItem;

import java.util.List;

public interface ComboDao {
	List<ComboItem> comboArea(Integer parentId) throws Exception;

	List<ComboItem> comboSchoolByArea(Long areaId) throws Exception;

	List<ComboItem> comboTeacherBySchool(Long schoolId) throws Exception;

	List<ComboItem> comboClassesBySchool(Long schoolId) throws Exception;

	List<ComboItem> comboClassesAllBySchool(Long schoolId) throws Exception;

	/**
	 * classType is a second filter on the teacher's classes, and the implementation decides which
	 * values actually narrow the result.
	 */
	List<ComboItem> comboClassesByTeacher(Long teacherId, Integer classType) throws Exception;

	List<ComboItem> comboLessonByParent(Integer parentId) throws Exception;

	List<ComboItem> comboLessonByParentNew(Integer parentId) throws Exception;

	List<ComboItem> bookLessonNew(Integer parentId) throws Exception;

	List<ComboItem> comboLessonRoleByLesson(Integer lessonId) throws Exception;

	List<ComboItem> comboLessonPartByLesson(Integer lessonId) throws Exception;

	List<ComboItem> comboSentenceByLessonPart(Integer lessonPartId) throws Exception;

	List<ComboItem> comboGoods()throws Exception;

	List<ComboItem> comboUnivByArea(Integer areaId) throws Exception;

	List<ComboItem> comboUnivTeacherBySchool(Long schoolId) throws Exception;

	List<ComboItem> comboUnivClassesBySchool(Long schoolId) throws Exception;

	List<ComboItem> comboUserOwnLesson(Long uid)throws Exception;

	/**
	 * Unlike its neighbour, this declares no checked exception, so callers need no try block; the
	 * same holds for comboUserOwnWordNotWithTime.
	 */
	List<ComboItem> comboUserOwnLessonNotWithTime(Long uid);

	List<ComboItem> comboStudentOwnClasses(Long uid)throws Exception;

	List<ComboItem> comboUnivOwnBook(Long schoolId)throws Exception;

	List<ComboItem> comboUnivuserOwnClass(Long uid)throws Exception;

	List<ComboItem> allUnivs()throws Exception;

	List<ComboItem> comboUserOwnWord(Long uid)throws Exception;

	List<ComboItem> comboUserOwnWordNotWithTime(Long uid);

	List<ComboItem> comboClassesByArea(Integer areaId)throws Exception;

	/**
	 * Takes a parameter named areaId, as does comboClassesByProvince; what that id is compared
	 * against is set by the query it runs, not here.
	 */
	List<ComboItem> comboClassesByParent(Integer areaId)throws Exception;

	List<ComboItem> comboClassesByProvince(Integer areaId)throws Exception;

	List<ComboItem> comboAdminsByRoleType(Integer roleType)throws Exception;

	/**
	 * isAll is passed on as given, and this interface sets no range or allowed values for it.
	 */
	List<ComboItem> comboAdminRuleOtherByAdminId(Long adminId,Integer roleType, Integer isAll) throws Exception;

	List<ComboItem> comboAdminOwnSchoolByAreaId(Long adminId,Integer areaId) throws Exception;

	List<ComboItem> comboClassOwnMessageByMessageId(Integer messageId) throws Exception;

	List<ComboItem> comboAdminOwnAreaByAdminId(Long adminId,Integer type)throws Exception;

	List<ComboItem> comboAdminOwnAreaByAdminIdAndAreaId(Long adminId,Integer areaId)throws Exception;

	List<ComboItem> secondProxyerOwnCity(Integer cityId)throws Exception;

	List<ComboItem> comboUnivOwnWord(Long schoolId)throws Exception;

	List<ComboItem> comboStudyOwnSchool(Long adminId)throws Exception;

	List<ComboItem> comboGradeLeaderOwnClass(Long adminId)throws Exception;
}
