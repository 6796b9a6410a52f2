/*
 * Looks up students in two ways, chosen by queryType. One path returns a single student together
 * with the teacher linked to that student. The other returns a page of students belonging to a
 * class or a school. The student and teacher DAOs share the SqlSession opened at the start, which
 * is closed in finally. The response holds items, an optional teacher, total for lists, then
 * errorCode and apiCode.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用服务——查询学生
 */
public class UnivStudentQuerySvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivStudentDao studentDao = new UnivStudentDaoImpl(sqlSession);
		try {
			List<UnivStudent> students = new ArrayList<UnivStudent>();
			JSONArray mJsonList = new JSONArray();
			String queryType = this.request.getString("queryType");
			if(queryType.equals("single")) {
				Long id = this.request.getLong("studentId");
				UnivStudent student = studentDao.get(id);
				mJsonList.put(new JSONObject(student));

				// The teacher DAO reuses the same session. The teacher key is added only when a
				// teacher is found, so callers must treat it as optional.
				UnivTeacherDao teacherDao = new UnivTeacherDaoImpl(sqlSession);
				UnivTeacher teacher = teacherDao.getTeacherByStudentId(id);
				if(teacher != null) {
					this.response.put("teacher", new JSONObject(teacher));
				}
			}
			if(queryType.equals("list")) {
				Integer total = 0;
				Integer pageNum = null;
				Integer pageSize = null;
				// pageSize is read only when pageNum is present, the reverse of the nesting in the
				// race score and system message services. Missing values reach the DAO as null.
				if(this.request.has("pageNum")) {
					pageNum = this.request.getInt("pageNum");
					if(this.request.has("pageSize")) {
						pageSize = this.request.getInt("pageSize");
					}
				}
				// classesId takes precedence when both keys are sent. With neither key, total
				// stays 0 and items is an empty array.
				if(this.request.has("classesId")) {
					Long classesId = this.request.getLong("classesId");
					total = studentDao.getCountByClassesId(classesId);
					students = studentDao.getsByClassesId(classesId, pageNum, pageSize);
				} else if (this.request.has("schoolId")) {
					Long schoolId = this.request.getLong("schoolId");
					total = studentDao.getCountBySchoolId(schoolId);
					students = studentDao.getsBySchoolId(schoolId, pageNum, pageSize);
				}

				this.response.put("total", total);
				mJsonList = new JSONArray(students);
			}
			this.response.put("items", mJsonList);
			this.response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if(e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVSTUDENTQUERYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		this.response.put("apiCode", 2162);
		return this.response;
	}
}
