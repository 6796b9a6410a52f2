/*
 * Serves configuration values, reference lists and per-user records through static helpers, most
 * of them behind a check-then-load cache. The usual path asks CacheSvr whether a key exists and
 * returns the cached object if it does. Otherwise it reads Tool.getProperties, or a DAO built on a
 * fresh SqlSession that is closed in a finally block. Several JSON-valued properties are parsed
 * with Jackson into lists of maps, integers or DubSearchTag objects. The user-status methods chain
 * together: getOverdueStudyplaceNotUsingMark combines the school flag from
 * getOverDueAreaIsUsingStatus with the expiry string from getUserOverdueStatus into one code. No
 * instance state exists, so key strings must match between whoever writes a cache entry and
 * whoever reads it.
 */
package com.zenvafen.api.repository;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.BadgeCase.BadgeCaseDaoImpl;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDao;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDaoImpl;
import com.zenvafen.api.dao.Level.LevelDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.PointCase.PointCaseDaoImpl;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDaoImpl;
import com.zenvafen.api.dao.SystemMessage.SystemMessageDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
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

public class Repository {

    private static boolean isLoadCache = false;
    private static Logger log = LoggerFactory.getLogger(Repository.class);


    /**
     * Parses the PHONICS_FREE_GOODS property as a JSON array. The parametric type makes Jackson
     * build an ArrayList whose elements are Maps, so each JSON object becomes one map. Malformed
     * JSON makes readValue throw, and every call reparses because nothing is cached.
     */
    public static List<Map> getPhonicsFreeGoods() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        JavaType javaType = mapper.getTypeFactory().constructParametricType(ArrayList.class, Map.class);
        return mapper.readValue(Tool.getProperties("PHONICS_FREE_GOODS"), javaType);
    }
    
    /**
     * Same parse as getPhonicsFreeGoods, applied to the GOODSIDS_FOR_AI_CLASS property, with each
     * JSON object returned as one map.
     */
    public static List<Map> getGoodsForAiClass() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        JavaType javaType = mapper.getTypeFactory().constructParametricType(ArrayList.class, Map.class);
        return mapper.readValue(Tool.getProperties("GOODSIDS_FOR_AI_CLASS"), javaType);
    }
    
    /**
     * Same list-of-maps parse for DUB_TAG_TYPE; the property is reread and reparsed on every call.
     */
    public static List<Map> getDubTagType() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        JavaType javaType = mapper.getTypeFactory().constructParametricType(ArrayList.class, Map.class);
        return mapper.readValue(Tool.getProperties("DUB_TAG_TYPE"), javaType);
    }
    
    /**
     * Delegates to ObjectMapperTool with ArrayList as the collection class and DubSearchTag as the
     * element class. Each JSON element is therefore bound to a DubSearchTag instead of a raw map,
     * and the returned list comes straight from that parse.
     */
    public static List<DubSearchTag> getDubDifficultyTag() throws Exception {
        List<DubSearchTag> list=new ArrayList<DubSearchTag>();
        return ObjectMapperTool.readValue(Tool.getProperties("DUBDIFFICULTY_TAG"), ArrayList.class, DubSearchTag.class);
    }
    
    /**
     * Same typed parse as getDubDifficultyTag, reading the DUBTIMELENGTH_TAG property.
     */
    public static List<DubSearchTag> getdubTimelengthTag() throws Exception {
       List<DubSearchTag> list=new ArrayList<DubSearchTag>();
       return   ObjectMapperTool.readValue(Tool.getProperties("DUBTIMELENGTH_TAG"), ArrayList.class, DubSearchTag.class);

    }
    
    /**
     * Same typed parse as getDubDifficultyTag, reading the DUBSENTENCENUM_TAG property.
     */
    public static List<DubSearchTag> getdubSentenceNumTag() throws Exception {
        List<DubSearchTag> list=new ArrayList<DubSearchTag>();
        return   ObjectMapperTool.readValue(Tool.getProperties("DUBSENTENCENUM_TAG"), ArrayList.class, DubSearchTag.class);
    }
    
    /**
     * Builds the grade tag group for the dub search screen. A synthetic header tag with plateType
     * 5, difficulty 0 and a fixed title always comes first. It is followed by the parameter rows
     * of type 35 that match the grade constant. The caller supplies the DAO, so the caller also
     * owns and closes its session.
     */
    public static List<DubSearchTag> getDubGradeTag(ParameterDao parameterDao) throws Exception {
        List<DubSearchTag> list=new ArrayList<DubSearchTag>();
        DubSearchTag d=new DubSearchTag();
        d.setPlateType(5);
        d.setDifficulty(0);
        d.setTitle("年级");
        list.add(d);
        List<DubSearchTag> list0=parameterDao.getDubSearchTagsByParaTypeAndParaInt(35, Constant.DUBSTATIC_TYPE_GRADE);
        // Stamps every loaded row with plateType 5 so that the header and its rows carry the same
        // plate value; for example, three loaded rows give a four-element list that is all plate
        // 5.
        for(DubSearchTag  tag:list0) {
            tag.setPlateType(5);
        }
        list.addAll(list0);
        return list;
    }
    
    /**
     * Topic variant of getDubGradeTag, with plateType 6 on the header. The rows loaded for the
     * topic constant are appended exactly as the DAO returns them, without setting their
     * plateType.
     */
    public static List<DubSearchTag> getDubThemeTag(ParameterDao parameterDao) throws Exception {
    
        List<DubSearchTag> list=new ArrayList<DubSearchTag>();
        DubSearchTag d=new DubSearchTag();
        d.setPlateType(6);
        d.setDifficulty(0);
        d.setTitle("话题");
        list.add(d);
        
        List<DubSearchTag> List1=parameterDao.getDubSearchTagsByParaTypeAndParaInt(35, Constant.DUBSTATIC_TYPE_TOPIC);
        list.addAll(List1);
        
        return list;
    }
    
    /**
     * Knowledge-point variant: the header gets plateType 7 and difficulty 0, followed by the
     * type-35 rows for the knowledge constant, appended unchanged.
     */
    public static List<DubSearchTag> getDubKnowledageTag(ParameterDao parameterDao) throws Exception {
        List<DubSearchTag> list=new ArrayList<DubSearchTag>();
        DubSearchTag d=new DubSearchTag();
        d.setPlateType(7);
        d.setDifficulty(0);
        d.setTitle("知识点");
        list.add(d);
        
        List<DubSearchTag> List1=parameterDao.getDubSearchTagsByParaTypeAndParaInt(35, Constant.DUBSTATIC_TYPE_KNOWLEDAGE);
        list.addAll(List1);
        
        return list;
    }
    
    /**
     * Parses EXINCLUDE_CSBOOK_IDS as a JSON array of integers; for example, the text [3,7] yields
     * a list holding 3 and 7.
     */
    public static List<Integer> getExincludeCsbookIds() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        JavaType javaType = mapper.getTypeFactory().constructParametricType(ArrayList.class, Integer.class);
        return mapper.readValue(Tool.getProperties("EXINCLUDE_CSBOOK_IDS"), javaType);
    }
    
    /**
     * Uses parseInt with no trimming, so a value such as " 5" or a null property throws
     * NumberFormatException instead of returning a number.
     */
    public static Integer getTagExampaperMin() throws Exception {
        return Integer.parseInt(Tool.getProperties("TAG_EXAMPAPER_MIN"));
    }
    /**
     * Returns the raw property string with no cache and no parsing, as do the two playground
     * getters that follow.
     */
    public static String getPlayGroundPictureHead() throws Exception {
        return Tool.getProperties("PLAYGROUND_PICTURE_HEAD");
    }
    public static String getPlayGroundPictureRead() throws Exception {
        return Tool.getProperties("PLAYGROUND_PICTURE_READ");
    }
    public static String getPlayGroundPictureHuitingshuo() throws Exception {
        return Tool.getProperties("PLAYGROUND_PICTURE_HUITINGSHUO");
    }
    
    /**
     * Parses PHASE_OF_STUDYING into a list of maps; getPhaseOfStudyingsStr returns the same
     * property as unparsed text for callers that pass the JSON through.
     */
    public static List<Map> getPhaseOfStudyings() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        JavaType javaType = mapper.getTypeFactory().constructParametricType(ArrayList.class, Map.class);
        return mapper.readValue(Tool.getProperties("PHASE_OF_STUDYING"), javaType);
    }
    
    public static String getPhaseOfStudyingsStr() throws Exception {
        return Tool.getProperties("PHASE_OF_STUDYING");
    }
    

    /**
     * Cache-aside lookup keyed by type; for example, type 2 uses the key "pointCaseType_2". On a
     * miss the DAO is queried and the session is closed before the result is checked. A null
     * result throws POINTCASE_NOTEXIST and nothing is cached. An empty list counts as a valid
     * result and is cached, so later calls return it from the cache without querying again.
     */
    public static List<PointCase> getPointCases(Integer pointCaseType) throws Exception {
        List<PointCase> list = null;
        String cache_key = "pointCaseType_" + pointCaseType;
        if (CacheSvr.keyExists(cache_key)) {
            list = (ArrayList) CacheSvr.getList(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                PointCaseDaoImpl pointCaseDaoImpl = new PointCaseDaoImpl(session);
                list = pointCaseDaoImpl.getPointCasesByPointCaseType(pointCaseType);
            } finally {
                session.close();
            }
            if (list == null) {
                throw new MyException(ErrorCode.POINTCASE_NOTEXIST);
            }
            CacheSvr.setList(cache_key, (ArrayList) list);
        }
        return list;
    }

    /**
     * Same cache-aside flow as getPointCases under the single key all_levels. A null DAO result
     * raises LEVEL_NOTEXIST and leaves the cache empty.
     */
    public static List<Level> getLevels() throws Exception {
        List<Level> list = null;
        String cache_key = "all_levels";
        if (CacheSvr.keyExists(cache_key)) {
            list = (ArrayList) CacheSvr.getList(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                LevelDaoImpl levelDaoImpl = new LevelDaoImpl(session);
                list = levelDaoImpl.getAll();
            } finally {
                session.close();
            }
            if (list == null) {
                throw new MyException(ErrorCode.LEVEL_NOTEXIST);
            }
            CacheSvr.setList(cache_key, (ArrayList) list);
        }
        return list;
    }


    /**
     * Thin wrapper that returns whatever getOverdueStudyplaceNotUsingMark computes for the user.
     */
    public static Integer getOverdueStudyplaceNotusing(Long userId) throws Exception {
    	Integer isUsingNotOverdue = null;
    	isUsingNotOverdue = getOverdueStudyplaceNotUsingMark(userId);
        return isUsingNotOverdue;
    }
    //获取读书计划参数
    public static boolean getReadPlainCount(Long userId) throws Exception {
        // Returns true when the user's school has at least one parameter row of type 31 for
        // READPLAN. Type 1 users are resolved through their normal class's school, type 2 users
        // through the teacher record. Any other type returns false without a query. All four DAOs
        // share this one session, which the finally block closes.
        SqlSession session = BaseDao.getSqlSession();
        ParameterDao parameterDao = new ParameterDaoImpl(session);
        StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(session);
        ClassesDao classesDao = new ClassesDaoImpl(session);
        TeacherDaoImpl teacherDao = new TeacherDaoImpl(session);
        Boolean hasSeft = false;
        try {
            Integer usertype = Ids.getUsertype(userId);
        	Integer parameterIsUse = 0;
        	if (usertype == 1) {
                // A null or 0 class id means the user has no normal class, so the result stays
                // false and no parameter query runs.
                Long classId = studentOwnClassDao.getNormalClassId(userId);
                if (classId != null && classId != 0) {
                    Classes classes = classesDao.get(classId);
                    // The count query is keyed by school id, type 31 and READPLAN; only a non-null
                    // count above zero turns the flag on.
                    parameterIsUse = parameterDao.getParametersByParaLongCount(classes.getSchoolId(), 31, Constant.READPLAN);
                    if (parameterIsUse != null && parameterIsUse > 0) {
                    	hasSeft =  true;
                    }
                }
        	} else if(usertype == 2 ) {
        		Teacher teacher = teacherDao.get(userId);
        		parameterIsUse = parameterDao.getParametersByParaLongCount(teacher.getSchoolId(), 31, Constant.READPLAN);
                if (parameterIsUse != null && parameterIsUse > 0) {
                	hasSeft =  true;
                }
        	}
        } finally {
            session.close();
        }
        return hasSeft;
    }

    /**
     * Acts as a toggle on the key. An existing entry is removed, and a missing entry is filled
     * with the current expiry string from getUserOverdueStatus. Two back-to-back calls therefore
     * end with no entry.
     */
    public static void updateOverdueStudyplaceNotusing(Long userId) throws Exception {
        String cache_key = "overdue_studyplace_isusing_" + userId;
        if (CacheSvr.keyExists(cache_key)) {
            CacheSvr.deleteICache(cache_key);
        } else {
            CacheSvr.putObject(cache_key, Repository.getUserOverdueStatus(userId));
        }
    }
    
    /**
     * Same toggle on the key userId + "_ValidTime"; for example, user 42 gives "42_ValidTime".
     * When the key is absent, it is stored through putICacheWithTime with 18000 (5 * 60 * 60) as
     * the time argument.
     */
    public static void deleteUserAuthTimeCache(Long userId) throws Exception {
        String cache_key = userId + "_ValidTime";
        if(CacheSvr.keyExists(cache_key)){
            CacheSvr.deleteICache(cache_key);
        }else{
            CacheSvr.putICacheWithTime( cache_key , Repository.getUserOverdueStatus(userId), 5 * 60 * 60L);
        }
    }

    /**
     * Reports whether the user's school has the study-place usage switch turned on. The school is
     * found through the student or teacher lookup, chosen by user type. The result is cached per
     * school, so every user of one school shares a single entry. For any other user type schoolId
     * stays null, and the key ends in "null".
     */
    public static Boolean getOverDueAreaIsUsingStatus(Long userId) throws Exception {
    	Boolean isUsing = false;
        SqlSession session = BaseDao.getSqlSession();
        try {
        	Long schoolId = null;
        	int userType = Ids.getUsertype(userId);
        	SchoolDao schoolDao = new SchoolDaoImpl(session);
        	
        	if (userType == 1) {
        		schoolId = schoolDao.findSchoolidByStudentid(userId);
        	} else if (userType == 2) {
        		schoolId = schoolDao.findSchoolidByTeacherid(userId);
        	}
        	
        	String cache_key = "overdue_studyplace_isusing_area_" + schoolId;
        	if (CacheSvr.keyExists(cache_key)) {
        	    // A hit returns the cached Boolean directly, so the parameter table is not
        	    // consulted until that school's key is removed.
        	    isUsing = (Boolean) CacheSvr.getObj(cache_key);
            } else {
            	ParameterDao parameterDao = new ParameterDaoImpl(session);
                // The flag becomes true when any parameter row matches USERSTATUS_TRUE, the school
                // and PARAMETERTYPE_STUDYUSING_TYPE. Both true and false results are cached on the
                // next line.
                List list = parameterDao.getParameterByKeys(null, null, Constant.USERSTATUS_TRUE, schoolId, Constant.PARAMETERTYPE_STUDYUSING_TYPE, null);
                if (list != null && list.size() > 0) {
                	isUsing = true;
                }
                CacheSvr.putObject(cache_key, isUsing);
            }
        } finally {
            session.close();
        }
        return isUsing;
    }
    
    /**
     * Looks up the user's lesson expiry time as a string, scoped by the area id that AreaUtil
     * derives from the user id. The value is not cached here. getOverdueStudyplaceNotUsingMark
     * treats a value rejected by StringTool.isNotNull as meaning no authorisation.
     */
    public static String getUserOverdueStatus(Long userId) throws Exception {
    	Integer areaId = AreaUtil.getAreaIdByUid(userId);
    	String expireTime = null;
        SqlSession session = BaseDao.getSqlSession();
       
        try {
        	UserOwnLessonDaoImpl userOwnLessonDao = new UserOwnLessonDaoImpl(session);
    		expireTime = userOwnLessonDao.getExpireLesson(userId, areaId);
    		
        } finally {
            session.close();
        }
        return expireTime;
    }
    
    /**
     * Finds an active group price for a student. It tries the class first, then the school, then
     * the province of the student's area, and stops at the first level that returns rows. Each
     * query uses the current time and the matching GOOD_PRICE constant. The result map gets
     * groupPriceEndTime and isGroupPrice only when some level matched.
     */
    public static Map<String, Object> getGroupPrice(Long userId) throws Exception {
        Date now = new Date();
        Map<String, Object> returnMap = new HashMap<>();
        List<GoodsPriceDefi> list = new ArrayList<>();
        SqlSession session = BaseDao.getSqlSession();
        try {
            GoodsPriceDefiDao goodsPriceDefiDao = new GoodsPriceDefiDaoImpl(session);
            Integer userType = Ids.getUsertype(userId);
            Long classId = 0L;
            Long schoolId = 0L;
            StudentDao studentDao = new StudentDaoImpl(session);
            // The student record is loaded for every user type, but it is dereferenced only on the
            // student path, for its area id.
            Student student = studentDao.get(userId);
            // Non-students resolve only a school id through the teacher DAO. Every price lookup
            // below also requires userType 1, so these users always end with an empty list.
            if(userType == 1) {
                classId = studentDao.getClassesIdByStudentId(userId, student.getAreaId());
                schoolId = studentDao.getSchoolIdByStudentId(userId);
            } else {
                TeacherDaoImpl teacherDao = new TeacherDaoImpl(session);
                schoolId = teacherDao.getSchoolIdByTeacherId(userId);
            }

            // The class-level price is queried only when the student has a real class; a null or 0
            // class id skips straight to the school fallback.
            if(userType == 1 && classId != null && classId != 0) {
                list = goodsPriceDefiDao.getGoodsPriceDefiBySchoolId(classId, 0, now, Constant.GOOD_PRICE_CLASS);
            }
            // Falls back to the school level only when the class level produced nothing; for
            // example, no class rows and one school row gives that school row.
            if(userType == 1 && list.size() == 0) {
                list = goodsPriceDefiDao.getGoodsPriceDefiBySchoolId(schoolId, 0, now, Constant.GOOD_PRICE_SCHOOL);
            }
            if(userType == 1 && list.size() == 0) {
                // The student's area id is mapped to its province through getProvinceByCountry,
                // and the province's integer id is widened to long for the area-level lookup.
                Long areaId = new AreaDaoImpl(session).getProvinceByCountry(student.getAreaId()).getAreaId().longValue();
                list = goodsPriceDefiDao.getGoodsPriceDefiBySchoolId(areaId, 0, now, Constant.GOOD_PRICE_AREA);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            session.close();
        }
        // Only the first row's end time is used, formatted by DateUtil.formatDateTime as
        // yyyy-MM-dd HH:mm:ss. An empty list returns an empty map with no isGroupPrice key at all.
        if(list.size() != 0) {
            returnMap.put("groupPriceEndTime", DateUtil.formatDateTime(list.get(0).getEndTime()));
            returnMap.put("isGroupPrice", true);
        }

        return returnMap;
    }
    
   
    /**
     * Maps a user's expiry and school switch to one status code. The school flag is fetched first,
     * so that query runs even when the expiry alone decides the result. With no usable expiry
     * string the code is OVERDUE_STUDYPLACE_NOTAUTH. An expiry one hour ahead gives
     * STUDYPLACE_ISNOT_OVERDUE. An expiry that has passed gives OVERDUE_STUDYPLACE_ISUSING when
     * the school flag is true and OVERDUE_STUDYPLACE_NOTUSING otherwise.
     */
    public static Integer getOverdueStudyplaceNotUsingMark(Long userId) throws Exception {
    	Integer isUsingNotOverdue = null;

        Boolean isAreaUsing = getOverDueAreaIsUsingStatus(userId);

        String expireTime = Repository.getUserOverdueStatus(userId);
		if (!StringTool.isNotNull(expireTime)) {
    		isUsingNotOverdue = Constant.OVERDUE_STUDYPLACE_NOTAUTH;
    	} else {
    		DateTime now = DateUtil.date();
    		// parseDateTime expects the yyyy-MM-dd HH:mm:ss layout, so an expiry stored in another
    		// layout throws here.
    		Date endTime = DateUtil.parseDateTime(expireTime);
    		// isBefore is strict, so an expiry equal to the current instant already counts as
    		// overdue.
    		if (now.isBefore(endTime)) {
    			isUsingNotOverdue = Constant.STUDYPLACE_ISNOT_OVERDUE;
    		} else if (isAreaUsing) {
    			isUsingNotOverdue = Constant.OVERDUE_STUDYPLACE_ISUSING;
    		} else {
    			isUsingNotOverdue = Constant.OVERDUE_STUDYPLACE_NOTUSING;
    		}
    	}

        return isUsingNotOverdue;
    }

    /**
     * Returns 1 to show the pay center and 0 to hide it, and returns 0 when the user has no class.
     * The early return inside try still closes the session through finally. The forecastVersion
     * flag picks which type-31 parameter row of the class's school decides the result.
     */
    public static Integer getPayCenterIsShowMark(Long userId, boolean forecastVersion) throws Exception {
    	Integer isShow = 0;
    	
    	SqlSession session = BaseDao.getSqlSession();
    	List parameters = new ArrayList<>(); 
        
    	try {
            ParameterDao parameterDao = new ParameterDaoImpl(session);
            StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(session);
            Classes classes = studentOwnClassDao.getClassByUid(userId);
            if (classes == null) {
                return isShow;
            }
            //开放汇听说版本(仅适用在影响支付中心显示)
        	if (!forecastVersion) {
            	// With forecastVersion false, the pay center shows only if the school has at least
            	// one NORMAL_TRUE row for HUITINGSHUO.
            	parameters = parameterDao.getParameterByKeys(null, null, Constant.NORMAL_TRUE, classes.getSchoolId(), 31, Constant.HUITINGSHUO);
            	if (parameters != null && parameters.size() > 0) {
            	    isShow = 1;
                }
            //关闭通用版本    	
            } else {
                // With forecastVersion true, the rule inverts. The pay center shows only when the
                // COMMONVERSION query returns a non-null empty list, meaning the school has not
                // turned that version on.
                parameters = parameterDao.getParameterByKeys(null, null, Constant.NORMAL_TRUE, classes.getSchoolId(), 31, Constant.COMMONVERSION);
                if (parameters != null && parameters.size() <= 0) {
                    isShow = 1;
                }
            	
            }
    	} finally {
    		session.close();
    	}
    	
    	return isShow;
    }

    /**
     * Same cache-aside flow as getPointCases, keyed "badgeCaseType_" plus the type. A null DAO
     * result throws BADGECASE_NOTEXIST, and an empty list is cached.
     */
    public static List<BadgeCase> getBadgeCases(Integer badgeCaseType) throws Exception {

        List<BadgeCase> list = null;

        String cache_key = "badgeCaseType_" + badgeCaseType;

        if (CacheSvr.keyExists(cache_key)) {
            list = (ArrayList) CacheSvr.getList(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                BadgeCaseDaoImpl badgeCaseDaoImpl = new BadgeCaseDaoImpl(session);
                list = badgeCaseDaoImpl.getBadgeCasesByBadgeCaseType(badgeCaseType);
            } finally {
                session.close();
            }
            if (list == null) {
                throw new MyException(ErrorCode.BADGECASE_NOTEXIST);
            }
            CacheSvr.setList(cache_key, (ArrayList) list);
        }
        return list;
    }

    /**
     * Records the current epoch milliseconds under userId + "CONNECTSTART"; for example, user 42
     * gives "42CONNECTSTART". Any earlier start is deleted first, so the newest call wins.
     */
    public static void connectStart(Long userId) throws Exception {
        String cache_key = userId.toString() + "CONNECTSTART";
        if (CacheSvr.keyExists(cache_key)) {
            CacheSvr.deleteICache(cache_key);
        }
        CacheSvr.putICache(cache_key, System.currentTimeMillis());

    }

    /**
     * One-shot read paired with connectStart: it returns the stored milliseconds and removes the
     * key in the same call. Without a prior connectStart it returns 0, so a second call after a
     * read also returns 0. Callers can compute an elapsed time only from a non-zero value.
     */
    public static Long getConnectStart(Long userId) throws Exception {
        Long obj = 0L;
        String cache_key = userId.toString() + "CONNECTSTART";
        if (CacheSvr.keyExists(cache_key)) {
            obj = (Long) CacheSvr.getObj(cache_key);
            CacheSvr.deleteICache(cache_key);
        }
        return obj;
    }


    /**
     * Property-backed cached getter. The cache key equals the property name; the first miss reads
     * the property and stores it through putICache. Later calls return the cached string and never
     * reread the properties until the key is removed. The remaining getters of this shape in the
     * class follow the same flow.
     */
    public static String QINIU_ACCESS_KEY() throws Exception {
        String QINIU_ACCESS_KEY = "";
        String cache_key = "QINIU.ACCESS_KEY";
        if (CacheSvr.keyExists(cache_key)) {
            QINIU_ACCESS_KEY = (String) CacheSvr.getObj(cache_key);
        } else {
            QINIU_ACCESS_KEY = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, QINIU_ACCESS_KEY);
        }
        return QINIU_ACCESS_KEY;
    }

    /**
     * Same property-backed cache flow, keyed by the property name QINIU.SECRET_KEY.
     */
    public static String QINIU_SECRET_KEY() throws Exception {
        String QINIU_SECRET_KEY = "";
        String cache_key = "QINIU.SECRET_KEY";
        if (CacheSvr.keyExists(cache_key)) {
            QINIU_SECRET_KEY = (String) CacheSvr.getObj(cache_key);
        } else {
            QINIU_SECRET_KEY = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, QINIU_SECRET_KEY);
        }
        return QINIU_SECRET_KEY;
    }

    /**
     * Same property-backed cache flow for QINIU_BUCKETNAME.
     */
    public static String QINIU_BUCKETNAME() throws Exception {
        String QINIU_BUCKETNAME = "";
        String cache_key = "QINIU_BUCKETNAME";
        if (CacheSvr.keyExists(cache_key)) {
            QINIU_BUCKETNAME = (String) CacheSvr.getObj(cache_key);
        } else {
            QINIU_BUCKETNAME = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, QINIU_BUCKETNAME);
        }
        return QINIU_BUCKETNAME;
    }

    /**
     * Same property-backed cache flow for QINIU_URL.
     */
    public static String QINIU_URL() throws Exception {
        String QINIU_URL = "";
        String cache_key = "QINIU_URL";
        if (CacheSvr.keyExists(cache_key)) {
            QINIU_URL = (String) CacheSvr.getObj(cache_key);
        } else {
            QINIU_URL = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, QINIU_URL);
        }
        return QINIU_URL;
    }

    /**
     * The cache key uses an underscore where the property name uses a dot. Clearing the cached
     * value must therefore target QINIU_UPLOADURL, not the property name.
     */
    public static String QINIU_UPLOADURL() throws Exception {
        String QINIU_URL = "";
        String cache_key = "QINIU_UPLOADURL";
        if (CacheSvr.keyExists(cache_key)) {
            QINIU_URL = (String) CacheSvr.getObj(cache_key);
        } else {
            QINIU_URL = Tool.getProperties("QINIU.UPLOADURL");
            CacheSvr.putICache(cache_key, QINIU_URL);
        }
        return QINIU_URL;
    }

    /**
     * Only reads the cache key userId + "_userHonor". On a miss it loads the honor through the DAO
     * with the area id from AreaUtil, and does not store the result in the cache. A null DAO
     * result is returned as null.
     */
    public static UserHonor getUserHonor(Long userId) throws Exception {
        UserHonor userHonor = null;
        String cache_key = userId.toString() + "_userHonor";
        if (CacheSvr.keyExists(cache_key)) {
            userHonor = (UserHonor) CacheSvr.getObj(cache_key);
        } else {
            Integer honorId = 0;
            Integer areaId = null;
            areaId = AreaUtil.getAreaIdByUid(userId);
            SqlSession session = BaseDao.getSqlSession();
            try {
                UserHonorDaoImpl userHonorDaoImpl = new UserHonorDaoImpl(session);
                userHonor = userHonorDaoImpl.get(userId, areaId);
            } finally {
                session.close();
            }
        }
        return userHonor;
    }


    /**
     * Same read-only cache pattern with the key studentId + "_studentId". A null id throws
     * NullPointerException at toString before any lookup.
     */
    public static Student getStudent(Long studentId) throws Exception {
        Student student = null;
        String cache_key = studentId.toString() + "_studentId";
        if (CacheSvr.keyExists(cache_key)) {
            student = (Student) CacheSvr.getObj(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                StudentDaoImpl studentDaoImpl = new StudentDaoImpl(session);
                student = studentDaoImpl.get(studentId);
            } finally {
                session.close();
            }
        }
        return student;
    }

    /**
     * Read-only cache lookup of the student's normal class id; a miss asks StudentOwnClassDaoImpl
     * and returns its value, which may be null, without caching it.
     */
    public static Long getStudentNormalClassesId(Long studentId) throws Exception {
        Long classesId = null;
        String cache_key = studentId.toString() + "_StudentNormalClassesId";
        if (CacheSvr.keyExists(cache_key)) {
            classesId = (Long) CacheSvr.getObj(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                StudentOwnClassDaoImpl studentDaoImpl = new StudentOwnClassDaoImpl(session);
                classesId = studentDaoImpl.getNormalClassId(studentId);
            } finally {
                session.close();
            }
        }
        return classesId;
    }

    /**
     * Read-only cache lookup by classId + "_classes", falling back to ClassesDaoImpl.get on a
     * miss.
     */
    public static Classes getClasses(Long classId) throws Exception {
        Classes classes = null;
        String cache_key = classId.toString() + "_classes";
        if (CacheSvr.keyExists(cache_key)) {
            classes = (Classes) CacheSvr.getObj(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                ClassesDaoImpl classesDaoImpl = new ClassesDaoImpl(session);
                classes = classesDaoImpl.get(classId);
            } finally {
                session.close();
            }
        }
        return classes;
    }

    /**
     * Read-only cache lookup by teacherId + "_teacherId", falling back to TeacherDaoImpl.get on a
     * miss.
     */
    public static Teacher getTeacher(Long teacherId) throws Exception {
        Teacher teacher = null;
        String cache_key = teacherId.toString() + "_teacherId";
        if (CacheSvr.keyExists(cache_key)) {
            teacher = (Teacher) CacheSvr.getObj(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                TeacherDaoImpl teacherDaoImpl = new TeacherDaoImpl(session);
                teacher = teacherDaoImpl.get(teacherId);
            } finally {
                session.close();
            }
        }
        return teacher;
    }

    /**
     * Read-only cache lookup by schoolId + "_school", falling back to SchoolDaoImpl.get on a miss.
     */
    public static School getSchool(Long schoolId) throws Exception {
        School school = null;
        String cache_key = schoolId.toString() + "_school";
        if (CacheSvr.keyExists(cache_key)) {
            school = (School) CacheSvr.getObj(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                SchoolDaoImpl schoolDaoImpl = new SchoolDaoImpl(session);
                school = schoolDaoImpl.get(schoolId);

            } finally {
                session.close();
            }
        }
        return school;
    }

    /**
     * Reads the user's last class message from the key uid + "_CLASSMESSAGE_LAST", or from the DAO
     * on a miss; the DAO result is not cached here.
     */
    public static ClassMessage getLastClassMessage(Long uid) throws Exception {
        ClassMessage classMessage = null;
        String cache_key = uid.toString() + "_" + "CLASSMESSAGE_LAST";
        if (CacheSvr.keyExists(cache_key)) {
            classMessage = (ClassMessage) CacheSvr.getObj(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                ClassMessageDaoImpl classMessageDaoImpl = new ClassMessageDaoImpl(session);
                classMessage = classMessageDaoImpl.getLastMessage(uid);
            } finally {
                session.close();
            }
        }
        return classMessage;
    }

    /**
     * Uses one global key, so every caller gets the same cached list of latest system messages
     * whenever that key exists.
     */
    public static List<SystemMessage> getLastSystemMessage() throws Exception {
        List<SystemMessage> list = null;
        String cache_key = "SYSTEMMESSAGE_DATE";
        if (CacheSvr.keyExists(cache_key)) {
            list = (List<SystemMessage>) CacheSvr.getObj(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                SystemMessageDaoImpl systemMessageDaoImpl = new SystemMessageDaoImpl(session);
                list = systemMessageDaoImpl.getLastSystemMessage();
            } finally {
                session.close();
            }
        }
        return list;
    }


    /**
     * Latest assignment for a user, from the key uid + "_ASSIGNMENT_LAST" or else the DAO, without
     * storing the loaded value.
     */
    public static Assignment getLastAssignment(Long uid) throws Exception {
        Assignment assignment = null;
        String cache_key = uid.toString() + "_" + "ASSIGNMENT_LAST";
        if (CacheSvr.keyExists(cache_key)) {
            assignment = (Assignment) CacheSvr.getObj(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                AssignmentDaoImpl assignmentDaoImpl = new AssignmentDaoImpl(session);
                assignment = assignmentDaoImpl.getLastAssignment(uid);
            } finally {
                session.close();
            }
        }
        return assignment;
    }
    
    /**
     * Details of one assignment, keyed by assignmentId + "_ASSIGNDETAIL_LAST"; on a miss the DAO
     * list is returned as is and left uncached.
     */
    public static List<AssignDetail> getLastAssignDetails(Integer assignmentId) throws Exception {
        List<AssignDetail> list = null;
        String cache_key = assignmentId.toString() + "_" + "ASSIGNDETAIL_LAST";
        if (CacheSvr.keyExists(cache_key)) {
            list = (List<AssignDetail>) CacheSvr.getObj(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                AssignDetailDaoImpl assignDetailDaoImpl = new AssignDetailDaoImpl(session);
                list = assignDetailDaoImpl.getLastAssignDetails(assignmentId);
            } finally {
                session.close();
            }
        }
        return list;
    }

    /**
     * The cache key depends only on top; for example, top 10 gives "SUPERHEROS_ALL_COUNT_10". A
     * cached list is therefore returned whatever userId and type are passed. Only a miss hands all
     * three arguments to netSuperHeros, and that result is not stored here.
     */
    @SuppressWarnings("unchecked")
    public static List<SuperHero> getScoreRank(Long userId, Integer top, Integer type) throws Exception {
        List<SuperHero> list = null;
        String cache_key = "SUPERHEROS_ALL_COUNT_" + top;
        if (CacheSvr.keyExists(cache_key)) {
            list = (List<SuperHero>) CacheSvr.getObj(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                SuperHerosDaoImpl superHerosDaoImpl = new SuperHerosDaoImpl(session);
                list = superHerosDaoImpl.netSuperHeros(userId, top, type);
            } finally {
                session.close();
            }
        }
        return list;
    }
    
    /**
     * Same shape as getScoreRank for voice rankings. The key includes only top, and a miss calls
     * netSuperVoices with userId, top and type.
     */
    @SuppressWarnings("unchecked")
    public static List<SuperVoice> getGoodVoiceRank(Long userId, Integer top, Integer type) throws Exception {
        List<SuperVoice> list = null;
        String cache_key = "SUPERHEROS_ALL_GOODVOICE_COUNT_" + top;
        if (CacheSvr.keyExists(cache_key)) {
            list = (List<SuperVoice>) CacheSvr.getObj(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                SuperHerosDaoImpl superHerosDaoImpl = new SuperHerosDaoImpl(session);
                list = superHerosDaoImpl.netSuperVoices(userId, top, type);
            } finally {
                session.close();
            }
        }
        return list;
    }

    /**
     * Returns the recommended goods from CACHE_RECOMMEND_GOODS when present; otherwise it queries
     * recommGoodss on each call without caching.
     */
    @SuppressWarnings("unchecked")
    public static List<Goods> getRecommendGoods() throws Exception {
        List<Goods> list = null;
        String cache_key = "CACHE_RECOMMEND_GOODS";
        if (CacheSvr.keyExists(cache_key)) {
            list = (List<Goods>) CacheSvr.getObj(cache_key);
        } else {
            SqlSession session = BaseDao.getSqlSession();
            try {
                GoodsDaoImpl goodsDaoImpl = new GoodsDaoImpl(session);
                list = goodsDaoImpl.recommGoodss();
            } finally {
                session.close();
            }
        }
        return list;
    }


    /**
     * Same property-backed cache flow as QINIU_ACCESS_KEY, keyed by ALIOSS.ACCESS_KEY.
     */
    public static String ALIOSS_ACCESS_KEY() throws Exception {
        String QINIU_ACCESS_KEY = "";
        String cache_key = "ALIOSS.ACCESS_KEY";
        if (CacheSvr.keyExists(cache_key)) {
            QINIU_ACCESS_KEY = (String) CacheSvr.getObj(cache_key);
        } else {
            QINIU_ACCESS_KEY = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, QINIU_ACCESS_KEY);
        }
        return QINIU_ACCESS_KEY;
    }

    /**
     * Same property-backed cache flow, keyed by ALIOSS.SECRET_KEY.
     */
    public static String ALIOSS_SECRET_KEY() throws Exception {
        String QINIU_SECRET_KEY = "";
        String cache_key = "ALIOSS.SECRET_KEY";
        if (CacheSvr.keyExists(cache_key)) {
            QINIU_SECRET_KEY = (String) CacheSvr.getObj(cache_key);
        } else {
            QINIU_SECRET_KEY = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, QINIU_SECRET_KEY);
        }
        return QINIU_SECRET_KEY;
    }

    /**
     * Same property-backed cache flow for ALIOSS_BUCKETNAME.
     */
    public static String ALIOSS_BUCKETNAME() throws Exception {
        String QINIU_BUCKETNAME = "";
        String cache_key = "ALIOSS_BUCKETNAME";
        if (CacheSvr.keyExists(cache_key)) {
            QINIU_BUCKETNAME = (String) CacheSvr.getObj(cache_key);
        } else {
            QINIU_BUCKETNAME = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, QINIU_BUCKETNAME);
        }
        return QINIU_BUCKETNAME;
    }

    /**
     * Same property-backed cache flow for ALIOSS_URL.
     */
    public static String ALIOSS_URL() throws Exception {
        String QINIU_URL = "";
        String cache_key = "ALIOSS_URL";
        if (CacheSvr.keyExists(cache_key)) {
            QINIU_URL = (String) CacheSvr.getObj(cache_key);
        } else {
            QINIU_URL = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, QINIU_URL);
        }
        return QINIU_URL;
    }

    /**
     * Caches the endpoint under its property name ALI.MESSAGESERVER.ENDPOINT after the first read.
     */
    public static String ALI_MESSAGE_SERVER_URL() throws Exception {
        String ALI_MESSAGE_SERVER_URL = "";
        String cache_key = "ALI.MESSAGESERVER.ENDPOINT";
        if (CacheSvr.keyExists(cache_key)) {
            ALI_MESSAGE_SERVER_URL = (String) CacheSvr.getObj(cache_key);
        } else {
            ALI_MESSAGE_SERVER_URL = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, ALI_MESSAGE_SERVER_URL);
        }
        return ALI_MESSAGE_SERVER_URL;
    }

    /**
     * Unlike its neighbours, this getter reads the queue-name property on every call and never
     * touches the cache.
     */
    public static String ALI_MESSAGE_SERVER_QUEUE_NAME() throws Exception {
        String ALI_MESSAGE_SERVER_QUEUE_NAME = "";
        ALI_MESSAGE_SERVER_QUEUE_NAME = Tool.getProperties("ALI.MESSAGESERVER.QUEUE_NAME");
        return ALI_MESSAGE_SERVER_QUEUE_NAME;
    }
    
    /**
     * Trims the property before parsing, so " 2 " yields 2, while a non-numeric value throws
     * NumberFormatException and nothing is cached. The value is cached as an Integer, which the
     * cast on a later hit depends on.
     */
    public static Integer CLOUD_STORGE_TYPE() throws Exception {
        Integer CLOUD_STORGE_TYPE = 0;
        String cache_key = "CLOUD_STORGE_TYPE";
        if (CacheSvr.keyExists(cache_key)) {
            CLOUD_STORGE_TYPE = (Integer) CacheSvr.getObj(cache_key);
        } else {
            CLOUD_STORGE_TYPE = Integer.valueOf(Tool.getProperties(cache_key).trim());
            CacheSvr.putICache(cache_key, CLOUD_STORGE_TYPE);
        }
        return CLOUD_STORGE_TYPE;
    }
    
    /**
     * Same property-backed cache flow for ALIOSS_CDNURL.
     */
    public static String ALIOSS_CDNURL() throws Exception {
        String ALIOSS_CDNURL = "";
        String cache_key = "ALIOSS_CDNURL";
        if (CacheSvr.keyExists(cache_key)) {
            ALIOSS_CDNURL = (String) CacheSvr.getObj(cache_key);
        } else {
            ALIOSS_CDNURL = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, ALIOSS_CDNURL);
        }
        return ALIOSS_CDNURL;
    }
    
    /**
     * Same property-backed cache flow for ALIOSS_REGION.
     */
    public static String ALIOSS_REGION() throws Exception {
        String ALIOSS_REGION = "";
        String cache_key = "ALIOSS_REGION";
        if (CacheSvr.keyExists(cache_key)) {
        	ALIOSS_REGION = (String) CacheSvr.getObj(cache_key);
        } else {
        	ALIOSS_REGION = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, ALIOSS_REGION);
        }
        return ALIOSS_REGION;
    }
    
    /**
     * Same property-backed cache flow for a second set of keys, here QINIU_RESULT.ACCESS_KEY.
     */
    public static String QINIU_RESULT_ACCESS_KEY() throws Exception {
        String QINIU_RESULT_ACCESS_KEY = "";
        String cache_key = "QINIU_RESULT.ACCESS_KEY";
        if (CacheSvr.keyExists(cache_key)) {
            QINIU_RESULT_ACCESS_KEY = (String) CacheSvr.getObj(cache_key);
        } else {
            QINIU_RESULT_ACCESS_KEY = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, QINIU_RESULT_ACCESS_KEY);
        }
        return QINIU_RESULT_ACCESS_KEY;
    }

    /**
     * Same property-backed cache flow for QINIU_RESULT.SECRET_KEY.
     */
    public static String QINIU_RESULT_SECRET_KEY() throws Exception {
        String QINIU_RESULT_SECRET_KEY = "";
        String cache_key = "QINIU_RESULT.SECRET_KEY";
        if (CacheSvr.keyExists(cache_key)) {
            QINIU_RESULT_SECRET_KEY = (String) CacheSvr.getObj(cache_key);
        } else {
            QINIU_RESULT_SECRET_KEY = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, QINIU_RESULT_SECRET_KEY);
        }
        return QINIU_RESULT_SECRET_KEY;
    }

    /**
     * Same property-backed cache flow for QINIU_RESULT.BUCKETNAME.
     */
    public static String QINIU_RESULT_BUCKETNAME() throws Exception {
        String QINIU_RESULT_BUCKETNAME = "";
        String cache_key = "QINIU_RESULT.BUCKETNAME";
        if (CacheSvr.keyExists(cache_key)) {
            QINIU_RESULT_BUCKETNAME = (String) CacheSvr.getObj(cache_key);
        } else {
            QINIU_RESULT_BUCKETNAME = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, QINIU_RESULT_BUCKETNAME);
        }
        return QINIU_RESULT_BUCKETNAME;
    }

    /**
     * Same property-backed cache flow, with the key and property name both LOCALSERVER_URL.
     */
    public static String LOCALSERVER_URL() throws Exception {
        String url = "";
        String cache_key = "LOCALSERVER_URL";
        if (CacheSvr.keyExists(cache_key)) {
            url = (String) CacheSvr.getObj(cache_key);
        } else {
            url = Tool.getProperties("LOCALSERVER_URL");
            CacheSvr.putICache(cache_key, url);
        }
        return url;
    }
    
    /**
     * Cached engine-type string from ENGINE_TYPE; getEngineTypePcRoom reads a separate
     * ENGINE_TYPE_PCROOM key, so the two can differ.
     */
    public static String getEngineType() throws Exception {
        String result = "";
        String cache_key = "ENGINE_TYPE";
        if (CacheSvr.keyExists(cache_key)) {
        	result = (String) CacheSvr.getObj(cache_key);
        } else {
        	result = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }
    
    public static String getEngineTypePcRoom() throws Exception {
        String result = "";
        String cache_key = "ENGINE_TYPE_PCROOM";
        if (CacheSvr.keyExists(cache_key)) {
        	result = (String) CacheSvr.getObj(cache_key);
        } else {
        	result = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }

    /**
     * Speech-service settings follow the same property-backed cache flow, using
     * BAIDU_VOICE-prefixed property names as cache keys.
     */
    public static String TTS_ACCESS_KEY() throws Exception {
        String result = "";
        String cache_key = "BAIDU_VOICE.ACCESS_KEY";
        if (CacheSvr.keyExists(cache_key)) {
            result = (String) CacheSvr.getObj(cache_key);
        } else {
            result = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }

    public static String TTS_SECRET_KEY() throws Exception {
        String result = "";
        String cache_key = "BAIDU_VOICE.SECRET_KEY";
        if (CacheSvr.keyExists(cache_key)) {
            result = (String) CacheSvr.getObj(cache_key);
        } else {
            result = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }

    /**
     * Same flow for the auth host setting, returned as a string.
     */
    public static String TTS_AUTH_URL() throws Exception {
        String result = "";
        String cache_key = "BAIDU_VOICE.AUTHHOST";
        if (CacheSvr.keyExists(cache_key)) {
        	result = (String) CacheSvr.getObj(cache_key);
        } else {
        	result = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }

    /**
     * Numeric speech settings are trimmed and parsed with Integer.valueOf before caching, so " 5"
     * becomes 5 and non-numeric text throws. The cached Integer must match the cast on later hits.
     */
    public static Integer TTS_SPEED() throws Exception {
        Integer result = null;
        String cache_key = "BAIDU_VOICE.SPEED";
        if (CacheSvr.keyExists(cache_key)) {
        	result = (Integer) CacheSvr.getObj(cache_key);
        } else {
        	result = Integer.valueOf(Tool.getProperties(cache_key).trim());
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }
    
    /**
     * Same trimmed integer parse and cache for the volume setting.
     */
    public static Integer TTS_VOLUME() throws Exception {
        Integer result = null;
        String cache_key = "BAIDU_VOICE.VOLUME";
        if (CacheSvr.keyExists(cache_key)) {
        	result = (Integer) CacheSvr.getObj(cache_key);
        } else {
        	result = Integer.valueOf(Tool.getProperties(cache_key).trim());
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }
    
    /**
     * Same trimmed integer parse and cache for the person setting.
     */
    public static Integer TTS_PERSON() throws Exception {
        Integer result = null;
        String cache_key = "BAIDU_VOICE.PERSON";
        if (CacheSvr.keyExists(cache_key)) {
        	result = (Integer) CacheSvr.getObj(cache_key);
        } else {
        	result = Integer.valueOf(Tool.getProperties(cache_key).trim());
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }

    /**
     * Same trimmed integer parse and cache for the pitch setting.
     */
    public static Integer TTS_PITCH() throws Exception {
        Integer result = null;
        String cache_key = "BAIDU_VOICE.PITCH";
        if (CacheSvr.keyExists(cache_key)) {
        	result = (Integer) CacheSvr.getObj(cache_key);
        } else {
        	result = Integer.valueOf(Tool.getProperties(cache_key).trim());
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }

    /**
     * Same trimmed integer parse and cache for the client-type setting.
     */
    public static Integer TTS_CLIENTTYPE() throws Exception {
        Integer result = null;
        String cache_key = "BAIDU_VOICE.CLIENTTYPE";
        if (CacheSvr.keyExists(cache_key)) {
        	result = (Integer) CacheSvr.getObj(cache_key);
        } else {
        	result = Integer.valueOf(Tool.getProperties(cache_key).trim());
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }

    /**
     * Language setting, cached as a raw string with no trimming.
     */
    public static String TTS_LANGUAGE() throws Exception {
        String result = "";
        String cache_key = "BAIDU_VOICE.LANGUAGE";
        if (CacheSvr.keyExists(cache_key)) {
        	result = (String) CacheSvr.getObj(cache_key);
        } else {
        	result = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }

    /**
     * Request URL setting, cached as a raw string.
     */
    public static String TTS_REQUEST_URL() throws Exception {
        String result = "";
        String cache_key = "BAIDU_VOICE.REQUEST_URL";
        if (CacheSvr.keyExists(cache_key)) {
        	result = (String) CacheSvr.getObj(cache_key);
        } else {
        	result = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }

    /**
     * Cached CUID string read from its property on first use.
     */
    public static String TTS_CUID() throws Exception {
        String result = "";
        String cache_key = "BAIDU_VOICE.CUID";
        if (CacheSvr.keyExists(cache_key)) {
        	result = (String) CacheSvr.getObj(cache_key);
        } else {
        	result = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }

	/**
	 * Messaging settings use the same property-backed cache flow, with each property name doubling
	 * as its cache key.
	 */
	public static String MSG_APPID() throws Exception {
		String result = "";
		String cache_key = "MSG_APPID";
		if (CacheSvr.keyExists(cache_key)) {
			result = (String) CacheSvr.getObj(cache_key);
		} else {
			result = Tool.getProperties(cache_key);
			CacheSvr.putICache(cache_key, result);
		}
		return result;
	}
	
	/**
	 * Same flow for MSG_APPKEY.
	 */
	public static String MSG_APPKEY() throws Exception {
		String result = "";
		String cache_key = "MSG_APPKEY";
		if (CacheSvr.keyExists(cache_key)) {
			result = (String) CacheSvr.getObj(cache_key);
		} else {
			result = Tool.getProperties(cache_key);
			CacheSvr.putICache(cache_key, result);
		}
		return result;
	}

	/**
	 * Same flow for MSG_SIGNTYPE.
	 */
	public static String MSG_SIGNTYPE() throws Exception {
		String result = "";
		String cache_key = "MSG_SIGNTYPE";
		if (CacheSvr.keyExists(cache_key)) {
			result = (String) CacheSvr.getObj(cache_key);
		} else {
			result = Tool.getProperties(cache_key);
			CacheSvr.putICache(cache_key, result);
		}
		return result;
	}	
	
	/**
	 * Same flow for MSG_MUBAN; MSG_MUBAN_HUITINGSHUO below keeps a separate template value under
	 * its own key.
	 */
	public static String MSG_MUBAN() throws Exception {
		String result = "";
		String cache_key = "MSG_MUBAN";
		if (CacheSvr.keyExists(cache_key)) {
			result = (String) CacheSvr.getObj(cache_key);
		} else {
			result = Tool.getProperties(cache_key);
			CacheSvr.putICache(cache_key, result);
		}
		return result;
	}

    public static String MSG_MUBAN_HUITINGSHUO() throws Exception {
        String result = "";
        String cache_key = "MSG_MUBAN_HUITINGSHUO";
        if (CacheSvr.keyExists(cache_key)) {
            result = (String) CacheSvr.getObj(cache_key);
        } else {
            result = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, result);
        }
        return result;
    }

	/**
	 * Translation-service settings follow the same property-backed cache flow, keyed by their
	 * property names.
	 */
	public static String YOUDAO_TRANSLATE_APPKEY() throws Exception {
		String result = "";
		String cache_key = "YOUDAO_TRANSLATE_APPKEY";
		if (CacheSvr.keyExists(cache_key)) {
			result = (String) CacheSvr.getObj(cache_key);
		} else {
			result = Tool.getProperties(cache_key);
			CacheSvr.putICache(cache_key, result);
		}
		return result;
	}	
	
	/**
	 * Same flow for YOUDAO_TRANSLATE_APPSECRET.
	 */
	public static String YOUDAO_TRANSLATE_APPSECRET() throws Exception {
		String result = "";
		String cache_key = "YOUDAO_TRANSLATE_APPSECRET";
		if (CacheSvr.keyExists(cache_key)) {
			result = (String) CacheSvr.getObj(cache_key);
		} else {
			result = Tool.getProperties(cache_key);
			CacheSvr.putICache(cache_key, result);
		}
		return result;
	}	
	
	/**
	 * Same flow for YOUDAO_TRANSLATE_URL.
	 */
	public static String YOUDAO_TRANSLATE_URL() throws Exception {
		String result = "";
		String cache_key = "YOUDAO_TRANSLATE_URL";
		if (CacheSvr.keyExists(cache_key)) {
			result = (String) CacheSvr.getObj(cache_key);
		} else {
			result = Tool.getProperties(cache_key);
			CacheSvr.putICache(cache_key, result);
		}
		return result;
	}	

	/**
	 * A second translation configuration, cached the same way under DOG_TRANSLATE_ names.
	 */
	public static String DOG_TRANSLATE_APPKEY() throws Exception {
		String result = "";
		String cache_key = "DOG_TRANSLATE_APPKEY";
		if (CacheSvr.keyExists(cache_key)) {
			result = (String) CacheSvr.getObj(cache_key);
		} else {
			result = Tool.getProperties(cache_key);
			CacheSvr.putICache(cache_key, result);
		}
		return result;
	}	
	
	/**
	 * Same flow for DOG_TRANSLATE_APPSECRET.
	 */
	public static String DOG_TRANSLATE_APPSECRET() throws Exception {
		String result = "";
		String cache_key = "DOG_TRANSLATE_APPSECRET";
		if (CacheSvr.keyExists(cache_key)) {
			result = (String) CacheSvr.getObj(cache_key);
		} else {
			result = Tool.getProperties(cache_key);
			CacheSvr.putICache(cache_key, result);
		}
		return result;
	}	
	
	/**
	 * Same flow for DOG_TRANSLATE_URL.
	 */
	public static String DOG_TRANSLATE_URL() throws Exception {
		String result = "";
		String cache_key = "DOG_TRANSLATE_URL";
		if (CacheSvr.keyExists(cache_key)) {
			result = (String) CacheSvr.getObj(cache_key);
		} else {
			result = Tool.getProperties(cache_key);
			CacheSvr.putICache(cache_key, result);
		}
		return result;
	}	
 
    /**
     * Same property-backed cache flow for MOCK_MARK_IP.
     */
    public static String MOCK_MARK_IP() throws Exception {
        String MOCK_MARK_IP = "";
        String cache_key = "MOCK_MARK_IP";
        if (CacheSvr.keyExists(cache_key)) {
            MOCK_MARK_IP = (String) CacheSvr.getObj(cache_key);
        } else {
            MOCK_MARK_IP = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, MOCK_MARK_IP);
        }
        return MOCK_MARK_IP;
    }
    /**
     * The port is cached and returned as a string, not parsed, so callers that need a number must
     * convert it themselves.
     */
    public static String MOCK_MARK_PORT() throws Exception {
        String MOCK_MARK_PORT = "";
        String cache_key = "MOCK_MARK_PORT";
        if (CacheSvr.keyExists(cache_key)) {
            MOCK_MARK_PORT = (String) CacheSvr.getObj(cache_key);
        } else {
            MOCK_MARK_PORT = Tool.getProperties(cache_key);
            CacheSvr.putICache(cache_key, MOCK_MARK_PORT);
        }
        return MOCK_MARK_PORT;
    }

}
