/*
 * Answers a listening-answer query by reading the request JSON and filling the shared response
 * object. With queryType "single" it loads one record by hearAnswerId. With "list" it pages exam
 * results either for a class and exam or for one user over a time window, each in a plain or
 * highest-score form, and puts the matching count in total beside the page in items. One
 * SqlSession is opened per call, given to the DAO and closed in finally. Failures are turned into
 * error codes through error rather than thrown, and apiCode 2154 is set on every outcome.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearAnswer.HearAnswerDao;
import com.zenvafen.api.dao.HearAnswer.HearAnswerDaoImpl;
import com.zenvafen.api.entity.HearAnswer;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class HearAnswerQuerySvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		HearAnswerDao hearAnswerDao = new HearAnswerDaoImpl(sqlSession);
		try {
			Object items = null;
			JSONArray jsonArray = new JSONArray();
			// getString throws if queryType is missing, and that exception reaches the catch as an
			// unknown error. A value other than single or list leaves items empty with errorCode
			// RIGHT.
			String queryType = request.getString("queryType");

			//功能说明:根据听力答案ID查询听力答案信息
			if(queryType.equals("single")) { 
				HearAnswer hearAnswer = hearAnswerDao.get(request.getInt("hearAnswerId"));
				jsonArray.put(new JSONObject(hearAnswer));
			}
			//功能说明:根据班级ID或个人用户ID查询某次考试或者最高分考试统计
			if(queryType.equals("list")) {
				Long classesId = null;
				Long userId = null;
				Integer examId = null;
				Integer isMax = null;
				Integer pageSize = null;
				Integer pageNum = null;
				Date startTime = null;
				Date endTime = null;
				Integer areaId = 0;
				// pageNum is read and echoed back only when pageSize is present. pageSize 20 with
				// pageNum 3 echoes 3, while pageNum 3 sent alone leaves both values null for the
				// DAO.
				if(request.has("pageSize")) {
					pageSize = request.getInt("pageSize");
					if(request.has("pageNum")) {
						pageNum = request.getInt("pageNum");
						response.put("pageNum", pageNum);
					}
				}
				//根据班级ID和考试ID查询考试或最高分考试;
				if(request.has("classesId")) {
					classesId = request.getLong("classesId");
					areaId = AreaUtil.getAreaIdByClass(classesId);
					examId = request.getInt("examId");
					List list ;
					isMax = request.getInt("isMax");
					// isMax 1 picks the highest-score queries and any other value picks the
					// per-exam ones. In both cases the count call and the page call get the same
					// class, exam and area.
					if(isMax==1) {
						Integer getMaxExamAchivesCountByClassesId = hearAnswerDao.getMaxExamAchivesCountByClassesId(classesId, examId, areaId);
						response.put("total", getMaxExamAchivesCountByClassesId);
						list = hearAnswerDao.getMaxExamAchivesByClassesId(classesId, examId, pageNum, pageSize, areaId);
					} else {
						Integer getExamAchivesCountByClassesId = hearAnswerDao.getExamAchivesCountByClassesId(classesId, examId, areaId);
						response.put("total", getExamAchivesCountByClassesId);
						list = hearAnswerDao.getExamAchivesByClassesId(classesId, examId, pageNum, pageSize, areaId);
					}
					jsonArray = new JSONArray(list);
				}
				//根据个人用户ID和时间范围查询某次考试或最高分考试
				else if(request.has("userId")) {
					areaId = 0;
					startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
					endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
					userId = request.getLong("userId");
					areaId=AreaUtil.getAreaIdByUid(userId);
					List list;
					isMax = request.getInt("isMax");
					if(isMax==1) {
						Integer getMaxExamAchivesCountByUserId = hearAnswerDao.getMaxExamAchivesCountByUserId(userId, areaId, startTime, endTime);
						response.put("total", getMaxExamAchivesCountByUserId);
						list = hearAnswerDao.getMaxExamAchivesByUserId(userId, pageNum, pageSize, areaId, startTime, endTime);
					}else {
						Integer getExamAchivesCountByUserId = hearAnswerDao.getExamAchivesCountByUserId(userId, areaId, startTime, endTime);
						response.put("total", getExamAchivesCountByUserId);
						list = hearAnswerDao.getExamAchivesByUserId(userId, pageNum, pageSize, areaId, startTime, endTime);
					}
					jsonArray = new JSONArray(list);
				}else {
					throw new MyException(ErrorCode.HEARANSWERQUERYREQUEST_ERROR);
				}
			}
			response.put("items", jsonArray);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				//错误码处理
				this.error(((MyException) e).getErrorCode());
			}else {
				//未知错误码处理
				this.error(ErrorCode.HEARANSWERQUERYREQUEST_ERROR,e);
			}
		}finally {
			sqlSession.close();
		}
		response.put("apiCode", 2154);
		return response;
	}
	
}
