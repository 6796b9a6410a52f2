/*
 * Builds a per-class study report for one assignment: it loads the class, counts its students,
 * fetches per-student statistics, and shapes each row according to the assignment's type. For type
 * "L" rows, each student gets a private copy of the book, unit and lesson tree, filled from
 * achievement records, plus a completion percentage. For type "D" rows, each student gets a
 * formatted average and a remark assembled from score bands. The bands come from the
 * "SMART_REMARK" cache entry when it exists; otherwise they are read from parameter rows and
 * written back to that entry. All DAOs share one SqlSession, opened at the start of process and
 * closed in its finally block.
 */
package com.zenvafen.api.service.func;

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
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDao;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDaoImpl;
import com.zenvafen.api.dto.AchiStatOfUid;
import com.zenvafen.api.dto.FinishAssignStatDTO;
import com.zenvafen.api.dto.Lesson.BookDTO;
import com.zenvafen.api.dto.Lesson.UnitDTO;
import com.zenvafen.api.dto.Lesson.WechatLessonDTO;
import com.zenvafen.api.dto.assignment.AssignmentCompleteJcontent;
import com.zenvafen.api.dto.assignment.AssignmentCompleteParam;
import com.zenvafen.api.dto.wechat.AchiStatOfUidForWechat;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.BeanUtils;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.ObjectMapperTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级学情统计
 */
