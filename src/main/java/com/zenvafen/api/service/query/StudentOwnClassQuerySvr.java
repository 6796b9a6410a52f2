/*
 * Answers queries about student–class links in one of two modes chosen by queryType. "single"
 * returns the classes linked to a student uid, and "list" returns one page of link records for a
 * class along with their total count. Both modes share one SqlSession, which the finally block
 * closes, and the response is filled with items, errorCode and apiCode.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class StudentOwnClassQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            // getString throws if queryType is absent, which lands in the catch block; a value
            // other than "single" or "list" matches neither branch and returns an empty items
            // array with errorCode RIGHT.
            String queryType = request.getString("queryType");
            // 通过queryType来判断查询方式
            if(queryType.equals("single")){
                Long uid = request.getLong("uid");
                List<Classes> list = studentOwnClassDao.getStudyClassByUid(uid);
                mJsonList = new JSONArray(list);
            }
            if(queryType.equals("list")){
                Long id = request.getLong("classesId");
                // The area id is resolved once from the class id and passed to both the count and
                // the page query, so total and items come from the same area.
                Integer areaId = AreaUtil.getAreaIdByClass(id);
                Integer total = studentOwnClassDao.getStudentOwnClasssCountByClassesId(id, areaId);
                response.put("total",total);
                // getInt throws when pageNum or pageSize is missing, so this mode needs both, and
                // the request then ends in the catch block.
                int pageNum = request.getInt("pageNum");
                int pageSize = request.getInt("pageSize");
                response.put("pageNum",pageNum);
                // pageNum/pageSize一定要传
                // 通过ClassesId分页列出记录
                List<StudentOwnClass> studentOwnClasss = studentOwnClassDao.getStudentOwnClasssByClassesId(id, areaId, pageNum, pageSize);
                mJsonList = new JSONArray(studentOwnClasss);
            }
            response.put("items",mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e) {
            if(e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }
            else{
                error(ErrorCode.STUDENTOWNCLASSQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is added after the try block, so it is set both on success and after a caught
        // exception, as long as error() returns.
        response.put("apiCode", 2028);
        return response;
    }
}
