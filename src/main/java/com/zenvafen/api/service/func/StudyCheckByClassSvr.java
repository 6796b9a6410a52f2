/*
 * Builds a per-student study-check report for one class. The request supplies classesId, a
 * queryType and a list of ids; these ids resolve to lesson ids or to one assignment, and then one
 * AchiStatOfUid row per student is fetched through the study statistics DAOs and written with
 * totals into the response. Assignment queries branch on the assignment's type ("W", "L" or "D").
 * For "L" and "D", each row gets a remark text built by getRemarksStr from score bands, which are
 * read from the parameter table and then served from the "SMART_REMARK" cache entry. All DAOs
 * share one SqlSession that process opens and closes in its finally block, so the helpers that
 * receive that session only work while process is running.
 */
package com.zenvafen.api.service.func;

import cn.hutool.core.date.DateUtil;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Achivement.AchivementDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDao;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.dto.AchiStatOfUid;
import com.zenvafen.api.dto.FinishAssignStatDTO;
import com.zenvafen.api.dto.StudyStatDto;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.BeanUtils;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.StringTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StudyCheckByClassSvr extends BaseSvr {
    private static final Logger logger = LoggerFactory.getLogger(StudyCheckByClassSvr.class);
    @Override
    public JSONObject process() throws Exception {
        // This one session backs every DAO and mapper created below, including those inside the
        // helpers; it is closed in the finally block, so no DAO may be used after process returns.
        SqlSession sqlSession = BaseDao.getSqlSession();
        StudyStatisticsDao studyStatisticsDao = new StudyStatisticsDaoImpl(sqlSession);
        StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
        UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        ClassesDao classesDao = new ClassesDaoImpl(sqlSession);

        new FinishAssignStatDaoImpl(sqlSession);
        try {
            StudyStatDto dto = new StudyStatDto();
            Long classesId = request.getLong("classesId");
            Classes classes;
            String queryType = request.getString("queryType");
            List<Parameter> parameterForStudyUsing;
            boolean overDueAreaIsUsing = false;
            new ArrayList<>();
            Integer lessonCounts = 0;
            JSONArray mJsonList = request.getJSONArray("ids");

            // 查询该班级所属学校是否统一显示过期学习点接口参数
            classes = classesDao.get(classesId);
            // Any active parameter row of the study-using type for the class's school turns
            // overDueAreaIsUsing on. The flag matters only for students whose lessons have already
            // expired, in the loop near the end.
            parameterForStudyUsing = parameterDao.getParameterByKeys(null, null,
                    Constant.USERSTATUS_TRUE, classes.getSchoolId(), Constant.PARAMETERTYPE_STUDYUSING_TYPE, null);
            if (parameterForStudyUsing != null && parameterForStudyUsing.size() > 0) {
                overDueAreaIsUsing = true;
            }
            // The class lookup above runs before this check, so a request with both a bad
            // classesId and no ids fails on the class first.
            if (mJsonList == null || mJsonList.length() == 0) {
                throw new MyException(ErrorCode.StudyCheckByClass_NULLIDS);
            }
            List<Integer> ids = new ArrayList<Integer>();
            // Each element of ids must be an object with an integer "id"; a missing key throws
            // JSONException, which the catch reports with the generic error code.
            for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = mJsonList.getJSONObject(i);
                Integer id = data.getInt("id");
                ids.add(id);
            }
            List<Integer> lessonIds = new ArrayList<Integer>();

            String assignType = "L";
            // For assignment queries only the first id is used, as the assignment id. The
            // assignment's start and end times become the dto's window, and lesson ids are loaded
            // only for type "L". assignType is overwritten here with the assignment's real type,
            // which picks the branch further down.
            if (queryType.equals("assignment") && assignType.equals("L")) {    //作业场接口
                Integer assignmentId = ids.get(0);
                AssignDetailDao assignDetailDao = new AssignDetailDaoImpl(sqlSession);
                AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
                Assignment assignment = assignmentDao.get(assignmentId);
                assignType = assignment.getAssignType();
                dto.setStartTime(assignment.getStartTime());
                dto.setEndTime(assignment.getEndTime());
                if (assignType.equals("L")) {
                    lessonIds = assignDetailDao.getAssignLessonIdsByAssignmentId(assignmentId);
                }
            } else if (queryType.equals("book")) {    //教材，lesson结构接口
                // Book and unit queries turn several ids into lesson ids through the DAO, while
                // lesson queries use the ids directly. Any other queryType is rejected, and a
                // missing queryType fails with a null pointer on the first comparison.
                lessonIds = studyStatisticsDao.getLessonIdByMultiBookId(ids);
            } else if (queryType.equals("unit")) {    //单元接口
                lessonIds = studyStatisticsDao.getLessonIdByMultiUnitId(ids);
            } else if (queryType.equals("lesson")) {    //课时接口
                lessonIds = ids;
            } else {
                throw new MyException(ErrorCode.StudyCheckByClass_ERROR_QUERYTYPE);
            }

            dto.setObjectId(classesId);
            // A time window from the request applies only to non-assignment queries; assignment
            // queries keep the assignment's own start and end times set above.
            if (!queryType.equals("assignment")) {
                if (request.has("startTime")) {
                    String str_startTime = request.getString("startTime");
                    Date startTime = TimeTool.getDateByFormatStr(str_startTime);
                    dto.setStartTime(startTime);
                }
                if (request.has("endTime")) {
                    String str_endTime = request.getString("endTime");
                    Date endTime = TimeTool.getDateByFormatStr(str_endTime);
                    dto.setEndTime(endTime);
                }
            }
            // Paging reaches only the class-wide query through dto and the word query through its
            // page arguments; the "L" and "D" branches pass no paging and return every student.
            if (request.has("pageNum")) {
                dto.setPageNum(request.getInt("pageNum"));
            }
            if (request.has("pageSize")) {
                dto.setPageSize(request.getInt("pageSize"));
            }
            // areaId is derived once from the class and passed to every later query; total is the
            // class's full student count, independent of paging.
            Integer areaId = AreaUtil.getAreaIdByClass(classesId);
            Integer total = studentOwnClassDao.getStudentOwnClasssCountByClassesId(classesId, areaId);
            response.put("total", total);
            List<AchiStatOfUid> achiStatOfUids = null;
            if (queryType.equals("assignment") && assignType.equals("W")) {
                //单词在线
                Integer assignmentId = ids.get(0);
                // The assignment's word count is passed into the per-student query. The rows are
                // then reordered so that students who completed the assignment come first.
                Integer wordsCount = studyStatisticsDao.getWordCountOfAssignment(assignmentId);
                achiStatOfUids = studyStatisticsDao.studyCheckByClassOfWordTwo(assignmentId, classesId, areaId, wordsCount, dto.getPageSize(), dto.getPageNum());
                achiStatOfUids = avgRule(achiStatOfUids);
                //完成作业的人排在前面
                achiStatOfUids = sortForComplete(studyStatisticsDao, achiStatOfUids, ids.get(0), areaId);

            } else if (queryType.equals("assignment") && assignType.equals("L")) {
                Integer assignmentId = ids.get(0);
                Integer lessonCount = lessonIds.size();
                AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
                Assignment assignment = assignmentDao.get(assignmentId);
                Short[] pointcasetypes = assignment.getPointcasetypes();
                Integer pointCaseType = null;
                // A value is passed on only when the assignment's pointcasetypes holds exactly one
                // element equal to 4; in every other case the query receives null.
                if (pointcasetypes != null && pointcasetypes.length == 1 && pointcasetypes[0] == 4) {
                    pointCaseType = 4;
                }
                // lessonCount is the number of lesson ids loaded from the assignment's details.
                achiStatOfUids = studyStatisticsDao.studyCheckByClassTwo(assignmentId, classesId, areaId, lessonCount, pointCaseType);
                achiStatOfUids = avgRule(achiStatOfUids);
                achiStatOfUids = jointRemark(studyStatisticsDao, achiStatOfUids, ids.get(0), areaId, sqlSession);
            } else if (queryType.equals("assignment") && assignType.equals("D")) {
                //配音
                AchivementDao achivementDao = sqlSession.getMapper(AchivementDao.class);
                Integer assignmentId = ids.get(0);
                achiStatOfUids = achivementDao.constAchivement(assignmentId, classesId, areaId);
                achiStatOfUids = avgRule(achiStatOfUids);
                achiStatOfUids = jointDubRemark(studyStatisticsDao, achiStatOfUids, ids.get(0), areaId, sqlSession);
            } else {
                // This branch serves book, unit and lesson queries, and assignments whose type is
                // none of "W", "L" or "D". It filters by the dto's window, paging and area,
                // together with lessonIds.
                dto.setAreaId(areaId);
                //按班级统计学生的多个学习成果，不传assginmentId
                achiStatOfUids = studyStatisticsDao.studyCheckByClass(dto, lessonIds);
                achiStatOfUids = avgRule(achiStatOfUids);
            }
            // A positive totalCount becomes the cap for each student's howmuch below. For example, with 12
            // lesson ids totalLessons is 12, and a student's howmuch of 15 is lowered to 12.
            Integer totalCount = 0;
            if (lessonCounts.intValue() > 0) {
                response.put("totalLessons", lessonCounts);
                totalCount = lessonCounts;
            } else {
                response.put("totalLessons", lessonIds.size());
                totalCount = lessonIds.size();
            }
            response.put("assignType", assignType);
            for (AchiStatOfUid achiStatOfUid : achiStatOfUids) {
              //学习数不超过总课时数
                if(achiStatOfUid.getHowmuch()!=null && totalCount > 0 && achiStatOfUid.getHowmuch()>totalCount) achiStatOfUid.setHowmuch(totalCount);
                //判断该学生是否存在过期学习点，若存在，则判断系统参数是否统一显示状态
                String expireLessonTime = userOwnLessonDao.getExpireLesson(achiStatOfUid.getStudentId(), areaId);
                // This gives three states. With no expiry string the student is marked not
                // authorised, and with an expiry still in the future the student is marked not
                // overdue. An expired student is marked using or not using according to the school
                // parameter. An expiry string that hutool cannot parse as a date-time throws, and
                // the whole request then fails with the generic error.
                if (!StringTool.isNotNull(expireLessonTime)) {
                    achiStatOfUid.setOverdueStudyplaceIsUsing(Constant.OVERDUE_STUDYPLACE_NOTAUTH);
                } else if (DateUtil.date().isBefore(DateUtil.parseDateTime(expireLessonTime))) {
                    achiStatOfUid.setOverdueStudyplaceIsUsing(Constant.STUDYPLACE_ISNOT_OVERDUE);
                } else {
                    if (overDueAreaIsUsing) {
                        achiStatOfUid.setOverdueStudyplaceIsUsing(Constant.OVERDUE_STUDYPLACE_ISUSING);
                    } else {
                        achiStatOfUid.setOverdueStudyplaceIsUsing(Constant.OVERDUE_STUDYPLACE_NOTUSING);
                    }
                }
            }
            // The org.json collection constructor turns each row bean into an object through its
            // getters.
            mJsonList = new JSONArray(achiStatOfUids);
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            log.error("error", e);
            // A MyException carries its own error code. Anything else, including a null pointer
            // from a missing class or assignment, is reported as StudyCheckByClass_ERROR.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.StudyCheckByClass_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is added after the try block, so error responses carry it too.
        response.put("apiCode", 1064);
        return response;
    }

    /**
     * Reformats each row's average score in place through NumberTool.formatScore and returns the
     * same list; a null list passes through untouched.
     */
    private static List<AchiStatOfUid> avgRule(List<AchiStatOfUid> achiStatOfUids) {

        if (achiStatOfUids != null) {
            int i = 0;
            int length = achiStatOfUids.size();
            for (i = 0; i < length; i++) {
                achiStatOfUids.get(i).setAvgScore(NumberTool.formatScore(Double.valueOf(achiStatOfUids.get(i).getAvgScore())));
            }
        }
        return achiStatOfUids;
    }

    /**
     * Copies each row's fields into a FinishAssignStatDTO so that getRemarksStr reads the row's
     * own averages. A row whose remark generation throws is logged and listed last with an empty
     * remark.
     */
    private List<AchiStatOfUid> jointDubRemark(StudyStatisticsDao studyStatisticsDao, List<AchiStatOfUid> achiStatOfUids, Integer assignmentId,
                                               Integer areaId, SqlSession sqlSession) {
        List<AchiStatOfUid> achiStatOfUidList = new ArrayList<AchiStatOfUid>();
        List<AchiStatOfUid> achiStatOfUidListForNotFinish = new ArrayList<AchiStatOfUid>();
        for (AchiStatOfUid achiStatOfUid : achiStatOfUids) {
            FinishAssignStatDTO finishAssignStatDTO = new FinishAssignStatDTO();
            BeanUtils.copyData(achiStatOfUid, finishAssignStatDTO);
            try {
                achiStatOfUid.setRemark(getRemarksStr(sqlSession, finishAssignStatDTO));
                achiStatOfUidList.add(achiStatOfUid);
            } catch (Exception e) {
                log.error("作业场检查作业生成智能评语出错", e.getMessage());
                e.printStackTrace();
                achiStatOfUid.setRemark("");
                achiStatOfUidListForNotFinish.add(achiStatOfUid);
            }
        }
        achiStatOfUidList.addAll(achiStatOfUidListForNotFinish);
        return achiStatOfUidList;
    }

    /**
     * Looks up each student's completion of the assignment; the student counts as complete when
     * completeCount is at least lessonCount. Complete students get a remark and come first, and
     * the others get an empty remark and follow, each group keeping its input order. For example,
     * 3 of 3 lessons earns a remark, while 2 of 3 gives "". A student whose lookup throws is
     * logged and placed with the others with an empty remark.
     */
    private List<AchiStatOfUid> jointRemark(StudyStatisticsDao studyStatisticsDao, List<AchiStatOfUid> achiStatOfUids, Integer assignmentId, Integer areaId
    		, SqlSession sqlSession) {
        List<AchiStatOfUid> achiStatOfUidList = new ArrayList<AchiStatOfUid>();
        List<AchiStatOfUid> achiStatOfUidListForNotFinish = new ArrayList<AchiStatOfUid>();
        for (AchiStatOfUid achiStatOfUid : achiStatOfUids) {
        	FinishAssignStatDTO finishAssignStatDTO = new FinishAssignStatDTO();
			try {
				finishAssignStatDTO = studyStatisticsDao.studyCheckForFinishAssignStat(assignmentId, areaId, achiStatOfUid.getStudentId());
				if (null != finishAssignStatDTO && finishAssignStatDTO.getCompleteCount()>=finishAssignStatDTO.getLessonCount()) {
					achiStatOfUid.setRemark(getRemarksStr(sqlSession,finishAssignStatDTO));
					achiStatOfUidList.add(achiStatOfUid);
				}else {
					achiStatOfUid.setRemark("");
					achiStatOfUidListForNotFinish.add(achiStatOfUid);
				}
			} catch (Exception e) {
				log.error("作业场检查作业生成智能评语出错", e.getMessage());
				e.printStackTrace();
				achiStatOfUid.setRemark("");
				achiStatOfUidListForNotFinish.add(achiStatOfUid);
			}
		}
        achiStatOfUidList.addAll(achiStatOfUidListForNotFinish);
        return achiStatOfUidList;
	}

    /**
     * 将achiStatOfUids中完成作业的的元素放在list容器的前面
     * @param studyStatisticsDao
     * @param achiStatOfUids
     * @param assignmentId
     * @param areaId
     * @return
     */
    private List<AchiStatOfUid> sortForComplete(StudyStatisticsDao studyStatisticsDao, List<AchiStatOfUid> achiStatOfUids, Integer assignmentId, Integer areaId) {
        // Uses the same completeness test and ordering as jointRemark but sets no remarks; a
        // student whose lookup throws is placed among those who did not complete.
        List<AchiStatOfUid> achiStatOfUidList = new ArrayList<AchiStatOfUid>();
        List<AchiStatOfUid> achiStatOfUidListForNotFinish = new ArrayList<AchiStatOfUid>();
        for (AchiStatOfUid achiStatOfUid : achiStatOfUids) {
            FinishAssignStatDTO finishAssignStatDTO = new FinishAssignStatDTO();
            try {
                finishAssignStatDTO = studyStatisticsDao.studyCheckForFinishAssignStat(assignmentId, areaId, achiStatOfUid.getStudentId());
                if (null != finishAssignStatDTO && finishAssignStatDTO.getCompleteCount()>=finishAssignStatDTO.getLessonCount()) {
                    achiStatOfUidList.add(achiStatOfUid);
                }else {
                    achiStatOfUidListForNotFinish.add(achiStatOfUid);
                }
            } catch (Exception e) {
                log.error("作业场检查作业出错", e.getMessage());
                e.printStackTrace();
                achiStatOfUidListForNotFinish.add(achiStatOfUid);
            }
        }
        achiStatOfUidList.addAll(achiStatOfUidListForNotFinish);
        return achiStatOfUidList;
    }
    
    /**
     * Concatenates four band texts: overall score, accuracy, fluency and integrity, in that order.
     * On a cache hit the bands come from the cached JSON. Otherwise four parameter lists are read
     * from the database (type 18, value-int 1 to 4), used, and then written to the cache for later
     * calls.
     */
    public static String getRemarksStr(SqlSession sqlSession,FinishAssignStatDTO finishAssignStatDTO) throws Exception{
		ParameterDao parameterDao= new ParameterDaoImpl(sqlSession);
		String remarks="";
		Double whole = finishAssignStatDTO.getAvgScore();
		Double accuracy = finishAssignStatDTO.getAvgAccuracy();
		Double fluent = finishAssignStatDTO.getAvgFluent();
		Double integrity = finishAssignStatDTO.getAvgIntegrity();
		List<Parameter> parameterByParaIntAndParaTypeAll ;
		List<Parameter> parameterByParaIntAndParaTypeAccuracy ;
		List<Parameter> parameterByParaIntAndParaTypeFluent ;
		List<Parameter> parameterByParaIntAndParaTypeIntegrity ;
		if(CacheSvr.keyExists("SMART_REMARK")){
			JSONObject jsonOnject = new JSONObject((String)CacheSvr.getObj("SMART_REMARK"));
			// These key names must match those written by the cache-miss path, including
			// "intergrity", or getJSONArray throws and the caller's catch drops the row.
			JSONArray parameterByParaIntAndParaTypeAll2 = jsonOnject.getJSONArray("whole");
			JSONArray parameterByParaIntAndParaTypeAccuracy2 = jsonOnject.getJSONArray("accuracy");
			JSONArray parameterByParaIntAndParaTypeFluent2 = jsonOnject.getJSONArray("fluent");
			JSONArray parameterByParaIntAndParaTypeIntegrity2 = jsonOnject.getJSONArray("intergrity");
			remarks=getRemarkForType(parameterByParaIntAndParaTypeAll2,whole)+getRemarkForType(parameterByParaIntAndParaTypeAccuracy2,accuracy)+
				getRemarkForType(parameterByParaIntAndParaTypeFluent2,fluent)+getRemarkForType(parameterByParaIntAndParaTypeIntegrity2,integrity);
			return remarks;
		}else{
			 parameterByParaIntAndParaTypeAll = parameterDao.getParameterByParaTypeAndVlueInt(18, 1);
			 parameterByParaIntAndParaTypeAccuracy = parameterDao.getParameterByParaTypeAndVlueInt(18, 2);
			 parameterByParaIntAndParaTypeFluent = parameterDao.getParameterByParaTypeAndVlueInt(18, 3);
			 parameterByParaIntAndParaTypeIntegrity = parameterDao.getParameterByParaTypeAndVlueInt(18, 4);
			 remarks=getRemarkForType(parameterByParaIntAndParaTypeAll,whole)+getRemarkForType(parameterByParaIntAndParaTypeAccuracy,accuracy)+
						getRemarkForType(parameterByParaIntAndParaTypeFluent,fluent)+getRemarkForType(parameterByParaIntAndParaTypeIntegrity,integrity);
			   Map<String,Object> map = new HashMap<String,Object>();
			   map.put("whole",constCacheData(parameterByParaIntAndParaTypeAll));
			   map.put("accuracy",constCacheData(parameterByParaIntAndParaTypeAccuracy));
			   map.put("fluent",constCacheData(parameterByParaIntAndParaTypeFluent));
			   map.put("intergrity",constCacheData(parameterByParaIntAndParaTypeIntegrity));
			   saveCache(map);
		}
		return remarks;
	}
	
	//重新定义数据结构，用于保存到缓存
	public static List<Map<String,Object>> constCacheData(List<Parameter> parameters){
		   List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		   for(Parameter parameter:parameters){
			   Map<String,Object> map = new HashMap<String,Object>();
			   map.put("minScore", parameter.getParaInt());
			   map.put("maxScore", parameter.getParaLong());
			   map.put("str", parameter.getValueStr());
			   list.add(map);
		   }
		return list;
	}
	
	//保存到缓存里面
	@SuppressWarnings("rawtypes")
	public static void saveCache(Map map){
		// The map is stored as a JSON string because the cache-hit path casts the cached object to
		// String and parses it with org.json. A serialisation failure is only logged, so the next
		// call queries the database again.
		ObjectMapper objectMapper = new ObjectMapper();		
		try{
			CacheSvr.putICache("SMART_REMARK",objectMapper.writeValueAsString(map));
		}catch(Exception e){
			logger.error("转换json数据出错",e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Matches a half-open band, paraInt inclusive and paraLong exclusive, and the first match
	 * wins; no match gives "". With bands 60–80 and 80–100, a score of 80 picks the second band. A
	 * null score throws on unboxing.
	 */
	public static String getRemarkForType(List<Parameter> list,Double score){
		String remark = "";
		for (Parameter parameter :list) {
			if(score >= parameter.getParaInt() && score < parameter.getParaLong()){
				remark =parameter.getValueStr();
				break;
			}
		}
		return remark;
	}
	
	/**
	 * Applies the same half-open test to the cached bands but keeps scanning, so with overlapping
	 * bands the last match wins. A JSON read error stops the scan and returns whatever matched
	 * before it.
	 */
	public static String getRemarkForType(JSONArray jsonArray,Double score){	
		int length = jsonArray.length();
		String remark = "";
		double minScore = 0;
		double maxScore = 0;
		try{
			for(int i=0;i<length;i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				minScore = jsonObject.getDouble("minScore");
				maxScore = jsonObject.getDouble("maxScore");
				if(score >= minScore && score < maxScore){
					remark = jsonObject.getString("str");
				}
			}
		}catch(JSONException e){
			logger.error("获取智能评语分数出错！",e.getMessage());
			e.printStackTrace();
		}
		return remark;
	}
}