public class WechatStudyCheckByClassSvr extends BaseSvr {
	/**
	 * Takes classesId, queryType and the ids array from the request, and uses the first id as the
	 * assignment id. It fills response with total, totalLessons, assignType, items and errorCode,
	 * and turns any exception into an error code.
	 */
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
		ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
		StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
		StudyStatisticsDao studyStatisticsDao = new StudyStatisticsDaoImpl(sqlSession);
		AchivementDao achivementDao = sqlSession.getMapper(AchivementDao.class);
		AssignDetailDao assignDetailDao = new AssignDetailDaoImpl(sqlSession);
		AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
		try {
			Long classesId = request.getLong("classesId");
			String queryType = request.getString("queryType");
			boolean overDueAreaIsUsing = false;
			JSONArray mJsonList = request.getJSONArray("ids");
			List<Integer> lessonIds = new ArrayList<>();
			Classes classes = classesDao.get(classesId);
			// Depends on the class loaded just above; the flag becomes true when the class's
			// school has at least one active parameter of the study-using type.
			List<Parameter> parameterForStudyUsing = parameterDao.getParameterByKeys(null, null, Constant.USERSTATUS_TRUE, classes.getSchoolId(), Constant.PARAMETERTYPE_STUDYUSING_TYPE, null);
			if (parameterForStudyUsing != null && parameterForStudyUsing.size() > 0) {
				overDueAreaIsUsing = true;
			}

			// A missing or empty ids array is rejected with its own error code before the first id
			// is read, so every later ids.get(0) has an element.
			if (mJsonList == null || mJsonList.length() == 0) {
				throw new MyException(ErrorCode.StudyCheckByClass_NULLIDS);
			}
			List<Integer> ids = new ArrayList<Integer>();
			// Each element must be an object with an integer "id"; only the first id is used
			// afterwards.
			for (int i = 0; i < mJsonList.length(); i++) {
				JSONObject data = mJsonList.getJSONObject(i);
				Integer id = data.getInt("id");
				ids.add(id);
			}
			// Starting at "L" makes the first block run for every "assignment" query, where the
			// value is replaced by the assignment's real type, which then selects the branch
			// below. For any other queryType, items stays the request's own ids array and
			// totalLessons is 0.
			String assignType = "L";
			List<BookDTO> allBookUnitlesson = new ArrayList<>();
			List<AssignmentCompleteParam> assignmentCompleteRess = new ArrayList<>();
			Map<String, Object> param = new HashMap<>();
			if (queryType.equals("assignment") && assignType.equals("L")) {
				Integer assignmentId = ids.get(0);
				Assignment assignment = assignmentDao.get(assignmentId);
				assignType = assignment.getAssignType();
				if (assignType.equals("L")) {
					// lessonIds only feeds totalLessons, so it stays empty, giving 0, for
					// assignments that are not of type "L".
					lessonIds = assignDetailDao.getAssignLessonIdsByAssignmentId(assignmentId);
					param.put("assignmentId", assignmentId);
					param.put("areaId", assignment.getAreaid());
					param.put("startTime", assignment.getStartTime());
					param.put("endTime", assignment.getEndTime());
					param.put("pointcasetypes", assignment.getPointcasetypes());
					allBookUnitlesson = assignDetailDao.getAllBookUnitlessonByAssignmentId(assignmentId);
					// param passes the assignment's area, time window and point case types into
					// the achievement query; the returned rows are later matched by uid and
					// lessonId.
					assignmentCompleteRess = achivementDao.getAchivementByUidAndAssignmentId(param);
				}
			}
			// The area derived from the class scopes both the student count and the statistics
			// queries.
			Integer areaId = AreaUtil.getAreaIdByClass(classesId);
			Integer total = studentOwnClassDao.getStudentOwnClasssCountByClassesId(classesId, areaId);
			response.put("total", total);
			List<AchiStatOfUidForWechat> achiStatOfUids = null;
			List<AchiStatOfUid> achiStatOfUidsPre = null;
			if (queryType.equals("assignment") && assignType.equals("L")) {
				Integer assignmentId = ids.get(0);
				Integer pointCaseType = null;
				achiStatOfUids = studyStatisticsDao.studyCheckByClassTwoForWechat(assignmentId, classesId, areaId, null, pointCaseType);

				Assignment assignment = assignmentDao.get(assignmentId);

				achiStatOfUids = avgRule(achiStatOfUids);

				for (AchiStatOfUidForWechat achiStatOfUid : achiStatOfUids) {
					Object jcontent = achiStatOfUid.getJcontent();
					achiStatOfUid.setPointCaseTypes(assignment.getPointcasetypes());
					// Each student gets a deep copy of the first book because
					// constAssignmenLessonNumber writes that student's scores, audio and
					// achievement ids into the lesson objects; one shared tree would leave every
					// row showing the last student's values.
					BookDTO bookDTO = SerializationUtils.clone(allBookUnitlesson.get(0));
					achiStatOfUid.setBookDTO(bookDTO);

					Integer completeRate = 0;
					// Without jcontent, the lesson details are still filled from the class-wide
					// achievement rows, matched by each row's own uid.
					if (jcontent == null && achiStatOfUid.getAssignmentId() != null) {
						completeRate = constAssignmenLessonNumber(achiStatOfUid, false, assignmentCompleteRess);
					} else if (achiStatOfUid.getAssignmentId() != null) {
						// When jcontent carries lessonCompleted, those entries are keyed with this
						// student's id (mark true); otherwise the class-wide rows are used, keyed
						// by their own uid.
						AssignmentCompleteJcontent assignmentCompleteJcontent = ObjectMapperTool.readValue(jcontent.toString(), AssignmentCompleteJcontent.class);
						if (assignmentCompleteJcontent.getLessonCompleted() == null) {
							completeRate = constAssignmenLessonNumber(achiStatOfUid, false, assignmentCompleteRess);
						} else {
							completeRate = constAssignmenLessonNumber(achiStatOfUid, true, assignmentCompleteJcontent.getLessonCompleted());
						}
					}
					achiStatOfUid.setCompleteRate(completeRate);
				}
				mJsonList = new JSONArray(achiStatOfUids);
			} else if (queryType.equals("assignment") && assignType.equals("D")) {
				Integer assignmentId = ids.get(0);
				// Type "D" rows come from the achievement statistics; their averages are
				// formatted, and each row then gets a remark.
				achiStatOfUidsPre = achivementDao.constAchivement(assignmentId, classesId, areaId);
				achiStatOfUidsPre = avgRulePre(achiStatOfUidsPre);
				achiStatOfUidsPre = jointDubRemark(studyStatisticsDao, achiStatOfUidsPre, ids.get(0), areaId, sqlSession);
				mJsonList = new JSONArray(achiStatOfUidsPre);
			}
			response.put("totalLessons", lessonIds.size());
			response.put("assignType", assignType);
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.StudyCheckByClass_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// Added after the try block, so apiCode appears in both success and error responses.
		response.put("apiCode", 2474);
		return response;
	}

	/**
	 * Keys rows as "uid_lessonId" and skips rows without a uid; when two rows share a key, the
	 * later row replaces the earlier one.
	 */
	private Map<String, Object> constAssignmentCompleteParamMap(List<AssignmentCompleteParam> assignmentCompleteRess) {
		Map<String, Object> res = new HashMap<>();
		for (AssignmentCompleteParam assignmentCompleteRes : assignmentCompleteRess) {
			if (assignmentCompleteRes.getUid() != null) {
				res.put(assignmentCompleteRes.getUid() + "_" + assignmentCompleteRes.getLessonId(), assignmentCompleteRes);
			}
		}
		return res;
	}

	/**
	 * Keys every row with the given uid instead of the row's own, so lookups by that student's id
	 * match every lesson in the list.
	 */
	private Map<String, Object> constAssignmentCompleteParamMap(List<AssignmentCompleteParam> assignmentCompleteRess, Long uid) {
		Map<String, Object> res = new HashMap<>();
		for (AssignmentCompleteParam assignmentCompleteRes : assignmentCompleteRess) {
			res.put(uid + "_" + assignmentCompleteRes.getLessonId(), assignmentCompleteRes);
		}
		return res;
	}

