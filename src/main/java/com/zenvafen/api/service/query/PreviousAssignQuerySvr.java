/*
 * Builds one page of past assignments for a student and/or a teacher and adds completion
 * statistics to each item. process reads the paging and filter fields and converts each assignment
 * row to JSON. It sorts assignment ids into word, lesson, exam and dictation lists, while type "A"
 * items instead get book and unit names. One batch stats query runs per non-empty list, and its
 * rows are matched back onto the items by assignmentId. All DAOs share one SqlSession, which is
 * closed in finally.
 */
package com.zenvafen.api.service.query;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDao;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDaoImpl;
import com.zenvafen.api.dao.southpaperexam.SouthLessonDaoImpl;
import com.zenvafen.api.dto.AssignmentDto;
import com.zenvafen.api.entity.FinishAssignStat;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

//历史作业
public class PreviousAssignQuerySvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		// This one session backs all four DAOs and is closed in finally, so every DAO call has to
		// stay inside the try block.
		SqlSession session = BaseDao.getSqlSession();
		AssignmentDao assignmentDao = new AssignmentDaoImpl(session);
		AssignDetailDao assignDetailDao = new AssignDetailDaoImpl(session);
		SouthLessonDaoImpl southLessonDao = new SouthLessonDaoImpl(session);
		FinishAssignStatDao finishAssignStatDao = new FinishAssignStatDaoImpl(session);
		try {
			// 查询结果
			JSONArray items = new JSONArray();
			// 页码
			int pageNum = request.getInt("pageNum");
			// 每页条目数
			int pageSize = request.getInt("pageSize");
			// 是否AI
			Boolean isAi = null;
			// When the field is absent, isAi stays null and is passed through unchanged to both
			// the list and the count queries.
			if (request.has("isAi")) 
				isAi = request.getBoolean("isAi");
			response.put("pageNum", pageNum);
			// 对象id
			Long uid = null;
			// 作业记录assignmentId列表
			List<Integer> assignWordIds = new ArrayList<Integer>();
			// These id lists collect each assignment type so the second pass can load stats with
			// one query per type instead of one per item.
			List<Integer> assignLessonIds = new ArrayList<Integer>();
			List<Integer> assignExamIds = new ArrayList<Integer>();
			List<Integer> assignHearIds = new ArrayList<Integer>();
			// If both studentId and teacherId are sent, items from both branches are appended to
			// the same array, and total and uid end up with the teacher branch's values.
			if (request.has("studentId")) {
				uid = request.getLong("studentId");
				Integer areaId = AreaUtil.getAreaIdByUid(uid);
				List<AssignmentDto> assignmentDtos = assignmentDao.getPreviousAssignByStudentId(uid, areaId, pageNum,
						pageSize, 0, null, isAi);
				if (assignmentDtos != null) {
					int size = assignmentDtos.size();
					for (int i = 0; i < size; i++) {
						AssignmentDto assignmentDto = assignmentDtos.get(i);
						String assignType = assignmentDto.getAssignType();
						JSONObject itemJSONObject = new JSONObject(assignmentDto);
						// Type "A" items carry examPapers as a JSON string that Jackson parses
						// into a list of maps. Each paper's lookup is put under the same "names"
						// key, so the item keeps the last paper's result.
						if (assignType.equals("A")) {
							ObjectMapper objectMapper = new ObjectMapper();
							String examPapersStr = itemJSONObject.getString("examPapers");
							List<Map> examPaperList = objectMapper.readValue(examPapersStr, List.class);
							int examPaperSize = examPaperList.size();
							if (examPaperSize > 0) {
								for (int j = 0; j < examPaperSize; j++) {
									// 试卷单元名
									Map<String, Object> itemNames = southLessonDao.getBookAndUnitByExamPaperId(
											Integer.valueOf(String.valueOf((examPaperList.get(j)).get("paperId"))));
									itemJSONObject.put("names", itemNames);
								}
							}
						} else if (assignType.equals("E")) {
							// An isOral value of -1 sends the id to the dictation list (听写 below),
							// and any other value sends it to the unit-test list.
							if (assignmentDto.getIsOral().intValue() == -1) {
								assignHearIds.add(assignmentDto.getAssignmentId());
							} else {
								assignExamIds.add(assignmentDto.getAssignmentId());
							}
						} else {
							// For every other type the detail rows are attached. "W" counts as a
							// word assignment and anything else as a lesson assignment, whose
							// lessonCount is the number of detail rows.
							List<Map<String, Object>> assignDetails = assignDetailDao
									.getAssignDetailsByAssignmentIdTwo(assignmentDto.getAssignmentId());
							itemJSONObject.put("assignDetails", new JSONArray(assignDetails));
							if (assignType.equals("W")) {
								assignWordIds.add(assignmentDto.getAssignmentId());
							} else {
								assignLessonIds.add(assignmentDto.getAssignmentId());
								itemJSONObject.put("lessonCount", assignDetails.size());
							}
						}
						items.put(itemJSONObject);
					}
				}
				// The total counts matching rows across all pages, using the same filters but
				// without paging, so clients can compute the page count.
				Integer total = assignmentDao.getPreviousAssignByStudentIdCount(uid, areaId, 0, null, isAi);
				response.put("total", total);
			}
			// The teacher branch repeats the student logic, but its list and count queries take no
			// areaId.
			if (request.has("teacherId")) {
				uid = request.getLong("teacherId");
				List<AssignmentDto> assignmentDtos = assignmentDao.getPreviousAssignByTeacherId(uid, pageNum, pageSize,
						0, null, null, isAi);
				if (assignmentDtos != null) {
					int size = assignmentDtos.size();
					for (int i = 0; i < size; i++) {
						AssignmentDto assignmentDto = assignmentDtos.get(i);
						String assignType = assignmentDto.getAssignType();
						JSONObject itemJSONObject = new JSONObject(assignmentDto);
						if (assignType.equals("A")) {
							ObjectMapper objectMapper = new ObjectMapper();
							String examPapersStr = itemJSONObject.getString("examPapers");
							List<Map> examPaperList = objectMapper.readValue(examPapersStr, List.class);
							int examPaperSize = examPaperList.size();
							if (examPaperSize > 0) {
								for (int j = 0; j < examPaperSize; j++) {
									// 试卷单元名
									Map<String, Object> itemNames = southLessonDao.getBookAndUnitByExamPaperId(
											Integer.valueOf(String.valueOf(examPaperList.get(j).get("paperId"))));
									itemJSONObject.put("names", itemNames);
								}
							}
						} else if (assignType.equals("E")) {
							if (assignmentDto.getIsOral().intValue() == -1) {
								assignHearIds.add(assignmentDto.getAssignmentId());
							} else {
								assignExamIds.add(assignmentDto.getAssignmentId());
							}
						} else {
							List<Map<String, Object>> assignDetails = assignDetailDao
									.getAssignDetailsByAssignmentIdTwo(assignmentDto.getAssignmentId());
							itemJSONObject.put("assignDetails", new JSONArray(assignDetails));
							if (assignType.equals("W")) {
								assignWordIds.add(assignmentDto.getAssignmentId());
							} else {
								assignLessonIds.add(assignmentDto.getAssignmentId());
								itemJSONObject.put("lessonCount", assignDetails.size());
							}
						}
						items.put(itemJSONObject);
					}
				}
				Integer total = assignmentDao.getPreviousAssignByTeacherIdCount(uid, 0, null, null, isAi);
				response.put("total", total);
			}

			// The areaId is recomputed from uid, which holds the id from the last branch that ran.
			Integer areaId = AreaUtil.getAreaIdByUid(uid);
			int wstatLength = assignWordIds.size();
			List<FinishAssignStat> wordFASs = null;
			// A stats query runs only for a non-empty id list. The length is then reset to the
			// number of returned rows, or 0 on null, so the matching loops below never index a
			// null or missing list.
			if (wstatLength > 0) {
				wordFASs = finishAssignStatDao.getFinishAssignStatWordByUid(uid, areaId, assignWordIds);
				if (wordFASs != null) {
					wstatLength = wordFASs.size();
				} else
					wstatLength = 0;
			}

			int wsstatLength = assignLessonIds.size();
			List<FinishAssignStat> wsFASs = null;
			if (wsstatLength > 0) {
				wsFASs = finishAssignStatDao.getFinishAssignStatLessonByUid(uid, areaId, assignLessonIds);
				if (wsFASs != null) {
					wsstatLength = wsFASs.size();
				} else
					wsstatLength = 0;
			}

			int examstatLength = assignExamIds.size();
			List<FinishAssignStat> examFASs = null;
			if (examstatLength > 0) {
				examFASs = finishAssignStatDao.getFinishAssignStatExamByUid(uid, areaId, assignExamIds);
				if (examFASs != null) {
					examstatLength = examFASs.size();
				} else
					examstatLength = 0;
			}

			int hearstatLength = assignHearIds.size();
			List<FinishAssignStat> heatFASs = null;
			if (hearstatLength > 0) {
				heatFASs = finishAssignStatDao.getFinishAssignStatHearByUid(uid, areaId, assignHearIds);
				if (heatFASs != null) {
					hearstatLength = heatFASs.size();
				} else
					hearstatLength = 0;
			}
			// The second pass merges stats into the items built above, by position in the items
			// array.
			int itemLength = items.length();
			for (int i = 0; i < itemLength; i++) {
				JSONObject itemObject = items.getJSONObject(i);
				String assignType = itemObject.getString("assignType");
				// Type "A" items get no stats fields and keep only their names.
				if (assignType.equals("A")) {
					continue;
				}
				Integer assignmentId = itemObject.getInt("assignmentId");
				// These defaults are zero so an item with no matching stat row still returns
				// numeric fields.
				Integer lessonCount = 0;
				Integer completeCount = 0;
				Double avgScore = 0.0;
				Double maxScore = 0.0;
				Double score = 0.0;
				Double trueScore = 0.0;
				Integer howmuch = 0;// 做答数
				Date created = null;
				if (assignType.equals("E")) {
					// For exam-type items the stat row's avg and max go into score and trueScore,
					// leaving avgScore and maxScore at 0. Word and lesson items do the reverse.
					if (itemObject.getInt("isOral") == -1) {
						// 听写
						for (int j = 0; j < hearstatLength; j++) {
							FinishAssignStat statDto = heatFASs.get(j);
							// Integer.equals compares the values, so boxed ids outside the
							// small-integer cache still match.
							if (statDto.getAssignmentId().equals(assignmentId)) {
								completeCount = statDto.getCompleteCount();
								score = statDto.getAvgScore();
								trueScore = statDto.getMaxScore();
								created = statDto.getCreated();
								break;
							}
						}
					} else {
						// 单元测试
						for (int j = 0; j < examstatLength; j++) {
							FinishAssignStat statDto = examFASs.get(j);
							if (statDto.getAssignmentId().equals(assignmentId)) {
								completeCount = statDto.getCompleteCount();
								score = statDto.getAvgScore();
								trueScore = statDto.getMaxScore();
								created = statDto.getCreated();
								break;
							}
						}
					}
				} else {
					if (assignType.equals("W")) {
						// 单词通过率、挑战次数、最高分
						for (int j = 0; j < wstatLength; j++) {
							FinishAssignStat statDto = wordFASs.get(j);
							if (statDto.getAssignmentId().equals(assignmentId)) {
								// jcontent is set only when a row matches, and a null value
								// becomes an empty string.
								if (statDto.getJcontent() != null) {
									items.getJSONObject(i).put("jcontent", statDto.getJcontent());
								} else
									items.getJSONObject(i).put("jcontent", "");

								lessonCount = statDto.getLessonCount();
								completeCount = statDto.getCompleteCount();
								created = statDto.getCreated();
								avgScore = statDto.getAvgScore();
								maxScore = statDto.getMaxScore();
								howmuch = statDto.getHowmuch();
								break;
							}
						}
					} else {
						// Lesson items keep the detail-row count stored in the first pass, while
						// word items take lessonCount from their stat row.
						lessonCount = itemObject.getInt("lessonCount");
						for (int j = 0; j < wsstatLength; j++) {
							FinishAssignStat statDto = wsFASs.get(j);
							if (statDto.getAssignmentId().equals(assignmentId)) {
								if (statDto.getJcontent() != null) {
									items.getJSONObject(i).put("jcontent", statDto.getJcontent());
								} else
									items.getJSONObject(i).put("jcontent", "");
								completeCount = statDto.getCompleteCount();
								avgScore = statDto.getAvgScore();
								maxScore = statDto.getMaxScore();
								created = statDto.getCreated();
								howmuch = statDto.getHowmuch();
								break;
							}
						}
					}
				}

				// These puts overwrite the earlier lessonCount and give every non-"A" item the
				// same set of fields.
				items.getJSONObject(i).put("lessonCount", lessonCount);
				items.getJSONObject(i).put("completeCount", completeCount);
				items.getJSONObject(i).put("avgScore", avgScore);
				items.getJSONObject(i).put("maxScore", maxScore);
				items.getJSONObject(i).put("score", score);
				items.getJSONObject(i).put("trueScore", trueScore);
				items.getJSONObject(i).put("howmuch", howmuch);
				// finishTime is added only when a matched stat row has a created date.
				if (created != null)
					items.getJSONObject(i).put("finishTime", TimeTool.getFormatStringByDate(created));
			}
			response.put("items", items);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			e.printStackTrace();
			// A MyException reports its own error code, and any other exception maps to the
			// query's generic error code.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else
				error(ErrorCode.PREVIOUSASSIGNQUERYREQUEST_ERROR, e);
		} finally {
			session.close();
		}
		// apiCode is set after the finally block, so error responses carry it too as long as
		// error() returns normally.
		response.put("apiCode", 2306);
		return response;
	}
}
