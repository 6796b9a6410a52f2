/*
 * Keeps a single process-wide cache instance behind static helpers, preloads reference data into
 * it and reads and writes entries by building string keys from entity fields plus a fixed suffix.
 * cacheLoginServer fills the cache with the latest PC client version, that version's detail list
 * and every area. The typed getters rebuild the same key shapes the loaders and setters write,
 * such as "<areaId>_area", "<versionType>_LASTVERSION" and "<code or nickname>_student". The
 * generic helpers let other services store, replace, expire and remove arbitrary entries under
 * their own keys.
 */
package com.zenvafen.api.service;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.dao.Area.AreaDao;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.Version.VersionDao;
import com.zenvafen.api.dao.Version.VersionDaoImpl;
import com.zenvafen.api.dao.VersionDetail.VersionDetailDao;
import com.zenvafen.api.dao.VersionDetail.VersionDetailDaoImpl;
import com.zenvafen.api.dao.login.LoginDao;
import com.zenvafen.api.dao.login.LoginDaoImpl;
import com.zenvafen.api.entity.Area;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.entity.Version;
import com.zenvafen.api.entity.VersionDetail;
import com.zenvafen.api.message.UserInfo;
import com.zenvafen.api.tools.ICacheTool;
import com.zenvafen.api.tools.MemCacheTool;
import com.zenvafen.api.tools.Tool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CacheSvr{

    private static Logger log = LoggerFactory.getLogger(String.class);

    /**
     * Shared by every method here, so every key written or read by any caller lands in this one
     * cache.
     */
    public static ICacheTool iCacheTool=new MemCacheTool();

    /**
     * Version data is loaded before areas, and both run inside one try, so an exception while
     * caching the version also skips the area load; the failure is logged and not rethrown, so
     * startup carries on with whatever was already cached.
     */
    public static void cacheLoginServer(){
        try {
            cacheVersion();
            cacheArea();
        } catch (Exception e) {
            log.info("init cache fail",e);
            log.error("init cache fail",e);
        }
    }

    /**
     * Checks for the key first and returns null when it is absent, without calling get.
     */
    private static Object getCache(String uidVersion) throws Exception {
        if(iCacheTool.keyExists(uidVersion)){
            return iCacheTool.get(uidVersion);
        }else{
            return null;
        }
    }

    /**
     * Each student is stored twice, under recognize code and under nickname, both with the
     * "_student" suffix, so one record can be found by either value; teachers follow the same
     * scheme with "_teacher". The session is closed in finally even if a DAO call throws.
     */
    private static void cacheUser() throws Exception {
        SqlSession sqlSession= BaseDao.getSqlSession();
        try {
            LoginDao loginDao=new LoginDaoImpl(sqlSession);
            List<?> studentList = loginDao.getAllStudent();
            Student student;
            for(int i=0;i<studentList.size();i++){
                student=(Student) studentList.get(i);
                String key=student.getRecognizeCode()+"_student";
                iCacheTool.put(key, student);
                key=student.getNickname()+"_student";
                iCacheTool.put(key, student);
            }
            List<?> teacherList = loginDao.getAllTeacher();
            Teacher teacher;
            for(int i=0;i<teacherList.size();i++){
                teacher=(Teacher) teacherList.get(i);
                String key=teacher.getRecognizeCode()+"_teacher";
                iCacheTool.put(key, teacher);
                key=teacher.getNickname()+"_teacher";
                iCacheTool.put(key, teacher );
            }
        }finally {
            sqlSession.close();
        }
    }
    /**
     * An area with id 12 is stored under "12_area", the same key getArea builds for a lookup.
     */
    private static void cacheArea() throws Exception {
        SqlSession sqlSession= BaseDao.getSqlSession();
        try {
            AreaDao areaDao=new AreaDaoImpl(sqlSession);
            List<Area> areaList = areaDao.getAll();
            Area area;
            String key;
            for(int i=0;i<areaList.size();i++){
                area = (Area)areaList.get(i);
                key = area.getAreaId().toString() + "_area";
                iCacheTool.put(key, area);
            }
        } finally {
            sqlSession.close();
        }
    }
    /**
     * For a latest PC version with id 7 and version type 1, the version goes under
     * "1_LASTVERSION". Details are fetched for minVersion 6 and stored under "6_7_versionDetail".
     * If no version is found nothing is cached, and a null detail list is not stored.
     */
    private static void cacheVersion() throws Exception {
        SqlSession sqlSession= BaseDao.getSqlSession();
        try {
            VersionDao versionDao=new VersionDaoImpl(sqlSession);
            VersionDetailDao versionDetailDao = new VersionDetailDaoImpl(sqlSession);
            Version version = versionDao.getlLastVersion(Constant.CLIENT_TYPE_PC);
            if(!Tool.isNull(version)) {
                String key = version.getVersionType().toString() + "_LASTVERSION";
                iCacheTool.put(key, version);
                Integer versionId = version.getVersionId();
                Integer minVersion = versionId - 1;
                String keyVersionDetail = minVersion + "_" + versionId + "_versionDetail";
                List<VersionDetail> VersionDetails;
                VersionDetails = versionDetailDao.getVersionDetailsByVersionType(Constant.CLIENT_TYPE_PC, minVersion);
                if (VersionDetails != null) {
                    iCacheTool.put(keyVersionDetail, VersionDetails);
                }
            }
        } finally {
            sqlSession.close();
        }
    }

    public static Student getStudent(String nicknameOrRecognizeCode) throws Exception {
        // The argument is upper-cased before the suffix is added, so the lookup key is always in
        // upper case.
        String key=nicknameOrRecognizeCode.toUpperCase()+"_student";
        return (Student) iCacheTool.get(key);
    }
    public static UnivStudent getUnivStudent(String nicknameOrRecognizeCode) throws Exception {
        // Unlike getStudent, the argument is used as given, with no change of case.
        String key=nicknameOrRecognizeCode+"_univStudent";
        return (UnivStudent) iCacheTool.get(key);
    }
    public static Teacher getTeacher(String nicknameOrRecognizeCode) throws Exception {
        String key=nicknameOrRecognizeCode.toUpperCase()+"_teacher";
        return (Teacher) iCacheTool.get(key);
    }
    public static UnivTeacher getUnivTeacher(String nicknameOrRecognizeCode) throws Exception {
        String key=nicknameOrRecognizeCode+"_Univteacher";
        return (UnivTeacher) iCacheTool.get(key);
    }
    /**
     * Writes directly with no existence check, unlike putICache.
     */
    public static void putObject(String key,Object obj) throws Exception {
        iCacheTool.put(key,obj);
    }

    public static Version getVersion(Integer versionType) throws Exception {
        String key = versionType.toString() + "_LASTVERSION";
        return (Version) iCacheTool.get(key);
    }
    public static Area getArea(Integer areaId) throws Exception{
        String key = areaId.toString() + "_area";
        return (Area) iCacheTool.get(key);
    }

    /**
     * Uses the same two-key scheme as cacheUser, so a changed student replaces the entries under
     * both its code and its nickname.
     */
    public static void setStudent(Student student) throws Exception{
        String key=student.getRecognizeCode()+"_student";
        iCacheTool.put(key,student);
        key=student.getNickname()+"_student";
        iCacheTool.put(key, student);
    }
    public static void setUnivStudent(UnivStudent univStudent) throws Exception{
        String key=univStudent.getRecognizeCode()+"_univStudent";
        iCacheTool.put(key,univStudent);
        key=univStudent.getNickname()+"_univStudent";
        iCacheTool.put(key, univStudent);
    }
    public static void setTeacher(Teacher teacher) throws Exception{
        String key=teacher.getRecognizeCode()+"_teacher";
        iCacheTool.put(key,teacher);
        key=teacher.getNickname()+"_teacher";
        iCacheTool.put(key, teacher);
    }

    /**
     * Returns null for a missing key instead of relying on get, and casts the cached value to
     * UserInfo.
     */
    public static UserInfo getMsgUserInfo(String key) throws Exception{
        if(iCacheTool.keyExists(key)){
            return (UserInfo) iCacheTool.get(key);
        }else{
            return null;
        }

    }

    /**
     * An existing entry is deleted before the put, so the new value is written to a key that holds
     * nothing.
     */
    public static void putICache(String key,Object obj) throws Exception {
        if (iCacheTool.keyExists(key)) {
            iCacheTool.delete(key);
        }
        iCacheTool.put(key,obj);
    }

    /**
     * Same replace-then-put as putICache, but with an expiry. The Long is unboxed, so a null
     * timeout throws NullPointerException after any old entry has already been deleted.
     */
    public static void putICacheWithTime(String key,Object obj, Long timeout) throws Exception{
        if (iCacheTool.keyExists(key)) {
            iCacheTool.delete(key);
        }
        iCacheTool.put(key,obj, timeout.longValue());
    }

    /**
     * A missing key is a no-op.
     */
    public static void deleteICache(String key) throws Exception{
        if (iCacheTool.keyExists(key)) {
            iCacheTool.delete(key);
        }
    }

    public static Boolean keyExists(String key) throws Exception{
        return  iCacheTool.keyExists(key);
    }

    public static Object getObj(String key) throws Exception {
        if (iCacheTool.keyExists(key)) {
           return  iCacheTool.get(key);
        }else{
            return null;
        }
    }

    /**
     * List reads and writes go through the cache tool's own list operations, not through get and
     * put.
     */
    public static ArrayList<?> getList(String key) throws Exception{
        return iCacheTool.getList(key);
    }

    public static void setList(String key, ArrayList<?> list) throws Exception{
        iCacheTool.setList(key, list);
    }


}
