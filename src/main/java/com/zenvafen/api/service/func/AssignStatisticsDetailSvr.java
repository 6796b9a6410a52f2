/*
 * Returns per-class assignment detail rows for a time window. The request's assignType (L, D, E,
 * S, X or Z) selects a DAO page query and a matching count query, and their results go into
 * "items" and "total". For type X, each row's "description" is replaced by a chapter label before
 * serialisation. A MyException keeps its own error code and any other failure maps to
 * AssignStatistics_ERROR. The session is always closed, and apiCode 1226 is set on every path.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AccountCount.AccountCountDao;
import com.zenvafen.api.dao.AccountCount.AccountCountDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 布置作业统计
 * @msg('1226', '班级作业布置统计')
 */
public class AssignStatisticsDetailSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try { 
			AccountCountDao accountCountDao = new AccountCountDaoImpl(sqlSession);
 
			Long classesId = request.getLong("classesId");
			String startTimeStr = request.getString("startTime");
			String endTimeStr = request.getString("endTime");
			String assignType = request.getString("assignType");
			
			// The start and end strings go through two different TimeTool parsers, so the two
			// fields are read in different formats.
			Date startTime = TimeTool.getDateByFormatDateStr(startTimeStr);
			Date endTime =  TimeTool.getDateByFormatStr(endTimeStr);
			
			//判断是否需要分页
			Integer pageSize = null;
			Integer pageNum = null;
			// Paging is optional, and both values reach the DAO as null when pageSize is absent;
			// once pageSize is sent, pageNum is required and getInt throws without it.
			if (request.has("pageSize")) {
				pageSize = request.getInt("pageSize");
				pageNum = request.getInt("pageNum");
			}
			
			if (assignType.equals("L")) {
				List<Map<String, Object>> list = accountCountDao.getStudyAssignDetail(classesId, startTime, endTime, assignType, pageNum, pageSize);
				response.put("items",new JSONArray(list));
				// L, D and S all use getStudyAssignDetailCount and differ only in the assignType
				// passed to it.
				int total = accountCountDao.getStudyAssignDetailCount(classesId, startTime, endTime, assignType);
				response.put("total", total);
			}else if (assignType.equals("D")) {
				List<Map<String, Object>> list = accountCountDao.getDubAssignDetail(classesId, startTime, endTime, assignType,pageNum, pageSize);
				response.put("items",new JSONArray(list));
				int total = accountCountDao.getStudyAssignDetailCount(classesId, startTime, endTime, assignType);
				response.put("total", total);
			}else if (assignType.equals("E")) {
				List<Map<String, Object>> list = accountCountDao.getExamAssignDetail(classesId, startTime, endTime, pageNum, pageSize);
				response.put("items",new JSONArray(list));
				int total = accountCountDao.getExamAssignDetailCount(classesId, startTime, endTime);
				response.put("total", total);
			}else if (assignType.equals("S")) {
				List<Map<String, Object>> list = accountCountDao.getPersonalAssignDetail(classesId, startTime, endTime, assignType,pageNum, pageSize);
				response.put("items",new JSONArray(list));
				int total = accountCountDao.getStudyAssignDetailCount(classesId, startTime, endTime, assignType);
				response.put("total", total);
			}
			else if (assignType.equals("X")) {
				List<Map<String, Object>> list = accountCountDao.getXkwPersonalAssignDetail(classesId, startTime, endTime, assignType,pageNum, pageSize);
				//返回内容添加题目章节列表
				list.stream().forEach(item->{
					try {
						item.put("description", constDescrFortrainingChapter(item));
					} catch (JSONException e) {
						throw new RuntimeException(e);
					}
				});
				response.put("items",new JSONArray(list));
				int total = accountCountDao.getXkwStudyAssignDetailCount(classesId, startTime, endTime, assignType);
				response.put("total", total);
			} else if (assignType.equals("Z")) {
				List<Map<String, Object>> list = accountCountDao.getEssayPersonalAssignDetail(classesId, startTime, endTime, assignType,pageNum, pageSize);
				response.put("items",new JSONArray(list));
				int total = accountCountDao.getEssayStudyAssignDetailCount(classesId, startTime, endTime, assignType);
				response.put("total", total);
			}

			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.AssignStatistics_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 1226);
		return response;
	}

	/**
	 * Builds a chapter label from the first {...} block in the row's description, read as a flat
	 * JSON object because the non-greedy pattern stops at the first closing brace. bookName,
	 * unitName and lessonName are appended in that order, each followed by a space, so
	 * {"bookName":"B1","lessonName":"L2"} gives "B1 L2 ". A description with no braces gives an
	 * empty string, and a null description throws.
	 */
	private String constDescrFortrainingChapter(Map item) throws JSONException {
		String description = item.get("description").toString();
		Pattern pattern = Pattern.compile("\\{.*?\\}");
		Matcher matcher = pattern.matcher(description);
		// 判断是否有匹配的文本
		if (matcher.find()) {
			String jsonStr = matcher.group();
			// 获取匹配到的 JSON 文本
			StringBuilder trainingChapter = new StringBuilder();
			JSONObject json = new org.json.JSONObject(jsonStr);
			if (json.has("bookName")){
				trainingChapter.append(json.getString("bookName")+" ");
			}
			if (json.has("unitName")){
				trainingChapter.append(json.getString("unitName")+" ");
			}
			if (json.has("lessonName")){
				trainingChapter.append(json.getString("lessonName")+" ");
			}
			return trainingChapter.toString();
		} else {
			return "";
		}
	}

}
