/*
 * Adds or edits one lesson role from request fields within a single SqlSession. A lessonRoleId of
 * 0 takes a new id from the DAO sequence and inserts a role, and any other id loads that role and
 * updates it. The write is then committed, while any exception rolls back and records
 * LESSONROLE_ERROR.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_LessonRole.Editor_LessonRoleDao;
import com.zenvafen.api.dao.Editor_LessonRole.Editor_LessonRoleDaoImpl;
import com.zenvafen.api.entity.Editor_LessonRole;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

// ------------------------------------------------------------------------
// 课程角色
// ------------------------------------------------------------------------
public class Editor_LessonRoleSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		Editor_LessonRoleDao lessonRoleDao = new Editor_LessonRoleDaoImpl(sqlSession);
		try {
			boolean exist = false;
			//编辑或添加课程角色
			Integer id = request.getInt("lessonRoleId");
			Editor_LessonRole lessonRole;
			// An id of 0 selects creation, and a nonzero id selects editing of the stored role.
			if (id == null || id == 0) {
				id = lessonRoleDao.getSeqId();
				lessonRole = new Editor_LessonRole();
				lessonRole.setLessonRoleId(id);
				exist = false;
			} else {
				lessonRole = lessonRoleDao.get(id);
				exist = true;
			}
			
			// rolecnname is optional, so an edit without it keeps the stored Chinese name.
			if (request.has("rolecnname")) {
				lessonRole.setRolecnname(request.getString("rolecnname"));//角色中文名字
			}
			// These fields are required, and a missing key throws, which rolls back the request.
			lessonRole.setLessonId(request.getInt("lessonId"));//课程ID
			lessonRole.setName(request.getString("name"));//角色名称
			lessonRole.setUsedGif(request.getString("usedGif"));
			lessonRole.setStatus(request.getInt("status"));//状态
			if (exist) {
				lessonRoleDao.edit(lessonRole);
			} else {
				lessonRoleDao.add(lessonRole);
			}

			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.LESSONROLE_ERROR, e);
		} finally {
			sqlSession.close();
		}
		// apiCode 320 is added after the finally block, on both success and error.
		response.put("apiCode", 320);
		return response;
	}
}
