/*
 * Cancels a student account (userType 1) or a teacher account (userType 2). It renames the
 * account's identifying fields with a _deleted_ timestamp suffix, sets status 0, and does the same
 * to the user's parameter and register rows through cancelForParameter. It then clears the
 * account's cache entries and writes an admin operation log. All database changes share one
 * SqlSession and are committed together at the end of each branch, so a failure anywhere rolls
 * them all back. Any other userType edits nothing and still answers RIGHT, and apiCode 308 is
 * added on both success and failure.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminOperLog.AdminOperLogDao;
import com.zenvafen.api.dao.AdminOperLog.AdminOperLogDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.register.RegisterDao;
import com.zenvafen.api.dao.register.RegisterDaoImpl;
import com.zenvafen.api.entity.AdminOperLog;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.Register;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class CancelAccountSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            // userType picks the branch below, and userId is the student or teacher id; the uid
            // read further down is a different value, stored in the log as the admin id.
            int userType = request.getInt("userType");
            long userId = request.getLong("userId");//用户编号
            if (userType == 1) {
                StudentDao studentDao = new StudentDaoImpl(sqlSession);
                Student student = studentDao.get(userId);
                if (student == null) {
                    throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
                }
                String recognizeCode = student.getRecognizeCode();
                String cellphone = student.getCellphone();
                // The suffix turns a code such as ABC into ABC_deleted_ followed by the current
                // yyyyMMddHHmmss time, so the old code and cellphone no longer match this row.
                String dateTime = DateFormatUtils.format(new Date(), "yyyyMMddHHmmss");
                student.setRecognizeCode(recognizeCode + "_deleted_" + dateTime);
                student.setCellphone(cellphone + "_deleted_" + dateTime);
                student.setStatus(0);
                studentDao.edit(student);
                StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
                // getNormalClassId may return null. In that case the class link is skipped and the
                // log description ends in the text null.
                Long classesId = studentOwnClassDao.getNormalClassId(userId);
                if (classesId != null) {
                    Integer areaId = AreaUtil.getAreaIdByClass(classesId);
                    StudentOwnClass studentOwnClass = studentOwnClassDao.get(userId, classesId, areaId);
                    if (studentOwnClass != null) {
                        studentOwnClass.setStatus(0);
                        studentOwnClassDao.edit(studentOwnClass);
                    }
                }
                // The recognize code read before the rename is passed, because the register row is
                // looked up under the old value.
                cancelForParameter(userId, recognizeCode, userType, sqlSession);
                Long studentId = student.getStudentId();
                // Four cached forms of the account are removed: by student id, by the upper-cased
                // recognize code, and under the two login lookup keys.
                String key = studentId.toString() + "_studentId";
                CacheSvr.deleteICache(key);//清除缓存
                key = recognizeCode.toUpperCase() + "_student";
                CacheSvr.deleteICache(key);//清除缓存
                key = recognizeCode.toUpperCase() + "_PAD_VBASEUSER_LOGINNO";
                CacheSvr.deleteICache(key);//清除缓存
                key = studentId.toString() + "_PAD_VBASEUSER_UID";
                CacheSvr.deleteICache(key);//清除缓存
                AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(sqlSession);
                AdminOperLog adminOperLog = new AdminOperLog();
                // The log id is drawn from the DAO before the insert, and the log shares the
                // session, so it is committed or rolled back together with the account edits.
                Integer logId = adminOperLogDao.getAdminOperLogId();
                adminOperLog.setLogId(logId);
                adminOperLog.setType(10);
                String description = "注销学生账号，班级信息" + String.valueOf(classesId);
                adminOperLog.setDescription(description);
                // uid in the request is the operator and is stored as the admin id.
                adminOperLog.setAdminId(request.getLong(("uid")));
                adminOperLog.setOrderno(studentId.toString());
                adminOperLog.setCreated(new Date());
                adminOperLogDao.add(adminOperLog);
                sqlSession.commit();
            } else if (userType == 2) {
                TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
                Teacher teacher = teacherDao.get(userId);
                if (teacher == null) {
                    throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
                }
                // For teachers, the login number rather than the recognize code is handed to
                // cancelForParameter and used for the cache keys, while cellphone, login number
                // and recognize code all get the suffix.
                String loginNo = teacher.getLoginNo();
                String recognizeCode = teacher.getRecognizeCode();
                teacher.setCellphone(teacher.getCellphone() + "_deleted_" + TimeTool.getFormatStringByDate(new Date()));
                teacher.setLoginNo(loginNo + "_deleted_" + TimeTool.getFormatStringByDate(new Date()));
                teacher.setRecognizeCode(recognizeCode + "_deleted_" + TimeTool.getFormatStringByDate(new Date()));
                teacher.setStatus(0);
                teacherDao.edit(teacher);
                cancelForParameter(userId, loginNo, userType, sqlSession);
                Long teacherId = teacher.getTeacherId();
                String key = teacherId.toString() + "_teacherId";
                CacheSvr.deleteICache(key);
                key = loginNo.toUpperCase() + "_teacher";
                CacheSvr.deleteICache(key);
                key = loginNo.toUpperCase() + "_PAD_VBASEUSER_LOGINNO";
                CacheSvr.deleteICache(key);
                key = teacherId.toString() + "_PAD_VBASEUSER_UID";
                CacheSvr.deleteICache(key);
                AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(sqlSession);
                AdminOperLog adminOperLog = new AdminOperLog();
                Integer logId = adminOperLogDao.getAdminOperLogId();
                adminOperLog.setLogId(logId);
                adminOperLog.setType(10);
                String description = "注销教师账号";
                adminOperLog.setDescription(description);
                adminOperLog.setAdminId(request.getLong(("uid")));
                adminOperLog.setOrderno(teacherId.toString());
                adminOperLog.setCreated(new Date());
                adminOperLogDao.add(adminOperLog);
                sqlSession.commit();
                Date date = new Date();
            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            sqlSession.rollback();
            // A MyException, such as the missing-user case above, keeps its code; any other
            // exception becomes CANCELACCOUNTREQUEST_ERROR. The stack trace is printed first in
            // both cases.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.CANCELACCOUNTREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 308);
        return response;
    }

    /**
     * Marks every parameter that getParametersByParaLong returns for userId with argument 20: each
     * one gets status 0 and a suffixed value. It then looks up the register row by recognizeCode
     * and userType and, if one exists, updates it to the suffixed code, a suffixed cellphone and
     * status 0. A single timestamp is used for all rows here, computed separately from the one in
     * process. Exceptions propagate so the caller rolls back.
     */
    private void cancelForParameter(Long userId, String recognizeCode, Integer userType, SqlSession sqlSession) throws Exception {
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        RegisterDao registerDao = new RegisterDaoImpl(sqlSession);
        List<Parameter> parameters = parameterDao.getParametersByParaLong(userId, 20, null, null);
        Date date = new Date();
        String dateTime = DateFormatUtils.format(date, "yyyyMMddHHmmss");
        if (parameters.size() > 0) {
            for (Parameter p : parameters) {
                String valueStr = p.getValueStr();
                p.setStatus(0);
                p.setValueStr(valueStr + "_deleted_" + dateTime);
                parameterDao.edit(p);
            }
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("recognizeCode", recognizeCode);
        map.put("userType", userType);

        Register register = registerDao.selectRegisterByRecognizeCodeAndUserType(map);
        if (null != register) {
            String newRecognizecode = recognizeCode + "_deleted_" + dateTime;
            String newCellPhone = register.getCellphone() + "_deleted_" + dateTime;

            // newRecognizecode and cellphone carry the new values, while recognizecode and
            // userType hold the old key that selects the row.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("newRecognizecode", newRecognizecode);
            params.put("cellphone", newCellPhone);
            params.put("status", 0);
            params.put("recognizecode", recognizeCode);
            params.put("userType", userType);

            registerDao.updateRegister(params);
        }
    }
}
