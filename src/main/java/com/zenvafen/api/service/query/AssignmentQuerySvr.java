/*
 * Answers assignment queries for teachers and students and fills the inherited response with a
 * JSON items array. One SqlSession is opened first and shared by every DAO. The request's
 * queryType picks "single" or "list". A list is then chosen by classesId, or else by
 * studentId/teacherId with assignType. Each page of assignments is turned into JSON objects, which
 * are then enriched in place by index with class links, detail rows, comment flags or completion
 * statistics fetched in batches. The session is closed in finally, and apiCode is set even when
 * the query fails.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDao;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDao;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDaoImpl;
import com.zenvafen.api.dao.ListHelp.ListHelpDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dto.AssignmentDto;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.FinishAssignStat;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields of its own, so all per-query state lives in locals of process and nothing carries
 * over between calls.
 */
public class AssignmentQuerySvr extends BaseSvr {

	/**
	 * Builds the whole reply in response and returns it; any exception is caught, reported through
	 * error, and the same response is still returned.
	 */
	@Override
	public JSONObject process() throws Exception {
		// This single session backs every DAO created below and is closed in finally, so no DAO
		// may be used after process returns.
		SqlSession sqlSession = BaseDao.getSqlSession();
		AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
		AssignDetailDao assignDetailDao = new AssignDetailDaoImpl(sqlSession);
		try {

			JSONArray items = new JSONArray();
			// queryType is required: org.json's getString throws when the key is absent, which
			// lands in the catch and yields the error code.
			String queryType = request.getString("queryType");

			// Defaults to 1 when absent; it is echoed in the response and passed as the last
			// argument of the exam queries.
			Integer type = 1;
			TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
			if (request.has("type")) {
				type = request.getInt("type");
			}

			// The "single" path leaves exactly one object in items, which is why index 0 is safe
			// to enrich; new JSONObject(bean) builds the keys from the bean's getters.
			if (queryType.equals("single")) {
				Integer assignmentId = request.getInt("assignmentId");
				Assignment assignment = assignmentDao.get(assignmentId);
				items.put(new JSONObject(assignment));
				List assignToClassByAssignmentId = new AssignToClassDaoImpl(sqlSession)
						.getAssignToClassByAssignmentId(assignmentId);
				JSONArray assignToClassArray = new JSONArray(assignToClassByAssignmentId);
				items.getJSONObject(0).put("assignToClass", assignToClassArray);

			}

			if (queryType.equals("list")) {
				int pageNum = request.getInt("pageNum");
				int pageSize = request.getInt("pageSize");
				response.put("pageNum", pageNum);
				List al = null;
				Long classId = null;
				// A present classesId selects the class-based paths (0 for a teacher, above 0 for
				// a class); without it the studentId/teacherId path below runs.
				if (request.has("classesId")) {
					Long classesId = request.getLong("classesId");
					// 老师端
					if (classesId == 0) {
						// teacherId is required when classesId is 0.
						Long teacherId = request.getLong("teacherId");
						Teacher teacher = teacherDao.get(teacherId);

						Integer total = 0;
						// A teacher with issuper 1 is paged across the ids of every teacher in the
						// same school; any other teacher sees only their own assignments. In both
						// cases the area is resolved from the requesting teacher's id.
						if (teacher.getIssuper() == 1) {
							List<Teacher> teachers = teacherDao.getsBySchoolId(teacher.getSchoolId(), null, null);
							List<Long> tids = teachers.stream().map(t -> t.getTeacherId()).collect(Collectors.toList());
							Integer areaId = AreaUtil.getAreaIdByUid(teacherId);
							total = assignmentDao.getAssignmentsCountByTeacherIds(tids, areaId, null);
							al = assignmentDao.getAssignmentsByTeacherIds(tids, pageNum, pageSize, areaId, null);
						} else {
							Integer areaId = AreaUtil.getAreaIdByUid(teacherId);
							total = assignmentDao.getAssignmentsCountByTeacherId(teacherId, areaId, null);
							al = assignmentDao.getAssignmentsByTeacherId(teacherId, pageNum, pageSize, areaId, null);
						}

						response.put("total", total);
						// items is rebuilt from the page, so position i in items matches position
						// i in al, which the enrichment loop relies on.
						items = new JSONArray(al);

						if (al != null) {
							AssignToClassDao assignToClassDao = new AssignToClassDaoImpl(sqlSession);
							int al_length = al.size();
							// Issues one class-link query per assignment on the page.
							for (int i = 0; i < al_length; i++) {
								List assignToClassByAssignmentId = assignToClassDao
										.getAssignToClassByAssignmentId(((Assignment) al.get(i)).getAssignmentId());
								JSONArray assignToClassArray = new JSONArray(assignToClassByAssignmentId);
								items.getJSONObject(i).put("assignToClass", assignToClassArray);

							}

						}
					}
					// 学生端
					if (classesId > 0) {
						// Defaults to 1, which returns the plain page. 0 adds isComm, 2 adds
						// assignDetails, and 3 takes the separate previous-assignments path.
						Integer actionType = 1;

						if (request.has("actionType")) {
							actionType = request.getInt("actionType");
						}

						if (actionType != 3) {
							// The total counts all assignments of the class whatever isPc says;
							// only the page query differs.
							Integer total = assignmentDao.getAssignmentsCountByClassesId(classesId);
							response.put("total", total);
							// The mere presence of isPc, with any value, selects the PC query.
							if (request.has("isPc")) {
								al = assignmentDao.getAssignmentsByClassesIdForPC(classesId, pageNum, pageSize);
							} else {
								al = assignmentDao.getAssignmentsByClassesId(classesId, pageNum, pageSize);
							}
							items = new JSONArray(al);
							int al_length = 0;
							if (actionType == 0) {
								// 已完成 判断是否评论过
								al_length = al.size();
								if (al_length > 0) {
									// Collects the page's ids so comment status is fetched in one
									// batch query instead of one per assignment.
									List<Integer> assignIds = new ArrayList<>();
									for (int i = 0; i < al_length; i++) {
										assignIds.add(((Assignment) al.get(i)).getAssignmentId());
									}

									// 批量获取评论状态 1 已评论
									List<HashMap> isCommByAssignmentIds = new ListHelpDaoImpl(sqlSession)
											.getIsCommByAssignmentIds(assignIds, classesId);

									int comm_les = isCommByAssignmentIds.size();
									int count;
									// For each assignment, count grows on every comment row whose
									// assignmentid differs. It reaches comm_les only when no row
									// matched, and then isComm is 0. Example: with 3 rows and no
									// match, count hits 3 on the last row and isComm is set to 0.
									// With an empty batch result the inner loop never runs and
									// isComm is not set at all.
									for (int i = 0; i < al_length; i++) {
										Integer alId = ((Assignment) al.get(i)).getAssignmentId();
										count = 0;
										for (int j = 0; j < comm_les; j++) {
											if (((Integer) isCommByAssignmentIds.get(j).get("assignmentid")).equals(alId)) {
												items.getJSONObject(i).put("isComm",
														isCommByAssignmentIds.get(j).get("iscomm"));
											} else {
												count++;
											}
											// 说明未评论
											if (count == comm_les) {
												items.getJSONObject(i).put("isComm", 0);
											}
										}
									}
								}
							}

							if (actionType == 2) {
								// items.length() equals al.size() here because items was just
								// built from al.
								al_length = items.length();
								for (int i = 0; i < al_length; i++) {
									Integer assignId = ((Assignment) al.get(i)).getAssignmentId();
									List assignDetailsByAssignmentIdTwo = assignDetailDao
											.getAssignDetailsByAssignmentIdTwo(assignId);
									JSONArray assignDetailsArray = new JSONArray(assignDetailsByAssignmentIdTwo);
									items.getJSONObject(i).put("assignDetails", assignDetailsArray);
								}
							}

						}

						// Previous-assignments path: the count and the page are both filtered only
						// by classesId.
						if (actionType == 3) {
							// 以往作业
							Integer total = assignmentDao.getPreviousAssignByTeacherIdCount(null, null, null, classesId,
									null);
							response.put("total", total);
							List<AssignmentDto> al_pre = assignmentDao.getPreviousAssignByTeacherId(null, pageNum,
									pageSize, null, null, classesId, null);
							items = new JSONArray(al_pre);

							// 查询学生记录
							Integer alId = null;
							int len = items.length();
							List<Integer> examIds = new ArrayList<>();
							List<Integer> hearExamIds = new ArrayList<>();
							// Exam items ("E") are only sorted into spoken (isOral not -1) and
							// listening (isOral -1) id lists for batch stats. Every other type
							// gets its detail rows attached right away.
							for (int i = 0; i < len; i++) {
								alId = ((AssignmentDto) al_pre.get(i)).getAssignmentId();
								// 获取课程列表信息
								if (((AssignmentDto) al_pre.get(i)).getAssignType().equals("E")) {
									if (((AssignmentDto) al_pre.get(i)).getIsOral() != -1) {
										examIds.add(alId);
									} else {
										hearExamIds.add(alId);
									}

								} else {
									List assignDetailsByAssignmentIdTwo = assignDetailDao
											.getAssignDetailsByAssignmentIdTwo(alId);
									JSONArray assignDetailsArray = new JSONArray(assignDetailsByAssignmentIdTwo);
									items.getJSONObject(i).put("assignDetails", assignDetailsArray);
								}
							}

							List<FinishAssignStat> finishAssignStatExamByClassesId = null;
							List<FinishAssignStat> finishAssignStatHearExamByClassesId = null;
							FinishAssignStatDao finishAssignStatDao = new FinishAssignStatDaoImpl(sqlSession);
							// Completion stats for this path are looked up in the class's area.
							Integer areaId = AreaUtil.getAreaIdByClass(classesId);
							// Each stats query runs only for a non-empty id list. Otherwise its
							// list stays null and its length stays 0, so the matching loops below
							// never touch a null list.
							if (examIds.size() > 0)
								finishAssignStatExamByClassesId = finishAssignStatDao
										.getFinishAssignStatExamByClassesId(classesId, areaId, examIds);

							if (hearExamIds.size() > 0)
								finishAssignStatHearExamByClassesId = finishAssignStatDao
										.getFinishAssignStatHearByClassesId(classesId, areaId, hearExamIds);
							int examLength = 0;
							int hearExamLength = 0;
							if (finishAssignStatExamByClassesId != null) {
								examLength = finishAssignStatExamByClassesId.size();
							}

							if (finishAssignStatHearExamByClassesId != null) {
								hearExamLength = finishAssignStatHearExamByClassesId.size();
							}
							// 统计完成量
							for (int i = 0; i < len; i++) {
								// Only exam items receive howmuch and avgScore; the first matching
								// stat row wins because of the break, and both stay 0 when there
								// is no row.
								if (((AssignmentDto) al_pre.get(i)).getAssignType().equals("E")) {
									Integer howMuchExam = 0;
									double averageScore = 0.0;

									Integer alid = ((AssignmentDto) al_pre.get(i)).getAssignmentId();

									if (((AssignmentDto) al_pre.get(i)).getIsOral() == -1) {
										for (int m = 0; m < hearExamLength; m++) {
											if (alid.equals(finishAssignStatHearExamByClassesId.get(m).getAssignmentId())) {
												howMuchExam = finishAssignStatHearExamByClassesId.get(m).getHowmuch();
												averageScore = finishAssignStatHearExamByClassesId.get(m).getAvgScore();
												break;
											}

										}
									} else {
										for (int m = 0; m < examLength; m++) {
											if (alid.equals(finishAssignStatExamByClassesId.get(m).getAssignmentId())) {
												howMuchExam = finishAssignStatExamByClassesId.get(m).getHowmuch();
												averageScore = finishAssignStatExamByClassesId.get(m).getAvgScore();
												break;
											}

										}
									}

									items.getJSONObject(i).put("howmuch", howMuchExam);
									// avgScore is passed through NumberTool.formatScore, while
									// howmuch is stored as is.
									items.getJSONObject(i).put("avgScore", NumberTool.formatScore(averageScore));

								}

							}
						}

					}
				} else {
					// 学生端或老师端
					List<Integer> ids = new ArrayList<>();
					// ids holds the non-listening assignment ids and hearExamIds the listening
					// exam ids (isOral -1); both feed the batch stats queries further down.
					List<Integer> hearExamIds = new ArrayList<>();
					Long uid = null;

					// assignType is required on this path and decides both the list query and
					// which stats query runs.
					String assignType = request.getString("assignType");
					// Student path. If teacherId is also present, the teacher branch runs
					// afterwards: uid becomes the teacher id, the id lists keep both sets, and for
					// "E" items is replaced.
					if (request.has("studentId")) {
						uid = request.getLong("studentId");
						// 作业查询
						if (assignType.equals("E")) {
							Integer areaId = AreaUtil.getAreaIdByUid(uid);
							List<AssignmentDto> assignExamBystudentId = assignmentDao.getAssignExamBystudentId(uid,
									areaId, pageNum, pageSize, null, null, type);
							if (assignExamBystudentId != null) {
								Integer alid = null;
								for (int i = 0, len = assignExamBystudentId.size(); i < len; i++) {
									alid = assignExamBystudentId.get(i).getAssignmentId();
									if (assignExamBystudentId.get(i).getIsOral() == -1) {
										hearExamIds.add(alid);
									} else {
										ids.add(alid);
									}
								}
							}

							al = assignExamBystudentId;
							items = new JSONArray(al);

							Integer total = assignmentDao.getAssignExamBystudentIdCount(uid, areaId, null, null, type);
							response.put("total", total);

						} else {
							// The same now-date is passed to both the page query and its count so
							// that they filter with one cutoff.
							Date date = new Date();
							Integer areaId = AreaUtil.getAreaIdByUid(uid);
							List<AssignmentDto> assignmentsByStudentId = assignmentDao.getAssignmentsByStudentId(uid,
									pageNum, pageSize, areaId, classId, date, assignType);
							if (assignmentsByStudentId != null) {
								Integer alId = null;
								for (int i = 0, len = assignmentsByStudentId.size(); i < len; i++) {
									alId = assignmentsByStudentId.get(i).getAssignmentId();
									// 获取课程列表信息
									List assignDetailsByAssignmentIdTwo = assignDetailDao
											.getAssignDetailsByAssignmentIdTwo(alId);
									// Each assignment is appended to items, which starts empty,
									// together with its detail rows.
									JSONObject json = new JSONObject(assignmentsByStudentId.get(i));
									JSONArray jsonArray = new JSONArray(assignDetailsByAssignmentIdTwo);
									json.put("assignDetails", jsonArray);

									// For "L" lessonCount is the number of detail rows here, but
									// the stats loop below overwrites it with the completion
									// record's lessonCount, or 0 when none matches.
									if (assignType.equals("L")) {
										json.put("lessonCount", assignDetailsByAssignmentIdTwo.size());
									}

									items.put(json);
									ids.add(alId);
								}
							}
							Integer total = assignmentDao.getAssignmentsCountByStudentId(uid, areaId, classId, date,
									assignType);
							response.put("total", total);
						}

					}

					// Teacher path; it mirrors the student path but uses the teacher queries and
					// adds no lessonCount.
					if (request.has("teacherId")) {
						uid = request.getLong("teacherId");
						Integer areaId = AreaUtil.getAreaIdByUid(uid);
						if (assignType.equals("E")) {
							List<AssignmentDto> assignExamBystudentId = assignmentDao.getAssignExamByTeacherId(uid,
									pageNum, pageSize, null, null, null, type);
							if (assignExamBystudentId != null) {
								Integer alId = null;
								for (int i = 0, len = assignExamBystudentId.size(); i < len; i++) {
									alId = assignExamBystudentId.get(i).getAssignmentId();
									if (assignExamBystudentId.get(i).getIsOral() == -1) {
										hearExamIds.add(alId);
									} else {
										ids.add(alId);
									}
								}
							}
							al = assignExamBystudentId;
							items = new JSONArray(al);

							Integer total = assignmentDao.getAssignExamByTeacherIdCount(uid, null, null, null, type);
							response.put("total", total);
						} else {
							// The same now-date is again shared by the page query and the count.
							Date date = new Date();
							List<AssignmentDto> assignmentsByStudentId = assignmentDao
									.getAssignmentDtosByTeacherId(uid, pageNum, pageSize, areaId, classId, date,
											assignType);
							if (assignmentsByStudentId != null) {
								Integer alId = null;
								for (int i = 0, len = assignmentsByStudentId.size(); i < len; i++) {
									alId = assignmentsByStudentId.get(i).getAssignmentId();
									// 获取课程列表信息
									List assignDetailsByAssignmentIdTwo = assignDetailDao
											.getAssignDetailsByAssignmentIdTwo(alId);
									JSONObject json = new JSONObject(assignmentsByStudentId.get(i));
									JSONArray jsonArray = new JSONArray(assignDetailsByAssignmentIdTwo);
									json.put("assignDetails", jsonArray);
									items.put(json);
									ids.add(alId);
								}
							}
							Integer total = assignmentDao.getAssignmentDtosCountByTeacherId(uid, areaId, classId, date,
									assignType);
							response.put("total", total);
						}

					}

					// The area comes from whichever uid was set last, the teacher's id when both
					// ids were given.
					Integer areaId = AreaUtil.getAreaIdByUid(uid);
					// 查询学生记录
					int ids_length = 0;

					List<FinishAssignStat> finishAssignStatExamByUid = null;
					List<FinishAssignStat> finishAssignStatExamByUid_first = null;

					List<FinishAssignStat> finishAssignStat = null;

					FinishAssignStatDao finishAssignStatDao = new FinishAssignStatDaoImpl(sqlSession);

					if (assignType.equals("E")) {
						int examIdsLen = 0;
						int hearExamLen = 0;
						examIdsLen = ids.size();
						hearExamLen = hearExamIds.size();

						// examIdsLen and hearExamLen are switched from id counts to result sizes;
						// they stay 0 when a query did not run or returned null, which keeps the
						// loops away from null lists.
						if (examIdsLen > 0) {
							finishAssignStatExamByUid = finishAssignStatDao.getFinishAssignStatExamByUid(uid, areaId,
									ids);
							if (finishAssignStatExamByUid != null) {
								examIdsLen = finishAssignStatExamByUid.size();
							} else {
								examIdsLen = 0;
							}

						}

						if (hearExamLen > 0) {
							finishAssignStatExamByUid_first = finishAssignStatDao.getFinishAssignStatHearByUid(uid,
									areaId, hearExamIds);
							if (finishAssignStatExamByUid_first != null) {
								hearExamLen = finishAssignStatExamByUid_first.size();
							} else {
								hearExamLen = 0;
							}

						}

						// 统计完成量
						int itemsLen = items.length();
						// One timestamp is taken so every item is judged for expiry against the
						// same instant.
						long time = new Date().getTime();
						for (int i = 0; i < itemsLen; i++) {
							Integer finishAssignmentLes = 0;
							Integer lessonCount = 0;
							Integer isOral = items.getJSONObject(i).getInt("isOral");
							Integer alId = items.getJSONObject(i).getInt("assignmentId");

							double avgScore = 0;
							double maxScore = 0;
							Date created = null;

							if (isOral == -1) {
								// There is no break, so when several rows carry the same
								// assignmentId the last one wins.
								for (int j = 0; j < hearExamLen; j++) {
									if (alId.equals(finishAssignStatExamByUid_first.get(j).getAssignmentId())) {
										finishAssignmentLes = finishAssignStatExamByUid_first.get(j).getCompleteCount();
										avgScore = finishAssignStatExamByUid_first.get(j).getAvgScore();
										maxScore = finishAssignStatExamByUid_first.get(j).getMaxScore();
										created = finishAssignStatExamByUid_first.get(j).getCreated();
									}
								}
							} else {
								for (int j = 0; j < examIdsLen; j++) {
									if (alId.equals(finishAssignStatExamByUid.get(j).getAssignmentId())) {
										finishAssignmentLes = finishAssignStatExamByUid.get(j).getCompleteCount();
										avgScore = finishAssignStatExamByUid.get(j).getAvgScore();
										maxScore = finishAssignStatExamByUid.get(j).getMaxScore();
										created = finishAssignStatExamByUid.get(j).getCreated();
									}
								}
							}

							// For exams the expiry notice is computed for every item, whatever its
							// completion.
							boolean notice = isNotice(items.getJSONObject(i).getString("startTime"),
									items.getJSONObject(i).getString("endTime"), time);
							if (notice) {
								items.getJSONObject(i).put("notice", "快过期");
							}
							if (created != null)
								items.getJSONObject(i).put("finishTime", TimeTool.getFormatStringByDate(created));

							// lessonCount is always 0 for exams; score carries the average and
							// trueScore the maximum from the matched row, all 0 without a match.
							items.getJSONObject(i).put("lessonCount", lessonCount);
							items.getJSONObject(i).put("completeCount", finishAssignmentLes);
							items.getJSONObject(i).put("score", avgScore);
							items.getJSONObject(i).put("trueScore", maxScore);
						}
					} else {

						ids_length = ids.size();
						if (ids_length > 0) {
							// "L" reads lesson completion stats; every other non-exam type reads
							// word stats.
							if (assignType.equals("L")) {
								finishAssignStat = finishAssignStatDao.getFinishAssignStatLessonByUid(uid, areaId, ids);
							} else {
								finishAssignStat = finishAssignStatDao.getFinishAssignStatWordByUid(uid, areaId, ids);
							}
							if (finishAssignStat != null) {
								ids_length = finishAssignStat.size();
							} else {
								ids_length = 0;
							}
						}

						// 统计完成量
						int itemsLen = items.length();
						long time = new Date().getTime();
						for (int i = 0; i < itemsLen; i++) {
							Integer lessLen = 0;
							Integer finishAssignmentLes = 0;
							Double avgScore = 0.0;
							Double maxScore = 0.0;
							Integer howmuch = 0;
							Date created = null;
							Integer alid = items.getJSONObject(i).getInt("assignmentId");

							// The last matching row wins. jcontent is written only on a match, as
							// an empty string when the row has none.
							for (int j = 0; j < ids_length; j++) {
								if (alid.equals(finishAssignStat.get(j).getAssignmentId())) {
									if(finishAssignStat.get(j).getJcontent() != null)
										items.getJSONObject(i).put("jcontent", finishAssignStat.get(j).getJcontent());
									else {
										items.getJSONObject(i).put("jcontent", "");
									}
									finishAssignmentLes = finishAssignStat.get(j).getCompleteCount();
									created = finishAssignStat.get(j).getCreated();
									avgScore = finishAssignStat.get(j).getAvgScore();
									maxScore = finishAssignStat.get(j).getMaxScore();
									howmuch = finishAssignStat.get(j).getHowmuch();
									lessLen = finishAssignStat.get(j).getLessonCount();
								} 
							}
							items.getJSONObject(i).put("lessonCount", lessLen);
							// Shown progress is capped at the lesson count. Example: completeCount
							// 7 with lessonCount 5 is reported as 5.
							if (finishAssignmentLes > lessLen) {
								items.getJSONObject(i).put("completeCount", lessLen);
							} else {
								items.getJSONObject(i).put("completeCount", finishAssignmentLes);
							}

							items.getJSONObject(i).put("avgScore", avgScore);
							items.getJSONObject(i).put("maxScore", maxScore);
							items.getJSONObject(i).put("howmuch", howmuch);
							if (created != null)
								items.getJSONObject(i).put("finishTime", TimeTool.getFormatStringByDate(created));

							String startStr = items.getJSONObject(i).getString("startTime");
							String endStr = items.getJSONObject(i).getString("endTime");

							boolean notice = false;
							// This compares the uncapped count, so 7 against 5 still asks
							// isNotice; only an exact match (including 0 and 0) suppresses the
							// notice.
							if (!lessLen.equals(finishAssignmentLes)) {
								notice = isNotice(startStr, endStr, time);
							}
							if (notice) {
								items.getJSONObject(i).put("notice", "快过期");
							}
						}
					}
				}

			}

			// A fixed five-entry table keyed "0" to "4". It is only put on the success path,
			// together with nowTime, items, type and errorCode.
			Map<String, Integer> map = new HashMap();
			map.put("0", 10);
			map.put("1", 13);
			map.put("2", 25);
			map.put("3", 38);
			map.put("4", 9);
			response.put("standardForWord", map);
			response.put("nowTime", TimeTool.getFormatStringByDate(new Date()));
			response.put("items", items);
			response.put("type", type);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// Fields already put before the failure, such as pageNum or total, stay in response
			// next to the error.
			e.printStackTrace();
			this.error(ErrorCode.ASSIGNMENTQUERYREQUEST_ERROR, e);
		} finally {
			// Runs on success and on failure, so the session never outlives the call.
			sqlSession.close();
		}

		// 返回请求的apiCode
		response.put("apiCode", 2040);
		// apiCode is set after the try, so error replies carry it too.
		return response;
	}

