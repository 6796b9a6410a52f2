/*
 * Answers class queries. "single" wraps the class found by classesId, and "list" fills items from
 * a school's paged classes, a teacher's full class list, or both. Results go out as "items" with
 * errorCode RIGHT. The catch maps failures, keeping a MyException's code, and the session closes
 * in finally before apiCode 2230 is added.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDao;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDaoImpl;
import com.zenvafen.api.entity.UnivClasses;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivClassesQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivClassesDao classesDao = new UnivClassesDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if(queryType.equals("single")){
                Long id = request.getLong("classesId");
                UnivClasses classes = classesDao.get(id);
                mJsonList.put(new JSONObject(classes));
            }
            if(queryType.equals("list")){
                if(request.has("schoolId")){
                    Long id = request.getLong("schoolId");
                    // The school total is counted separately from the page fetch, so it covers all
                    // of the school's classes, not just the page returned.
                    Integer total = classesDao.getClassessCountBySchoolId(id);
                    response.put("total", total);
                    int pageNum = request.getInt("pageNum");
                    int pageSize = request.getInt("pageSize");
                    response.put("pageNum", pageNum);
                    List<UnivClasses> classesList = classesDao.getClassessBySchoolId(id, pageNum, pageSize);
                    mJsonList = new JSONArray(classesList);
                }
                // This is not an else. When both schoolId and teacherId are sent, the teacher's
                // list replaces items, while total and pageNum from the school branch stay in the
                // response.
                if(request.has("teacherId")){
                    Long id = request.getLong("teacherId");
                    // The teacher lookup takes no paging and sets no total.
                    List<UnivClasses> classesList = classesDao.getClassessByTeacherId(id);
                    mJsonList = new JSONArray(classesList);
                }
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                this.error(((MyException) e).getErrorCode());
            } else {
                this.error(ErrorCode.UNIVCLASSESQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2230);
        return response;
    }

}
