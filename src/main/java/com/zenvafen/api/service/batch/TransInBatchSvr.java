/*
 * Moves a list of students into one target class. It inserts an active, non-delegate
 * StudentOwnClass row for each student, then marks their transfers into that class finished
 * through TransferDao. Both steps are committed on a single SqlSession.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.Transfer.TransferDao;
import com.zenvafen.api.dao.Transfer.TransferDaoImpl;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class TransInBatchSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            Long classesId = request.getLong("classesId"); //要转入的班级
            JSONArray mJsonList = request.getJSONArray("studentIds");
            List<StudentOwnClass> socs = new ArrayList<>();
            List<Long> studentIds = new ArrayList<>();
            // The area is looked up once from the target class and shared by all new rows.
            Integer areaid = AreaUtil.getAreaIdByClass(classesId);
            for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = mJsonList.getJSONObject(i);
                StudentOwnClass soc = new StudentOwnClass();
                soc.setClassesId(classesId);
                soc.setStudentId(data.getLong("studentId"));
                soc.setIsDelegate(Constant.NORMAL_FALSE);
                soc.setStatus(Constant.NORMAL_TRUE);
                soc.setAreaid(areaid);
                socs.add(soc);
                // studentIds mirrors socs in the same order, so finishTransfer covers exactly the
                // students just enrolled.
                studentIds.add(data.getLong("studentId"));
            }
            StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
            TransferDao transferDao = new TransferDaoImpl(sqlSession);
            studentOwnClassDao.adds(socs);
            // Runs after the memberships are added; an exception from either call rolls back both.
            transferDao.finishTransfer(classesId, studentIds);
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            // A MyException carries its own error code, which is passed on; any other failure is
            // reported as TransInBatchRequest_ERROR together with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.TransInBatchRequest_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 1032);
        return response;
    }
}