	/**
	 * Fills the student's cloned lessons from matching records and returns the completion
	 * percentage. Example: lessons with number 5 and 3 and records with studentNum 7 and 2 give
	 * completeCount min(5,7)+min(3,2)=7 out of totalCount 8; 700/8 is rounded up, giving 88. A
	 * totalCount of 0 gives 0.
	 */
	private Integer constAssignmenLessonNumber(AchiStatOfUidForWechat achiStatOfUid, Boolean mark, List<AssignmentCompleteParam> assignmentCompleteRess) throws Exception {
		Map<String, Object> circleRes = new HashMap<>();
		if (mark) {
			circleRes = constAssignmentCompleteParamMap(assignmentCompleteRess, achiStatOfUid.getStudentId());
		} else {
			circleRes = constAssignmentCompleteParamMap(assignmentCompleteRess);
		}

		List<UnitDTO> units = achiStatOfUid.getBookDTO().getUnits();
		Short[] pointCaseTypes = achiStatOfUid.getPointCaseTypes();
		boolean isFollowSentence = false;
		// The flag is true only when there is exactly one point case type and it equals 4; it is
		// copied onto every matched lesson.
		if (pointCaseTypes != null && pointCaseTypes.length == 1 && pointCaseTypes[0] == 4) {
			isFollowSentence = true;
		}

		Integer totalCount = 0;
		Integer completeCount = 0;
		for (UnitDTO unit : units) {
			List<WechatLessonDTO> lessons = unit.getLessons();
			for (WechatLessonDTO lesson : lessons) {
				Integer number = lesson.getNumber();
				totalCount += number;
				AssignmentCompleteParam assignmentCompleteRes = (AssignmentCompleteParam) circleRes.get(achiStatOfUid.getStudentId() + "_" + lesson.getLessonId());
				// A lesson with no matching record adds nothing to completeCount but still counts
				// toward totalCount, and it keeps its cloned values.
				if (assignmentCompleteRes != null) {
					Integer studentNum = assignmentCompleteRes.getStudentNum();
					if (number >= studentNum) {
						completeCount += studentNum;
					} else {
						completeCount += number;
					}
					lesson.setStudentNum(studentNum);
					lesson.setAudioUrl(assignmentCompleteRes.getAudioUrl());
					lesson.setStudentScore(assignmentCompleteRes.getStudentScore());
					if (assignmentCompleteRes.getAchivementId() == null) {
						lesson.setAchivementId(0L);
					} else {
						// A missing achievement id is stored as 0; any other value is converted to
						// Long through its string form.
						lesson.setAchivementId(Long.valueOf(assignmentCompleteRes.getAchivementId().toString()));
					}
					lesson.setFollowSentenceMark(isFollowSentence);
				}
			}
		}
		// completeCount * 100 is divided by totalCount as a double before Math.ceil receives the
		// result.
		Integer res = totalCount == 0 ? 0 : (int) Math.ceil(completeCount * 100.0 / totalCount);
		return res;
	}

	/**
	 * Rewrites each row's avgScore in place through NumberTool.formatScore; a null list is
	 * returned unchanged.
	 */
	private static List<AchiStatOfUidForWechat> avgRule(List<AchiStatOfUidForWechat> achiStatOfUids) {
		if (achiStatOfUids != null) {
			int length = achiStatOfUids.size();
			for (int i = 0; i < length; i++) {
				achiStatOfUids.get(i).setAvgScore(NumberTool.formatScore(Double.valueOf(achiStatOfUids.get(i).getAvgScore())));
			}
		}
		return achiStatOfUids;
	}

	/**
	 * Applies the same in-place score formatting to the AchiStatOfUid rows used by the "D" branch.
	 */
	private static List<AchiStatOfUid> avgRulePre(List<AchiStatOfUid> achiStatOfUids) {
		if (achiStatOfUids != null) {
			int length = achiStatOfUids.size();
			for (int i = 0; i < length; i++) {
				achiStatOfUids.get(i).setAvgScore(NumberTool.formatScore(Double.valueOf(achiStatOfUids.get(i).getAvgScore())));
			}
		}
		return achiStatOfUids;
	}

