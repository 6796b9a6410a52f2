/*
 * Creates or updates one UnivExamAnswer from the request and returns its id. A missing or zero
 * examAnswerId draws a new id from the DAO sequence and inserts; any other id loads the stored row
 * and edits it. Which score fields are read depends on whether part1Score is present, and the area
 * id is looked up from the user. The whole write runs in one SqlSession transaction that commits
 * on success and rolls back on any exception.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDao;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDaoImpl;
import com.zenvafen.api.entity.UnivExamAnswer;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivExamAnswerSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivExamAnswerDao examAnswerDao = new UnivExamAnswerDaoImpl(sqlSession);
		try {
 			boolean exist = false;
 			// Zero doubles as the create marker: a request without examAnswerId, or with 0, takes
 			// the sequence path below.
 			Integer id = request.has("examAnswerId") ? request.getInt("examAnswerId") : 0;
 			UnivExamAnswer examAnswer;
			if (!request.has("examAnswerId") || id == 0){
				id = examAnswerDao.getSeqId();
				examAnswer = new UnivExamAnswer();
			    examAnswer.setExamAnswerId(id);
			    exist = false;
			} else {
				examAnswer = examAnswerDao.get(id);
				exist = true;
			}
			Long userId = request.getLong("userId");
			examAnswer.setUserId(userId);
			examAnswer.setExamId(request.getInt("examId"));
			String examType = request.getString("examType");
			examAnswer.setExamType(examType);
			examAnswer.setExamPaperId(request.getInt("examPaperId"));
			Double score = request.getDouble("score");
			examAnswer.setScore(score);
			examAnswer.setTrueScore(request.getDouble("trueScore"));
			// With part1Score present, the per-part scores are read and the paper-only fields are
			// blanked; otherwise the reverse happens. Clearing the other set keeps an edited row
			// from holding values of both kinds.
			if (request.has("part1Score")){
				examAnswer.setPart1OrigiScore(request.getInt("part1OrigiScore"));
				examAnswer.setPart1Score(request.getInt("part1Score"));
				examAnswer.setPart1TrueScore(request.getInt("part1TrueScore"));
				examAnswer.setAccuracy(request.getInt("accuracy"));
				examAnswer.setFluent(request.getInt("fluent"));
				examAnswer.setIntegrity(request.getInt("integrity"));
				examAnswer.setPart1Content(request.getString("part1Content"));
				examAnswer.setPart2OrigiScore(request.getInt("part2OrigiScore"));
				examAnswer.setPart2Score(request.getInt("part2Score"));
				examAnswer.setPart2TrueScore(request.getInt("part2TrueScore"));
				examAnswer.setPart2Content(request.getString("part2Content"));
				examAnswer.setOrigiScore(request.getInt("origiScore"));
				examAnswer.setMachineScore(0.0);
				examAnswer.setHumanScore(0.0);
				examAnswer.setPaperFile("");
				examAnswer.setMd5Code("");
				examAnswer.setContent("");
			}else{
				examAnswer.setMachineScore(request.getDouble("machineScore"));
				examAnswer.setHumanScore(request.getDouble("humanScore"));
				examAnswer.setPaperFile(request.getString("paperFile"));
				examAnswer.setMd5Code(request.getString("md5Code"));
				examAnswer.setContent(request.getString("content"));
				examAnswer.setPart1OrigiScore(0);
				examAnswer.setPart1Score(0);
				examAnswer.setPart1TrueScore(0);
				examAnswer.setAccuracy(0);
				examAnswer.setFluent(0);
				examAnswer.setIntegrity(0);
				examAnswer.setPart1Content("");
				examAnswer.setPart2OrigiScore(0);
				examAnswer.setPart2Score(0);
				examAnswer.setPart2TrueScore(0);
				examAnswer.setPart2Content("");
				// origiScore is optional here and defaults to 0.0, whereas the part branch
				// requires it and reads it as an int.
				if(request.has("origiScore")){
					examAnswer.setOrigiScore(request.getDouble("origiScore"));
				}else{
					examAnswer.setOrigiScore(0.0);
				}
			}
			Integer areaid = 0;
			// This lookup runs on every save, so an edit replaces any stored area id with the one
			// derived from userId now.
			areaid = AreaUtil.getAreaIdByUid(userId);
			examAnswer.setAreaId(areaid);
			
			if (exist){
				examAnswerDao.edit(examAnswer);
			} else {
				examAnswerDao.add(examAnswer);
			}
			sqlSession.commit();
			// Returning the id lets a caller edit the record later. A create that drew, say, 42
			// answers examAnswerId 42, and sending 42 back takes the edit path. On failure this
			// key is never set.
			response.put("examAnswerId", id);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVEXAMANSWERREQUEST_ERROR ,e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 198);
		return response;
	}
}
