/*
 * Returns a paged list of a school's classes for a time window, counted and fetched through the
 * class DAO's increase queries. The handler parses the school id and both times from the request,
 * takes the total first and then the page, and writes total, pageNum, items and errorCode into the
 * shared response. One SqlSession serves both queries and is always closed.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ClassesIncreaseSvr extends BaseSvr {

  @Override
  public JSONObject process() throws Exception {
    SqlSession sqlSession = BaseDao.getSqlSession();
    ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
    try {
      //建立班级数组变量
      JSONArray mJsonList = new JSONArray();
      Long schoolId = request.getLong("schoolId");
      String startTimeStr = request.getString("startTime");
      String endTimeStr = request.getString("endTime");
      // A bad or missing time string throws here, and the catch block below reports it.
      Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
      Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
      // 获取总数
      Integer total = classesDao.getClassesIncreaseCountBySchoolId(schoolId, startTime, endTime);
      response.put("total", total);
      // Both stay null when the request has no pageNum, and the DAO gets nulls for paging. If
      // pageNum is present, pageSize must be too, or getInt throws.
      Integer pageNum = null;
      Integer pageSize = null;
      if (request.has("pageNum")) {
        pageNum = request.getInt("pageNum");
        pageSize = request.getInt("pageSize");
      }
      response.put("pageNum", pageNum);
      // 获取班级信息
      List<Classes> classess = classesDao.getClassesIncreaseBySchoolId(schoolId, startTime, endTime,
          pageNum, pageSize);
      // The JSONArray constructor turns each Classes bean into an object built from its getters.
      mJsonList = new JSONArray(classess);
      response.put("items", mJsonList);
      response.put("errorCode", ErrorCode.RIGHT);
    } catch (Exception e) {
      // A MyException keeps its own error code. Any other failure is reported as
      // ClassesIncrease_ERROR with the exception attached.
      if (e instanceof MyException) {
        error(((MyException) e).getErrorCode());
      } else {
        error(ErrorCode.ClassesIncrease_ERROR, e);
      }
    } finally {
      sqlSession.close();
    }
    // This is set after the try block, so error responses carry the apiCode as well.
    response.put("apiCode", 1210);
    return response;
  }
}
