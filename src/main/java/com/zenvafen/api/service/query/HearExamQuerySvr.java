/*
 * Serves listening-exam queries: "single" loads one exam by examId, and "list" returns a class's
 * exam schedule, optionally narrowed by examType and a startTime/endTime window and paged. The
 * list case runs a count query for total and a page query with the same filters. Both use one
 * SqlSession that is closed in finally. Errors become codes through error, and apiCode 2152 is set
 * whatever the outcome.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearExam.HearExamDao;
import com.zenvafen.api.dao.HearExam.HearExamDaoImpl;
import com.zenvafen.api.entity.HearExam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class HearExamQuerySvr  extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		HearExamDao hearExamDao = new HearExamDaoImpl(sqlSession);
		try {
			JSONArray jsonArray = new JSONArray();
			String queryType = request.getString("queryType");
			//功能说明:根据考试ID查询听力考试信息
			if(queryType.equals("single")) {
				HearExam hearExam = hearExamDao.get(request.getInt("examId"));
				jsonArray.put(new JSONObject(hearExam));
			}
			//功能说明:根据班级ID查询考试安排
			if(queryType.equals("list")) {
				String examType = null;
				Integer pageSize = null;
				Integer pageNum = null;
				Date startTime = null;
				Date endTime = null;
				// classesId is the only required key in list mode. Any optional key left out is
				// passed to the DAO as null.
				Long classesId = request.getLong("classesId");
				if(request.has("examType")) {
					examType = request.getString("examType");
				}
				if(request.has("startTime")) {
					startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
				}
				if(request.has("endTime")) {
					endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
				}
				// pageNum is used only alongside pageSize, and only then is it echoed back in the
				// response.
				if(request.has("pageSize")) {
					pageSize =request.getInt("pageSize");
					if(request.has("pageNum")) {
						pageNum = request.getInt("pageNum");
						response.put("pageNum", pageNum);
					}
				}
				Integer getHearExamsCountByClassesId = hearExamDao.getHearExamsCountByClassesId(classesId, examType, startTime, endTime);
				response.put("total", getHearExamsCountByClassesId);
				List list = hearExamDao.getHearExamsByClassesId(classesId, examType, startTime, endTime, pageNum, pageSize);
				jsonArray = new JSONArray(list);
			}
			response.put("items", jsonArray);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				//错误码处理
				this.error(((MyException) e).getErrorCode());
			}else {
				//未知错误码处理
				this.error(ErrorCode.HEAREXAMQUERYREQUEST_ERROR,e);
			}
		}finally {
			sqlSession.close();
		}
		// This is put after the finally block, so error responses carry apiCode as well.
		response.put("apiCode", 2152);
		return response;
	}

}
