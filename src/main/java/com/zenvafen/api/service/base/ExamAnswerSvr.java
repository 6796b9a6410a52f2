/*
 * Saves one student's exam answer from the JSON request and returns its id in the response. A
 * nonzero examAnswerId loads that record and overwrites it; otherwise a new id comes from the
 * sequence, after a once-only check for formal exams. Requests with part1Score fill the two oral
 * parts and blank the written fields, while the others do the reverse and may rebuild the score
 * from per-question content. After the commit a message about the answer goes to the message
 * client; any exception rolls back and maps to an error code, and the session is closed in
 * finally.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamAnswer.ExamAnswerDao;
import com.zenvafen.api.dao.ExamAnswer.ExamAnswerDaoImpl;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.entity.ExamAnswer;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.AliMessageClient;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.NumberTool;

import java.util.HashMap;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamAnswerSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession ss = null;
		ExamAnswer examAnswer = null;
		ss = BaseDao.getSqlSession();
		ExamAnswerDao examAnswerDao = new ExamAnswerDaoImpl(ss);
		try {
			// Zero means no existing answer; it stays zero when the key is absent, which selects
			// the insert path below.
			Long examAnswerId = 0L;

			if (request.has("examAnswerId")) {
				examAnswerId = request.getLong("examAnswerId");
			}
			String examType = request.getString("examType");
			Long userId = request.getLong("userId");
			Integer examId = request
					.getInt("examId");
			Integer areaId = 0;
			// The area id derived from the user scopes the formal-exam count and is also stored on
			// the saved row.
			areaId = AreaUtil.getAreaIdByUid(userId);

			// 重做-需要先查寻已经存在的examAnswer
			boolean edit = false;
			if (request.has("examAnswerId")
					&& examAnswerId != 0) {
				examAnswer = examAnswerDao.get(examAnswerId);
				edit = true;
			} else {
				/** 判断正式考试只能做一次 **/
				if (examType.equals("O")) {
					// Only type "O" is limited: any earlier answer by this user in this area for
					// this exam throws EXAMANSWER_MORETIMES, which the catch returns as that error
					// code.
					int examcount = examAnswerDao.getExamCountByExamIdByUserId(
							userId, areaId, examId);

					if (examcount > 0) {
						throw new MyException(ErrorCode.EXAMANSWER_MORETIMES);
					}
				}
				examAnswerId = examAnswerDao.getSeqId();

				// 固化数据准备
				examAnswer = new ExamAnswer();
				examAnswer.setExamAnswerId(examAnswerId);

			}
			examAnswer.setUserId(userId);
			examAnswer.setExamId(examId);
			examAnswer.setExamType(examType);
			examAnswer.setExamPaperId(request
					.getInt("examPaperId"));

			double score = request.getDouble("score");
			double trueScore = request.getDouble("trueScore");

			// The presence of part1Score alone selects the oral layout; every other oral field is
			// then read with getInt/getString, which throw if a key is missing and send the
			// request to the generic error.
			if (request.has("part1Score")) {
				examAnswer
						.setPart1OrigiScore(request
								.getInt("part1OrigiScore"));
				examAnswer.setPart1Score(request
						.getInt("part1Score"));
				examAnswer
						.setPart1TrueScore(request
								.getInt("part1TrueScore"));
				examAnswer.setAccuracy(request
						.getInt("accuracy"));
				examAnswer.setFluent(request
						.getInt("fluent"));
				examAnswer.setIntegrity(request
						.getInt("integrity"));
				examAnswer
						.setPart1Content(request
								.getString("part1Content"));

				examAnswer
						.setPart2OrigiScore(request
								.getInt("part2OrigiScore"));
				examAnswer.setPart2Score(request
						.getInt("part2Score"));
				examAnswer
						.setPart2TrueScore(request
								.getInt("part2TrueScore"));
				examAnswer
						.setPart2Content(request
								.getString("part2Content"));
				examAnswer.setOrigiScore(request
						.getDouble("origiScore"));

				examAnswer.setMachineScore(0.0);
				examAnswer.setHumanScore(0.0);
				examAnswer.setPaperFile("");
				examAnswer.setMd5Code("");
				examAnswer.setContent("");

			} else {
				String md5Code = request.getString("md5Code");
				String content = null;
				if (request.has("origiScore")) {
					examAnswer.setOrigiScore(request
							.getDouble("origiScore"));
				} else {
					examAnswer.setOrigiScore((double) 0);
				}

				/** 大于100分需重新计算总分 **/
				if (score > 100) {
					// Entries can repeat the same guid, so this first pass counts each guid,
					// letting the second pass keep one entry per guid and split inflated scores.
					JSONArray contentJ = request.getJSONArray("content");
					Integer count = null;
					Map<String, Integer> contentCount = new HashMap<String, Integer>();
					int al = contentJ.length();
					for (int i = 0; i < al; i++) {
						String key = contentJ.getJSONObject(i).getString("guid");

						if ((count = contentCount.get(key)) == null) {
							contentCount.put(key, 1);
						} else {
							count += 1;
							contentCount.put(key, count);
						}
					}
					double newTrueScore = 0;
					double newOrigiScore = 0;
					// Walking backwards keeps the last entry of each guid and lets remove(i) drop
					// earlier duplicates without shifting indices still to be visited; a handled
					// guid's count is set to null to mark it done. Example: guid A at 0 and 1 with
					// trueScore 10, origiScore 5, and B at 2 with 4 and 5 give counts A=2, B=1; B
					// adds 4 and 5, A at 1 adds 10/2=5 and 5, A at 0 is removed, so score is
					// 9/10*100 = 90.
					for (int i = al - 1; i >= 0; i--) {
						JSONObject tj = contentJ.getJSONObject(i);
						String key = tj.getString("guid");
						count = contentCount.get(key);
						/** 重复的题目已计算过，从结果中删除 **/
						if (count == null) {
							contentJ.remove(i);
							continue;
						}

						double nts = tj.getDouble("trueScore");
						double nos = tj.getDouble("origiScore");
						/** 真实分数超过原始分数时按重复次数平分 **/
						if (nts > nos) {
							nts /= count;
						}

						newTrueScore += nts;
						newOrigiScore += nos;

						contentJ.getJSONObject(i).put("trueScore", nts);
						contentCount.put(key, null);
					}
					// The score becomes a percentage of the kept origiScore total, rounded by
					// formatScore and capped at 100, and the sums and deduplicated array replace
					// the sent trueScore, origiScore and content.
					score = (newTrueScore / newOrigiScore) * 100;
					trueScore = newTrueScore;
					score = NumberTool.formatScore(score);
					if (score > 100) {
						score = 100;
					}
					content = contentJ.toString();
					examAnswer.setOrigiScore(newOrigiScore);
				} else {
					// At or below 100 the content string and the request scores are stored as
					// sent.
					content = request.getString("content");
				}

				examAnswer.setMachineScore(request
						.getDouble("machineScore"));
				examAnswer.setHumanScore(request
						.getDouble("humanScore"));

				examAnswer.setPaperFile(request
						.getString("paperFile"));
				examAnswer.setMd5Code(md5Code);
				examAnswer.setContent(content);
				// Written answers carry no oral data, so the oral scores are zeroed and
				// part1Content is kept only if sent.
				examAnswer.setPart1OrigiScore(0);
				examAnswer.setPart1Score(0);
				examAnswer.setPart1TrueScore(0);
				examAnswer.setAccuracy(0);
				examAnswer.setFluent(0);
				examAnswer.setIntegrity(0);
				if (request.has("part1Content")) {
					examAnswer
							.setPart1Content(request
									.getString("part1Content"));
				} else {
					examAnswer.setPart1Content("");
				}

				examAnswer.setPart2OrigiScore(0);
				examAnswer.setPart2Score(0);
				examAnswer.setPart2TrueScore(0);
				examAnswer.setPart2Content("");

			}
			examAnswer.setTrueScore(trueScore);
			examAnswer.setScore(score);

			/** 在编辑的时候还是需要插入areaId **/
			examAnswer.setAreaid(areaId);

			// Edit updates the loaded record; add inserts the one built with the sequence id.
			if (edit) {
				examAnswerDao.edit(examAnswer);
			} else {
				examAnswerDao.add(examAnswer);
			}

			// The message is sent only after this commit, so a failed send is only logged and
			// leaves the saved answer in place.
			ss.commit();

			// 口试需要信息
			if (examAnswer.getPart1Content() != null) {
				StudentDaoImpl studentDaoImpl = new StudentDaoImpl(ss);
				// classesId is left out of the message when no class id is found for the student
				// in this area.
				Long classId = studentDaoImpl.getClassesIdByStudentId(userId,
						areaId);
				JSONObject sendMessage = new JSONObject();
				if (null != classId) {
					sendMessage.put("classesId", classId);
				}
				sendMessage.put("examPaperId",
						request.getInt("examPaperId"));
				sendMessage.put("examAnswerId",
						examAnswerId);
				sendMessage.put("uid", userId);
				sendMessage.put("trueScore",
						trueScore);
				sendMessage.put("areaId", areaId);
				sendMessage.put("examId", examId);

				sendMessage.put("content",
						examAnswer.getContent());
				sendMessage.put("apiCode", 85);

				AliMessageClient amc = new AliMessageClient();
				boolean r = amc.sendMessage(sendMessage);
				if (!r) {
					log.error("send to messageServer fail:" + sendMessage);
				}

			}
			response.put("examAnswerId", examAnswerId);

			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			/** 存在事务，需要回滚 **/
			ss.rollback();
			// Business errors keep their own code; anything else, such as a missing JSON key, is
			// reported as EXAMANSWERREQUEST_ERROR.
			if (e instanceof MyException) {
				this.error(((MyException) e).getErrorCode());
			} else {
				this.error(ErrorCode.EXAMANSWERREQUEST_ERROR, e);
			}

		} finally {
			ss.close();
		}
		// apiCode is set after the finally block, so both success and error responses carry it.
		response.put("apiCode", 86);
		return response;
	}
}
