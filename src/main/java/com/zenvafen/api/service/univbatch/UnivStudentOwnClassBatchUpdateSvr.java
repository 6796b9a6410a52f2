/*
 * Applies one of three bulk actions, chosen by methodName, to a list of students in one class:
 * delegate, check or delete. The request is validated first (method name, then a non-empty
 * students array). The student ids are then collected from each entry's id field, and the matching
 * UnivStudentOwnClassDao batch method runs with the class's area id. Changes are committed once at
 * the end; an exception rolls back, and the session is closed in finally.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDao;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDaoImpl;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDao;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学校版班级中学生批量状态更新
 */
public class UnivStudentOwnClassBatchUpdateSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        // The DAO is bound to this session, so its batch writes persist only through the commit
        // below.
        UnivStudentOwnClassDao studentOwnClassDao = new UnivStudentOwnClassDaoImpl(sqlSession);
        try {
            String methodName = request.getString("methodName");
            //分别有班长委派，批量确定,和解散群组 功能
            if (!methodName.equals("delegate") && !methodName.equals("check") && !methodName.equals("delete")) {
                // Rejected before any write; returning inside the try still runs finally, which
                // closes the session.
                error(ErrorCode.UnivSOCLASSBATCHUPDATEPARAM_ERROR);
                response.put("apiCode", 1736);
                return response;
            }

            Long classesId = request.getLong("classesId");
            // The area id is derived from the class rather than read from the request, and it is
            // passed to each batch call.
            Integer areaid = AreaUtil.getAreaIdByUnivClass(classesId);
            JSONArray mJsonList = request.getJSONArray("students");
            if (mJsonList == null || mJsonList.length() == 0) {
                error(ErrorCode.UnivSOCLASSBATCHUPDATENULL_ERROR);
                response.put("apiCode", 1736);
                return response;
            }
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = mJsonList.getJSONObject(i);
                // getLong throws when an entry lacks id, which aborts the whole request before any
                // DAO call.
                Long studentId = data.getLong("id");
                ids.add(studentId);
            }
            if (methodName.equals("delegate")) {
                studentOwnClassDao.SOClassBatchDelegate(classesId, ids, areaid);
            } else if (methodName.equals("check")) {
                studentOwnClassDao.SOClassBatchCheck(classesId, ids, areaid);
            } else if (methodName.equals("delete")) {
                UnivClassesDao classesDao = new UnivClassesDaoImpl(sqlSession);
                Integer classType = classesDao.get(classesId).getClassType();
                // Delete is allowed only for classes whose type is 2; any other type throws, and
                // the catch below turns that into a rollback.
                if (classType != 2) {
                    throw new MyException(ErrorCode.SOCLASSBATCHUPDATE_ERROR);
                } else {
                    studentOwnClassDao.SOClassBatchDeleteStudyGroup(classesId, ids, areaid);
                }
            }
            // Single commit for whichever batch method ran, reached only when no exception
            // occurred.
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.UnivSOCLASSBATCHUPDATE_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 1736);
        return response;
    }
}
