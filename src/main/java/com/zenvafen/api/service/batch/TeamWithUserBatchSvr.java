/*
 * Creates a team, stored as a Classes row of type CLASSTYPE_GROUP owned by the requesting user,
 * and enrolls the listed students in it. The class row and one StudentOwnClass row per studentId
 * are built in memory first. They are then written in that order and committed together on one
 * SqlSession, so if either insert throws, the rollback leaves neither in place.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class TeamWithUserBatchSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
            Long teacherId = request.getLong("teacherId"); //用teacherId来代替userId
            Integer areaId = 0;
            // Without an explicit areaId, the area is derived from teacherId by AreaUtil.
            if(request.has("areaId")){
                areaId = request.getInt("areaId");
            }else {
                areaId = AreaUtil.getAreaIdByUid(teacherId);
            }
            // The team id comes from the classes sequence passed through Ids.getSchoolId with the
            // area, and every membership row reuses that id.
            Integer id = classesDao.getSeqId();
            Long classesId = Ids.getSchoolId(areaId, id); //这里是代表是一个团队
            Classes classes = new Classes();
            classes.setClassesId(classesId);
            classes.setClassName(request.getString("className"));
            classes.setDescription(request.getString("description"));
            classes.setTeacherId(teacherId); //这里的teacherId 是 把这团队创建用户id赋值过来
            classes.setClassType(Constant.CLASSTYPE_GROUP);
            // For a team, level, school year and order all take NORMAL_FALSE, and schoolId is set
            // to 0.
            classes.setClassLevel(Constant.NORMAL_FALSE);
            classes.setSchoolYear(Constant.NORMAL_FALSE);
            classes.setClassOrder(Constant.NORMAL_FALSE);
            classes.setSchoolId(0L);
            classes.setAreaId(areaId);
            JSONArray mJsonList = request.getJSONArray("studentIds");
            List<StudentOwnClass> ins = new ArrayList<>();
            //这里是 用student的id
            for (int i = 0; i < mJsonList.length(); i++) {
                // Each element must be an object holding a studentId; a bare number in the array
                // makes getJSONObject throw, and the request fails.
                JSONObject data = mJsonList.getJSONObject(i);
                Long studentId = data.getLong("studentId");
                StudentOwnClass in = new StudentOwnClass();
                in.setStudentId(studentId);
                in.setClassesId(classesId);
                in.setAreaid(areaId);
                in.setIsDelegate(Constant.NORMAL_FALSE);
                in.setStatus(Constant.NORMAL_TRUE);
                ins.add(in);
            }
            StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
            // The class row goes in before the memberships that reference its id.
            classesDao.add(classes);
            studentOwnClassDao.adds(ins);
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.TeamWithUserBatch_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 1752);
        return response;
    }
}