	/**
	 * Copies each row into a FinishAssignStatDTO to compute its remark. A row whose remark throws
	 * is logged and listed last with an empty remark; the other rows keep their order.
	 */
	private List<AchiStatOfUid> jointDubRemark(StudyStatisticsDao studyStatisticsDao, List<AchiStatOfUid> achiStatOfUids, Integer assignmentId, Integer areaId, SqlSession sqlSession) {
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
	 * Joins four remarks in a fixed order (whole, accuracy, fluent, integrity), each chosen by the
	 * band that the matching average falls into. Both paths use the same band fields, so the
	 * cached and database results agree.
	 */
	public static String getRemarksStr(SqlSession sqlSession, FinishAssignStatDTO finishAssignStatDTO) throws Exception {
		ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
		String remarks = "";
		Double whole = finishAssignStatDTO.getAvgScore();
		Double accuracy = finishAssignStatDTO.getAvgAccuracy();
		Double fluent = finishAssignStatDTO.getAvgFluent();
		Double integrity = finishAssignStatDTO.getAvgIntegrity();
		if (CacheSvr.keyExists("SMART_REMARK")) {
			JSONObject remarkJson = new JSONObject((String) CacheSvr.getObj("SMART_REMARK"));
			JSONArray wholeArray = remarkJson.getJSONArray("whole");
			JSONArray accuracyArray = remarkJson.getJSONArray("accuracy");
			JSONArray fluentArray = remarkJson.getJSONArray("fluent");
			// Read under the key "intergrity", the same key written when the cache is built, so
			// the two keys must stay identical.
			JSONArray integrityArray = remarkJson.getJSONArray("intergrity");
			remarks = getRemarkForType(wholeArray, whole) + getRemarkForType(accuracyArray, accuracy) + getRemarkForType(fluentArray, fluent) + getRemarkForType(integrityArray, integrity);
			return remarks;
		} else {
			// On a cache miss, the four band lists are loaded from parameter type 18 with value
			// ints 1 to 4, then serialized into the cache so later calls skip the database.
			List<Parameter> wholeParams = parameterDao.getParameterByParaTypeAndVlueInt(18, 1);
			List<Parameter> accuracyParams = parameterDao.getParameterByParaTypeAndVlueInt(18, 2);
			List<Parameter> fluentParams = parameterDao.getParameterByParaTypeAndVlueInt(18, 3);
			List<Parameter> integrityParams = parameterDao.getParameterByParaTypeAndVlueInt(18, 4);
			remarks = getRemarkForType(wholeParams, whole) + getRemarkForType(accuracyParams, accuracy) + getRemarkForType(fluentParams, fluent) + getRemarkForType(integrityParams, integrity);
			//构建哈希表
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("whole", constCacheData(wholeParams));
			map.put("accuracy", constCacheData(accuracyParams));
			map.put("fluent", constCacheData(fluentParams));
			map.put("intergrity", constCacheData(integrityParams));
			//写缓存
			saveCache(map);
			return remarks;
		}
	}

	/**
	 * Serializes the map with Jackson and stores the JSON string under "SMART_REMARK". Failures
	 * are only printed, so the remark is still returned and the next call reads the database
	 * again.
	 */
	public static void saveCache(Map map) {
		ObjectMapper objectMapper = new ObjectMapper();
		try {
			CacheSvr.putICache("SMART_REMARK", objectMapper.writeValueAsString(map));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps paraInt to minScore, paraLong to maxScore and valueStr to str, the same fields the list
	 * overload of getRemarkForType reads.
	 */
	public static List<Map<String, Object>> constCacheData(List<Parameter> parameters) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Parameter parameter : parameters) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("minScore", parameter.getParaInt());
			map.put("maxScore", parameter.getParaLong());
			map.put("str", parameter.getValueStr());
			list.add(map);
		}
		return list;
	}

	/**
	 * The lower bound is inclusive and the upper bound exclusive: with bands [60,80) and [80,100),
	 * a score of 80 picks the second. The scan does not stop at a match, so with overlapping bands
	 * the last match wins. No match returns an empty string, and a malformed entry ends the scan,
	 * keeping any earlier match.
	 */
	public static String getRemarkForType(JSONArray jsonArray, Double score) {
		int length = jsonArray.length();
		String remark = "";
		double minScore = 0, maxScore = 0;
		try {
			for (int i = 0; i < length; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				minScore = jsonObject.getDouble("minScore");
				maxScore = jsonObject.getDouble("maxScore");
				if (score >= minScore && score < maxScore) {
					remark = jsonObject.getString("str");

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return remark;
	}

	/**
	 * Uses the same half-open bands as the JSON overload but stops at the first match, so with
	 * overlapping bands the earliest one wins.
	 */
	public static String getRemarkForType(List<Parameter> list, Double score) {
		String remark = "";
		for (Parameter parameter : list) {
			if (score >= parameter.getParaInt() && score < parameter.getParaLong()) {
				remark = parameter.getValueStr();
				break;
			}
		}
		return remark;
	}
}
