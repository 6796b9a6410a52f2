/*
 * Reports exam answer records for "single" queries (one answer by examAnswerId) or "list" queries,
 * where list returns achievement rows either for a class and exam or for one user within a time
 * window. The list path first resolves an area id, then picks one of eight DAO method pairs by
 * oral or hearing and by best score versus all attempts, writing the count to "total" before
 * fetching the optionally paged rows into "items". One SqlSession opened per call backs both DAOs
 * and is closed in finally; errors map to codes and apiCode 2198 is set afterwards.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDao;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDaoImpl;
import com.zenvafen.api.dao.UnivHearAnswer.UnivHearAnswerDao;
import com.zenvafen.api.dao.UnivHearAnswer.UnivHearAnswerDaoImpl;
import com.zenvafen.api.dto.ExamAchive;
import com.zenvafen.api.entity.UnivExamAnswer;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * High校园_考试作答信息查询业务逻辑服务类
 */
public class UnivExamAnswerQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// 数据库连接
		SqlSession sqlSession = BaseDao.getSqlSession();
		// 创建数据库操作接口类
		UnivExamAnswerDao examAnswerDao = new UnivExamAnswerDaoImpl(sqlSession);
		try {
			JSONArray mJsonList = new JSONArray();
			// 获取请求参数queryType，若为single，为请求单个信息，若为list，为请求信息列表
			String queryType = request.getString("queryType");
			List<ExamAchive> examArchives =null;
			// 若为single，请求单个信息，则请求中必须有key：{examAnswerId:(Integer)}
			if (queryType.equals("single")) {
				// 获取ID号
				Integer id = request.getInt("examAnswerId");
				// 封装在返回参数中的JSONArray格式数据，若为单个信息请求，里面只含有一个数组，即一个JSONObject格式数据
				UnivExamAnswer examAnswer = examAnswerDao.get(id);
				// 将信息封装进默认JSONArray数组
				mJsonList.put(new JSONObject(examAnswer));
			}
			// 若为list，请求信息列表，则请求中必须有key:{classesId:(Long)}或{userId:(Long)}
			if (queryType.equals("list")) {
				// pageNum is read, and echoed in the response, only when pageSize is given;
				// otherwise both reach the DAO as null.
				Integer pageSize = null;
				Integer pageNum = null;
				if (request.has("pageSize")) {
					pageSize = request.getInt("pageSize");
					if (request.has("pageNum")) {
						pageNum = request.getInt("pageNum");
						response.put("pageNum", pageNum);
					}
				}
				// 具体院校下班级某次考试所有用户们的作答情况
				if (request.has("classesId")) {
					Long classesId = request.getLong("classesId");
					// The area id derived from the class is passed to every class-scoped count and
					// list call below.
					Integer areaid = AreaUtil.getAreaIdByUnivClass(classesId);
					// examId and isMax are mandatory here; if either is absent getInt throws and
					// the response carries the generic exam-answer error code.
					Integer examId = request.getInt("examId");
					// 是否降序只显示最高分即作答序号为-1的记录
					Integer isMax = request.getInt("isMax");
					// 为-1时显示听力测试信息，否则显示口语测试信息
					Integer isOral = 1;
					// 如果请求中有isOral参数
					if (request.has("isOral")) {
						// Without isOral the default 1 selects the oral queries; only exactly -1
						// switches to the hearing DAO.
						isOral = request.getInt("isOral");
					}
					//如果不等-1，查询口语作答信息
					if(isOral!=-1){
						// Only isMax 1 restricts to best-score rows; 0 or any other value lists
						// all attempts.
						if (isMax == 1) {
							// 根据班级ID，考试ID号获取考试达标信息数量（用户——作答结果——作答情况(是否达标)），限定最高分
							// （作答序号为-1）
							Integer total = examAnswerDao.getMaxExamAchivesCountByClassesId(classesId, examId,areaid);
							// 将统计总数赋给返回参数中的"total"
							response.put("total", total);
							// 根据班级ID，考试ID号获取考试达标信息（用户——作答结果——作答情况(是否达标)），限定最高分
							// （作答序号为-1）
							examArchives = examAnswerDao.getMaxExamAchivesByClassesId(classesId, examId,
									pageNum, pageSize, areaid);
						}else {
							// 根据班级ID，考试ID号获取考试达标信息数量（用户——作答结果——作答情况(是否达标)）
							Integer total = examAnswerDao.getExamAchivesCountByClassesId(classesId, examId,areaid);
							// 将统计总数赋给返回参数中的"total"
							response.put("total", total);
							// 根据班级ID，考试ID号获取考试达标信息（用户——作答结果——作答情况(是否达标)）
							examArchives = examAnswerDao.getExamAchivesByClassesId(classesId, examId, pageNum,
									pageSize, areaid);
						}
					}else{
						//是听力
						UnivHearAnswerDao hearAnswerDao=new UnivHearAnswerDaoImpl(sqlSession);
						// The hearing DAO created above reuses this call's session, so the single
						// close in finally releases it as well; isMax is tested the same way as
						// for the oral queries.
						if (isMax == 1) {
							// 根据班级ID，考试ID号获取考试达标信息数量（用户——作答结果——作答情况(是否达标)），限定最高分
							// （作答序号为-1）
							Integer total = hearAnswerDao.getMaxExamAchivesCountByClassesId(classesId, examId,areaid);
							// 将统计总数赋给返回参数中的"total"
							response.put("total", total);
							// 根据班级ID，考试ID号获取考试达标信息（用户——作答结果——作答情况(是否达标)），限定最高分
							// （作答序号为-1）
							examArchives = hearAnswerDao.getMaxExamAchivesByClassesId(classesId, examId,
									pageNum, pageSize, areaid);
						}else {
							// 根据班级ID，考试ID号获取考试达标信息数量（用户——作答结果——作答情况(是否达标)）
							Integer total = hearAnswerDao.getExamAchivesCountByClassesId(classesId, examId,areaid);
							// 将统计总数赋给返回参数中的"total"
							response.put("total", total);
							// 根据班级ID，考试ID号获取考试达标信息（用户——作答结果——作答情况(是否达标)）
							examArchives = hearAnswerDao.getExamAchivesByClassesId(classesId, examId, pageNum,
									pageSize, areaid);
						}
					}
					mJsonList = new JSONArray(examArchives);
				} else {
					// 某个用户的作答情况
					if (!request.has("userId")) {
						// 如果请求中参数不全，则抛出异常并设置相应的错误信息码
						throw new MyException(ErrorCode.EXAMANSWERQUERYREQUEST_PARAM);
					}
					// 起始时间
					Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
					// 结束时间
					Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
					// userId is present here because the check above otherwise throws MyException,
					// letting the catch report EXAMANSWERQUERYREQUEST_PARAM instead of the generic
					// code.
					Long userId = request.getLong("userId");
					//根据用户ID获取用户所在区域ID
					Integer areaid = 0;
					// The 0 assigned just above is replaced by the area looked up from the user.
					areaid = AreaUtil.getAreaIdByUid(userId);
					Integer isMax = request.getInt("isMax");
					// 显示口语还是听力测试信息：1-口语，2-听力
					Integer isOral = 1;
					if (request.has("isOral")) {
						isOral = request.getInt("isOral");
					}
					// In this path isOral 2 selects the hearing methods of the exam-answer DAO,
					// and any other value, including the default 1, is passed through as the oral
					// filter; e.g. isOral absent and isMax 1 calls
					// getUnivMaxExamAchivesCountByUserId(userId, areaid, start, end, 1) and then
					// the matching paged list.
					if (isOral!=2) {
						if (isMax == 1) {
							// 根据用户ID获取考试达标信息数量（用户——作答结果——作答情况(是否达标)），限定时间区间，
							// 限定最高分（作答序号为-1）
							Integer total = examAnswerDao.getUnivMaxExamAchivesCountByUserId(userId, areaid, startTime,
									endTime, isOral);
							// 将统计总数赋给返回参数中的"total"
							response.put("total", total);

							examArchives = examAnswerDao.getUnivMaxExamAchivesByUserId(userId, pageNum, pageSize,
									areaid, startTime, endTime, isOral);

						} else {
							Integer total = examAnswerDao.getUnivExamAchivesCountByUserId(userId, areaid,
									startTime, endTime, isOral);
							// 将统计总数赋给返回参数中的"total"
							response.put("total", total);

							examArchives = examAnswerDao.getUnivExamAchivesByUserId(userId, pageNum, pageSize,
									areaid, startTime, endTime, isOral);
						}
					}else{
						//听力
						if (isMax == 1) {
							// 根据用户ID获取考试达标信息数量（用户——作答结果——作答情况(是否达标)），限定时间区间，
							// 限定最高分（作答序号为-1）
							Integer total = examAnswerDao.getMaxExamAchivesOfHearCountByUserId(userId, areaid, startTime,
									endTime);
							// 将统计总数赋给返回参数中的"total"
							response.put("total", total);

							examArchives = examAnswerDao.getMaxExamAchivesOfHearByUserId(userId, pageNum, pageSize,
									areaid, startTime, endTime);

						} else {
							Integer total = examAnswerDao.getExamAchivesOfHearCountByUserId(userId, areaid,
									startTime, endTime);
							// 将统计总数赋给返回参数中的"total"
							response.put("total", total);

							examArchives = examAnswerDao.getExamAchivesOfHearByUserId(userId, pageNum, pageSize,
									areaid, startTime, endTime);
						}

					}

					mJsonList = new JSONArray(examArchives);
				}
			}
			// 将默认Json数组赋予返回参数的“items”键
			response.put("items", mJsonList);
			// 设置正确的错误信息码
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException, such as the missing-userId case, keeps its own code; anything else,
			// failed JSON lookups included, gets the generic exam-answer code.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				// 设置默认的错误信息码
				error(ErrorCode.UNIVEXAMANSWERQUERYREQUEST_ERROR, e);
			}
		} finally {
			// 关闭数据库连接
			sqlSession.close();
		}
		response.put("apiCode", 2198);
		return response;
	}

}
