/*
 * Builds a share list of how given students did on one assignment, one record per uid in the
 * request. Each record carries score statistics, a completion percentage, name, recognition code,
 * full audio path and an overdue status. For type "D" assignments the statistics come straight
 * from the achievement mapper. Other types compute completion by matching the assignment's first
 * book, unit by unit and lesson by lesson, against completed-lesson records. Every DAO shares one
 * SqlSession that is closed in the finally block.
 */
package com.zenvafen.api.service.func;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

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
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDao;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.dto.FinishAssignStatDTO;
import com.zenvafen.api.dto.GoodVocieShareDTO;
import com.zenvafen.api.dto.Lesson.BookDTO;
import com.zenvafen.api.dto.Lesson.UnitDTO;
import com.zenvafen.api.dto.Lesson.WechatLessonDTO;
import com.zenvafen.api.dto.assignment.AssignmentCompleteJcontent;
import com.zenvafen.api.dto.assignment.AssignmentCompleteParam;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.BeanUtils;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.ObjectMapperTool;
import com.zenvafen.api.tools.StringTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 
* @Package com.zenvafen.api.service.func 
* @ClassName: GoodVoiceShareSvr 
* @Description: 微课堂练习录音表现好的学生信息
*
 */
public class GoodVoiceShareSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// All DAOs and mappers below use this session, and the finally block closes it, so every
		// database call must stay inside the try.
		SqlSession session = BaseDao.getSqlSession();
		ObjectMapper mapper = new ObjectMapper();
		AssignDetailDao assignDetailDao = new AssignDetailDaoImpl(session);
		AssignmentDao assignmentDao = new AssignmentDaoImpl(session);
		List<GoodVocieShareDTO> goodVocieShares = new ArrayList<GoodVocieShareDTO>();
		try {
			// "uids" holds a JSON array encoded as a string, so it is read as text and parsed with
			// Jackson, not read as a JSONArray.
			List<Number> uids = mapper.readValue(request.getString("uids"), List.class);
			int assignmentId = request.getInt("assignmentId");
			// isGoodVoice defaults to 1 when absent. Only 1 and 0 add records, so any other value
			// still runs every lookup but returns an empty list.
			int isGoodVoice = 1;
			if (request.has("isGoodVoice")) {
				isGoodVoice = request.getInt("isGoodVoice");
			}
			StudyStatisticsDao studyStatisticsDao = new StudyStatisticsDaoImpl(session);
			StudentDao studentDao = new StudentDaoImpl(session);
			UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(session);
			ParameterDao parameterDao = new ParameterDaoImpl(session);
			// The assignment is loaded once for all students. If it is null, the type check below
			// throws and the request ends in the catch block.
			Assignment assignment = assignmentDao.get(assignmentId);
			AchivementDao achivementDao = session.getMapper(AchivementDao.class);
			for (int i = 0, len = uids.size(); i < len; i++) {
				// Jackson 对较小的整数解析为 Integer，这里统一转换为 Long
				Number uidValue = uids.get(i);
				Long uid = uidValue == null ? null : uidValue.longValue();
				FinishAssignStatDTO finishAssignStatDTO;
				GoodVocieShareDTO goodVocieShareDTO = new GoodVocieShareDTO();
				// The area id is derived from the uid and drives the statistics lookup, the expiry
				// lookup and the study-place parameter query.
				Integer areaId = AreaUtil.getAreaIdByUid(uid);

				// 更新学生完成百分比
				Integer completeRate = 0;
				if (assignment.getAssignType().equals("D")) {
					finishAssignStatDTO = achivementDao.constFinishAssignStat(uid, assignmentId);
					finishAssignStatDTO.setMaxScore((NumberTool.formatScore(finishAssignStatDTO.getMaxScore())));        //最高分
		            finishAssignStatDTO.setAvgScore((NumberTool.formatScore(finishAssignStatDTO.getAvgScore())));        //平均分
		            // The accuracy, integrity and fluency values are read from the plain getters
		            // and written into the matching avg fields after formatting.
		            finishAssignStatDTO.setAvgAccuracy((NumberTool.formatScore(finishAssignStatDTO.getAccuracy())));    //发音准确
		            finishAssignStatDTO.setAvgIntegrity((NumberTool.formatScore(finishAssignStatDTO.getIntegrity())));  //流畅完整
		            finishAssignStatDTO.setAvgFluent((NumberTool.formatScore(finishAssignStatDTO.getFluent())));
				} else {
					// The achievement query is filtered by the assignment's own area, time window
					// and point case types. The records it returns are keyed later by each
					// record's uid.
					Map<String, Object> paramter = new HashMap<>();
					List<AssignmentCompleteParam> finishAssignments = new ArrayList<>();
					List<AssignmentCompleteParam> achivements = new ArrayList<>();
					paramter.put("assignmentId", assignmentId);
					paramter.put("areaId", assignment.getAreaid());
					paramter.put("startTime", assignment.getStartTime());
					paramter.put("endTime", assignment.getEndTime());
					paramter.put("pointcasetypes", assignment.getPointcasetypes());
					// Only the first book is used, so an empty result throws and ends the request.
					List<BookDTO> bookDTOs = assignDetailDao.getAllBookUnitlessonByAssignmentId(assignmentId);
					achivements = achivementDao.getAchivementByUidAndAssignmentId(paramter);
					// The clone is needed because the per-student fields written into its lessons
					// would otherwise land on the objects the DAO returned.
					BookDTO bookDTO = SerializationUtils.clone(bookDTOs.get(0));
					finishAssignStatDTO = studyStatisticsDao
							.studyCheckForFinishAssignStat(assignmentId, areaId, uid);
					String jcontent = finishAssignStatDTO.getJcontent();
					completeRate = 0;
					// With no jcontent, or jcontent without lessonCompleted, the achievement
					// records are used and keyed by their own uid. Otherwise every lessonCompleted
					// entry is keyed under this student's uid.
					if (jcontent == null) {
						completeRate = constAssignmenLessonNumber(
								assignment.getPointcasetypes(),
								bookDTO,
								finishAssignStatDTO.getUid(),
								false,
								achivements);
					} else {
						AssignmentCompleteJcontent jcontentDTO = ObjectMapperTool.readValue(jcontent.toString(),
								AssignmentCompleteJcontent.class);
						if (jcontentDTO.getLessonCompleted() == null) {
							completeRate = constAssignmenLessonNumber(
									assignment.getPointcasetypes(),
									bookDTO, 
									finishAssignStatDTO.getUid(),
									false, 
									achivements);
						} else {
							finishAssignments = jcontentDTO.getLessonCompleted();
							completeRate = constAssignmenLessonNumber(
									assignment.getPointcasetypes(),
									bookDTO, 
									finishAssignStatDTO.getUid(),
									true, 
									finishAssignments);
						}

					}
					// The annotated book copy is attached, so each lesson in the output shows this
					// student's audio, score and count.
					finishAssignStatDTO.setCompleteRate(completeRate);
					finishAssignStatDTO.setBookDTO(bookDTO);
				}

				// A missing student leaves the name and recognition code unset but still adds the
				// record.
				Student student = studentDao.get(uid);
				if (null != finishAssignStatDTO) {
					String studentUuid = finishAssignStatDTO.getUuid();
					// An empty uuid becomes "", and any other uuid is replaced by the full audio
					// URL before copyData copies the statistics into the share DTO.
					if (StrUtil.isEmpty(studentUuid)) {
						finishAssignStatDTO.setUuid("");
					} else {
						studentUuid = setVoicePath(studentUuid);
						finishAssignStatDTO.setUuid(studentUuid);
					}
					BeanUtils.copyData(finishAssignStatDTO, goodVocieShareDTO);
				}
				if (null != student) {
					goodVocieShareDTO.setUserName(student.getTruename());
					goodVocieShareDTO.setRecognizeCode(student.getRecognizeCode());
				}

				// 是否欠费
				String expireDate = userOwnLessonDao.getExpireLesson(uid, areaId);
				List<Parameter> parameters = parameterDao.getParameterByParaIntAndParaType(areaId,
						Constant.PARAMETERTYPE_STUDYUSING_TYPE);

				if (!StringTool.isNotNull(expireDate)) {
					goodVocieShareDTO.setOverdueStudyplaceIsUsing(Constant.OVERDUE_STUDYPLACE_NOTAUTH);
				} else if (DateUtil.date().isBefore(DateUtil.parseDateTime(expireDate))) {
					goodVocieShareDTO.setOverdueStudyplaceIsUsing(Constant.STUDYPLACE_ISNOT_OVERDUE);
				} else if (parameters != null && parameters.size() > 0) {
					goodVocieShareDTO.setOverdueStudyplaceIsUsing(Constant.OVERDUE_STUDYPLACE_ISUSING);
				} else {
					goodVocieShareDTO.setOverdueStudyplaceIsUsing(Constant.OVERDUE_STUDYPLACE_NOTUSING);
				}
				if (isGoodVoice == 1) {
					goodVocieShares.add(goodVocieShareDTO);
				}
				// Only mode 0 attaches a remark, computed with the same session from this
				// student's statistics.
				if (isGoodVoice == 0) {
					goodVocieShareDTO.setRemark(StudyCheckByClassSvr.getRemarksStr(session,
							finishAssignStatDTO));
					goodVocieShares.add(goodVocieShareDTO);
				}
			}
			// Items follow the order of the uids in the request. These puts run only if every
			// student succeeded, because any exception skips them.
			response.put("items", goodVocieShares);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			error(ErrorCode.GOODVOICE_ERROR, e);
			e.printStackTrace();
		} finally {
			session.close();
		}
		// apiCode is set on both the success path and the error path.
		response.put("apiCode", 2334);
		return response;
	}
	
	/**
	 * 
	 * 计算任务完成百分比
	 * @param pointCaseTypes
	 * @param bookDTO
	 * @param uid
	 * @param isCompleteList
	 * @param finishAssignments
	 * @return
	 * @throws Exception
	 */
	private Integer constAssignmenLessonNumber(Short[] pointCaseTypes, 
			BookDTO bookDTO, Long uid, Boolean isCompleteList,
			List<AssignmentCompleteParam> finishAssignments) throws Exception {
		// Keys have the form uid + "_" + lessonId, and they must match the lookup built inside the
		// lesson loop.
		Map<String, Object> finishAssignStatDTOMap = new HashMap<String, Object>();

		if (isCompleteList) {
			finishAssignStatDTOMap = constAssignmentCompleteParamMap(finishAssignments, uid);
		} else {
			finishAssignStatDTOMap = constAssignmentCompleteParamMap(finishAssignments);
		}
		List<UnitDTO> units = bookDTO.getUnits();
		AssignmentCompleteParam assignmentCompleteParam = null;
		Integer totalLessonNumber = 0, completeTotalLessonNumber = 0;
		Boolean isFollowSentence = false;
		// Lessons are marked as follow-sentence only when the point case types are exactly one
		// value, 4.
		if(pointCaseTypes != null && pointCaseTypes.length == 1 && 
				pointCaseTypes[0].shortValue() == 4){
			isFollowSentence = true;
		}
		for (UnitDTO unit : units) {
			List<WechatLessonDTO> lessons = unit.getLessons();
			for (WechatLessonDTO lesson : lessons) {
				Integer lessonNumber = lesson.getNumber();
				// The total counts every lesson's number, including lessons the student has no
				// record for.
				totalLessonNumber += lessonNumber;
				assignmentCompleteParam = (AssignmentCompleteParam) finishAssignStatDTOMap.get(uid
						+ "_" + lesson.getLessonId());
				if (assignmentCompleteParam == null) {
					continue;
				} else {
					Integer studentNum = assignmentCompleteParam.getStudentNum();
					// A student's count is capped at the lesson's number. For a 10-sentence
					// lesson, 12 done counts as 10 and 7 done counts as 7.
					if(lessonNumber >= studentNum){      // 统计学生单元完成数(例句数)
						completeTotalLessonNumber += studentNum;
					}else{
						completeTotalLessonNumber += lessonNumber;
					}
					lesson.setStudentNum(studentNum);
					lesson.setAudioUrl(assignmentCompleteParam.getAudioUrl());
					lesson.setStudentScore(assignmentCompleteParam.getStudentScore());
					lesson.setAchivementId(assignmentCompleteParam.getAchivementId().longValue());
					lesson.setFollowSentenceMark(isFollowSentence);
				}

			}
		}

		// The multiply and divide are integer arithmetic that rounds up, so 7 done of 15 gives
		// (700 + 14) / 15 = 47. A total of zero throws ArithmeticException.
		Double rate = (double) ((completeTotalLessonNumber * 100 + totalLessonNumber - 1) / totalLessonNumber);
		return rate.intValue();
	}
	
	/**
	 * 
	 * 组装表数据
	 * @param finishAssignments
	 * @return
	 */
	private Map<String, Object> constAssignmentCompleteParamMap(
			List<AssignmentCompleteParam> finishAssignments) {
		// Records without a uid are skipped. For a repeated uid and lesson pair, the later record
		// replaces the earlier one.
		Map<String, Object> finishAssignStatDTOMap = new HashMap<String, Object>();
		for (AssignmentCompleteParam assignment : finishAssignments) {
			if (assignment.getUid() != null) {
				finishAssignStatDTOMap.put(assignment.getUid() + "_" + assignment.getLessonId(),
						assignment);
			}
		}
		return finishAssignStatDTOMap;
	}

	/**
	 * 
	 * 组装表数据
	 * @param finishAssignments
	 * @return
	 */
	private Map<String, Object> constAssignmentCompleteParamMap(
			List<AssignmentCompleteParam> finishAssignments, Long uid) {
		// Each record's own uid is ignored and every entry is keyed under the given uid. A
		// repeated lessonId keeps the last entry.
		Map<String, Object> finishAssignStatDTOMap = new HashMap<String, Object>();
		for (AssignmentCompleteParam assignment : finishAssignments) {
			finishAssignStatDTOMap
					.put(uid + "_" + assignment.getLessonId(), assignment);
		}
		return finishAssignStatDTOMap;
	}
	
	/**
	 * 
	 * 拼接音频路径
	 * @param filename
	 * @return
	 */
	private String setVoicePath(String filename) {
		String userAudioUrl = "";
		try {
			// If the CDN base cannot be read, the error is logged and the base stays "". A file
			// "a.mp3" then yields "/a.mp3".
			userAudioUrl = Repository.ALIOSS_CDNURL();
		} catch (Exception e) {
			log.error("拼接下载路径错误！");
			e.printStackTrace();
		}
		return userAudioUrl + "/" + filename;
	}

}