	// 判断是否即将过期
	private boolean isNotice(String start, String end, Long time) {
		// Returns whether an assignment is close to its end; the warning window grows with the
		// assignment's total length, measured from start to end.
		Date sTime = TimeTool.getDateByFormatStr(start);
		Date eTime = TimeTool.getDateByFormatStr(end);

		long sTimelong = sTime.getTime();
		long eTimelong = eTime.getTime();

		// 相差时间
		long diff = eTimelong - sTimelong;
		// 相差一天
		int day = 1000 * 60 * 60 * 24;
		// 相差30天
		long day30 = day * 30L;

		// Tiers: up to 1 day long warns within 6 hours, up to 30 days warns within 1 day, longer
		// warns within 7 days. Example: with start at 08:00, end at 20:00 and now at 15:00, the
		// 12-hour span uses the 6-hour window, and 5 hours remaining gives true.
		if (diff <= day) {
			// 相差6小时
			int half_t = 1000 * 60 * 60*6;
			// The remaining time is negative once the end has passed, so expired assignments also
			// return true.
			if (eTimelong - time < half_t) {
				return true;
			}
		} else if (diff <= day30) {
			// day30 was built with a long factor because 30 days in milliseconds (2,592,000,000)
			// exceeds the int range; one day (86,400,000) fits.
			if (eTimelong - time < day) {
				return true;
			}
		} else {
			// Seven days in milliseconds (604,800,000) still fits in an int.
			int week = day * 7;
			if (eTimelong - time < week) {
				return true;
			}
		}
		return false;
	}

}
