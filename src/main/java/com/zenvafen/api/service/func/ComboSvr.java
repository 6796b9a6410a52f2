/*
 * Answers the 1052 dropdown request: reads comboName and parameter from the request, runs the
 * ComboDao query chosen by comboName, and returns the rows as an items array. One SqlSession,
 * opened before the try block, is shared by every DAO built here and is closed in finally. The
 * name list in the first if decides whether parameter is read as a long (parameter) or an int
 * (param). Each branch reads only the variable its query needs. Any failure in parsing or querying
 * is passed to error with COMBOREQUEST_ERROR instead of a success code.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminOwnArea.AdminOwnAreaDao;
import com.zenvafen.api.dao.AdminOwnArea.AdminOwnAreaDaoImpl;
import com.zenvafen.api.dao.Area.AreaDao;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Combo.ComboDao;
import com.zenvafen.api.dao.Combo.ComboDaoImpl;
import com.zenvafen.api.dto.AreaDto;
import com.zenvafen.api.dto.ComboItem;
import com.zenvafen.api.tools.Ids;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 	获取下拉列表的内容 API Code: 1052
 * */
public class ComboSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// Stays null when comboName matches none of the branches below.
		List<ComboItem> items = null;

		// Opened outside the try block so that the finally block can close it on both success and
		// failure.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			// 参数：地区/区域
			Long parameter = 0L;
			// Only one of parameter and param is read from the request; the other keeps 0.
			Integer param = 0;

			// 根据输入的参数和需要取的下拉列表的类型，查询数据库，获取下拉列表内容
			String comboName = request.getString("comboName");

			// Every branch below that passes parameter has its name in this list, so it gets the
			// long value. For example, comboName "Teacher" with parameter 15 sets parameter to 15L
			// and leaves param at 0. A missing comboName makes getString throw, and the catch
			// block handles it.
			if (comboName.equals("School")
					|| comboName.equals("Teacher") || (comboName.equals("Classes") || comboName.equals("ClassesAll")) 
					|| comboName.equals("ClassesByTeacher") || (comboName.equals("userOwnLesson")) || (comboName.equals("userOwnWord")) || comboName.equals("userOwnClass")
					|| comboName.equals("univTeacher")
					|| comboName.equals("univOwnBook")
					|| comboName.equals("UnivuserOwnClass")
					|| comboName.equals("univClasses")
					|| comboName.equals("adminRuleOther")
					|| comboName.equals("adminOwnSchool")
					|| comboName.equals("adminOwnArea")
					|| comboName.equals("univOwnWord")
					|| comboName.equals("styleOwnSchool")
					|| comboName.equals("gradeleaderOwnClass")) {
				parameter = request.getLong("parameter");
			}
			else{
				// Names outside the list, including "Goods" and "allUnivs" whose queries take no
				// argument, still need an int parameter. getInt throws if the key is missing or
				// not numeric.
				param=request.getInt("parameter");
			}
			ComboDao comboDao = new ComboDaoImpl(sqlSession);
			new ClassesDaoImpl(sqlSession);
			AreaDao areaDao = new AreaDaoImpl(sqlSession);

			if (comboName.equals("Area")) { //地区
				items = comboDao.comboArea(param);
			}else if(comboName.equals("OwnArea")){
				//查询属于参数父区域自己的信息
				ComboItem comboItem=new ComboItem ();
				// A null area here would throw at the next line and be reported through the catch
				// block.
				AreaDto areaDto=areaDao.getAreasByAreaId(param);
				comboItem.setLabel(areaDto.getAreaName());
				comboItem.setValue(areaDto.getAreaId().longValue());
				// OwnArea always answers with a one-item list built from the area's own row.
				items=new ArrayList<ComboItem>();
				items.add(comboItem);
			}
			else if (comboName.equals("School")) { //根据区域id，获取该区域下面的 所有学校
				items = comboDao.comboSchoolByArea(parameter);
			} else if (comboName.equals("Teacher")) { //teacher
				items = comboDao.comboTeacherBySchool(parameter);
			} else if (comboName.equals("Classes")) { //班级
				items = comboDao.comboClassesBySchool(parameter);
			} else if (comboName.equals("ClassesAll")) { //班级  包括因为年级停课或者过期的班级
				items = comboDao.comboClassesAllBySchool(parameter);
			}  
			else if (comboName.equals("BookLessonNew")) { //黑板新版的册下面的课对应
				items = comboDao.bookLessonNew(param);
			}  else if (comboName.equals("LessonNew")) { //黑板新版
				items = comboDao.comboLessonByParentNew(param);
			} else if (comboName.equals("Lesson")) { //lesson
				items = comboDao.comboLessonByParent(param);
			} 
			else if (comboName.equals("LessonRole")) { //lesson role
				items = comboDao.comboLessonRoleByLesson(param);
			} else if (comboName.equals("LessonPart")) { //lesson Part
				items = comboDao.comboLessonPartByLesson(param);
			}  else if (comboName.equals("Sentence")) { //句子
				items = comboDao.comboSentenceByLessonPart(param);
			} 
			else if (comboName.equals("ClassesByTeacher")) { //根据老师id获取老师所管理的班级信息
				// classType is required for this name; getInt throws if it is absent.
				Integer type = request.getInt("classType");
				items = comboDao.comboClassesByTeacher(parameter,type);
			}else if (comboName.equals("Goods")) {

				items = comboDao.comboGoods();

			}else if (comboName.equals("userOwnLesson")) {

				// User types 2 and 5 take the per-student query without time information. A null
				// type or any other value takes the else branch.
				Integer uType = Ids.getUsertype(parameter);
				if(null != uType && (uType ==2 || uType ==5)){  
					
					//家长获取该学员所拥有的课，是针对学员id返回该学员所拥有的课里面不带有时间信息
					items = comboDao.comboUserOwnLessonNotWithTime(parameter);
				}else{
					// 如果为老师或者其他，获取该老师所管理的班级里面所有学员拥有的课 去重 的集合
					items = comboDao.comboUserOwnLesson(parameter);
				}
				 
			}else if (comboName.equals("userOwnWord")) {

				Integer uType = Ids.getUsertype(parameter);
				if(null != uType && (uType ==2 || uType ==5)){
					//家长获取该学员所拥有的词，是针对学员id返回该学员所拥有的词里面不带有时间信息

					items = comboDao.comboUserOwnWordNotWithTime(parameter);
					
				}else{

					// Non-parent user types get comboUserOwnWord rather than the per-student word
					// list.
					items = comboDao.comboUserOwnWord(parameter);
				}

			}else if (comboName.equals("userOwnClass")) {

					items = comboDao.comboStudentOwnClasses(parameter);
			} 
			
			else if(comboName.equals("university")){
				
				items=comboDao.comboUnivByArea(param);
			}
			else if (comboName.equals("univTeacher")) { //大学下的老师信息
				
				items = comboDao.comboUnivTeacherBySchool(parameter);
			} else if(comboName.equals("univOwnBook")){ //大学老师管理的班级拥有的书
				
				items=comboDao.comboUnivOwnBook(parameter);
			}
			else if (comboName.equals("UnivuserOwnClass")) {

				
				
				items = comboDao.comboUnivuserOwnClass(parameter);
				
			} else if (comboName.equals("allUnivs")) { 
				
				items = comboDao.allUnivs();
			}
			else if (comboName.equals("univClasses")) { //大学班级
				items = comboDao.comboUnivClassesBySchool(parameter);
			} 
			
			else if(comboName.equals("classesByArea")){
				
				//查询地区下的班级
				items=comboDao.comboClassesByArea(param);
			}
			
			else if(comboName.equals("classesByParent")){
				//根据年级id查询班级
				
				items=comboDao.comboClassesByParent(param);
				
			}else if(comboName.equals("classesByProvince")){
				//根据省id查询班级
				
				items=comboDao.comboClassesByProvince(param);
				
			}
			else if(comboName.equals("admins")){
				
				//查询存在管理者的角色的管理员
				items=comboDao.comboAdminsByRoleType(param);
				
			}else if (comboName.equals("adminRuleOther")) { //管理员所管理的管理员信息
				
				Integer roleType = null;
				// roleType is optional and stays null when absent.
				if(request.has("roleType")){
					roleType = request.getInt("roleType");
				}
				Integer isAll = null;
				// Only the presence of isAll counts: "isAll": 0 still sets it to 1.
				if(request.has("isAll")){
					isAll = 1;
				}
				items = comboDao.comboAdminRuleOtherByAdminId(parameter, roleType,isAll);
			}
			
			else if (comboName.equals("adminOwnSchool")) { 
				
				
				// areaId is required here; getInt throws when it is missing.
				Integer areaId=request.getInt("areaId");
				
				items = comboDao.comboAdminOwnSchoolByAreaId(parameter, areaId); 
				
			}else if (comboName.equals("classOwnMessage")) { 
				
				//老哥二维码，显示我要加入或者分享班级（老师注册）
				
				items = comboDao.comboClassOwnMessageByMessageId(param);
			}else if (comboName.equals("adminOwnArea")) { //管理员所管理的地区信息
				
				
				Integer type = request.getInt("type");
				// This runs for every type value. Types 1, 2 and 3 then replace items, and any
				// other type keeps this result.
				items = comboDao.comboAdminOwnAreaByAdminId(parameter, type);
				
				if(type == 1){ 
					items = comboDao.comboAdminOwnAreaByAdminId(parameter, type);
				}else if(type == 2 ){ 
					
					Integer areaId = request.getInt("areaId");
					
					AdminOwnAreaDao adminOwnAreaDao = new AdminOwnAreaDaoImpl(sqlSession);
					// Per the check below, a positive count means the admin owns the whole-country
					// area. The query then lists the sub-areas of areaId without filtering by
					// admin.
					Integer count = adminOwnAreaDao.verifyAreaIdIsAllForAdminId(parameter, areaId);
					if(count > 0 ){//如果数据库里面存在该管理员所拥有的地区为全国 
						items = comboDao.comboArea(areaId);
					}else{
						items = comboDao.comboAdminOwnAreaByAdminIdAndAreaId(parameter, areaId);
					}
					
				}else if(type == 3){ 
					items = comboDao.comboAdminOwnAreaByAdminId(parameter, type);
				}
			}
			
			else if (comboName.equals("secondProxyerOwnCity")) { 
				// 二级业务员所绑定的城市
				
				items = comboDao.secondProxyerOwnCity(param);
			}else if (comboName.equals("univOwnWord")) { //老师管理的学生单词信息
				
				items = comboDao.comboUnivOwnWord(parameter);
			}else if (comboName.equals("styleOwnSchool")) { //班级的课文设置 --- 同年级的学校
				
				items = comboDao.comboStudyOwnSchool(parameter);
			}else if (comboName.equals("gradeleaderOwnClass")) { //班级的课文设置 --- 年级组长下的班级
				
				items = comboDao.comboGradeLeaderOwnClass(parameter);
			}
			
			response.put("comboName", comboName);

			// items is a List, so each ComboItem becomes one element of the array.
			JSONArray mJsonList = new JSONArray(items);
			response.put("items", mJsonList);


			// 当查询下拉列表类型为地区时，需要返回parameter
			if (comboName.equals("Area")) {
				// Only the Area dropdown echoes the int parameter back to the caller.
				response.put("parameter", param);
			}

			// Reached only when every step above succeeded, so failed requests carry no RIGHT
			// code.
			response.put("errorCode", ErrorCode.RIGHT);
		} 
		catch (Exception e) {
			// This catches exceptions from request parsing and from all the DAO calls alike.
			this.error(ErrorCode.COMBOREQUEST_ERROR, e);
		}
		finally {
			sqlSession.close();
		}

		// Added after finally, so both success and error responses carry the API code.
		response.put("apiCode", 1052);

		return response;
	}
}
