/*
 * Handles a password or avatar change for one user: it reads the user id, gets the user type from
 * Ids, and hands the work to the student, teacher or admin branch. Each branch loads the user and
 * then acts on the request's mode of reset, newPwd or newAvatar, though admins only get the first
 * two. All three branches write through DAOs built on the one SqlSession opened in process, so
 * their updates commit together at the end or roll back together if anything throws. Passwords are
 * stored as StringTool.md5 digests, and the old password is checked by comparing digests.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Admin.AdminDao;
import com.zenvafen.api.dao.Admin.AdminDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.register.RegisterDao;
import com.zenvafen.api.dao.register.RegisterDaoImpl;
import com.zenvafen.api.entity.Admin;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;

import java.util.HashMap;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 名称：EditPwdOrAvatarSvr.java
 *
 * 描述：修改密码或头像
 */

public class EditPwdOrAvatarSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {

        // This one session is shared by every DAO in the chosen branch, and it is closed in the
        // finally block whether the request succeeds or fails.
        SqlSession sqlSession = BaseDao.getSqlSession();

        try {
            //传入参数
            Long uid = request.getLong("userId");

            //获取用户类型
            Integer userType = Ids.getUsertype(uid);

            //分别进入对应的分支
            switch (userType) {
                //学生类型
                case 1:
                    studentPwdOrAvatar(uid,sqlSession);//处理学生逻辑
                    break;
                //老师类型
                case 2:
                    teacherPwdOrAvatar(uid,sqlSession);//处理老师逻辑
                    break;
                //管理员类型
                case 3:
                    adminPwdOrAvatar(uid,sqlSession);//处理管理员逻辑
                    break;
                // Any type other than 1, 2 or 3 is rejected as a parameter error; a null type
                // would instead fail when the switch unboxes it and be reported under the generic
                // edit error.
                default:
                	throw new MyException(ErrorCode.SUPERHEROS_ERROR_param);
            }

            // Commit only after the branch returns without throwing, so a wrong old password or a
            // bad mode leaves the database unchanged.
            sqlSession.commit();

            response.put("errorCode", ErrorCode.RIGHT);

        }catch (Exception e) {
        	    // Rolling back undoes partial writes, for example a student reset where the
        	    // student row was already updated when the register update fails.
        	    sqlSession.rollback();

                // Expected failures carry their own error code; anything else is reported under
                // the generic edit code together with the exception.
                if(e instanceof MyException) {
                    error(((MyException) e).getErrorCode());
                }else{
                    error(ErrorCode.EditPwdOrAvatar_ERROR, e);
                }
        } finally{
            sqlSession.close();
        }
        // apiCode is set after the finally block, so it appears on both success and error
        // responses.
        response.put("apiCode", 1078);

