/*
 * Creates or updates an exam and uses the optional isOral flag to pick the table. A value of -1
 * stores a listening exam through UnivHearExamDao, and any other value stores a regular exam
 * through UnivExamDao. Both branches follow the same steps: a non-zero examId loads and edits the
 * row, and 0 draws an id from the sequence and adds a row. Both write in one SqlSession that is
 * committed once at the end, rolled back on any exception, and closed in finally before apiCode
 * 194 is added.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivExam.UnivExamDao;
import com.zenvafen.api.dao.UnivExam.UnivExamDaoImpl;
import com.zenvafen.api.dao.UnivHearExam.UnivHearExamDao;
import com.zenvafen.api.dao.UnivHearExam.UnivHearExamDaoImpl;
import com.zenvafen.api.entity.UnivExam;
import com.zenvafen.api.entity.UnivHearExam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 修改或添加考试信息传过来的类
 *
 */
public class UnivExamSvr extends BaseSvr {

	/**
	 * 获取一个session对象，连接数据库，完成数据的处理
	 */
	@SuppressWarnings({ "unused", "unused" })
	@Override
	public JSONObject process() throws Exception {
		
		SqlSession sqlSession = BaseDao.getSqlSession();

		try {
			
			// A missing isOral is treated as 1, which selects the regular exam branch.
			Integer isOral = 1;
			if(request.has("isOral")){
				isOral = request.getInt("isOral");
			}
			
			if(isOral != -1){
				
				UnivExamDao univExamDao = new UnivExamDaoImpl(sqlSession);
				boolean exist = false;
				Integer id =  request.getInt("examId");
				UnivExam univExam;
				// exist is set to true without checking the lookup result, so a non-zero id always
				// leads to edit. If get returns null, the first setter throws and the catch rolls
				// back.
				if (id != null && id != 0) {
					univExam = univExamDao.get(id);
					exist = true;		
				} else {
					id = univExamDao.getSeqId();
					univExam = new UnivExam();
					
					univExam.setExamId(id);
					exist = false;
				}
				univExam.setExamType(request.getString("examType"));
				
				univExam.setTitle(request.getString("title"));
				univExam.setDescription(request.getString("description"));
				univExam.setExamPaperCount(request.getInt("examPaperCount"));
				univExam.setExamPapers(request.getString("examPapers"));
				
				// TimeTool parses both times. A string it cannot parse fails here or stores
				// whatever Date it returns.
				String str_startTime = request.getString("startTime");
				Date date_startTime = TimeTool.getDateByFormatStr(str_startTime);
				univExam.setStartTime(date_startTime);
				
				String str_endTime = request.getString("endTime");
				Date date_endTime = TimeTool.getDateByFormatStr(str_endTime);
				univExam.setEndTime(date_endTime);
				
				// In this branch isNetExam is optional and defaults to 0. The listening branch
				// below requires it.
				if(request.has("isNetExam")){
					univExam.setIsNetExam(request.getInt("isNetExam"));
				} else{
					// 未传时默认不是网络考试
					univExam.setIsNetExam(0);
				}
				
				if (exist) {
					univExamDao.edit(univExam);
				} else {
					univExamDao.add(univExam);
				}
				
				
			} else{
					// This branch matches the regular one but does not read examPaperCount, and it
					// stores a single paper id instead of the examPapers text.
					UnivHearExamDao hearExamDao = new UnivHearExamDaoImpl(sqlSession);
					Integer id =  request.getInt("examId");
					boolean exist = false;
					UnivHearExam hearExam;
					if (id != null && id != 0) {
						hearExam = hearExamDao.get(id);
						exist = true;		
					} else {
						id = hearExamDao.getSeqId();
						hearExam = new UnivHearExam();
						
						hearExam.setExamId(id);
						exist = false;
					}
					hearExam.setDescription(request.getString("description"));
					hearExam.setExamType(request.getString("examType"));
					// examPapers must be JSON array text, and only the first element's paperId is
					// kept. For example, [{"paperId":5},{"paperId":8}] sets hearPaperId to 5. An
					// empty array makes getJSONObject(0) throw, which triggers a rollback.
					String str_papers = request.getString("examPapers");
					JSONArray jPapers = new JSONArray(str_papers);
					JSONObject paper = jPapers.getJSONObject(0);
					hearExam.setHearPaperId(paper.getInt("paperId"));
					hearExam.setIsNetExam(request.getInt("isNetExam"));
					hearExam.setTitle(request.getString("title"));
					String starttime = request.getString("startTime");
					String endtime = request.getString("endTime");
					hearExam.setEndTime(TimeTool.getDateByFormatStr(endtime));
					hearExam.setStartTime(TimeTool.getDateByFormatStr(starttime));
					if (exist) {
						hearExamDao.edit(hearExam);
					} else {
						hearExamDao.add(hearExam);
					}
			}
			
			// One commit covers whichever branch ran.
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVEXAMREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 194);
		return response;
	}
}
