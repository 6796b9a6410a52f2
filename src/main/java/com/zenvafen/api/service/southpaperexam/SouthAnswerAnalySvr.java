/*
 * Serves one class's answer analysis for an exam. process reads classesId, examId and examPaperId,
 * loads the exam, and adds the class analysis rows under "data" only when the exam ended before
 * 01:00 today. The paper is always attached as a Jackson JSON string under "examPaper". All three
 * DAOs share one SqlSession, which is rolled back on failure and closed in finally. getSudents
 * rewrites analysis JSON so that lists of student ids become student records.
 */
package com.zenvafen.api.service.southpaperexam;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.southpaperexam.SouthAnswerDao;
import com.zenvafen.api.dao.southpaperexam.SouthAnswerDaoImpl;
import com.zenvafen.api.dao.southpaperexam.SouthExamDaoImpl;
import com.zenvafen.api.dao.southpaperexam.SouthLessonDaoImpl;
import com.zenvafen.api.dto.south.SouthAnswerAnaly;
import com.zenvafen.api.dto.south.SouthAnswerAnalySearchDTO;
import com.zenvafen.api.dto.south.SouthExamDto;
import com.zenvafen.api.entity.south.SouthExam;
import com.zenvafen.api.entity.south.SouthPaper;
import com.zenvafen.api.exception.MyException;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 答案解析
 * 
 */
