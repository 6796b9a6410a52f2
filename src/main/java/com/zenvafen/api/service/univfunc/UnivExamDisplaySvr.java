/*
 * Builds a student's exam display: simulated exams linked to the student are merged with
 * network-wide simulated exams, official exams are fetched twice (as recommends and as officials),
 * and each list becomes a JSON array in the response. Every DAO call shares one SqlSession that
 * the finally block closes.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivDisplay.UnivDisplayDao;
import com.zenvafen.api.dao.UnivDisplay.UnivDisplayDaoImpl;
import com.zenvafen.api.entity.UnivExam;
import com.zenvafen.api.tools.ListTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

///往年，即模拟试卷/真题库展示
public class UnivExamDisplaySvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			UnivDisplayDao displayDao = new UnivDisplayDaoImpl(sqlSession);
			// isOral defaults to 1 when absent, but studentId is required: getLong throws on a
			// missing key, and the catch below handles it.
			Integer isOral = 1;
			if(request.has("isOral"))
			{
				isOral = request.getInt("isOral");
			}
	    	List<UnivExam> simulatedExams = new ArrayList<UnivExam>();
	    	List<UnivExam> recommendExams = new ArrayList<UnivExam>();
	    	Long uid = request.getLong("studentId");
	    	//模拟试卷
	    	List<UnivExam> simulatedExamByStudentId = displayDao.simulatedExamByStudentId(uid, isOral);
	        List<UnivExam> simulatedExamByNet = displayDao.simulatedExamByNet(isOral);	   
	        //推荐
	    	recommendExams = displayDao.officialExam(uid,isOral);
	    	// Network exams go in first, so an exam returned by both queries appears twice until
	    	// the examId unique step below.
	    	simulatedExams.addAll(simulatedExamByNet);
			simulatedExams.addAll(simulatedExamByStudentId);
			//去重，排序
			if (simulatedExams.size() > 1) {
	    		ListTool.unique(simulatedExams, "examId");
	      		ListTool.sort(simulatedExams, "examId");
	    	}
	    	if (recommendExams.size() > 1) {
	    		ListTool.unique(recommendExams, "examId");
	      		ListTool.sort(recommendExams, "examId");
	    	}
	    	//放到返回的信息
	    	if (simulatedExams.size() > 0) {
	      		response.put("simulateds", examsToJArray(simulatedExams));
	    	} else {
	      		response.put("simulateds", new JSONArray());
	    	}
	    	if (recommendExams.size() > 0) {
	      		response.put("recommends", examsToJArray(recommendExams));
	    	} else {
	      		response.put("recommends", new JSONArray());
	    	}
	    	//真题
	    	List<UnivExam> officialExams = displayDao.officialExam(uid, isOral);
	    	//只有一条，不进行去重和排序
			if (officialExams.size() > 1) {
				//去重，排序
		    	ListTool.unique(officialExams, "examId");
		      	ListTool.sort(officialExams, "examId");
			}
	      	response.put("officials", examsToJArray(officialExams));
	      	response.put("errorCode", ErrorCode.RIGHT);
		} catch(Exception e) {
			// Any failure, such as a missing key or a malformed examPapers string, is reported
			// here instead of propagating.
			error(ErrorCode.UNIVEXAMDISPLAYREQUEST_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 3008);
		return response;
	}		
	/**
	 * examPapers holds a JSON array string that is parsed here; an invalid value makes the
	 * JSONArray constructor throw and fails the whole response. examPaperCount is that array's
	 * length, so "[7,8,9]" gives 3.
	 */
	private JSONArray examsToJArray(List<UnivExam> exams) throws Exception {
	    JSONArray jList = new JSONArray();
	    for (Iterator<UnivExam> iter = exams.iterator(); iter.hasNext();) {
	      UnivExam exam = iter.next();
	      JSONObject json = new JSONObject();
	      json.put("examId", exam.getExamId());
	      json.put("examType", exam.getExamType());	      
	      json.put("isRecommend", exam.getIsRecommend());	      
	      json.put("title", exam.getTitle());
	      json.put("description", exam.getDescription());
	      json.put("isNetExam", exam.getIsNetExam());	      
	      String str_papers = exam.getExamPapers();
	      JSONArray jPapers = new JSONArray(str_papers);
	      json.put("examPapers", jPapers);
	      json.put("examPaperCount", (jPapers.length()));
	      Date date = exam.getStartTime();
	      json.put("startTime", TimeTool.getFormatStringByDate(date));	     
	      date = exam.getEndTime();
	      json.put("endTime", TimeTool.getFormatStringByDate(date));	 
	      date = exam.getCreated();
	      json.put("created", TimeTool.getFormatStringByDate(date));	
	      jList.put(json);	      
	    }    
	    return jList;
	}	  
	
}
