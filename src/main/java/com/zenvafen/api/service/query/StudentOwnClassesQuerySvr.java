/*
 * Looks up the class a student belongs to by the studentId in the request and returns it, echoing
 * the studentId back, within one SqlSession that is closed afterwards.
 */
package com.zenvafen.api.service.query;

import cn.hutool.json.JSONUtil;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class StudentOwnClassesQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();

        ClassesDao classesDao = sqlSession.getMapper(ClassesDao.class);
        try {
           // 获得学生id
           // 根据学生id查找班级
           Long studentId = request.getLong("studentId");
           Classes classes = classesDao.getByStudentId(studentId);
            // JSONUtil.toJsonStr turns the Classes object into JSON text, so items holds a string
            // rather than a nested object, unlike the org.json arrays the other query services in
            // this package return.
            response.put("items", JSONUtil.toJsonStr(classes));
            response.put("studentId", studentId);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e) {
            if(e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }
            else{
                error(ErrorCode.CLASSESQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2446);
        return response;
    }

}