public class SouthAnswerAnalySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		SouthAnswerDao southAnswerDao = new SouthAnswerDaoImpl(sqlSession);
		SouthExamDaoImpl southExamDao = new SouthExamDaoImpl(sqlSession);
		SouthLessonDaoImpl southLessonDao = new SouthLessonDaoImpl(sqlSession);
		try {
			// All three ids are required: org.json getLong and getInt throw when a key is absent,
			// which lands in the catch below and yields SOUTHEXAMPAPERLIST_ERROR.
			Long classesId = request.getLong("classesId");
			Integer examId = request.getInt("examId");
			Integer examPaperId = request.getInt("examPaperId");
			
			SouthAnswerAnalySearchDTO southAnswerAnalySearchDTO = new SouthAnswerAnalySearchDTO();
			southAnswerAnalySearchDTO.setClassesId(classesId);
			southAnswerAnalySearchDTO.setExamId(examId);
			southAnswerAnalySearchDTO.setExamPaperId(examPaperId);
			
			SouthExamDto southExamDto = new SouthExamDto();
			southExamDto.setExamId(examId);
			
			SouthExam exam = southExamDao.getExamByExamId(southExamDto);
			
			Date endTime = exam.getEndTime();
			// getDate(0, 1) is today at 01:00:00.999. An exam that ended yesterday at 23:00
			// qualifies, and so does one that ended today at 00:30; one ending today at 09:00 does
			// not.
			Date produceTimeLast = getDate(0, 1);
			// When the exam has not ended before that cutoff, "data" is simply absent while
			// errorCode still reports RIGHT.
			if (endTime.before(produceTimeLast)) {
				List<SouthAnswerAnaly> classExamAnswerAnaly = southAnswerDao.getClassExamAnswerAnaly(southAnswerAnalySearchDTO);
				response.put("data", classExamAnswerAnaly);
			}
			
			// The paper is fetched regardless of the time check and serialized with Jackson, so it
			// is put into the response as a string value, not as a nested JSON object.
			SouthPaper southPaper = southLessonDao.getSouthPaper(examPaperId);
			response.put("errorCode", ErrorCode.RIGHT);
			response.put("examPaper", new ObjectMapper().writeValueAsString(southPaper));
		} catch (Exception e) {
			// The shared session is rolled back before the error is mapped: MyException keeps its
			// own code, and anything else becomes SOUTHEXAMPAPERLIST_ERROR with the cause passed
			// along.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.SOUTHEXAMPAPERLIST_ERROR,e);
			}
		} finally {
			sqlSession.close();
		}
		// apiCode is added after the try block, so it is present on success and on error.
		response.put("apiCode", 2434);
		return response;
	}
	

	/**
	 * Shifts the current date by day days and fixes the time of day at hours:00:00.999; the hour
	 * is set, not added, so the result can fall before or after now.
	 */
	private Date getDate(Integer day, Integer hours) {
		Calendar time = Calendar.getInstance();
		time.add(Calendar.DATE, day);
		time.set(Calendar.HOUR_OF_DAY, hours);
		time.set(Calendar.MINUTE, 0);
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 999);
		Date produceTime = time.getTime();
		return produceTime;
	}

	/**
	 * For each row, parses the analysis JSON into a map and replaces every non-empty list of
	 * student ids with the rows findStudentsByStudentIds returns for a params map keyed "uids".
	 * The map is then written back as a string. Empty lists stay as ids and cost no query.
	 */
	@SuppressWarnings("unused")
	private void getSudents(StudentDao studentDao,List<SouthAnswerAnaly> examAnswerAnalys) throws Exception{
		ObjectMapper objectMapper = new ObjectMapper();
		for (SouthAnswerAnaly examAnswerAnaly : examAnswerAnalys) {
			Integer partType = examAnswerAnaly.getPartType();
			Object analysis = examAnswerAnaly.getAnalysis();
			@SuppressWarnings("unchecked")
			Map<String,Object> map = objectMapper.readValue(analysis.toString(), Map.class);
			// Types 1, 4, 5 and 8 carry three top-level id lists, and each must be present because
			// size() is read before the emptiness checks.
			if (partType == 1 || partType == 4 || partType == 5 || partType ==8) {
				List unpassUids = (List)map.get("unpassUids"); 
				int unpassUidsLength = unpassUids.size();
				List answerUids = (List)map.get("answerUids"); 
				int answerUidsLength = answerUids.size();
				List notUids = (List)map.get("notUids"); 
				int notUidsLength = notUids.size();
				if (unpassUidsLength != 0) {
					Map<String,Object> params = new HashMap<String, Object>();
					params.put("uids", unpassUids);
					List<Map<String, Object>> studentsByStudentIds = studentDao.findStudentsByStudentIds(params);
					map.put("unpassUids", studentsByStudentIds);
				}
				if (answerUidsLength != 0) {
					Map<String,Object> params = new HashMap<String, Object>();
					params.put("uids", answerUids);
					List<Map<String, Object>> studentsByStudentIds = studentDao.findStudentsByStudentIds(params);
					map.put("answerUids", studentsByStudentIds);
				}
				if (notUidsLength != 0) {
					Map<String,Object> params = new HashMap<String, Object>();
					params.put("uids", notUids);
					List<Map<String, Object>> studentsByStudentIds = studentDao.findStudentsByStudentIds(params);
					map.put("notUids", studentsByStudentIds);
				}
				// Type 5 additionally nests a uids list inside each entry of list_questions.
				if (partType == 5) {
					Map questionsMap = (Map)map.get("list_questions");
					Set questionKeys = questionsMap.keySet();
					Iterator iterator = questionKeys.iterator();
					while(iterator.hasNext()){
						Object key = iterator.next();
						Map question = (Map)questionsMap.get(key);
						List uids = (List)question.get("uids");
						if (uids.size() > 0) {
							Map<String,Object> params = new HashMap<String, Object>();
							params.put("uids", uids);
							List<Map<String, Object>> studentsByStudentIds = studentDao.findStudentsByStudentIds(params);
							question.put("uids", studentsByStudentIds);
						}
					}
				}
			} else if (partType == 2 || partType == 10001) {
				Map questionsMap = (Map)map.get("list_questions");
				Set questionKeys = questionsMap.keySet();
				Iterator iterator = questionKeys.iterator();
				while(iterator.hasNext()){
					Object key = iterator.next();
					Map questionDetail = (Map)questionsMap.get(key);
					Map answers = (Map)questionDetail.get("answers");
					Set answerKeys = answers.keySet();
					Iterator iteratorAnswer = answerKeys.iterator();
					while(iteratorAnswer.hasNext()){
						Object answerKey = iteratorAnswer.next();
						Map answer = (Map)answers.get(answerKey);
						List uids = (List)answer.get("uids");
						if (uids.size() >0 ) {
							Map<String,Object> params = new HashMap<String, Object>();
							params.put("uids", uids);
							List<Map<String, Object>> studentsByStudentIds = studentDao.findStudentsByStudentIds(params);
							answer.put("uids", studentsByStudentIds);
						}
					}
				}
				
			} else if (partType == 3 || partType == 6) {
				Map questionsMap = (Map)map.get("list_questions");
				Set questionKeys = questionsMap.keySet();
				Iterator iterator = questionKeys.iterator();
				while(iterator.hasNext()){
					Object key = iterator.next();
					Map map1 = (Map)questionsMap.get(key);
					List uids = (List)map1.get("uids");
					if (uids.size() > 0) {
						Map<String,Object> params = new HashMap<String, Object>();
						params.put("uids", uids);
						List<Map<String, Object>> studentsByStudentIds = studentDao.findStudentsByStudentIds(params);
						map1.put("uids", studentsByStudentIds);
					}
					
				}
				
			}
			
			// Any other partType gets no replacement, but its map is still re-serialized, so every
			// row leaves with its analysis as a JSON string.
			examAnswerAnaly.setAnalysis(objectMapper.writeValueAsString(map));
		}
	}

}
