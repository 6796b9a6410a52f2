/*
 * Moves an exam's end time to the value in the request. This is allowed only while the exam's
 * status is not 0 and the exam is younger than a limit set by its creation month. The edit is
 * committed, and then the cache entry for each class owning the exam is deleted. Any exception
 * rolls back the session, MyException codes are reported without the exception, and the session is
 * closed in finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.entity.ClassOwnExam;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.TimeTool;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * @Title: com.zenvafen.api.service.func.PostponeExamSvr.java
 * @Description: 内容：延时考试 Svr
 */

public class PostponeExamSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);
			ExamDao examDao = new ExamDaoImpl(sqlSession);
			Integer examId = request.getInt("examId");
			Exam exam = examDao.get(examId);

			Integer type = exam.getType();
			
			if(exam.getStatus()==0){
				throw new MyException(ErrorCode.PostponeExam_EXAMISTERMINATION_ERROR);
			}

			Date created = exam.getCreated();
			long nowTime = new Date().getTime();
			Calendar cal = Calendar.getInstance();
			cal.setTime(created);
			Integer month = cal.get(Calendar.MONTH) + 1; // 否则比原来少一月
			long reduceTime = nowTime - created.getTime();
			// Exams created in months 3 to 6 and 9 to 12 allow 30 days; months 1, 2, 7 and 8 allow
			// 60. An exam created 45 days ago is rejected if it was created in April and accepted
			// if it was created in July.
			if(month>=3 && month<=6 || month>=9 && month<=12){
				// The long literal makes the last multiplication long, so 2,592,000 times 1000
				// gives 2,592,000,000 ms rather than overflowing int.
				if(reduceTime>30*24*60*60*1000l){
					throw new MyException(ErrorCode.PostponeExam_TIMEOUT_ERROR);
				}
			}else{
				if(reduceTime>60*24*60*60*1000l){
					throw new MyException(ErrorCode.PostponeExam_TIMEOUT_TWO_ERROR);
				}
			}
			
			Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
			exam.setEndTime(endTime);
			examDao.edit(exam);
			sqlSession.commit();
			List<ClassOwnExam> classOwnExamList = classOwnExamDao.getClassOwnExamByExamId(examId);
			for (ClassOwnExam classOwnExam : classOwnExamList) {
				// Keys join classesId and the exam type, so classesId 42 with type 1 gives
				// pad_classownexam_42_1.
				CacheSvr.deleteICache("pad_classownexam_" + classOwnExam.getClassesId() + "_" + type);
			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.PostponeExam_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1224);
		return response;
	}
}
