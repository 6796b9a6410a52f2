/*
 * Answers a lesson-role query. With queryType "single" it returns the one role loaded by
 * lessonRoleId, and with "list" the roles loaded by lessonId, either way as an "items" array in
 * the inherited response. The SQL session opened first is closed in finally whichever path runs.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_LessonRole.Editor_LessonRoleDao;
import com.zenvafen.api.dao.Editor_LessonRole.Editor_LessonRoleDaoImpl;
import com.zenvafen.api.entity.Editor_LessonRole;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class Editor_LessonRoleQuerySvr extends BaseSvr {
	
	@Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        Editor_LessonRoleDao lessonRoleDao = new Editor_LessonRoleDaoImpl(sqlSession);
        try {
        	JSONArray items = new JSONArray();
        	// A queryType other than "single" or "list" matches neither branch, so items stays
        	// empty and ErrorCode.RIGHT is still reported.
        	String queryType = request.getString("queryType");
        	if (queryType.equals("single")) {
        		Editor_LessonRole lessonRole = lessonRoleDao.get(request.getInt("lessonRoleId"));
            	JSONObject item = new JSONObject(lessonRole);
            	items.put(item);
        	}
        	if (queryType.equals("list")) {
        		List<Editor_LessonRole> editor_LessonRoles = lessonRoleDao.getLessonRolesByLessonId(request.getInt("lessonId"), 1);
        		items = new JSONArray(editor_LessonRoles);
        	}
        	response.put("items", items);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            error(ErrorCode.LESSONROLEQUERYREQUEST_ERROR, e);
        } finally {
            sqlSession.close();
        }
        // This is set after finally, so apiCode is present on both success and failure.
        response.put("apiCode", 2320);
        return response;
    }
}
