/*
 * Returns either one exam paper or one model answer, with both DAOs sharing a single SqlSession.
 * The presence of examPaperId chooses the paper, read as an int; otherwise answerId is read as a
 * long and the answer is fetched. The entity is wrapped as a JSONObject under items with errorCode
 * RIGHT. Exceptions are printed and rethrown rather than mapped to an error code.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.dao.ModelAnswer.ModelAnswerDao;
import com.zenvafen.api.dao.ModelAnswer.ModelAnswerDaoImpl;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.entity.ModelAnswer;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**作业的试卷和标准答案请求
 */
public class ExamPaperOrAnswerQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);
		ModelAnswerDao modelAnswerDao =new ModelAnswerDaoImpl(sqlSession);
		try {
			if(request.has("examPaperId"))
			{
				ExamPaper examPaper=examPaperDao.get(request.getInt("examPaperId"));
				response.put("items",new JSONObject(examPaper));
				response.put("errorCode", ErrorCode.RIGHT);
			}else{
				// Without examPaperId, answerId is required; getLong throws if it is absent, and
				// that failure is printed and rethrown below.
				ModelAnswer answer=modelAnswerDao.get(request.getLong("answerId"));
				response.put("items",new JSONObject(answer));	
				response.put("errorCode",ErrorCode.RIGHT);
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally{
			sqlSession.close();
		}
		// Reached only on success, because the catch rethrows, so a failed call never gets this
		// apiCode.
		response.put("apiCode", 2346);
		return response;
	
	}

}
