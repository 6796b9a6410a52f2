/*
 * Grades one retested wrong-book question from multiQues, then marks the wrong-book entry and
 * stores a WrongBookReco, both through one session. The pass rule depends on partType. Types
 * outside 1, 2, 3, 4, 5, 6, 8 and 12 need full marks. Types 3, 6 and 8 need every sub-question at
 * 60% or more. Types 5 and 12 need all objective points plus 60% of the subjective points. Types
 * 1, 2 and 4 need 60% of the total. The result is returned as isCorrect.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.WrongBook.WrongBookDao;
import com.zenvafen.api.dao.WrongBook.WrongBookDaoImpl;
import com.zenvafen.api.dao.WrongBookReco.WrongBookRecoDao;
import com.zenvafen.api.dao.WrongBookReco.WrongBookRecoDaoImpl;
import com.zenvafen.api.entity.WrongBookReco;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 错题本-错题复测
 */
public class WrongBookRecoSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {	
		SqlSession session = BaseDao.getSqlSession();
		WrongBookRecoDao wrongBookRecoDao = new WrongBookRecoDaoImpl(session);
		WrongBookDao wrongBookDao = new WrongBookDaoImpl(session);
		try{
			JSONObject multiQues = request.getJSONObject("multiQues");
			long examId = request.getLong("examId");
			long uid = request.getLong("uid");
			double origiScore = multiQues.getDouble("origiScore");  //原题分值
			double trueScore = multiQues.getDouble("trueScore");  //用户得分
			int partType = multiQues.getInt("partType");
			String guid = multiQues.getString("guid");
			
			boolean isWrong = false;
			//其他题型须得满分
			if(partType != 1 && partType != 2 && partType != 3 && partType != 4 && partType != 5 && partType != 6 && partType != 8 && partType != 12){
				// Example: partType 7, origiScore 10, trueScore 9.5 is wrong.
				if(trueScore < origiScore){   //该题错误
					isWrong = true;
				}
			}else{//按60%及格线计算
				if(partType == 3 || partType == 6 || partType == 8){
					JSONArray questions = multiQues.getJSONArray("Questions");
					int size = questions.length();
					// Stops at the first failing sub-question; with sub origiScore 5, a
					// subTrueScore of 2.9 is below 3.0 and fails. An empty Questions array leaves
					// the question correct.
					for(int i=0;i<size;i++){
						double subOrigiScore = questions.getJSONObject(i).getDouble("origiScore");
						double subTrueScore = questions.getJSONObject(i).getDouble("trueScore");
						if(subTrueScore < subOrigiScore*60.0/100.0){
							isWrong = true;   //该题错误
							break;
						}
					}
				}else if(partType == 5 || partType == 12){
					double eachOrigiScore = multiQues.getDouble("eachorigiScore");
					JSONArray questions = multiQues.getJSONArray("Questions");
					int size = questions.length();
					// Example: eachorigiScore 2 with 5 questions gives 10 objective points;
					// trueScore 16 with secondScore 7 leaves 9, so it is wrong. With objective 10
					// and origiScore 20, the subjective total is 10, so secondScore must be at
					// least 6.
					double objectOrigiScore = eachOrigiScore*size;  //客观题总分
					double secondScore = multiQues.getDouble("secondScore");
					double objectTrueScore = trueScore - secondScore; //客观题得分
					if(objectTrueScore < objectOrigiScore){  //客观题错误，则该题错误
						isWrong = true;
					}else{   //客观题正确,按主观题计算
						double subjectOrigiScore = origiScore - objectOrigiScore;  //主观题的总分
						if(secondScore < subjectOrigiScore*60.0/100.0){  //若主观题错误则该题为错误
							isWrong = true;
						}
					}
				}else{
					// Reached for partTypes 1, 2 and 4: with origiScore 10, a score of 5.9 is
					// wrong and 6 is correct.
					if(trueScore < origiScore*60.0/100.0){   //题目错误
						isWrong = true;
					}
				}
			}
			Integer isCorrect = 0;
			if(!isWrong){
				isCorrect = 1;
			}
			
			// The cast truncates toward zero, so a trueScore of 7.8 is passed as 7.
			wrongBookDao.updateWrongBookIsCorrect(uid, guid, examId, isCorrect, (int)(double)trueScore,multiQues);
			
			//保存WrongBookReco
			WrongBookReco wrongBookReco = new WrongBookReco();
			long wrongBookRecoId = wrongBookRecoDao.getSeqId();
			wrongBookReco.setWrongBookRecoId(wrongBookRecoId);
			wrongBookReco.setCreated(new Date());
			wrongBookReco.setGuid(guid);
			wrongBookReco.setOrigiScore(origiScore);
			wrongBookReco.setTrueScore(trueScore);
			wrongBookReco.setUid(uid);
			wrongBookReco.setExamId(examId);
			wrongBookReco.setMultiQues(multiQues.toString());
			wrongBookRecoDao.add(wrongBookReco);
			// Both DAOs share this session, so this one commit applies the update and the insert
			// together. An exception before it reaches the rollback, undoing both.
			session.commit();
			response.put("isCorrect", isCorrect);
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e){
			session.rollback();
			error(ErrorCode.WRONG_BOOK_RECO_ERROR, e);
		}finally{
			session.close();
		}
		// Set outside the try, so it is present on success and on error.
		response.put("apiCode", 332);
		return response;
	}
}
