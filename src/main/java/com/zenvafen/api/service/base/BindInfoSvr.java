/*
 * Binds or unbinds an external account id (a WeChat OpenId when type is 1, a DingTalk number when
 * type is 2) to a student or teacher login. An unbind deletes by openId, userType and type. A bind
 * refuses if a record already exists for the openId and userType. Otherwise it checks the account
 * credentials, and a matching check method stores the account id in the uid field. process then
 * uses that id to look up the area and to write the binding. An earlier record for the same
 * openId, userType and type is updated in place rather than a new one being added.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.BindInfo.BindInfoDao;
import com.zenvafen.api.dao.BindInfo.BindInfoDaoImpl;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.entity.BindInfo;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Tool;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 绑定或解绑
 *
 * @apiParam (request) {Integer} type 绑定类型：1 微信（默认）; 2 钉钉号
 * @apiParam (request) {String} openId 微信的OpenId 或者 钉钉号
 * @apiParam (request) {Integer} userType 用户类型 1 学生  2 老师
 * @apiParam (request) {String} cellphone  手机号码
 * @apiParam (request) {String} recognizeCode 如果学生   学号
 * @apiParam (request) {String} loginNo 如果教师  用户名
 * @apiParam (request) {String} password 密码
 * @apiParam (request) {string} status 不存在为绑定   存在为解绑
 * @apiSuccessExample {json} Success-Response:
 *     {
 *       "apiCode":  104
 *     }
 * */

public class BindInfoSvr extends BaseSvr
{

    /**
     * Set only by checkStudent or checkTeacher on success, and read in process right after the
     * check. It stays 0 until a check succeeds.
     */
    private Long uid=0L;

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        BindInfoDao bindInfoDao = new BindInfoDaoImpl(sqlSession);
        // Read before the try block so the catch block can still choose a type-specific error
        // code.
        Integer type = 1;//1微信 2钉钉

        if(request.has("type")){
            type=request.getInt("type");
        }
        try
        {
            Integer bindInfoId = 0;

            String openId = request.getString("openId");
            Integer userType = request.getInt("userType");
            // This lookup ignores type; any record it finds blocks a new bind for this openId and
            // userType.
            BindInfo bindInfo= bindInfoDao.get(openId,userType);
                    // Any value under status, even an empty one, selects unbind. Unbinding needs
                    // no password check and does not validate userType.
                    if(request.has("status")){//解绑
                        //type 默认为1
                        bindInfoDao.del(openId,userType,type);
                    }else{
                        if(bindInfo!=null){


                            // The same conflict is reported with a DingTalk-specific code when
                            // type is 2.
                            if(type==2){
                                throw new MyException(ErrorCode.BINDINFO_HASBIND_DINGDING_ERROR);
                            }else{
                                throw new MyException(ErrorCode.BINDINFO_HASBIND_ERROR);
                            }
                        }else{//之前绑定过的记录不再新增，直接更新
                            // The earlier record for this exact openId, userType and type is
                            // reused, with its created time reset to now.
                            BindInfo noStatus = bindInfoDao.getNOStatus(openId,userType,type);
                            Boolean isExist=false;
                            if(noStatus!=null){
                                isExist=true;
                                noStatus.setCreated(new Date());
                            }else{
                                noStatus=new BindInfo();

                            }
                            String cellphone = request.getString("cellphone");
                            String password = request.getString("password");
                            // Credentials are checked before any write, and a userType other than
                            // 1 or 2 is rejected here.
                            if(userType==1){//判断账号密码 是否存存在
                                String recognizeCode=request.getString("recognizeCode");
                                checkStudent(recognizeCode,password,sqlSession);
                            }else if(userType==2){
                                String loginNo=request.getString("loginNo");
                                checkTeacher(loginNo,password,sqlSession);
                            }else{
                                throw new MyException(ErrorCode.BINDINFO_USERTYPE_ERROR);
                            }

                            // Depends on uid having just been set by the check above.
                            Integer areaId = AreaUtil.getAreaIdByUid(uid);

                            noStatus.setOpenId(openId);
                            noStatus.setUserType(userType);
                            noStatus.setAreaid(areaId);
                            noStatus.setCellphone(cellphone);
                            noStatus.setUid(uid);
                            noStatus.setType(type);
                            // The status is set to NORMAL_TRUE on both the reuse path and the
                            // new-record path.
                            noStatus.setStatus(Constant.NORMAL_TRUE);
                            if(isExist){
                                bindInfoDao.edit(noStatus);
                            }else{
                                bindInfoDao.add(noStatus);
                            }

                        }
                    }

            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        }
        catch(Exception e)
        {
            sqlSession.rollback();
            if(e instanceof MyException)
            {
                error(((MyException) e).getErrorCode());
            }
            else
            {
                // Unexpected exceptions also get a DingTalk-specific code when type is 2.
                if(type==2){//type 等于2是钉钉号的 异常抛出
                    error(ErrorCode.BINDINFO_DINGDING_ERROR, e);
                }else{
                    error(ErrorCode.BINDINFO_ERROR, e);
                }
            }
        }
        finally
        {
            sqlSession.close();
        }
        // apiCode 104 is added on both the success and the error path.
        response.put("apiCode", 104);
        return response;
    }

    //判断教师登录名是否存在 密码是否正确
    private void checkTeacher(String loginNo, String password,SqlSession sqlSession) throws Exception
    {

        TeacherDaoImpl teacherDaoImpl = new TeacherDaoImpl(sqlSession);
        Teacher teacher = teacherDaoImpl.getByLoginNo(loginNo);
        if (teacher == null)
        {
            throw new MyException(ErrorCode.BINDINFO_USERNOTEXITS_ERROR);
        }

        // The stored password is compared with the MD5 of the submitted one, so an unknown user
        // and a wrong password give different error codes.
        if (!teacher.getPassword().equals(Tool.md5(password)))
        {
            throw new MyException(ErrorCode.BINDINFO_PASSWORD_ERROR);
        }
        // This assignment is the only output, and it happens only after both checks pass.
        uid=teacher.getTeacherId();
    }

    //判断学生登录的用户名 学号是否存在 密码是否正确
    private void checkStudent(String recognizeCode, String password,SqlSession sqlSession) throws Exception
    {

        StudentDaoImpl studentDaoImpl = new StudentDaoImpl(sqlSession);
        // Students are looked up by their recognizeCode (student number), not by the cellphone
        // number.
        Student student = studentDaoImpl.get(recognizeCode);

        if (student == null)
        {
            throw new MyException(ErrorCode.BINDINFO_USERNOTEXITS_ERROR);
        }

        if (!student.getPassword().equals(Tool.md5(password)))
        {
            throw new MyException(ErrorCode.BINDINFO_PASSWORD_ERROR);
        }
        // The stored id is a student id, so uid means a student or a teacher id depending on
        // userType.
        uid=student.getStudentId();
    }

}
