/*
 * Bulk-creates teacher accounts for one area and school from the request's teachers array, and
 * builds an honor record for each one with HonorSvr. Each entry is checked against stored
 * teachers: a known loginNo skips that entry, and a cellphone already in use is recorded as a
 * clash. New Teacher and UserHonor objects are only collected during the loop. After it they are
 * written and committed once, on the single SqlSession that every DAO here shares and that the
 * finally block closes.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDao;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UserHonor;
import com.zenvafen.api.service.honorsys.HonorSvr;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;
import org.postgresql.util.PSQLException;

public class TeacherBatchSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
            Integer areaId = request.getInt("areaId");
            Long schoolId = request.getLong("schoolId");
            Long teacherId = 0L;
            Integer id = 0;
            JSONArray mJsonList = request.getJSONArray("teachers");
            List<Teacher> teachers = new ArrayList<>();
            List<UserHonor> userHonors = new ArrayList<>();
            HonorSvr honorSvr = new HonorSvr();
            StringBuilder repeatStr = new StringBuilder();
            StringBuilder repeatStrForLoginNo = new StringBuilder();
            // Reads cellphone, loginNo and truename with getString, so an entry missing any of
            // them throws and fails the whole request.
            for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = mJsonList.getJSONObject(i);
                String cellphone = data.getString("cellphone");
                String loginNo = data.getString("loginNo");
                Integer teacherExistsForCellPhone = teacherDao.getTeacherCountByCellPhone(cellphone);
                Teacher existsTeacher = teacherDao.getByLoginNo(loginNo);
                String truename = data.getString("truename");
                // A loginNo clash only drops this entry, and the others can still be saved. Each
                // clash is appended as truename:loginNo followed by a comma, e.g. Wang:T001,
                // giving "Wang:T001,".
                if (existsTeacher != null) {
                    repeatStrForLoginNo.append(truename + ":" + loginNo + ",");
                    continue;
                }
                // An empty cellphone is never treated as a duplicate, whatever the count query
                // returns.
                if (StringTool.isNotNull(cellphone) && teacherExistsForCellPhone > 0) {
                    repeatStr.append(truename + ":" + cellphone + ",");
                } else {
                    // A sequence value is drawn only for entries that pass both checks; Ids.getUid
                    // combines it with areaId and the constant 2 into the teacherId.
                    id = teacherDao.getSeqId();
                    teacherId = Ids.getUid(areaId, 2, id);
                    Teacher teacher = new Teacher();
                    teacher.setAreaId(areaId);
                    teacher.setSchoolId(schoolId);
                    teacher.setTeacherId(teacherId);
                    teacher.setLoginNo(data.getString("loginNo").toUpperCase());
                    teacher.setPassword(StringTool.md5("123456")); //批量老师设置默认密码
                    teacher.setTruename(truename);
                    teacher.setNickname(data.getString("nickname"));
                    teacher.setGender(data.getInt("gender"));
                    teacher.setAddress(data.getString("address"));
                    teacher.setRecognizeCode(data.getString("recognizeCode"));
                    teacher.setCellphone(cellphone);
                    if (data.has("issuper"))
                        teacher.setIssuper(data.getInt("issuper"));
                    teacher.setEmail(data.getString("email"));
                    teacher.setStatus(Constant.USERSTATUS_TRUE);
                    if (data.has("source")) {
                        teacher.setSource(data.getInt("source"));
                    } else {
                        teacher.setSource(Constant.USERSOURCE_BUSINESS);
                    }
                    // The honor record is keyed to the new teacherId and areaId, so it must be
                    // built after both are set.
                    UserHonor userHonor = honorSvr.newUserHonor(teacher.getTeacherId(), teacher.getAreaId());
                    userHonors.add(userHonor);
                    teachers.add(teacher);
                }
            }
            if (StringTool.isNotNull(repeatStrForLoginNo))
                response.put("repeatStrForLoginNo", repeatStrForLoginNo);
            // A single cellphone clash blocks the whole batch: nothing is inserted, not even
            // entries without a clash, and only the clash lists are returned. LoginNo clashes
            // alone do not block it.
            if (StringTool.isNotNull(repeatStr.toString()))
                response.put("repeatStr", repeatStr);
            else if (!teachers.isEmpty()) {
                TeacherDao teacherDao2 = new TeacherDaoImpl(sqlSession);
                UserHonorDao userHonorDao2 = new UserHonorDaoImpl(sqlSession);
                // Teachers are inserted before honor records and both are committed together, so
                // either every row of the batch persists or, on an exception, the rollback leaves
                // none.
                teacherDao2.adds(teachers);
                userHonorDao2.adds(userHonors);
                sqlSession.commit();
            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (PSQLException sqlE) {
            sqlSession.rollback();
            error(ErrorCode.TEACHERBATCH_SQLERROR, sqlE);
        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.TEACHERBATCH_ERROR, e);
        } finally {
            sqlSession.close();
        }
        // apiCode is set after the finally block, so it is present on success and on error alike.
        response.put("apiCode", 1002);
        return response;
    }
}
