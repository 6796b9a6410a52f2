/*
 * Approves or rejects pending registrations, or marks one registration as having passed its first
 * login, depending on the request. Every DAO shares one SqlSession, so all changes in a call are
 * committed together after the whole batch, or rolled back together when any step throws. An
 * approval sets the register and parameter rows to approved and moves the student from the
 * school's virtual class into the real class held by the parameter row. It then grants the real
 * class teacher's goods to the student for 30 days and clears one cache entry. A rejection only
 * marks the register and parameter rows.
 */
package com.zenvafen.api.service.register;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDao;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.dao.register.RegisterDao;
import com.zenvafen.api.dao.register.RegisterDaoImpl;
import com.zenvafen.api.dto.StudentOwnClassDto;
import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Goods;
import com.zenvafen.api.entity.GoodsAuthLog;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.entity.UserOwnLesson;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.BeanUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * Reads its input from the inherited request and writes its result into the inherited response.
 */
public class RegisterStateEditSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {

        ObjectMapper objectMapper = new ObjectMapper();

        // Opened once per call and closed in finally, so it never outlives this method.
        SqlSession sqlSession = BaseDao.getSqlSession();

        RegisterDao registerDao = new RegisterDaoImpl(sqlSession);
        StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
        ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
        GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);
        GoodsAuthLogDao goodsAuthLogDao = new GoodsAuthLogDaoImpl(sqlSession);

        try {

            // Only the presence of isFirstPass is checked, not its value. This branch updates just
            // one register row and touches no parameter, class or goods data.
            boolean isFirstPassExist = request.has("isFirstPass");
            if(isFirstPassExist){
                String recognizeCode = request.getString("recognizecode");
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("isFirstLogin", 2);
                map.put("recognizecode", recognizeCode);
                registerDao.updateRegister(map);
            }else {
                boolean isPass = request.getBoolean("isPass");
                // Parses recognizecodes, a JSON array string such as [{"id":"A1"},{"id":"B2"}],
                // into one map per entry. Each entry's id is cast to String below.
                JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, Map.class);
                String recognizecodesStr = request.getString("recognizecodes");
                List<Map> recognizecodes;
                recognizecodes = objectMapper.readValue(recognizecodesStr, javaType);
                int length = recognizecodes.size();
                // Both stay 0 when classesId is absent, so approvals then receive 0 as their class
                // id.
                long classesId = 0;
                long virtualClasseId = 0;
                if (request.has("classesId")) {
                    classesId = request.getLong("classesId");
                    // Looked up once for the whole batch, because every code in the request shares
                    // the same classesId.
                    virtualClasseId = getVirtualClasseId(classesDao, classesId);
                }
                // The first failing code throws out of the loop before the commit, so codes
                // already processed in this batch are rolled back as well.
                for (int i = 0; i < length; i++) {
                    if (!isPass) {
                        updateRegisterForNotPass(registerDao, parameterDao, (String) recognizecodes.get(i).get("id"));
                    } else {
                        updateRegisterForPass(userOwnLessonDao, goodsDao, goodsAuthLogDao, classesDao, studentOwnClassDao, registerDao, parameterDao, (String) recognizecodes.get(i).get("id"), virtualClasseId);
                    }
                }
            }
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                // Every exception other than MyException is reported with the generic state-edit
                // error code.
                error(ErrorCode.REGISTER_STATEEDIT_ERROR, e);
                e.printStackTrace();
            }
        } finally {
            sqlSession.close();
        }
        // This is set after the finally block, so it appears in the response both on success and
        // on a handled failure.
        response.put("apiCode", 2394);
        return response;
    }

    /**
     * Finds the given class's school, then returns the id of the first class in that school with
     * teacherId 0 and source 9. It returns 0 when there is none; process stores the result as
     * virtualClasseId.
     */
    private Long getVirtualClasseId(ClassesDao classesDao, Long classesId) throws Exception {
        Classes classes = classesDao.get(classesId);
        Long schoolId = classes.getSchoolId();
        Map<String, Object> param = new HashMap<>();
        Long virtualClassesId = 0L;
        param.put("teacherId", 0);
        param.put("source", 9);
        param.put("schoolId", schoolId);
        List<Classes> virtualClass = classesDao.getClassesByteacherIdAndSourceAndSchoolId(param);
        if(virtualClass.size()>0){
            Classes virtualClasses = virtualClass.get(0);
            virtualClassesId = virtualClasses.getClassesId();
        }

        return virtualClassesId;
    }

    /**
     * A rejection sets the register status to -1, then gives the matching parameter row paraInt -1
     * and status 0.
     */
    private void updateRegisterForNotPass(RegisterDao registerDao, ParameterDao parameterDao, String recognizecode) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("status", -1);
        params.put("recognizecode", recognizecode);
        registerDao.updateRegister(params);

        // Only the first matching row is edited. When there is no match, the method throws, which
        // rolls back the whole batch.
        List<Parameter> parameters = parameterDao.getParameterByValuestrAndParaintAndStatus(1, recognizecode, 1);
        if (parameters.size() > 0) {
            Parameter parameter = parameters.get(0);
            parameter.setParaInt(-1);
            parameter.setStatus(0);
            parameterDao.edit(parameter);
        } else {
            throw new RuntimeException("参数表中该注册用户不存在，学籍号为：" + recognizecode);
        }
    }

    /**
     * The classesId argument carries the virtual class id computed in process, not the classesId
     * sent in the request.
     */
    private void updateRegisterForPass(UserOwnLessonDao userOwnLessonDao, GoodsDao goodsDao, GoodsAuthLogDao goodsAuthLogDao, ClassesDao classesDao,StudentOwnClassDao studentOwnClassDao, RegisterDao registerDao, ParameterDao parameterDao, String recognizecode,Long classesId) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("status", 0);
        params.put("recognizecode", recognizecode);
        registerDao.updateRegister(params);

        List<Parameter> parameters = parameterDao.getParameterByValuestrAndParaintAndStatus(1, recognizecode, 1);
        if (parameters.size() > 0) {
            Parameter parameter = parameters.get(0);
            // Setting paraInt to 0 with a fresh created time marks approval. Unlike a rejection,
            // the row's status is left unchanged.
            parameter.setParaInt(0);
            parameter.setCreated(new Date());
            parameterDao.edit(parameter);

            /**
             * 虚拟班级更改为正式班级
             */
            Classes trueclasses = classesDao.get(parameter.getValueLong());
            // The student's membership is looked up under the virtual class. It is then rewritten
            // to the real class id from the parameter's valueLong, with oldClassesId holding the
            // virtual class id.
            Classes classes = classesDao.get(classesId);
            Long studentId = parameter.getParaLong();
            Integer areaId = classes.getAreaId();
            // The student id comes from the parameter's paraLong, and the area from the virtual
            // class, not from the real class.
            StudentOwnClass studentOwnClass = studentOwnClassDao.get(studentId,classes.getClassesId(),areaId);
            StudentOwnClassDto studentOwnClassDto = new StudentOwnClassDto();
            BeanUtils.copyData(studentOwnClass,studentOwnClassDto);
            studentOwnClassDto.setClassesId(parameter.getValueLong());
            studentOwnClassDto.setOldClassesId(studentOwnClass.getClassesId());
            studentOwnClassDao.editForRegister(studentOwnClassDto);



            // Goods are granted from the real class's teacher, using the virtual class's area.
            authForStudentByRegisterPass(userOwnLessonDao, goodsDao, goodsAuthLogDao,trueclasses.getTeacherId(), areaId, studentId );


            // Runs after the class change so the cached normal-class id for this student does not
            // keep the old class.
            deleteStudentIcache(studentId);


        } else {
            throw new RuntimeException("参数表中该注册用户不存在，学籍号为：" + recognizecode);
        }
    }

    /**
     * 删除学生中与班级角色有关的缓存
     * @param studentId
     * @throws Exception
     */
    private void deleteStudentIcache(Long studentId) throws Exception {
        // For example, student 42 gives the key 42_StudentNormalClassesId.
        String key = studentId.toString() + "_StudentNormalClassesId";
        CacheSvr.deleteICache(key);
    }




    /**
     * Each goods row returned by getBaseGoodsByUid (arguments 1 and 9999) for the teacher yields
     * one lesson row and one auth log row for the student. Each list is then inserted in a single
     * adds call.
     */
    private void authForStudentByRegisterPass(UserOwnLessonDao userOwnLessonDao, GoodsDao goodsDao, GoodsAuthLogDao goodsAuthLogDao, Long teacherId, Integer areaId, Long studentId) throws Exception {
        List<UserOwnLesson> userOwnLessons = new ArrayList<UserOwnLesson>();
        List<GoodsAuthLog> goodsAuthLogs = new ArrayList<GoodsAuthLog>();

        List<UserOwnLessonDto> userOwnLessonDtos = userOwnLessonDao.getBaseGoodsByUid(teacherId, areaId, 1, 9999);
        for (UserOwnLessonDto userOwnLessonDto : userOwnLessonDtos) {
            // Every goods gets its own start time, and its end is exactly 30 days later.
            Date startTime = new Date();
            Integer goodsid = userOwnLessonDto.getGoodsid();
            Date endTime = addTime(startTime, 30);
            Goods goods = goodsDao.get(goodsid);
            // A missing goods record leaves the log's goods name empty, but the lesson is still
            // granted.
            String goodNameStr = "";
            if (goods != null) {
                goodNameStr = goods.getGoodsName();
            }

            UserOwnLesson userOwnLesson = getUOGoods(studentId, goodsid, startTime, endTime, areaId);
            GoodsAuthLog goodsAuthLog = getLog(studentId, goodNameStr, startTime, endTime, "半开放注册，时间以老师授权开始时间延后一个月");
            userOwnLessons.add(userOwnLesson);
            goodsAuthLogs.add(goodsAuthLog);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        // Empty lists skip the insert calls, so a teacher with no base goods adds nothing.
        if (userOwnLessons.size() > 0) {
            log.error("学生授权：" + objectMapper.writeValueAsString(userOwnLessons));
            userOwnLessonDao.adds(userOwnLessons);
        }
        if (goodsAuthLogs.size() > 0) {
            log.error("学生授权日志：" + objectMapper.writeValueAsString(goodsAuthLogs));
            goodsAuthLogDao.adds(goodsAuthLogs);
        }
    }

    /**
     * Builds an unsaved lesson grant with status Constant.NORMAL_TRUE. The caller inserts it in a
     * batch.
     */
    private UserOwnLesson getUOGoods(Long uid, Integer goodsId, Date startTime, Date endTime, Integer areaid) throws Exception {
        UserOwnLesson uoGoods = new UserOwnLesson();
        uoGoods.setUid(uid);
        uoGoods.setGoodsId(goodsId);
        uoGoods.setStartTime(startTime);
        uoGoods.setEndTime(endTime);
        uoGoods.setStatus(Constant.NORMAL_TRUE);
        uoGoods.setAreaid(areaid);
        return uoGoods;
    }

    /**
     * The admin id is 0 and the auth and object types are fixed at 1. The student fills both
     * objectid and uid.
     */
    private GoodsAuthLog getLog(Long uid, String goodsNamesStr, Date startTime, Date endTime, String description) throws Exception {
        GoodsAuthLog log = new GoodsAuthLog();
        log.setAdminid(0L);
        log.setAuthtype(1);
        log.setObjecttype(1);
        log.setObjectid(uid);
        log.setUid(uid);
        log.setGoods(goodsNamesStr);
        log.setStarttime(startTime);
        log.setEndtime(endTime);
        log.setDescription(description);
        return log;
    }

    /**
     * Calendar.DATE adds whole days and rolls over months and years while keeping the time of day.
     * For example, day 20 of a 31-day month plus 30 days gives day 19 of the next month.
     */
    private Date addTime(Date startTime, Integer days) {
        Calendar calendar = Calendar.getInstance();//日历对象
        calendar.setTime(startTime);
        calendar.add(Calendar.DATE, days);
        Date resultdate = calendar.getTime();
        return resultdate;
    }
}
