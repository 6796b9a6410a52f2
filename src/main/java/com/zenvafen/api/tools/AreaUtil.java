/*
 * Finds the area id of a user, school or class by loading the matching entity through its DAO and
 * returning that entity's area id. Each lookup opens its own SqlSession from BaseDao and closes it
 * in a finally block before the area id is read, so nothing is shared between calls.
 * getAreaIdByUid picks the private lookup by the user type that Ids.getUsertype derives from the
 * uid, and the remaining public methods serve schools, classes and universities directly.
 */
package com.zenvafen.api.tools;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dao.Admin.AdminDao;
import com.zenvafen.api.dao.Admin.AdminDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDao;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDao;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDaoImpl;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;
import com.zenvafen.api.dao.University.UniversityDao;
import com.zenvafen.api.dao.University.UniversityDaoImpl;
import com.zenvafen.api.entity.Admin;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.entity.SchoolUser;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UnivClasses;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.entity.University;

import org.apache.ibatis.session.SqlSession;

public class AreaUtil {


    /**
     * Type 1 lookup; a missing student leaves student null, so reading its area id throws
     * NullPointerException, as in every lookup here except getAreaIdByClass.
     */
    private static Integer getAreaIdByStudent(Long uid) throws Exception {
        Student student = null;
        // Each call opens a fresh session, so concurrent callers never share one.
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            StudentDao studentDao = new StudentDaoImpl(sqlSession);
            student = studentDao.get(uid);
        } finally {
            sqlSession.close();
        }
        // The session is already closed here; only the loaded entity is read.
        return student.getAreaId();
    }

    /**
     * Type 2 lookup through TeacherDao, with the same open, load, close order.
     */
    private static Integer getAreaIdByTeacher(Long uid) throws Exception {
        Teacher teacher = null;
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
            teacher = teacherDao.get(uid);
        }finally {
            sqlSession.close();
        }
        return teacher.getAreaId();
    }

    /**
     * Type 3 lookup through AdminDao.
     */
    private static Integer getAreaIdAdmin(Long uid) throws Exception {
        Admin admin = null;
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            AdminDao adminDao = new AdminDaoImpl(sqlSession);
            admin = adminDao.get(uid);
        }finally {
            sqlSession.close();
        }
        return admin.getAreaId();
    }

    /**
     * Type 4 lookup; getAreaIdByUid passes the user id itself as the university student key.
     */
    private static Integer getAreaIdByUnivStudent(Long studentid) throws Exception {
        UnivStudent student = null;
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            UnivStudentDao studentDao = new UnivStudentDaoImpl(sqlSession);
            student = studentDao.get(studentid);
        } finally {
            sqlSession.close();
        }
        return student.getAreaId();
    }

    /**
     * Type 5 lookup; the user id is passed as the university teacher key.
     */
    private static Integer getAreaIdByUnivTeacher(Long teacherid) throws Exception {
        UnivTeacher teacher = null;
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            UnivTeacherDao teacherDao = new UnivTeacherDaoImpl(sqlSession);
            teacher = teacherDao.get(teacherid);
        } finally {
            sqlSession.close();
        }
        return teacher.getAreaId();
    }

    /**
     * Type 6 lookup through SchoolUserDao.
     */
    private static Integer getAreaIdBySchoolUser(Long uid) throws Exception {
        SchoolUser schoolUser = null;
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            SchoolUserDao schoolUserDao = new SchoolUserDaoImpl(sqlSession);
            schoolUser = schoolUserDao.get(uid);
        } finally {
            sqlSession.close();
        }
        return schoolUser.getAreaId();
    }

    /**
     * uid is passed to SchoolDao.get as the school key; no user type dispatch happens here.
     */
    public static Integer getAreaIdBySchool(Long uid) throws Exception {
        School school = null;
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);
            school = schoolDao.get(uid);
        } finally {
            sqlSession.close();
        }
        return school.getAreaId();
    }

    public static Integer getAreaIdByClass(Long classid) throws Exception {
        Classes classes = null;
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
            classes = classesDao.get(classid);
        } finally {
            sqlSession.close();
        }
        // The only lookup that tolerates a missing row: an unknown class id yields 0, the same
        // value getAreaIdByUid returns for unknown user types.
        if(classes == null)
        {
            return 0;
        }
        return classes.getAreaId();
    }

    /**
     * Loads the University by schoolId; a missing row throws.
     */
    public static Integer getAreaIdByUniversity(Long schoolId) throws Exception {
        University university = null;
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            UniversityDao universityDao = new UniversityDaoImpl(sqlSession);
            university = universityDao.get(schoolId);
        }finally {
            sqlSession.close();
        }
        return university.getAreaId();
    }

    /**
     * University class counterpart of getAreaIdByClass, but without its null check, so an unknown
     * id throws.
     */
    public static Integer getAreaIdByUnivClass(Long classid) throws Exception {
        UnivClasses classes = null;
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            UnivClassesDao classesDao = new UnivClassesDaoImpl(sqlSession);
            classes = classesDao.get(classid);
        }finally {
            sqlSession.close();
        }
        return classes.getAreaId();
    }

    /**
     * For example, if Ids.getUsertype returns 5, the uid is looked up as a university teacher; 0
     * or 7 return 0 without any query, and a null type throws NullPointerException when the switch
     * unboxes it.
     */
    public static Integer getAreaIdByUid(Long uid) throws Exception {
        Integer areaid = 0;
        Integer userType = Ids.getUsertype(uid);
        // 按用户类型查询对应的地区id
        switch (userType) {
            case 1:
                areaid = getAreaIdByStudent(uid);
                break;
            case 2:
                areaid = getAreaIdByTeacher(uid);
                break;
            case 3:
                areaid = getAreaIdAdmin(uid);
                break;
            case 4:
                areaid = getAreaIdByUnivStudent(uid);
                break;
            case 5:
                areaid = getAreaIdByUnivTeacher(uid);
                break;
            case 6:
                areaid = getAreaIdBySchoolUser(uid);
                break;
            default:
                areaid = 0;
                break;
        }
        return areaid;
    }

}
