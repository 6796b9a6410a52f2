/*
 * Stores a batch of exam answers for one exam and credits study statistics to users whose answer
 * is new. The exam GUID is resolved to an id and the exam length in seconds is derived from it.
 * Then each answer is loaded or created per user, filled from the JSON and the student's area, and
 * queued for insert or update. Honor edits and all answer writes share one SqlSession, so one
 * commit or rollback covers the whole batch.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ConnectLog.ConnectLogDao;
import com.zenvafen.api.dao.ConnectLog.ConnectLogDaoImpl;
import com.zenvafen.api.dao.ModelAnswer.ModelAnswerDao;
import com.zenvafen.api.dao.ModelAnswer.ModelAnswerDaoImpl;
import com.zenvafen.api.dao.ModelExam.ModelExamDao;
import com.zenvafen.api.dao.ModelExam.ModelExamDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDao;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.entity.ConnectLog;
import com.zenvafen.api.entity.ModelAnswer;
import com.zenvafen.api.entity.ModelExam;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.UserHonor;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ModelAnswerSvr extends BaseSvr {
	
	@Override
    public JSONObject process() throws Exception {
    	SqlSession sqlSession = BaseDao.getSqlSession();
    	ModelAnswerDao modelAnswerDao = new ModelAnswerDaoImpl(sqlSession);
    	ModelExamDao modelExamDao = new ModelExamDaoImpl(sqlSession);
    	UserHonorDao userHonorDao = new UserHonorDaoImpl(sqlSession);
    	StudentDao studentDao = new StudentDaoImpl(sqlSession);
    	try {
    		List<ModelAnswer> modelAnswers = new ArrayList<ModelAnswer>();
    		List<ModelAnswer> editModelAnswers = new ArrayList<ModelAnswer>();
    		List<Long> honoredUserIds = new ArrayList<Long>();
    		String examGuid = request.getString("examGuid");
    		JSONArray jsonModelAnswers = request.getJSONArray("modelAnswers");
    		// The GUID is resolved first because the answer lookups and the stored rows are keyed
    		// by the numeric examId.
    		Integer examId = modelExamDao.getExamIdByExamGuid(examGuid);
    		ModelExam modelExam = modelExamDao.get(examId);
    		Date startTime = modelExam.getStartTime();
    		Date endTime = modelExam.getEndTime();
    		// Exam length in whole seconds, truncated by long division: an exam running 90 minutes
    		// gives 5,400,000 ms / 1000 = 5400, which is later added to each new answerer's study
    		// duration.
    		Long timeDiff = (endTime.getTime() - startTime.getTime())/(1000);
    		int length = jsonModelAnswers.length();
    		for (int i = 0; i < length; i++) {
    			JSONObject jsonModelAnswer = jsonModelAnswers.getJSONObject(i);
    			String answerGuid = jsonModelAnswer.getString("answerGuid");
    			Long userId = jsonModelAnswer.getLong("userId");
    			// A miss means a new row with a fresh sequence id; a hit means the loaded row is
    			// overwritten and sent to the update list.
    			ModelAnswer modelAnswer = modelAnswerDao.getModelAnswer(userId, examId);
    			boolean isExist = false;
    			if (modelAnswer == null ) {
    				modelAnswer = new ModelAnswer();
    				modelAnswer.setExamAnswerId(modelAnswerDao.getSeqId());
				} else {
					isExist = true;
					modelAnswer.setCreated(new Date());
				}
    			modelAnswer.setExamId(examId);
    			// The area comes from the student record, not the request, and is used both on the
    			// answer and to find the honor row.
    			Student student = studentDao.get(userId);
    			Integer areaId = student.getAreaId();
    			modelAnswer.setUserId(userId);
    			modelAnswer.setExamPaperId(jsonModelAnswer.getInt("examPaperId"));
    			double score = jsonModelAnswer.getDouble("score");
    			double trueScore = jsonModelAnswer.getDouble("trueScore");
    			modelAnswer.setAnswerGuid(answerGuid);
    			modelAnswer.setExamGuid(examGuid);
    			modelAnswer.setContent(jsonModelAnswer.getString("content"));
    			modelAnswer.setScore(score);
    			modelAnswer.setTrueScore(trueScore);
    			modelAnswer.setOrigiScore(jsonModelAnswer.getDouble("origiScore"));
    			modelAnswer.setMachineScore(jsonModelAnswer.getDouble("machineScore"));
    			modelAnswer.setHumanScore(jsonModelAnswer.getDouble("humanScore"));
    			modelAnswer.setAreaId(areaId);
    			modelAnswer.setMd5Code(jsonModelAnswer.getString("md5Code"));
    			modelAnswer.setPaperFile(jsonModelAnswer.getString("paperFile"));
    			if (isExist) {
    				editModelAnswers.add(modelAnswer);
				} else {
					modelAnswers.add(modelAnswer);
				}
    			// Only new answers earn honor, and honoredUserIds stops a user listed twice in one
    			// request from being credited twice.
    			if (!isExist && !honoredUserIds.contains(userId)) {
    				honoredUserIds.add(userId);
    				// This edit runs in the shared session before any answer is written, so a
    				// later failure rolls it back together with the answers.
    				updateUserHonor(areaId, userId, timeDiff.intValue(), userHonorDao);
    			}
			}
    		
    		for (ModelAnswer modelAnswer : modelAnswers) {
    			modelAnswerDao.add(modelAnswer);
    			
			}
    		
    		for (ModelAnswer modelAnswer : editModelAnswers) {
    			modelAnswerDao.edit(modelAnswer);
			}
    		
    		sqlSession.commit();
    		response.put("errorCode", ErrorCode.RIGHT);
    		response.put("examGuid", examGuid);
    	} catch (Exception e) {
    		sqlSession.rollback();
			if (e instanceof MyException) {
				error((((MyException)e).getErrorCode()));
			} else {
                error(ErrorCode.MODELANSWERREQUEST_ERROR, e);
				}
    	} finally {
    		sqlSession.close();
    	}
    	response.put("apiCode", 314);
        return response;
    }
	/**
	 * Writes one connection log row on its own session, committed or rolled back apart from any
	 * caller's session.
	 */
	private void insertConnectLog(Integer areaId, Date startTime, Date endTime, Integer timeDiff, Long uid) throws Exception{
		SqlSession sqlSession = BaseDao.getSqlSession();
		ConnectLogDao connectLogDao = new ConnectLogDaoImpl(sqlSession);
		try {
			Long seqId = connectLogDao.getSeqId();
			ConnectLog connectLog = new ConnectLog();
			connectLog.setAreaid(areaId);
			connectLog.setConnectLogId(seqId);
			connectLog.setEndTime(endTime);
			connectLog.setStartTime(startTime);
			connectLog.setTimeLength(timeDiff);
			connectLog.setUid(uid);
			connectLogDao.add(connectLog);
			sqlSession.commit();
		} catch (Exception e) {
			sqlSession.rollback();
		} finally {
			sqlSession.close();
		}
	}
    

	/**
	 * Adds one study session and timeDiff seconds to the honor row through the caller's DAO,
	 * treating null counters as zero: studyNum 4 and studyDuration 1000 with 5400 become 5 and
	 * 6400. With no row for the user and area it logs and changes nothing.
	 */
	private void updateUserHonor(Integer areaId, Long uid, Integer timeDiff, UserHonorDao userHonorDao) throws Exception {
		UserHonor _user = userHonorDao.get(uid, areaId);
		if(null == _user){
			log.error("用户荣耀表中不存在该用户记录:" + uid);
			return;
		}
		
		Integer studyNum = _user.getStudyNum();
		Integer studyDuration = _user.getStudyDuration();
		if(null != studyNum){
			_user.setStudyNum(studyNum + 1);
		}else{
			_user.setStudyNum(1);
		}
		if(studyDuration !=  null){
			_user.setStudyDuration(studyDuration+timeDiff);
		}else{
			_user.setStudyDuration(timeDiff);
		}
		userHonorDao.edit(_user);
	}

}
