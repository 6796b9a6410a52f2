/*
 * Static access point that hands the rest of the API its configuration values, search tag lists
 * and a few per-user records. It draws each value from the application properties through
 * Tool.getProperties, from the database through a MyBatis SqlSession, or from the shared CacheSvr
 * store. Most property getters read through the cache: they check CacheSvr for a key and, on a
 * miss, read the property and store it so later calls skip the lookup. Database getters open one
 * SqlSession per call via BaseDao, build the DAOs they need on it and close it in a finally block,
 * so no session outlives a method. Several per-user methods chain together:
 * getOverdueStudyplaceNotUsingMark combines the school flag from getOverDueAreaIsUsingStatus with
 * the expiry string from getUserOverdueStatus into one status constant.
 */
package com.zenvafen.api.repository;

import cn.hutool.core.date.DateUtil;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Area.AreaDao;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.BadgeCase.BadgeCaseDao;
import com.zenvafen.api.dao.BadgeCase.BadgeCaseDaoImpl;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDao;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDao;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDaoImpl;
import com.zenvafen.api.dao.Level.LevelDao;
import com.zenvafen.api.dao.Level.LevelDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.PointCase.PointCaseDao;
import com.zenvafen.api.dao.PointCase.PointCaseDaoImpl;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDao;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDaoImpl;
import com.zenvafen.api.dao.SystemMessage.SystemMessageDao;
import com.zenvafen.api.dao.SystemMessage.SystemMessageDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDao;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.dto.AreaDto;
import com.zenvafen.api.dto.SuperHero;
import com.zenvafen.api.dto.SuperVoice;
import com.zenvafen.api.entity.AssignDetail;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.BadgeCase;
import com.zenvafen.api.entity.ClassMessage;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Goods;
import com.zenvafen.api.entity.GoodsPriceDefi;
import com.zenvafen.api.entity.Level;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.PointCase;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.SystemMessage;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UserHonor;
import com.zenvafen.api.entity.dub.DubSearchTag;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.ObjectMapperTool;
import com.zenvafen.api.tools.StringTool;
import com.zenvafen.api.tools.Tool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every member is static and there is no per-instance state, so callers use the class without
 * constructing it.
 */
public class Repository {
    private static boolean isLoadCache = false;
    private static Logger log = LoggerFactory.getLogger(Repository.class);