        return response;
    }

    /**
     *
     * 名称：studentPwdOrAvatar
     *
     * 描述：具体的修改密码或头像的学生用户逻辑
     */
    private void  studentPwdOrAvatar(Long uid,SqlSession sqlSession) throws Exception {
    	
        // Both DAOs wrap the caller's session, so the student and register writes share one
        // transaction.
        StudentDao studentDao = new StudentDaoImpl(sqlSession);
        RegisterDao registerDao = new RegisterDaoImpl(sqlSession);
        // 返回对象在 student表里的用户
        Student student = studentDao.get(uid);

        // 若没有这个用户，返回Error
        if (student == null) {
            throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
        }
        
        // 获取操作模式 重置密码 or 修改密码 or 修改头像
        String mode = request.getString("mode");


        //重置密码模式
        if (mode.equals("reset")) {
            //固定密码为123456 加密存入
            String newPwd = StringTool.md5("123456");

            //传入参数
            Map<String, Object> param = new HashMap<String, Object>();

            //设置属性
            param.put("password", newPwd);
            // The register row is matched by the student's recognize code rather than by uid, and
            // it gets the same digest as the student row.
            param.put("recognizecode", student.getRecognizeCode());

            //执行操作数据库：先更新 student，再更新 register
            studentDao.updatePwd(uid, newPwd);
            registerDao.updateRegister(param);
            
        }
        //修改密码模式
        else if (mode.equals("newPwd")) {

            //获取传入的原密码
            String oldPwd = request.getString("oldPassword");
            //加密
            oldPwd = StringTool.md5(oldPwd);

            //获取数据库的原密码
            String savePwd = student.getPassword();

            //用满足原密码输入正确与否
            if (!oldPwd.equals(savePwd)) {
            	// No write has happened yet when this throws, so a wrong old password changes
            	// nothing.
            	throw new MyException(ErrorCode.EditPwdOrAvatar_OldPWD_ERROR);
            }

            //获取传入的新密码
            String newPwd = request.getString("newPassword");
            //加密
            newPwd = StringTool.md5(newPwd);

            //传入参数
            Map<String, Object> param = new HashMap<String, Object>();

            //设置属性
            param.put("password", newPwd);
            param.put("recognizecode", student.getRecognizeCode());

            //执行操作数据库
            registerDao.updateRegister(param);
            // Here the register row is written before the student row, the reverse of the reset
            // branch; both still land in one commit.
            studentDao.updatePwd(uid, newPwd);
        }
        //修改头像
        else if (mode.equals("newAvatar")) {
            //获取传入的头像文件名
            String avatar = request.getString("avatar");
            //加上头像路径
            avatar = "avatar/" + avatar;

            //给与返回值
            response.put("avatar", avatar);

            //执行Update
            studentDao.updateAvatar(uid, avatar);
        }
        //输入参数有问题
        else {
            // Mode is compared exactly, so anything other than reset, newPwd or newAvatar ends
            // here.
            throw new MyException(ErrorCode.ERROR_PARAMETER);

        }
    }

    /**
     *
     * 名称：teacherPwdOrAvatar
     *
     * 描述：具体的修改密码或头像的老师用户逻辑
     */
    private void  teacherPwdOrAvatar(Long uid,SqlSession sqlSession) throws Exception {
    	
    	   
        // Teachers keep their password only in the teacher table, so unlike students no register
        // row is updated.
        TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);


        Teacher teacher = teacherDao.get(uid);
        // 若没有这个用户，返回Error
        if (teacher == null) {
            throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
        }
        // 获取操作模式 重置密码 or 修改密码 or 修改头像
        String mode = request.getString("mode");

        //重置密码模式
        if (mode.equals("reset")) {
            //固定密码为123456 加密存入
            String newPwd = StringTool.md5("123456");


            //执行操作数据库
            teacherDao.updatePwd(uid, newPwd);
        }
        //修改密码模式
        else if (mode.equals("newPwd")) {

            //获取传入的原密码
            String oldPwd = request.getString("oldPassword");
            //加密
            oldPwd = StringTool.md5(oldPwd);

            //获取数据库的原密码
            String savePwd = teacher.getPassword();

            //用满足原密码输入正确与否
            if (!oldPwd.equals(savePwd)) {
                throw new MyException(ErrorCode.EditPwdOrAvatar_OldPWD_ERROR);
            }

            //获取传入的新密码
            String newPwd = request.getString("newPassword");
            //加密
            newPwd = StringTool.md5(newPwd);

            //执行操作数据库
            teacherDao.updatePwd(uid, newPwd);
        }
        //修改头像
        else if (mode.equals("newAvatar")) {
            //获取传入的头像文件名
            String avatar = request.getString("avatar");
            //加上头像路径
            avatar = "avatar/" + avatar;

            //给与返回值
            response.put("avatar", avatar);

            //执行Update
            teacherDao.updateAvatar(uid, avatar);
        }
        //输入参数有问题
        else {
            // Unknown modes are rejected before any write, as in the student branch.
            throw new MyException(ErrorCode.ERROR_PARAMETER);

        }

    }

    /**
     *
     * 名称：adminPwdOrAvatar
     *
     * 描述：具体的修改密码的管理员用户逻辑
     */
    private void  adminPwdOrAvatar(Long uid,SqlSession sqlSession) throws Exception {
    	
        // Admins support only reset and newPwd; a newAvatar request falls through to the parameter
        // error.
        AdminDao adminDao = new AdminDaoImpl(sqlSession);


        Admin admin = adminDao.get(uid);
        // 若没有这个用户，返回Error
        if (admin == null) {
        	throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
        }

        // 获取操作模式 重置密码 or 修改密码
        String mode = request.getString("mode");

        //重置密码模式
        if (mode.equals("reset")) {
            //固定密码为123456 加密存入
            String newPwd = StringTool.md5("123456");


            //执行操作数据库
            adminDao.updatePwd(uid, newPwd);
        }
        //修改密码模式
        else if (mode.equals("newPwd")) {

            //获取传入的原密码
            String oldPwd = request.getString("oldPassword");
            //加密
            oldPwd = StringTool.md5(oldPwd);

            //获取数据库的原密码
            String savePwd = admin.getPassword();

            //用满足原密码输入正确与否
            if (!oldPwd.equals(savePwd)) {
                throw new MyException(ErrorCode.EditPwdOrAvatar_OldPWD_ERROR);
            }

            //获取传入的新密码
            String newPwd = request.getString("newPassword");
            //加密
            newPwd = StringTool.md5(newPwd);

            //执行操作数据库
            adminDao.updatePwd(uid, newPwd);
        }
        //输入参数有问题
        else {
        	throw new MyException(ErrorCode.ERROR_PARAMETER);
        }

    }
}
