/*
 * Creates or updates an exam from the JSON request, then clears the cached class-exam lists for
 * the classes linked to that exam id. An isOral of -1 sends the request to the listening-exam
 * table through HearExamDao; any other value, including the default 1, goes to the exam table
 * through ExamDao. Both paths share one SqlSession: the save is committed first and the cache keys
 * are removed after it. Any exception rolls the session back and becomes an error response. The
 * session is always closed, and apiCode 84 is added whether or not the call succeeded.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dao.HearExam.HearExamDao;
import com.zenvafen.api.dao.HearExam.HearExamDaoImpl;
import com.zenvafen.api.entity.ClassOwnExam;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.entity.HearExam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamSvr extends BaseSvr{
	@Override
	public JSONObject process() throws Exception{
		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			// Defaults to 1 when absent; only -1 selects the listening-exam path, and every other
			// value is stored as the exam's isOral.
			Integer isOral = 1;//是否是口语考试
			if (request.has("isOral")) {
				isOral = request.getInt("isOral");
            }
			// Not stored on the exam; it only forms the suffix of the cache keys cleared after the
			// commit.
			Integer type = 1;//普通考试
			if (request.has("type")) {
				type = request.getInt("type");
	        }
			if(isOral != -1){		
				ExamDao examDao = new ExamDaoImpl(sqlSession);
				boolean exist = false;
				Integer id = request.getInt("examId");
				Exam exam;
				// An examId of 0 means a new exam: a fresh id comes from the DAO sequence, and add
				// is used later instead of edit.
				if(id == null || id == 0){
					id = examDao.getSeqId();
					exam = new Exam();
					exam.setExamId(id);
					exist = false;
				}else{
					exam = examDao.get(id);
					exist = true;
				}
				exam.setExamType(request.getString("examType"));
				exam.setTitle(request.getString("title"));
				exam.setDescription(request.getString("description"));
				exam.setExamPaperCount(request.getInt("examPaperCount"));
				exam.setExamPapers(request.getString("examPapers"));
				String startTimeStr = request.getString("startTime");
				Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
				exam.setStartTime(startTime);
				String endTimeStr = request.getString("endTime");
				Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
				exam.setEndTime(endTime);
				// Status is overwritten only when it is sent, so editing an existing exam without
				// it keeps the stored status.
				if (request.has("status")) {
			    	exam.setStatus(request.getInt("status"));
		        }	    
				if (request.has("isNetExam")) {
			    	exam.setIsNetExam(request.getInt("isNetExam"));
		        }else{
		        	exam.setIsNetExam(0);
		        }	
				exam.setIsOral(isOral);				
				if(exist){
					examDao.edit(exam);
				}else{
					examDao.add(exam);
				}
			}else{
				HearExamDao hearExamDao = new HearExamDaoImpl(sqlSession);
				Integer id = request.getInt("examId");
				boolean exist = false;
				HearExam hearExam;
				if(id == null || id == 0){
					id = hearExamDao.getSeqId();
					hearExam = new HearExam();
					hearExam.setExamId(id);
					exist=false;
				}else{
					hearExam = hearExamDao.get(id);
					exist=true;
				}
				hearExam.setDescription(request.getString("description"));
				hearExam.setExamType(request.getString("examType"));
				String str_papers = request.getString("examPapers");
				// Only the first paper in the array is used; an empty array makes getJSONObject(0)
				// throw, which rolls back and reports EXAMREQUEST_ERROR.
				JSONArray jPapers = new JSONArray (str_papers);
				JSONObject paper = jPapers.getJSONObject(0);
				hearExam.setHearPaperId(paper.getInt("paperId"));
				// Unlike the exam branch, isNetExam is required here, and a missing key throws
				// from getInt.
				hearExam.setIsNetExam(request.getInt("isNetExam"));
				hearExam.setTitle(request.getString("title"));
				String starttime = request.getString("startTime");
				String endtime = request.getString("endTime");
				hearExam.setEndTime(TimeTool.getDateByFormatStr(endtime));
				hearExam.setStartTime(TimeTool.getDateByFormatStr(starttime));
				if (exist){
					hearExamDao.edit(hearExam);
				}else{
					hearExamDao.add(hearExam);
				}
			}				
			sqlSession.commit();		
			
			/**
			 * 保存考试后需要删掉所有受影响班级的缓存
			 */
	   		ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);
	   		List<ClassOwnExam> classOwnExams = classOwnExamDao.getClassOwnExamByExamId(request.getInt("examId"));
	   		for (ClassOwnExam classOwnExam : classOwnExams) {
	   			// Example: classesId 12 with the default type 1 gives the key
	   			// pad_classownexam_12_1.
	   			String key = "pad_classownexam_" + classOwnExam.getClassesId() + "_" + type;
		   		CacheSvr.deleteICache(key);
			}
			
			response.put("errorCode", ErrorCode.RIGHT);			
		}catch(Exception e){
			sqlSession.rollback();
			if(e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else{
				error(ErrorCode.EXAMREQUEST_ERROR, e);
			}
		}finally{
			sqlSession.close();
		}
		response.put("apiCode", 84);
		return response;
	}
}
