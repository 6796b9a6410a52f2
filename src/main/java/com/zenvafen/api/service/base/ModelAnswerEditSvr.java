/*
 * Adjusts stored answer scores for an exam inside one SqlSession transaction, either in bulk by a
 * percentage (type list) or for one answer (type single). For list, the exam comes from examId or
 * is resolved from the examNo batch code, role and user; when several exams match, a choice list
 * with paper names is returned instead of editing. Other type values write nothing but still
 * commit and report RIGHT. A MyException reports its own error code; any other failure reports
 * MODELANSWER_EDIT_ERROR.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dao.ModelAnswer.ModelAnswerDao;
import com.zenvafen.api.dao.ModelAnswer.ModelAnswerDaoImpl;
import com.zenvafen.api.dao.ModelExam.ModelExamDao;
import com.zenvafen.api.dao.ModelExam.ModelExamDaoImpl;
import com.zenvafen.api.entity.ModelAnswer;
import com.zenvafen.api.entity.ModelExam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.NumberTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ModelAnswerEditSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ModelAnswerDao modelAnswerDao = new ModelAnswerDaoImpl(sqlSession);
		ModelExamDao modelExamDao = new ModelExamDaoImpl(sqlSession);
		try {
			String type = request.getString("type");
			// 调整分数SVR
			if(type.equals("list")){
				String modelExamGuid = request.getString("examNo");
				Integer examId = null;
				if(request.has("examId")){
					examId = request.getInt("examId");
				}else{
					examId = modelExamDao.getExamIdByExamGuid(modelExamGuid);
					Map<String,Object> params = new HashMap<String, Object>();
					params.put("batchCode", modelExamGuid);
					params.put("roleType",request.getInt("roleType"));
					params.put("userId", request.getLong("userId"));
					// The batch lookup decides the exam: exactly one match supplies its examId,
					// none throws MODELANSWER_EDIT_NO_EXAM_ERROR, and more than one asks the
					// caller to choose.
					List<ModelExam> modelExams = modelExamDao.getModelExamByBatchCode(params);
					if(modelExams.size()==1){
						examId = modelExams.get(0).getExamId();
					}else{
						if (modelExams.size() == 0) {
							throw new MyException(ErrorCode.MODELANSWER_EDIT_NO_EXAM_ERROR);
						}else{
							// items is built from the same list, so index i in items matches
							// modelExams.get(i) when papersName is attached below.
							JSONArray items = new JSONArray(modelExams);
				
							ExamDao examDao = new ExamDaoImpl(sqlSession);
							for(int i=0;i<modelExams.size();i++){
								ModelExam modelExam = modelExams.get(i);
								// examPapers holds a JSON array of paper objects; only their id
								// values are collected to look up the paper names.
								String examPapersJson = modelExam.getExamPapers();
								JSONArray papers = new JSONArray(examPapersJson);
								List<Integer> examPaperIds = new ArrayList<Integer>();
								int paperSize = papers.length();
								for(int j=0;j<paperSize;j++){
									JSONObject paper = papers.getJSONObject(j);
									int id = paper.getInt("id");
									examPaperIds.add(id);
								}
								List<Map<String, Object>> papersName = examDao.getExamPaperNameByExamPaperIds(examPaperIds);
								items.getJSONObject(i).put("papersName", new JSONArray(papersName));
							}
							
							// This returns before commit; the finally block still closes the
							// session.
							response.put("items", items);
							response.put("errorCode", ErrorCode.RESPONSE_ERROR);
							response.put("apiCode", 316);
							return response;
						}
					} 
				}
	
				if(examId==null){
					throw new MyException(ErrorCode.MODELANSWER_EDIT_NO_EXAM_ERROR);
				}
				int percentage = request.getInt("value");
				List<ModelAnswer> modelAnswerList = modelAnswerDao.getModelAnswersByExamId(examId);
				for(ModelAnswer answer:modelAnswerList){
					// Despite its name, origiScore holds the current trueScore. For example, a
					// trueScore of 8 with value 25 gives 8 + 8*25/100 = 10.
					double origiScore = answer.getTrueScore();
					double trueScore = (double)(origiScore + (double)(origiScore*percentage/100));
					answer.setTrueScore(NumberTool.formatScore(trueScore));
					// score is the adjusted trueScore as a percentage of origiScore, computed
					// before trueScore is clamped. For example, 12 out of an origiScore of 10
					// gives 120, which is later capped at 100.
					double score = NumberTool.formatScore(answer.getTrueScore()/answer.getOrigiScore()*100);
					// trueScore is clamped to the range 0..origiScore. For example, value -150
					// applied to 4 gives 4 - 6 = -2, which becomes 0.
					if(answer.getTrueScore()>answer.getOrigiScore()){
						answer.setTrueScore(answer.getOrigiScore());
					}else if(answer.getTrueScore()<0){
						answer.setTrueScore(0.0);
					}
					if(score<0){
						answer.setScore(0.0);
					}else if(score>100){
						answer.setScore(100.0);
					}else{
						answer.setScore((double)score);
					}
					answer.setCreated(null);
					modelAnswerDao.edit(answer);
				}
			}else if(type.equals("single")){
				ModelAnswer answer = modelAnswerDao.get(request.getLong("examAnswerId"));
				// A single edit stores trueScore, score and content as sent, without the clamping
				// that list edits apply.
				double trueScore = request.getDouble("trueScore");
				double score = request.getDouble("score");
				String content = request.getString("content");
				answer.setContent(content);
				answer.setScore(score);
				answer.setTrueScore(trueScore);
				answer.setCreated(null);
				modelAnswerDao.edit(answer);
			}

			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.MODELANSWER_EDIT_ERROR, e);
			}
			
		} finally{
			// 关闭连接
			sqlSession.close();
		}
		response.put("apiCode", 316);
		return response;
	}

}