    /**
     * Parses the PHONICS_FREE_GOODS property as a JSON array of objects, each element becoming a
     * Map. A new ObjectMapper is built on each call and nothing is cached, so every call rereads
     * and reparses the property.
     */
    public static List<Map> getPhonicsFreeGoods() throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        // The ArrayList-of-Map JavaType tells Jackson the element type, so each JSON object binds
        // to a Map; a property that is not a JSON array makes readValue throw, and the exception
        // reaches the caller through the throws clause.
        JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, Map.class);
        String phonics_free_goods = Tool.getProperties("PHONICS_FREE_GOODS");
        List<Map> phonicsFreeGoodsRes = objectMapper.readValue(phonics_free_goods, javaType);
        return phonicsFreeGoodsRes;
    }

    /**
     * Same parsing path as getPhonicsFreeGoods, applied to the GOODSIDS_FOR_AI_CLASS property;
     * malformed JSON surfaces as a Jackson exception.
     */
    public static List<Map> getGoodsForAiClass() throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, Map.class);
        String goodsids_for_ai_class = Tool.getProperties("GOODSIDS_FOR_AI_CLASS");
        List<Map> goodsidsForAiClass = objectMapper.readValue(goodsids_for_ai_class, javaType);
        return goodsidsForAiClass;
    }


    /**
     * Same JSON-array-to-maps parsing for DUB_TAG_TYPE, rebuilt on every call with no caching.
     */
    public static List<Map> getDubTagType() throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, Map.class);
        String dub_tag_type = Tool.getProperties("DUB_TAG_TYPE");
        List<Map> dubTagType = objectMapper.readValue(dub_tag_type, javaType);
        return dubTagType;
    }

    /**
     * Reads DUBDIFFICULTY_TAG and binds it to DubSearchTag objects through
     * ObjectMapperTool.readValue, which takes the collection class and the element class as
     * separate arguments.
     */
    public static List<DubSearchTag> getDubDifficultyTag() throws Exception {
        // The empty list created here is replaced as soon as the parsed result is assigned, so the
        // returned list is whatever the property parses to.
        List<DubSearchTag> dubTagType = new ArrayList<>();
        String dub_tag_type = Tool.getProperties("DUBDIFFICULTY_TAG");
        dubTagType = ObjectMapperTool.readValue(dub_tag_type,ArrayList.class,DubSearchTag.class);
        return dubTagType;
    }
    /**
     * Same binding to DubSearchTag for the DUBTIMELENGTH_TAG property.
     */
    public static List<DubSearchTag> getdubTimelengthTag() throws Exception {
        List<DubSearchTag> dubTagType = new ArrayList<>();
        String dub_tag_type = Tool.getProperties("DUBTIMELENGTH_TAG");
        dubTagType = ObjectMapperTool.readValue(dub_tag_type,ArrayList.class,DubSearchTag.class);
        return dubTagType;
    }
    /**
     * Same binding to DubSearchTag for the DUBSENTENCENUM_TAG property.
     */
    public static List<DubSearchTag> getdubSentenceNumTag() throws Exception {
        List<DubSearchTag> dubTagType = new ArrayList<>();
        String dub_tag_type = Tool.getProperties("DUBSENTENCENUM_TAG");
        dubTagType = ObjectMapperTool.readValue(dub_tag_type,ArrayList.class,DubSearchTag.class);
        return dubTagType;
    }
    /**
     * Builds the grade filter list: a header tag titled 年级 with plate type 5 and difficulty 0
     * comes first, followed by the rows loaded for parameter type 35 and the grade constant. The
     * caller supplies the DAO, so the session behind it is opened and closed outside this method.
     */
    public static List<DubSearchTag> getDubGradeTag(ParameterDao parameterDao) throws Exception {
        List<DubSearchTag> dubTagType = new ArrayList<>();
        DubSearchTag dubSearchTag = new DubSearchTag();
        dubSearchTag.setPlateType(5);
        dubSearchTag.setDifficulty(0);
        dubSearchTag.setTitle("年级");
        dubTagType.add(dubSearchTag);
        List<DubSearchTag> dubTagType1 = parameterDao.getDubSearchTagsByParaTypeAndParaInt(35, Constant.DUBSTATIC_TYPE_GRADE);
        // Each loaded tag is given plate type 5 so the whole list, header included, carries one
        // plate type; for example three loaded rows produce a list of four tags, all with plate
        // type 5.
        for( DubSearchTag dubSearchTag1 : dubTagType1){
            dubSearchTag1.setPlateType(5);
        }
        dubTagType.addAll(dubTagType1);
        return dubTagType;
    }
    /**
     * Topic list: a header tag titled 话题 with plate type 6 and difficulty 0, then the type 35 rows
     * for the topic constant appended as the DAO returns them.
     */
    public static List<DubSearchTag> getDubThemeTag(ParameterDao parameterDao) throws Exception {
        List<DubSearchTag> dubTagType = new ArrayList<>();
        DubSearchTag dubSearchTag = new DubSearchTag();
        dubSearchTag.setPlateType(6);
        dubSearchTag.setDifficulty(0);
        dubSearchTag.setTitle("话题");
        dubTagType.add(dubSearchTag);
        List<DubSearchTag> dubTagType1 = parameterDao.getDubSearchTagsByParaTypeAndParaInt(35, Constant.DUBSTATIC_TYPE_TOPIC);
        dubTagType.addAll(dubTagType1);

        return dubTagType;
    }
    /**
     * Knowledge-point list built the same way, with header 知识点 and plate type 7; the loaded rows
     * are appended unchanged.
     */
    public static List<DubSearchTag> getDubKnowledageTag(ParameterDao parameterDao) throws Exception {
        List<DubSearchTag> dubTagType = new ArrayList<>();
        DubSearchTag dubSearchTag = new DubSearchTag();
        dubSearchTag.setPlateType(7);
        dubSearchTag.setDifficulty(0);
        dubSearchTag.setTitle("知识点");
        dubTagType.add(dubSearchTag);
        List<DubSearchTag> dubTagType1 = parameterDao.getDubSearchTagsByParaTypeAndParaInt(35, Constant.DUBSTATIC_TYPE_KNOWLEDAGE);
        dubTagType.addAll(dubTagType1);
        return dubTagType;
    }

    /**
     * Parses EXINCLUDE_CSBOOK_IDS as a JSON array of integers; for example [3,7] becomes a
     * two-element list holding 3 and 7, while non-integer elements make Jackson throw.
     */
    public static List<Integer> getExincludeCsbookIds() throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, Integer.class);
        String dub_tag_type = Tool.getProperties("EXINCLUDE_CSBOOK_IDS");
        List<Integer> dubTagType = objectMapper.readValue(dub_tag_type, javaType);
        return dubTagType;
    }
    /**
     * Parses TAG_EXAMPAPER_MIN with Integer.parseInt on every call; surrounding whitespace or a
     * non-numeric value throws NumberFormatException, unlike the trimmed integer getters further
     * down.
     */
    public static Integer getTagExampaperMin() throws Exception{
        Integer TagExampaperMin = Integer.parseInt(Tool.getProperties("TAG_EXAMPAPER_MIN"));
        return TagExampaperMin;
    }
    /**
     * The three PLAYGROUND_PICTURE getters return their raw property string on every call, with no
     * caching or parsing.
     */
    public static String getPlayGroundPictureHead() throws Exception {
        String playGroundPicture = Tool.getProperties("PLAYGROUND_PICTURE_HEAD");
        return playGroundPicture;
    }

    public static String getPlayGroundPictureRead() throws Exception {
        String playGroundPicture = Tool.getProperties("PLAYGROUND_PICTURE_READ");
        return playGroundPicture;
    }

    public static String getPlayGroundPictureHuitingshuo() throws Exception {
        String playGroundPicture = Tool.getProperties("PLAYGROUND_PICTURE_HUITINGSHUO");
        return playGroundPicture;
    }


    /**
     * PHASE_OF_STUDYING is exposed twice: parsed into maps here, and as the unparsed JSON text by
     * getPhaseOfStudyingsStr.
     */
    public static List<Map> getPhaseOfStudyings() throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, Map.class);
        String phaseOfStudying = Tool.getProperties("PHASE_OF_STUDYING");
        List<Map> phaseOfStudyings = objectMapper.readValue(phaseOfStudying, javaType);
        return phaseOfStudyings;
    }
    public static String getPhaseOfStudyingsStr() throws Exception {
        String phaseOfStudying = Tool.getProperties("PHASE_OF_STUDYING");
        return phaseOfStudying;
    }

    /**
     * Cached per type under pointCaseType_ plus the type, so type 3 uses the key pointCaseType_3.
     * On a miss the DAO result is loaded, written with setList and returned.
     */
    public static List<PointCase> getPointCases(Integer pointCaseType) throws Exception {
        ArrayList<PointCase> pointCases = null;
        String key = "pointCaseType_" + pointCaseType;
        if (CacheSvr.keyExists(key)) {
            // The cast expects the cached list to be an ArrayList; a list of another class stored
            // under this key raises ClassCastException.
            pointCases = (ArrayList<PointCase>) CacheSvr.getList(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                PointCaseDao pointCaseDao = new PointCaseDaoImpl(sqlSession);
                // The DAO result gets the same ArrayList cast.
                pointCases = (ArrayList<PointCase>) pointCaseDao.getPointCasesByPointCaseType(pointCaseType);
            } finally {
                // Closing before the null check below means the session is released even when
                // MyException is thrown.
                sqlSession.close();
            }
            // Only a null result is rejected; an empty list is cached and returned like any other,
            // so an empty type stays empty until the key is removed.
            if (pointCases == null) {
                throw new MyException(ErrorCode.POINTCASE_NOTEXIST);
            } else {
                CacheSvr.setList(key, pointCases);
            }
        }
        return pointCases;
    }

    /**
     * Loads every level once under the fixed key all_levels and serves later calls from CacheSvr,
     * with the same null-versus-empty rule and ArrayList cast as getPointCases.
     */
    public static List<Level> getLevels() throws Exception {
        ArrayList<Level> levels = null;
        String key = "all_levels";
        if (CacheSvr.keyExists(key)) {
            levels = (ArrayList<Level>) CacheSvr.getList(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                LevelDao levelDao = new LevelDaoImpl(sqlSession);
                // getAll returns every level row in one query, so the cached list holds all levels
                // and no per-level key exists.
                levels = (ArrayList<Level>) levelDao.getAll();
            } finally {
                sqlSession.close();
            }
            if (levels == null) {
                throw new MyException(ErrorCode.LEVEL_NOTEXIST);
            } else {
                // The full list is written only on this miss path; a hit never refreshes it.
                CacheSvr.setList(key, levels);
            }
        }
        return levels;
    }

    /**
     * Thin wrapper that returns the same status constant getOverdueStudyplaceNotUsingMark computes
     * for this user.
     */
    public static Integer getOverdueStudyplaceNotusing(Long uid) throws Exception {
        Integer res = null;
        res = getOverdueStudyplaceNotUsingMark(uid);
        return res;
    }

    /**
     * Returns true when the user's school has a count above zero of parameters of type 31 matching
     * the READPLAN constant. Students reach their school through their normal class, teachers
     * through their teacher row. Any other user type, or a student without a normal class, yields
     * false.
     */
    public static boolean getReadPlainCount(Long uid) throws Exception{
        SqlSession sqlSession = BaseDao.getSqlSession();
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
        ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
        TeacherDaoImpl teacherDao = new TeacherDaoImpl(sqlSession);
        // The boxed Boolean is unboxed to the primitive boolean on return.
        Boolean res = false;
        try {
            // The user type comes from the uid itself; 1 takes the student branch and 2 the
            // teacher branch.
            Integer userType = Ids.getUsertype(uid);
            if(userType.intValue() == 1){
                Long classesId = studentOwnClassDao.getNormalClassId(uid);
                // A null or zero class id both mean no normal class, so the student path ends here
                // with false.
                if(classesId!=null && classesId!=0) {
                    // The class row supplies the school id used in the parameter count.
                    Classes classes = classesDao.get(classesId);
                    Long schoolId = classes.getSchoolId();
                    Integer existsReadPlain = parameterDao.getParametersByParaLongCount(schoolId, 31 , Constant.READPLAN);
                    // A null count is treated the same as zero.
                    if (existsReadPlain != null && existsReadPlain > 0) {
                        res = true;
                    }
                }
            }
            else if(userType.intValue() == 2){
                // A teacher's school comes straight from the teacher row, then the same type 31
                // and READPLAN count as the student path is run.
                Teacher teacher = teacherDao.get(uid);
                Long schoolId = teacher.getSchoolId();
                Integer existsReadPlain = parameterDao.getParametersByParaLongCount(schoolId, 31, Constant.READPLAN);
                if (existsReadPlain != null && existsReadPlain > 0) {
                    res = true;
                }
            }
        } finally {
            // Closing here covers both user-type paths and any exception thrown by the lookups.
            sqlSession.close();
        }
        return res;
    }

    /**
     * Toggles the overdue_studyplace_isusing_ key for this user: an existing entry is removed, and
     * an absent one is filled with the current expiry string from getUserOverdueStatus. Two calls
     * in a row therefore leave the key absent again.
     */
    public static void updateOverdueStudyplaceNotusing(Long uid) throws Exception {
        String key = "overdue_studyplace_isusing_" + uid;
        if (CacheSvr.keyExists(key)) {
            CacheSvr.deleteICache(key);
        } else {
            String res = getUserOverdueStatus(uid);
            // The value written is the raw expiry string, which may be null when
            // getUserOverdueStatus finds no expiry.
            CacheSvr.putObject(key, res);
        }

    }
    
    /**
     * Same toggle on the uid_ValidTime key, so uid 1001 uses 1001_ValidTime: an existing entry is
     * deleted, otherwise the expiry string is written with 18000L as the time argument of
     * putICacheWithTime.
     */
    public static void deleteUserAuthTimeCache(Long uid) throws Exception {
        String key = uid + "_ValidTime";
        if (CacheSvr.keyExists(key)) {
            CacheSvr.deleteICache(key);
        } else {
            String res = getUserOverdueStatus(uid);
            CacheSvr.putICacheWithTime(key, res, 18000L);
        }

    }

    /**
     * Reports whether the user's school has at least one parameter row with USERSTATUS_TRUE status
     * and the study-using parameter type, caching the Boolean answer per school.
     */
    public static Boolean getOverDueAreaIsUsingStatus(Long uid) throws Exception{
        Boolean overDueAreaIsUsing = false;
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            Long schoolId = null;
            int usertype = Ids.getUsertype(uid);
            SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);
            // Students and teachers reach the school through different lookups; for any other user
            // type schoolId stays null and the key ends in null, so all such users share one
            // entry.
            if (usertype == 1) {
                schoolId = schoolDao.findSchoolidByStudentid(uid);
            } else if (usertype == 2) {
                schoolId = schoolDao.findSchoolidByTeacherid(uid);
            }
            // Keying by school lets every user of that school share one cached answer; school 12
            // uses overdue_studyplace_isusing_area_12.
            String overDueAreaCache = "overdue_studyplace_isusing_area_" + schoolId;
            if (CacheSvr.keyExists(overDueAreaCache)) {
                // The cached object is cast to Boolean, matching the type this method writes on
                // the miss path.
                overDueAreaIsUsing = (Boolean) CacheSvr.getObj(overDueAreaCache);
            } else {
                ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
                // Only the status constant, the school id and the parameter type are supplied; the
                // other keys are passed as null.
                List<Parameter> parameter = parameterDao.getParameterByKeys(null, null, Constant.USERSTATUS_TRUE, schoolId, Constant.PARAMETERTYPE_STUDYUSING_TYPE, null);
                if(parameter != null && parameter.size() > 0){
                    overDueAreaIsUsing = true;
                }
                // Both outcomes are cached, so a false answer is also served from CacheSvr until
                // the key is removed.
                CacheSvr.putObject(overDueAreaCache, overDueAreaIsUsing);
            }
        } finally {
            sqlSession.close();
        }
        return overDueAreaIsUsing;
    }

    /**
     * Returns the user's lesson expiry as a date-time string taken from UserOwnLessonDao for the
     * user's area, passing the DAO result through unchanged; getOverdueStudyplaceNotUsingMark
     * parses it with DateUtil.parseDateTime and treats an empty or null value as not authorized.
     */
    public static String getUserOverdueStatus(Long uid) throws Exception {
        Integer areaId = AreaUtil.getAreaIdByUid(uid);
        String expireLessonTime = null;
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
            // The area id resolved before the session opened is passed together with the uid.
            expireLessonTime = userOwnLessonDao.getExpireLesson(uid, areaId);
        } finally {
            sqlSession.close();
        }
        return expireLessonTime;
    }

    /**
     * 按照一些规则检索出可以用的团购价格
     * @param uid
     * @return
     * @throws Exception
     */
    public static Map<String,Object> getGroupPrice(Long uid) throws Exception {
        // One timestamp is taken up front and passed to all three price queries, so every level is
        // judged against the same instant.
        Date nowTime = new Date();
        Map<String,Object> response = new HashMap<String, Object>();
        // Starts empty so that teachers, for whom no price query runs, fall through to an empty
        // response.
        List<GoodsPriceDefi> list = new ArrayList<>();
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            //生成GoodsPriceDefiDao对象
            GoodsPriceDefiDao goodsPriceDefiDao = new GoodsPriceDefiDaoImpl(sqlSession);
            //获取用户类型 1：学生  2：老师
            Integer userType = Ids.getUsertype(uid);
            //生成StudentDao对象
            StudentDao studentdao = new StudentDaoImpl(sqlSession);
            //获取学生详情
            Student student = studentdao.get(uid);
            //获取班级id
            Long classesId = 0L;
            //获取学校id
            Long schoolId = 0L;
            //如果是学生
            if(userType==1){
                //根据学生id获取班级id
                classesId = studentdao.getClassesIdByStudentId(uid,student.getAreaId());
                //根据学生id获取学校id
                schoolId = studentdao.getSchoolIdByStudentId(uid);
            }else {
                //生成老师dao
                TeacherDao teacherdao = new TeacherDaoImpl(sqlSession);
                //根据老师id获取学校id
                schoolId = teacherdao.getSchoolIdByTeacherId(uid);
            }

            //判断学生并且classesId不为空
            if(userType==1 && !(classesId==null || classesId==0)){
                //先按照班级筛选
                list = goodsPriceDefiDao.getGoodsPriceDefiBySchoolId(classesId,0,nowTime,Constant.GOOD_PRICE_CLASS);
            }
            //判断是学生并且list为空
            if(userType==1 && list.size()==0){
                //按照学校筛选
                list = goodsPriceDefiDao.getGoodsPriceDefiBySchoolId(schoolId,0,nowTime,Constant.GOOD_PRICE_SCHOOL);
            }
            //判断是学生并且list为空
            if(userType==1 && list.size()==0){
                // The province lookup starts from the student's area id; the province's area id
                // then becomes the id passed with the area price type.
                AreaDao areaDao = new AreaDaoImpl(sqlSession);
                //根据学生所在地区获取省份
                AreaDto province = areaDao.getProvinceByCountry(student.getAreaId());
                //按照省份筛选
                list = goodsPriceDefiDao.getGoodsPriceDefiBySchoolId(province.getAreaId().longValue(),0,nowTime,Constant.GOOD_PRICE_AREA);
            }
        } catch (Exception e) {
            // Any failure inside the lookups is rethrown as a RuntimeException wrapping the cause,
            // after the finally block has closed the session.
            throw new RuntimeException(e);
        }finally {
            // The session is closed before the response map is built, which needs only the list
            // already loaded.
            sqlSession.close();
        }
        // Only the first definition of the winning level is used. The order is class, then school,
        // then the student's province, and the first non-empty list wins; for example no class
        // price but a school price yields the school's end time.
        if(list.size()!=0){
            // DateUtil.formatDateTime renders the end time in Hutool's yyyy-MM-dd HH:mm:ss form.
            // When nothing matched the map is returned empty, so isGroupPrice is absent rather
            // than false.
            response.put("groupPriceEndTime",DateUtil.formatDateTime(list.get(0).getEndTime()));
            response.put("isGroupPrice",true);
        }
        return response;

    }

    /**
     * Decides the user's study-place status in a fixed order: no expiry string means not
     * authorized; an expiry still in the future means not overdue; otherwise the school flag picks
     * between the two overdue constants. Both lookups run before the checks, even when the first
     * branch makes the flag irrelevant.
     */
    public static Integer getOverdueStudyplaceNotUsingMark(Long uid) throws Exception {
        Integer res = null;
        Boolean overDueAreaIsUsing = getOverDueAreaIsUsingStatus(uid);
        String expireLessonTime = getUserOverdueStatus(uid);
        //当时间为空的时候未授权课程
        if (!StringTool.isNotNull(expireLessonTime)) {
            res = Constant.OVERDUE_STUDYPLACE_NOTAUTH;
        } else if (DateUtil.date().isBefore(DateUtil.parseDateTime(expireLessonTime))) {
            res = Constant.STUDYPLACE_ISNOT_OVERDUE;
        } else if(overDueAreaIsUsing){
            res = Constant.OVERDUE_STUDYPLACE_ISUSING;
        } else {
            res = Constant.OVERDUE_STUDYPLACE_NOTUSING;
        }
        return res;
    }

    /**
     *  获取支付中心是否显示的标记，1为显示，0为不显示
     * @param uid
     * @return
     * @throws Exception
     */
    public static Integer getPayCenterIsShowMark(Long uid,boolean isCommonVersion) throws Exception {
        // Defaults to 0, so a user without a class, or a school without the matching parameter,
        // keeps the pay center hidden.
        Integer res = 0;
        SqlSession sqlSession = BaseDao.getSqlSession();
        List<Parameter> payCenters = new ArrayList<>();
        try {
            ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
            StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
            // The user's class supplies the school id that both branches query.
            Classes classes = studentOwnClassDao.getClassByUid(uid);
            if (classes == null) {
                // Returning from inside try still runs the finally block, so the session is closed
                // on this early exit too.
                return res;
            }
            //如果是团体，查询是否开启
            if(!isCommonVersion) {
                payCenters = parameterDao.getParameterByKeys(null, null, Constant.NORMAL_TRUE, classes.getSchoolId(), 31, Constant.HUITINGSHUO);
                if(payCenters !=null && payCenters.size()>0) {
                    res = 1;
                }
            }
            else{
                //公共版：学校未配置通用版参数时显示
                payCenters = parameterDao.getParameterByKeys(null, null, Constant.NORMAL_TRUE, classes.getSchoolId(), 31, Constant.COMMONVERSION);
                // A null list fails the non-null test and leaves the mark at 0; only an empty,
                // non-null list sets it to 1.
                if(payCenters != null && payCenters.size() <= 0){
                    res = 1;
                }
            }
        } finally {
            sqlSession.close();
        }
        return res;
    }

    /**
     * Per-type cache under badgeCaseType_ plus the type, for example badgeCaseType_2, with the
     * same load, null check and ArrayList cast rules as getPointCases.
     */
    public static List<BadgeCase> getBadgeCases(Integer badgeCaseType) throws Exception {
        ArrayList<BadgeCase> badgeCases = null;
        String key = "badgeCaseType_" + badgeCaseType;
        if (CacheSvr.keyExists(key)) {
            badgeCases = (ArrayList<BadgeCase>) CacheSvr.getList(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                BadgeCaseDao badgeCaseDao = new BadgeCaseDaoImpl(sqlSession);
                badgeCases = (ArrayList<BadgeCase>) badgeCaseDao.getBadgeCasesByBadgeCaseType(badgeCaseType);
            } finally {
                sqlSession.close();
            }
            // Thrown only after the session above has been closed; an empty list is cached
            // instead.
            if (badgeCases == null) {
                throw new MyException(ErrorCode.BADGECASE_NOTEXIST);
            } else {
                CacheSvr.setList(key, badgeCases);
            }
        }
        return badgeCases;
    }

    /**
     * Records the current epoch millisecond for the user under uid plus CONNECTSTART, so uid 1001
     * uses 1001CONNECTSTART. Any earlier mark is deleted first, so the stored value reflects the
     * latest call.
     */
    public static void connectStart(Long uid) throws Exception {
        String key = uid.toString() + "CONNECTSTART";
        if (CacheSvr.keyExists(key)) {
            CacheSvr.deleteICache(key);
        }
        // putICache stores the autoboxed Long with no time argument, unlike putICacheWithTime in
        // deleteUserAuthTimeCache.
        CacheSvr.putICache(key, System.currentTimeMillis());
    }

    /**
     * Reads and consumes the mark set by connectStart: the stored value is returned and the key
     * deleted, so a second call, or a call with no earlier connectStart, returns 0.
     */
    public static Long getConnectStart(Long uid) throws Exception {
        Long connectStart = 0L;
        String key = uid.toString() + "CONNECTSTART";
        if (CacheSvr.keyExists(key)) {
            // The Long cast matches the System.currentTimeMillis value that connectStart stores.
            connectStart = (Long) CacheSvr.getObj(key);
            CacheSvr.deleteICache(key);
        }
        return connectStart;
    }


    /**
     * The storage credential and endpoint getters below share one read-through shape: a hit
     * returns the cached String, a miss reads the property of the same name and stores it with
     * putICache. Later changes to the property are not seen until the cache entry is removed.
     */
    public static String QINIU_ACCESS_KEY() throws Exception {
        String QINIU_ACCESS_KEY = "";
        String key = "QINIU.ACCESS_KEY";
        if (CacheSvr.keyExists(key)) {
            QINIU_ACCESS_KEY = (String) CacheSvr.getObj(key);
        } else {
            QINIU_ACCESS_KEY = Tool.getProperties(key);
            CacheSvr.putICache(key, QINIU_ACCESS_KEY);
        }
        return QINIU_ACCESS_KEY;
    }

    public static String QINIU_SECRET_KEY() throws Exception {
        String QINIU_SECRET_KEY = "";
        String key = "QINIU.SECRET_KEY";
        if (CacheSvr.keyExists(key)) {
            QINIU_SECRET_KEY = (String) CacheSvr.getObj(key);
        } else {
            QINIU_SECRET_KEY = Tool.getProperties(key);
            CacheSvr.putICache(key, QINIU_SECRET_KEY);
        }
        return QINIU_SECRET_KEY;
    }

    public static String QINIU_BUCKETNAME() throws Exception {
        String QINIU_BUCKETNAME = "";
        String key = "QINIU_BUCKETNAME";
        if (CacheSvr.keyExists(key)) {
            QINIU_BUCKETNAME = (String) CacheSvr.getObj(key);
        } else {
            QINIU_BUCKETNAME = Tool.getProperties(key);
            CacheSvr.putICache(key, QINIU_BUCKETNAME);
        }
        return QINIU_BUCKETNAME;
    }

    public static String QINIU_URL() throws Exception {
        String QINIU_URL = "";
        String key = "QINIU_URL";
        if (CacheSvr.keyExists(key)) {
            QINIU_URL = (String) CacheSvr.getObj(key);
        } else {
            QINIU_URL = Tool.getProperties(key);
            CacheSvr.putICache(key, QINIU_URL);
        }
        return QINIU_URL;
    }

    public static String QINIU_UPLOADURL() throws Exception {
        String QINIU_UPLOADURL = "";
        String key = "QINIU_UPLOADURL";
        if (CacheSvr.keyExists(key)) {
            QINIU_UPLOADURL = (String) CacheSvr.getObj(key);
        } else {
            // The cache key and the property name differ here: the value is read from
            // QINIU.UPLOADURL but cached under QINIU_UPLOADURL.
            QINIU_UPLOADURL = Tool.getProperties("QINIU.UPLOADURL");
            CacheSvr.putICache(key, QINIU_UPLOADURL);
        }
        return QINIU_UPLOADURL;
    }

    /**
     * Returns the honor record for the user in the area resolved by AreaUtil, reading CacheSvr
     * first under uid_userHonor, for example 1001_userHonor.
     */
    public static UserHonor getUserHonor(Long uid) throws Exception {
        String key = uid.toString() + "_userHonor";
        UserHonor userHonor;
        if (CacheSvr.keyExists(key)) {
            userHonor = (UserHonor) CacheSvr.getObj(key);
        } else {
            Integer areaid = 0;
            areaid = AreaUtil.getAreaIdByUid(uid);
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                UserHonorDao userHonorDao = new UserHonorDaoImpl(sqlSession);
                userHonor = userHonorDao.get(uid, areaid);
            } finally {
                sqlSession.close();
            }
        }
        return userHonor;
    }

    /**
     * The cache key is uid_studentId; on a miss the student row is loaded through StudentDao on a
     * session of its own.
     */
    public static Student getStudent(Long uid) throws Exception {
        String key = uid.toString() + "_studentId";
        Student student = null;
        if (CacheSvr.keyExists(key)) {
            student = (Student) CacheSvr.getObj(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                StudentDao studentDao = new StudentDaoImpl(sqlSession);
                student = studentDao.get(uid);
            } finally {
                sqlSession.close();
            }
        }
        return student;
    }


    /**
     * Reads the normal class id under uid_StudentNormalClassesId, else from StudentOwnClassDao;
     * getReadPlainCount treats both null and 0 from that DAO as no class.
     */
    public static Long getStudentNormalClassesId(Long uid) throws Exception {
        String key = uid.toString() + "_StudentNormalClassesId";
        Long classesId;
        if (CacheSvr.keyExists(key)) {
            classesId = (Long) CacheSvr.getObj(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
                classesId = studentOwnClassDao.getNormalClassId(uid);
            } finally {
                sqlSession.close();
            }
        }
        return classesId;
    }

    /**
     * Looks up the class by id under classesId_classes; classesId must be non-null, because
     * toString is called while building the key, before any lookup.
     */
    public static Classes getClasses(Long classesId) throws Exception {
        String key = classesId.toString() + "_classes";
        Classes classes;
        if (CacheSvr.keyExists(key)) {
            classes = (Classes) CacheSvr.getObj(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
                classes = classesDao.get(classesId);
            } finally {
                sqlSession.close();
            }
        }
        return classes;
    }

    /**
     * Same pattern for teachers, keyed teacherId_teacherId; a null id throws NullPointerException
     * while the key is built.
     */
    public static Teacher getTeacher(Long teacherId) throws Exception {
        String key = teacherId.toString() + "_teacherId";
        Teacher teacher;
        if (CacheSvr.keyExists(key)) {
            teacher = (Teacher) CacheSvr.getObj(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
                teacher = teacherDao.get(teacherId);
            } finally {
                sqlSession.close();
            }
        }
        return teacher;
    }

    /**
     * Schools are keyed schoolId_school and loaded through SchoolDao.get on a miss.
     */
    public static School getSchool(Long schoolId) throws Exception {
        String key = schoolId.toString() + "_school";
        School school;
        if (CacheSvr.keyExists(key)) {
            school = (School) CacheSvr.getObj(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);
                school = schoolDao.get(schoolId);
            } finally {
                sqlSession.close();
            }
        }
        return school;
    }

    /**
     * The latest message of a class is read under classesId_CLASSMESSAGE_LAST, else through
     * getLastMessage.
     */
    public static ClassMessage getLastClassMessage(Long classesId) throws Exception {
        String key = classesId.toString() + "_CLASSMESSAGE_LAST";
        ClassMessage classMessage;
        if (CacheSvr.keyExists(key)) {
            classMessage = (ClassMessage) CacheSvr.getObj(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                ClassMessageDao classMessageDao = new ClassMessageDaoImpl(sqlSession);
                classMessage = classMessageDao.getLastMessage(classesId);
            } finally {
                sqlSession.close();
            }
        }
        return classMessage;
    }

    /**
     * Uses the single shared key SYSTEMMESSAGE_DATE, scoped to no user; the cast to
     * List<SystemMessage> is unchecked, so wrong element types would only fail where the elements
     * are used.
     */
    public static List<SystemMessage> getLastSystemMessage() throws Exception {
        String key = "SYSTEMMESSAGE_DATE";
        List<SystemMessage> systemMessages;
        if (CacheSvr.keyExists(key)) {
            systemMessages = (List<SystemMessage>) CacheSvr.getObj(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                SystemMessageDao systemMessageDao = new SystemMessageDaoImpl(sqlSession);
                systemMessages = systemMessageDao.getLastSystemMessage();
            } finally {
                sqlSession.close();
            }
        }
        return systemMessages;
    }

    /**
     * The latest assignment of a class is read under classesId_ASSIGNMENT_LAST, else through
     * getLastAssignment.
     */
    public static Assignment getLastAssignment(Long classesId) throws Exception {
        Assignment assignment = null;
        String key = classesId.toString() + "_ASSIGNMENT_LAST";
        if (CacheSvr.keyExists(key)) {
            assignment = (Assignment) CacheSvr.getObj(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
                assignment = assignmentDao.getLastAssignment(classesId);
            } finally {
                sqlSession.close();
            }
        }
        return assignment;
    }

    /**
     * Details are keyed assignmentId_ASSIGNDETAIL_LAST; assignment ids are Integer here, while
     * class ids elsewhere in this class are Long.
     */
    public static List<AssignDetail> getLastAssignDetails(Integer assignmentId) throws Exception {
        String key = assignmentId.toString() + "_ASSIGNDETAIL_LAST";
        List<AssignDetail> assignDetails;
        if (CacheSvr.keyExists(key)) {
            assignDetails = (List<AssignDetail>) CacheSvr.getObj(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                AssignDetailDao assignDetailDao = new AssignDetailDaoImpl(sqlSession);
                assignDetails = assignDetailDao.getLastAssignDetails(assignmentId);
            } finally {
                sqlSession.close();
            }
        }
        return assignDetails;
    }

    /**
     * Paged score ranking from SuperHerosDao.netSuperHeros; the cache key is SUPERHEROS_ALL_COUNT_
     * plus the page number, so page 2 reads SUPERHEROS_ALL_COUNT_2.
     */
    public static List<SuperHero> getScoreRank(Long uid, Integer pageNum, Integer pageSize) throws Exception {
        String key = "SUPERHEROS_ALL_COUNT_" + pageNum;
        List<SuperHero> superHeros;
        if (CacheSvr.keyExists(key)) {
            superHeros = (List<SuperHero>) CacheSvr.getObj(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                SuperHerosDao superHerosDao = new SuperHerosDaoImpl(sqlSession);
                superHeros = superHerosDao.netSuperHeros(uid, pageNum, pageSize);
            } finally {
                sqlSession.close();
            }
        }
        return superHeros;
    }

    /**
     * Same paging for the voice ranking through netSuperVoices, under the key prefix
     * SUPERHEROS_ALL_GOODVOICE_COUNT_.
     */
    public static List<SuperVoice> getGoodVoiceRank(Long uid, Integer pageNum, Integer pageSize) throws Exception {
        String key = "SUPERHEROS_ALL_GOODVOICE_COUNT_" + pageNum;
        List<SuperVoice> superVoices;
        if (CacheSvr.keyExists(key)) {
            superVoices = (List<SuperVoice>) CacheSvr.getObj(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                SuperHerosDao superHerosDao = new SuperHerosDaoImpl(sqlSession);
                superVoices = superHerosDao.netSuperVoices(uid, pageNum, pageSize);
            } finally {
                sqlSession.close();
            }
        }
        return superVoices;
    }

    /**
     * Recommended goods are kept under the fixed key CACHE_RECOMMEND_GOODS and loaded by
     * recommGoodss on a miss.
     */
    public static List<Goods> getRecommendGoods() throws Exception {
        String key = "CACHE_RECOMMEND_GOODS";
        List<Goods> recommendGoods;
        if (CacheSvr.keyExists(key)) {
            recommendGoods = (List<Goods>) CacheSvr.getObj(key);
        } else {
            SqlSession sqlSession = BaseDao.getSqlSession();
            try {
                GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);
                recommendGoods = goodsDao.recommGoodss();
            } finally {
                sqlSession.close();
            }
        }
        return recommendGoods;
    }

    /**
     * Same read-through property getter shape as the QINIU ones, applied to the ALIOSS settings.
     */
    public static String ALIOSS_ACCESS_KEY() throws Exception {
        String ALIOSS_ACCESS_KEY = "";
        String key = "ALIOSS.ACCESS_KEY";
        if (CacheSvr.keyExists(key)) {
            ALIOSS_ACCESS_KEY = (String) CacheSvr.getObj(key);
        } else {
            ALIOSS_ACCESS_KEY = Tool.getProperties(key);
            CacheSvr.putICache(key, ALIOSS_ACCESS_KEY);
        }
        return ALIOSS_ACCESS_KEY;
    }

    public static String ALIOSS_SECRET_KEY() throws Exception {
        String ALIOSS_SECRET_KEY = "";
        String key = "ALIOSS.SECRET_KEY";
        if (CacheSvr.keyExists(key)) {
            ALIOSS_SECRET_KEY = (String) CacheSvr.getObj(key);
        } else {
            ALIOSS_SECRET_KEY = Tool.getProperties(key);
            CacheSvr.putICache(key, ALIOSS_SECRET_KEY);
        }
        return ALIOSS_SECRET_KEY;
    }

    public static String ALIOSS_BUCKETNAME() throws Exception {
        String ALIOSS_BUCKETNAME = "";
        String key = "ALIOSS_BUCKETNAME";
        if (CacheSvr.keyExists(key)) {
            ALIOSS_BUCKETNAME = (String) CacheSvr.getObj(key);
        } else {
            ALIOSS_BUCKETNAME = Tool.getProperties(key);
            CacheSvr.putICache(key, ALIOSS_BUCKETNAME);
        }
        return ALIOSS_BUCKETNAME;
    }

    public static String ALIOSS_URL() throws Exception {
        String ALIOSS_URL = "";
        String key = "ALIOSS_URL";
        if (CacheSvr.keyExists(key)) {
            ALIOSS_URL = (String) CacheSvr.getObj(key);
        } else {
            ALIOSS_URL = Tool.getProperties(key);
            CacheSvr.putICache(key, ALIOSS_URL);
        }
        return ALIOSS_URL;
    }

    /**
     * The cache key equals the property key ALI.MESSAGESERVER.ENDPOINT.
     */
    public static String ALI_MESSAGE_SERVER_URL() throws Exception {
        String ALI_MESSAGE_SERVER_URL = "";
        String key = "ALI.MESSAGESERVER.ENDPOINT";
        if (CacheSvr.keyExists(key)) {
            ALI_MESSAGE_SERVER_URL = (String) CacheSvr.getObj(key);
        } else {
            ALI_MESSAGE_SERVER_URL = Tool.getProperties(key);
            CacheSvr.putICache(key, ALI_MESSAGE_SERVER_URL);
        }
        return ALI_MESSAGE_SERVER_URL;
    }

    /**
     * Unlike its neighbours, this getter skips the cache and reads the queue name property on
     * every call.
     */
    public static String ALI_MESSAGE_SERVER_QUEUE_NAME() throws Exception {
        String ALI_MESSAGE_SERVER_QUEUE_NAME = "";
        ALI_MESSAGE_SERVER_QUEUE_NAME = Tool.getProperties("ALI.MESSAGESERVER.QUEUE_NAME");
        return ALI_MESSAGE_SERVER_QUEUE_NAME;
    }

    /**
     * Integer settings are trimmed before Integer.valueOf, so a value such as " 2 " parses to 2; a
     * non-numeric value throws NumberFormatException before anything is cached, so the next call
     * reads the property again.
     */
    public static Integer CLOUD_STORGE_TYPE() throws Exception {
        Integer CLOUD_STORGE_TYPE = 0;
        String key = "CLOUD_STORGE_TYPE";
        if (CacheSvr.keyExists(key)) {
            // The cached object is cast to Integer, matching the boxed value stored on the miss
            // path.
            CLOUD_STORGE_TYPE = (Integer) CacheSvr.getObj(key);
        } else {
            CLOUD_STORGE_TYPE = Integer.valueOf(Tool.getProperties(key).trim());
            CacheSvr.putICache(key, CLOUD_STORGE_TYPE);
        }
        return CLOUD_STORGE_TYPE;
    }

    public static String ALIOSS_CDNURL() throws Exception {
        String ALIOSS_CDNURL = "";
        String key = "ALIOSS_CDNURL";
        if (CacheSvr.keyExists(key)) {
            ALIOSS_CDNURL = (String) CacheSvr.getObj(key);
        } else {
            ALIOSS_CDNURL = Tool.getProperties(key);
            CacheSvr.putICache(key, ALIOSS_CDNURL);
        }
        return ALIOSS_CDNURL;
    }

    public static String ALIOSS_REGION() throws Exception {
        String ALIOSS_REGION = "";
        String key = "ALIOSS_REGION";
        if (CacheSvr.keyExists(key)) {
            ALIOSS_REGION = (String) CacheSvr.getObj(key);
        } else {
            ALIOSS_REGION = Tool.getProperties(key);
            CacheSvr.putICache(key, ALIOSS_REGION);
        }
        return ALIOSS_REGION;
    }

    /**
     * The QINIU_RESULT getters use keys with a dot after QINIU_RESULT; their local variables reuse
     * the QINIU names, but the keys differ, so the two sets never share cache entries.
     */
    public static String QINIU_RESULT_ACCESS_KEY() throws Exception {
        String QINIU_ACCESS_KEY = "";
        String key = "QINIU_RESULT.ACCESS_KEY";
        if (CacheSvr.keyExists(key)) {
            QINIU_ACCESS_KEY = (String) CacheSvr.getObj(key);
        } else {
            QINIU_ACCESS_KEY = Tool.getProperties(key);
            CacheSvr.putICache(key, QINIU_ACCESS_KEY);
        }
        return QINIU_ACCESS_KEY;
    }

    public static String QINIU_RESULT_SECRET_KEY() throws Exception {
        String QINIU_SECRET_KEY = "";
        String key = "QINIU_RESULT.SECRET_KEY";
        if (CacheSvr.keyExists(key)) {
            QINIU_SECRET_KEY = (String) CacheSvr.getObj(key);
        } else {
            QINIU_SECRET_KEY = Tool.getProperties(key);
            CacheSvr.putICache(key, QINIU_SECRET_KEY);
        }
        return QINIU_SECRET_KEY;
    }

    public static String QINIU_RESULT_BUCKETNAME() throws Exception {
        String QINIU_BUCKETNAME = "";
        String key = "QINIU_RESULT.BUCKETNAME";
        if (CacheSvr.keyExists(key)) {
            QINIU_BUCKETNAME = (String) CacheSvr.getObj(key);
        } else {
            QINIU_BUCKETNAME = Tool.getProperties(key);
            CacheSvr.putICache(key, QINIU_BUCKETNAME);
        }
        return QINIU_BUCKETNAME;
    }

    /**
     * LOCALSERVER_URL serves as both the cache key and the property name.
     */
    public static String LOCALSERVER_URL() throws Exception {
        String ALIOSS_URL = "";
        String key = "LOCALSERVER_URL";
        if (CacheSvr.keyExists(key)) {
            ALIOSS_URL = (String) CacheSvr.getObj(key);
        } else {
            ALIOSS_URL = Tool.getProperties("LOCALSERVER_URL");
            CacheSvr.putICache(key, ALIOSS_URL);
        }
        return ALIOSS_URL;
    }

    /**
     * The engine type strings for the general case and for PcRoom are cached separately under
     * ENGINE_TYPE and ENGINE_TYPE_PCROOM.
     */
    public static String getEngineType() throws Exception {
        String engineType = "";
        String key = "ENGINE_TYPE";
        if (CacheSvr.keyExists(key)) {
            engineType = (String) CacheSvr.getObj(key);
        } else {
            engineType = Tool.getProperties(key);
            CacheSvr.putICache(key, engineType);
        }
        return engineType;
    }

    public static String getEngineTypePcRoom() throws Exception {
        String engineTypePcRoom = "";
        String key = "ENGINE_TYPE_PCROOM";
        if (CacheSvr.keyExists(key)) {
            engineTypePcRoom = (String) CacheSvr.getObj(key);
        } else {
            engineTypePcRoom = Tool.getProperties(key);
            CacheSvr.putICache(key, engineTypePcRoom);
        }
        return engineTypePcRoom;
    }

    /**
     * The TTS getters read keys under the BAIDU_VOICE prefix; string settings are cached as read,
     * with the same read-through shape as the storage getters.
     */
    public static String TTS_ACCESS_KEY() throws Exception {
        String ttsAccessKey = "";
        String key = "BAIDU_VOICE.ACCESS_KEY";
        if (CacheSvr.keyExists(key)) {
            ttsAccessKey = (String) CacheSvr.getObj(key);
        } else {
            ttsAccessKey = Tool.getProperties(key);
            CacheSvr.putICache(key, ttsAccessKey);
        }
        return ttsAccessKey;
    }

    public static String TTS_SECRET_KEY() throws Exception {
        String ttsSecretKey = "";
        String key = "BAIDU_VOICE.SECRET_KEY";
        if (CacheSvr.keyExists(key)) {
            ttsSecretKey = (String) CacheSvr.getObj(key);
        } else {
            ttsSecretKey = Tool.getProperties(key);
            CacheSvr.putICache(key, ttsSecretKey);
        }
        return ttsSecretKey;
    }

    public static String TTS_AUTH_URL() throws Exception {
        String ttsAuthUrl = "";
        String key = "BAIDU_VOICE.AUTHHOST";
        if (CacheSvr.keyExists(key)) {
            ttsAuthUrl = (String) CacheSvr.getObj(key);
        } else {
            ttsAuthUrl = Tool.getProperties(key);
            CacheSvr.putICache(key, ttsAuthUrl);
        }
        return ttsAuthUrl;
    }

    /**
     * Speed, volume, person, pitch and client type are numeric settings, trimmed and parsed with
     * Integer.valueOf, then cached as Integer so a hit returns the parsed number without
     * reparsing.
     */
    public static Integer TTS_SPEED() throws Exception {
        Integer ttsSpeed = null;
        String key = "BAIDU_VOICE.SPEED";
        if (CacheSvr.keyExists(key)) {
            ttsSpeed = (Integer) CacheSvr.getObj(key);
        } else {
            ttsSpeed = Integer.valueOf(Tool.getProperties(key).trim());
            CacheSvr.putICache(key, ttsSpeed);
        }
        return ttsSpeed;
    }

    public static Integer TTS_VOLUME() throws Exception {
        Integer ttsVolume = null;
        String key = "BAIDU_VOICE.VOLUME";
        if (CacheSvr.keyExists(key)) {
            ttsVolume = (Integer) CacheSvr.getObj(key);
        } else {
            ttsVolume = Integer.valueOf(Tool.getProperties(key).trim());
            CacheSvr.putICache(key, ttsVolume);
        }
        return ttsVolume;
    }

    public static Integer TTS_PERSON() throws Exception {
        Integer ttsPerson = null;
        String key = "BAIDU_VOICE.PERSON";
        if (CacheSvr.keyExists(key)) {
            ttsPerson = (Integer) CacheSvr.getObj(key);
        } else {
            ttsPerson = Integer.valueOf(Tool.getProperties(key).trim());
            CacheSvr.putICache(key, ttsPerson);
        }
        return ttsPerson;
    }

    public static Integer TTS_PITCH() throws Exception {
        Integer ttsPitch = null;
        String key = "BAIDU_VOICE.PITCH";
        if (CacheSvr.keyExists(key)) {
            ttsPitch = (Integer) CacheSvr.getObj(key);
        } else {
            ttsPitch = Integer.valueOf(Tool.getProperties(key).trim());
            CacheSvr.putICache(key, ttsPitch);
        }
        return ttsPitch;
    }

    public static Integer TTS_CLIENTTYPE() throws Exception {
        Integer ttsClientType = null;
        String key = "BAIDU_VOICE.CLIENTTYPE";
        if (CacheSvr.keyExists(key)) {
            ttsClientType = (Integer) CacheSvr.getObj(key);
        } else {
            ttsClientType = Integer.valueOf(Tool.getProperties(key).trim());
            CacheSvr.putICache(key, ttsClientType);
        }
        return ttsClientType;
    }

    public static String TTS_LANGUAGE() throws Exception {
        String ttsLanguage = "";
        String key = "BAIDU_VOICE.LANGUAGE";
        if (CacheSvr.keyExists(key)) {
            ttsLanguage = (String) CacheSvr.getObj(key);
        } else {
            ttsLanguage = Tool.getProperties(key);
            CacheSvr.putICache(key, ttsLanguage);
        }
        return ttsLanguage;
    }

    public static String TTS_REQUEST_URL() throws Exception {
        String ttsRequestUrl = "";
        String key = "BAIDU_VOICE.REQUEST_URL";
        if (CacheSvr.keyExists(key)) {
            ttsRequestUrl = (String) CacheSvr.getObj(key);
        } else {
            ttsRequestUrl = Tool.getProperties(key);
            CacheSvr.putICache(key, ttsRequestUrl);
        }
        return ttsRequestUrl;
    }

    public static String TTS_CUID() throws Exception {
        String ttsCuid = "";
        String key = "BAIDU_VOICE.CUID";
        if (CacheSvr.keyExists(key)) {
            ttsCuid = (String) CacheSvr.getObj(key);
        } else {
            ttsCuid = Tool.getProperties(key);
            CacheSvr.putICache(key, ttsCuid);
        }
        return ttsCuid;
    }

    /**
     * The MSG_ getters cache each message setting under its own property name; MSG_MUBAN and
     * MSG_MUBAN_HUITINGSHUO are separate entries, so clearing one does not refresh the other.
     */
    public static String MSG_APPID() throws Exception {
        String msg_appid = "";
        String key = "MSG_APPID";
        if (CacheSvr.keyExists(key)) {
            msg_appid = (String) CacheSvr.getObj(key);
        } else {
            msg_appid = Tool.getProperties(key);
            CacheSvr.putICache(key, msg_appid);
        }
        return msg_appid;
    }

    public static String MSG_APPKEY() throws Exception {
        String msg_appkey = "";
        String key = "MSG_APPKEY";
        if (CacheSvr.keyExists(key)) {
            msg_appkey = (String) CacheSvr.getObj(key);
        } else {
            msg_appkey = Tool.getProperties(key);
            CacheSvr.putICache(key, msg_appkey);
        }
        return msg_appkey;
    }

    public static String MSG_SIGNTYPE() throws Exception {
        String msg_signtype = "";
        String key = "MSG_SIGNTYPE";
        if (CacheSvr.keyExists(key)) {
            msg_signtype = (String) CacheSvr.getObj(key);
        } else {
            msg_signtype = Tool.getProperties(key);
            CacheSvr.putICache(key, msg_signtype);
        }
        return msg_signtype;
    }

    public static String MSG_MUBAN() throws Exception {
        String msg_muban = "";
        String key = "MSG_MUBAN";
        if (CacheSvr.keyExists(key)) {
            msg_muban = (String) CacheSvr.getObj(key);
        } else {
            msg_muban = Tool.getProperties(key);
            CacheSvr.putICache(key, msg_muban);
        }
        return msg_muban;
    }

    public static String MSG_MUBAN_HUITINGSHUO() throws Exception {
        String msg_muban = "";
        String key = "MSG_MUBAN_HUITINGSHUO";
        if (CacheSvr.keyExists(key)) {
            msg_muban = (String) CacheSvr.getObj(key);
        } else {
            msg_muban = Tool.getProperties(key);
            CacheSvr.putICache(key, msg_muban);
        }
        return msg_muban;
    }

    /**
     * The YOUDAO_TRANSLATE and DOG_TRANSLATE getters follow the same read-through pattern, with
     * distinct keys for the two sets of translation settings.
     */
    public static String YOUDAO_TRANSLATE_APPKEY() throws Exception {
        String youdao_translate_appkey = "";
        String key = "YOUDAO_TRANSLATE_APPKEY";
        if (CacheSvr.keyExists(key)) {
            youdao_translate_appkey = (String) CacheSvr.getObj(key);
        } else {
            youdao_translate_appkey = Tool.getProperties(key);
            CacheSvr.putICache(key, youdao_translate_appkey);
        }
        return youdao_translate_appkey;
    }

    public static String YOUDAO_TRANSLATE_APPSECRET() throws Exception {
        String youdao_translate_appsecret = "";
        String key = "YOUDAO_TRANSLATE_APPSECRET";
        if (CacheSvr.keyExists(key)) {
            youdao_translate_appsecret = (String) CacheSvr.getObj(key);
        } else {
            youdao_translate_appsecret = Tool.getProperties(key);
            CacheSvr.putICache(key, youdao_translate_appsecret);
        }
        return youdao_translate_appsecret;
    }

    public static String YOUDAO_TRANSLATE_URL() throws Exception {
        String youdao_translate_url = "";
        String key = "YOUDAO_TRANSLATE_URL";
        if (CacheSvr.keyExists(key)) {
            youdao_translate_url = (String) CacheSvr.getObj(key);
        } else {
            youdao_translate_url = Tool.getProperties(key);
            CacheSvr.putICache(key, youdao_translate_url);
        }
        return youdao_translate_url;
    }

    public static String DOG_TRANSLATE_APPKEY() throws Exception {
        String dog_translate_appkey = "";
        String key = "DOG_TRANSLATE_APPKEY";
        if (CacheSvr.keyExists(key)) {
            dog_translate_appkey = (String) CacheSvr.getObj(key);
        } else {
            dog_translate_appkey = Tool.getProperties(key);
            CacheSvr.putICache(key, dog_translate_appkey);
        }
        return dog_translate_appkey;
    }

    public static String DOG_TRANSLATE_APPSECRET() throws Exception {
        String dog_translate_appsecret = "";
        String key = "DOG_TRANSLATE_APPSECRET";
        if (CacheSvr.keyExists(key)) {
            dog_translate_appsecret = (String) CacheSvr.getObj(key);
        } else {
            dog_translate_appsecret = Tool.getProperties(key);
            CacheSvr.putICache(key, dog_translate_appsecret);
        }
        return dog_translate_appsecret;
    }

    public static String DOG_TRANSLATE_URL() throws Exception {
        String dog_translate_url = "";
        String key = "DOG_TRANSLATE_URL";
        if (CacheSvr.keyExists(key)) {
            dog_translate_url = (String) CacheSvr.getObj(key);
        } else {
            dog_translate_url = Tool.getProperties(key);
            CacheSvr.putICache(key, dog_translate_url);
        }
        return dog_translate_url;
    }

    /**
     * MOCK_MARK_IP and MOCK_MARK_PORT are both returned as Strings; the port is not parsed to a
     * number here.
     */
    public static String MOCK_MARK_IP() throws Exception {
        String mock_mark_ip = "";
        String key = "MOCK_MARK_IP";
        if (CacheSvr.keyExists(key)) {
            mock_mark_ip = (String) CacheSvr.getObj(key);
        } else {
            mock_mark_ip = Tool.getProperties(key);
            CacheSvr.putICache(key, mock_mark_ip);
        }
        return mock_mark_ip;
    }
    public static String MOCK_MARK_PORT() throws Exception {
        String mock_mark_port = "";
        String key = "MOCK_MARK_PORT";
        if (CacheSvr.keyExists(key)) {
            mock_mark_port = (String) CacheSvr.getObj(key);
        } else {
            mock_mark_port = Tool.getProperties(key);
            CacheSvr.putICache(key, mock_mark_port);
        }
        return mock_mark_port;
    }
}
