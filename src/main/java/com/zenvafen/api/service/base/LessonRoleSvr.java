/*
 * Creates or updates one lesson role, following the same insert-or-edit path as the other
 * services. A zero or absent lessonRoleId takes a sequence id and inserts, any other id loads and
 * edits the stored row, and then the session commits.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.LessonRole.LessonRoleDao;
import com.zenvafen.api.dao.LessonRole.LessonRoleDaoImpl;
import com.zenvafen.api.entity.LessonRole;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class LessonRoleSvr extends BaseSvr {

  @Override
  public JSONObject process() throws Exception {
    SqlSession sqlSession = BaseDao.getSqlSession();
    LessonRoleDao lessonRoleDao = new LessonRoleDaoImpl(sqlSession);

    try {
      boolean exist = false;

      Integer id = request.getInt("lessonRoleId");
      LessonRole lessonRole;

      // Only a new role needs the sequence id, because an existing one keeps the id it was loaded
      // with.
      if (id == null || id == 0) {
        id = lessonRoleDao.getSeqId();
        lessonRole = new LessonRole();
        lessonRole.setLessonRoleId(id);
        exist = false;
      } else {
        lessonRole = lessonRoleDao.get(id);
        exist = true;
      }

      lessonRole.setLessonId(request.getInt("lessonId"));
      lessonRole.setName(request.getString("name"));
      lessonRole.setUsedGif(request.getString("usedGif"));
      lessonRole.setStatus(request.getInt("status"));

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
      // The session is closed in finally so it is released after both commit and rollback.
      sqlSession.close();
    }

    response.put("apiCode", 60);
    return response;
  }
}
