/*
 * Handles a request to send an SMS verification code. process can first check whether the
 * cellphone already has an account, then validates the number and enforces a 120-second cooldown
 * per number through CacheSvr. It then picks a message config, sends a random 4-digit code with
 * MESSAGEXsend and caches that code with its send time. Failures become an error code and text
 * through error; the SqlSession is closed in every case, and apiCode 296 is added to every
 * response.
 */
package com.zenvafen.api.message;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.register.RegisterDao;
import com.zenvafen.api.dao.register.RegisterDaoImpl;
import com.zenvafen.api.entity.Register;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.ErrorTool;

import java.security.SecureRandom;
import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 发送短信
 */
public class SendMessageSvr extends BaseSvr {
    /**
     * Set only on the cooldown path, so that error can show the remaining wait instead of the
     * looked-up text.
     */
    private String errorText = "";

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            String cellphone = request.getString("cellphone");
            // With "type", the lookup result is only reported as isUsed; the request carries on
            // and a code is still sent.
            if (request.has("type")) {
                Integer isTeacher = request.getInt("type");
                boolean used = isUsed(cellphone, sqlSession, isTeacher);
                response.put("isUsed", used);
            }

            // userType is shifted down by one before isUsed, so 1 checks students and any other
            // value checks teachers; an existing account stops the request.
            if (request.has("userType")) {
                Integer isTeacher = request.getInt("userType");
                boolean used = isUsed(cellphone, sqlSession, isTeacher - 1);
                if (used) {
                    throw new MyException(ErrorCode.STUDENT_cellphoneIsExist);
                }
            }

            //手机号的匹配字符串
            String matchStr = "^[1](([3|5|8][\\d])|([4][4,5,6,7,8,9])|([6][2,5,6,7])|([7][^9])|([9][1,8,9]))[\\d]{8}$";
            // The pattern requires 11 digits starting with 1. The check comes after the account
            // lookups above, so those lookups run even for a malformed number.
            if (!cellphone.matches(matchStr)) {
                throw new MyException(ErrorCode.SENDMESSAGEREQUEST_CELLPHONE_ERROR);
            }
            // userId 必须存在
            request.getLong("userId");
            // The getLong call above throws when userId is absent, which lands in the generic
            // catch as SENDMESSAGEREQUEST_ERROR. The cache key depends only on the number.
            String key = "MSG_PHONENUM_" + cellphone.toString();
            UserInfo userInfo = CacheSvr.getMsgUserInfo(key);
            Long nowTimestamp = new Date().getTime();
            if (userInfo != null) {
                Long timestamp = userInfo.getTimestamp();
                Long timeDiff = nowTimestamp - timestamp;
                // Example: a code sent 45,500 ms ago gives timeDiff/1000 = 45, so the wait shown
                // is 120 - 45 = 75 seconds.
                if (nowTimestamp - timestamp <= 120000L) {
                    errorText = "请" + (120L - timeDiff / 1000L) + "秒后重试！";
                    throw new MyException(ErrorCode.SENDMESSAGEREQUEST_TIME_ERROR);
                }
            }

            // Four independent digits from 0 to 9, so leading zeros are possible, as in "0371".
            String code = getRandomStr(4);

            AppConfig config = null;
            // Only source 13 selects the HUITINSHUOMESSAGE template; a missing or different source
            // uses the default one.
            if (request.has("source") && request.getInt("source") == 13) {
                config = ConfigLoader.load(ConfigLoader.ConfigType.HUITINSHUOMESSAGE);
            } else {
                config = ConfigLoader.load(ConfigLoader.ConfigType.Message);
            }

            MESSAGEXsend submail = new MESSAGEXsend(config);
            submail.addTo(cellphone);
            submail.setProject(config.getMessMUban());
            submail.addVar("mcode", code);
            String remsg = submail.xsend();

            // A null reply, or a JSON reply whose status is not success, aborts the request before
            // anything is cached, so a failed send does not start the cooldown.
            if (remsg == null) {
                throw new MyException(ErrorCode.SENDMESSAGEREQUEST_ERROR);
            }

            JSONObject rejo = new JSONObject(remsg);
            if (!rejo.getString("status").equals("success")) {
                throw new MyException(ErrorCode.SENDMESSAGEREQUEST_FAIL_ERROR);
            }

            userInfo = new UserInfo();
            userInfo.setCode(code);
            userInfo.setCellphone(cellphone);
            // The timestamp is the time taken before sending, and the next request's cooldown is
            // measured from it.
            userInfo.setTimestamp(nowTimestamp);

            //将验证码上传给缓存
            CacheSvr.putICache(key, userInfo);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // MyException codes go to error(Integer). Any other exception, including JSON parsing
            // errors, is reported as SENDMESSAGEREQUEST_ERROR together with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.SENDMESSAGEREQUEST_ERROR, e);
            }
        } finally {
            // Closed whether or not isUsed ever used the session.
            sqlSession.close();
        }
        // Added on success and failure alike.
        response.put("apiCode", 296);
        return response;
    }

    /**
     * 随机生成字符串
     */
    private String getRandomStr(int num) {
        // Appends num random decimal digits one at a time; num 0 yields an empty string.
        String str = "";
        for (int i = 0; i < num; i++) {
            str += new SecureRandom().nextInt(10);
        }
        return str;
    }

    @Override
    public void error(Integer errorCode) throws Exception {
        // Writes the code and a human-readable text into the response, then logs both the request
        // and the text.
        response.put("errorCode", errorCode);
        String content = "";
        if (errorCode.equals(ErrorCode.SENDMESSAGEREQUEST_TIME_ERROR)) {
            content = errorText;
        } else {
            content = ErrorTool.getContent(errorCode);
        }
        response.put("errorText", content);
        log.info(request.toString());
        log.info(content);
    }

    /**
     * 判断用户是否存在
     *
     * @param cellPhone
     * @param sqlSession
     * @throws Exception
     */
    private boolean isUsed(String cellPhone, SqlSession sqlSession, Integer isTeacher) throws Exception {
        // isTeacher 0 checks the student table first, then pending registrations; any other value
        // checks only the teacher table. A positive count or a found Register counts as in use.
        if (isTeacher == 0) {
            RegisterDao registerDao = new RegisterDaoImpl(sqlSession);
            StudentDao studentDao = new StudentDaoImpl(sqlSession);
            //根据手机号在student表中查询，防止同一手机号注册重复账号
            Integer studentCountByCellPhone = studentDao.getStudentCountByCellPhone(cellPhone);
            if (studentCountByCellPhone > 0) {
                return true;
            }
            Register register = registerDao.selectRegisterByCellphone(cellPhone);
            if (register != null) {
                return true;
            }
        } else {
            TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
            Integer teacherCountByCellPhone = teacherDao.getTeacherCountByCellPhone(cellPhone);
            if (teacherCountByCellPhone > 0) {
                return true;
            }
        }

        return false;
    }
}
