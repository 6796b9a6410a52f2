/*
 * Creates or updates a class record, or, when the request has a "proxey" key, instead returns the
 * school years of a school. Both paths use one SqlSession. The proxey path returns early inside
 * try, so finally still closes the session but no commit runs. For create or edit, a non-zero
 * classesId selects edit, otherwise a new id is built; fields are then copied from the request and
 * the whole change is committed, or rolled back on any exception with CLASSES_ERROR.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.SchoolAccount.SchoolAccountDao;
import com.zenvafen.api.dao.SchoolAccount.SchoolAccountDaoImpl;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class ClassesSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();
        ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
        try {
            if (request.has("proxey")) {
                SchoolAccountDao schoolAccountDao = new SchoolAccountDaoImpl(sqlSession);
                // 获取学校id
                long schoolId = request.getLong("schoolId");
                // Either time bound stays null when its key is absent from the request.
                Date startTime = null;
                Date endTime = null;
                if (request.has("startTime")) {
                    startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
                }
                if (request.has("endTime")) {
                    endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
                }
                List schoolYears = schoolAccountDao.getSchoolYearBySchoolId(schoolId, startTime, endTime);
                response.put("errorCode", ErrorCode.RIGHT);
                response.put("items", schoolYears);
                // This path sets apiCode itself because it returns before the shared line at the
                // end.
                response.put("apiCode", 20);
                return response;
            }
            Classes classes;
            Long classesId = request.getLong("classesId");
            Long teacherId = request.getLong("teacherId");
            boolean isEdit = false;
            // An areaId in the request takes precedence over the teacher's area. It is resolved
            // before the branch below because a new class id is built from it.
            Integer areaId = 0;
            if (request.has("areaId")) {
                areaId = request.getInt("areaId");
            } else {
                areaId = AreaUtil.getAreaIdByUid(teacherId);
            }
            // A classesId of 0 means create. If get finds no row, the setters below throw and the
            // request ends with a rollback and CLASSES_ERROR.
            if (classesId != null && classesId.longValue() != 0L) {
                classes = classesDao.get(classesId);
                isEdit = true;
            } else {
                // 生成班级id
                classesId = Ids.getSchoolId(areaId, classesDao.getSeqId());
                // The generated id goes both onto the new entity and into the response below.
                classes = new Classes();
                classes.setClassesId(classesId);
            }
            classes.setClassName(request.getString("className"));
            classes.setDescription(request.getString("description"));
            classes.setTeacherId(teacherId);
            int classType = request.getInt("classType");
            classes.setClassType(classType);
            // Only normal-type classes take level, school year, order and school id from the
            // request.
            if (classType == Constant.CLASSTYPE_NORMAL) {
                classes.setClassLevel(request.getInt("classLevel"));
                classes.setSchoolYear(request.getInt("schoolYear"));
                classes.setClassOrder(request.getInt("classOrder"));
                classes.setSchoolId(request.getLong("schoolId"));
                classes.setAreaId(areaId);
            } else {
                classes.setClassLevel(Constant.NORMAL_FALSE);
                classes.setSchoolYear(Constant.NORMAL_FALSE);
                classes.setClassOrder(Constant.NORMAL_FALSE);
                classes.setSchoolId(0L);
                classes.setAreaId(areaId);
            }
            classes.setStatus(request.getInt("status"));
            classes.setSource(request.getInt("source"));
            // The same fully populated object is written either way; only the DAO call differs.
            if (isEdit) {
                classesDao.edit(classes);
            } else {
                classesDao.add(classes);
            }
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
            // For a new class this is the generated id, so the caller learns it here.
            response.put("classesId", classesId);
        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.CLASSES_ERROR, e);
        } finally {
            sqlSession.close();
        }
        // Reached only by the create or edit path, on both success and error.
        response.put("apiCode", 20);
        return response;
    }
}
