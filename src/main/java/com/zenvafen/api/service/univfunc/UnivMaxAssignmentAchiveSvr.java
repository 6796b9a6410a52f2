/*
 * Returns a user's highest score for one assignment within a lesson. "items" holds one {"score":
 * value} object, or is an empty array when the DAO returns null. The DAO shares one SqlSession
 * that the finally block closes.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAchivement.UnivAchivementDao;
import com.zenvafen.api.dao.UnivAchivement.UnivAchivementDaoImpl;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivMaxAssignmentAchiveSvr extends BaseSvr {

  @Override
  public JSONObject process() throws Exception {

    SqlSession sqlSession = BaseDao.getSqlSession();
    UnivAchivementDao achivementDao = new UnivAchivementDaoImpl(sqlSession);
    try {
      // A missing or non-numeric field makes org.json throw, and that is reported as
      // MaxAssignmentAchive_ERROR.
      Long userId = request.getLong("userId");
      Integer assignmentId = request.getInt("assignmentId");
      Integer lessonId = request.getInt("lessonId");
      JSONArray json = new JSONArray();
      Double maxScore = achivementDao.maxAssignmentAchive(userId, assignmentId, lessonId);
      if (maxScore != null) {
        JSONObject jdata = new JSONObject();
        jdata.put("score", maxScore);
        json.put(jdata);
      }
      response.put("items", json);
      response.put("errorCode", ErrorCode.RIGHT);
    } catch (Exception e) {
      if (e instanceof MyException) {
        error(((MyException) e).getErrorCode());
      } else {
        error(ErrorCode.MaxAssignmentAchive_ERROR, e);
      }
    } finally {
      sqlSession.close();
    }

    // Added after the try, so it is present on success and on error.
    response.put("apiCode", 1198);
    return response;
  }
}
