/*
 * Creates or updates one lesson part from the request. A missing or zero lessonPartId gets a new
 * id from the DAO sequence and is inserted, while any other id loads the stored row to be updated.
 * Every field shown is overwritten from the request before the single commit.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.LessonPart.LessonPartDao;
import com.zenvafen.api.dao.LessonPart.LessonPartDaoImpl;
import com.zenvafen.api.entity.LessonPart;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class LessonPartSvr extends BaseSvr {

  @Override
  public JSONObject process() throws Exception {
    SqlSession sqlSession = BaseDao.getSqlSession();
    LessonPartDao lessonPartDao = new LessonPartDaoImpl(sqlSession);

    try {
      boolean exist = false;

      Integer id = request.getInt("lessonPartId");
      LessonPart lessonPart;

      if (id == null || id == 0) {
        id = lessonPartDao.getSeqId();
        lessonPart = new LessonPart();
        lessonPart.setLessonPartId(id);
        exist = false;
      } else {
        lessonPart = lessonPartDao.get(id);
        exist = true;
      }

      // With org.json, a missing or non-numeric key makes getInt throw, which rolls the session
      // back before the add or edit runs.
      lessonPart.setLessonId(request.getInt("lessonId"));
      lessonPart.setTitle(request.getString("title"));
      lessonPart.setDescription(request.getString("description"));
      lessonPart.setBackground(request.getString("background"));
      lessonPart.setOrderId(request.getInt("orderId"));
      lessonPart.setStatus(request.getInt("status"));

      if (exist) {
        lessonPartDao.edit(lessonPart);
      } else {
        lessonPartDao.add(lessonPart);
      }

      sqlSession.commit();
      response.put("errorCode", ErrorCode.RIGHT);
    } catch (Exception e) {
      sqlSession.rollback();
      // Every exception is reported under the one lesson-part code, with no separate MyException
      // branch.
      error(ErrorCode.LESSONPART_ERROR, e);
    } finally {
      sqlSession.close();
    }

    response.put("apiCode", 74);
    return response;
  }
}
