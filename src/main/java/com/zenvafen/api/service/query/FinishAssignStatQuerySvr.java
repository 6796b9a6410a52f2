/*
 * Answers a query on assignment completion statistics, with behaviour chosen by the request's
 * queryType. "single" returns one user's statistics for one assignment, plus a class rank and, for
 * non-exam assignments, a class average. "list" returns paged statistics for a class's
 * assignments. actionType 1 gives the per-user list. actionType 2 or 3 adds completion counts
 * gathered per assignment type. All DAOs share one SqlSession opened at the start and closed in
 * finally, and results go into the inherited response under "items".
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDao;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDao;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDaoImpl;
import com.zenvafen.api.dto.AssignStatItemDto;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.FinishAssignStat;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.NumberTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class FinishAssignStatQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// The one session backs every DAO below, including the AssignToClassDao created later, so
		// it must stay open until the last query and is closed only in finally.
		SqlSession session = BaseDao.getSqlSession();
		FinishAssignStatDao finishAssignStatDao = new FinishAssignStatDaoImpl(session);
		AssignmentDao assignmentDao=new AssignmentDaoImpl(session);
		try {
			JSONArray items = new JSONArray();
			String queryType = request.getString("queryType");
			// If queryType is missing, getString throws and the request ends in the catch block. A
			// value other than "single" or "list" falls through and returns an empty items array
			// with a success code.
			if (queryType.equals("single")) {
				Long userId = request.getLong("userId");
				Integer assignmentId = request.getInt("assignmentId");
				// The presence of isOral, not its value, selects the hearing/exam path. Inside it,
				// -1 means hearing and any other value means exam.
				if (request.has("isOral")) {// 听力和考试
					Integer isOral = request.getInt("isOral");
					Integer areaId = AreaUtil.getAreaIdByUid(userId);
										if(isOral==-1){ //听力
											AssignStatItemDto item = finishAssignStatDao.assignQueryStatForSingleOfHear(userId, areaId, assignmentId);
											if (item != null) {
												items.put(new JSONObject(item));
												double maxScore = item.getMaxScore();
												// 班级排行--根据最好成绩
												if (maxScore == 0) { // 最高分0不排行
													response.put("classRank", 0);
												} else {
													// classesId is read only when a rank is needed, so a
													// missing classesId fails only for users with a
													// nonzero best score.
													Integer classRank = finishAssignStatDao.assignQueryStat_classRankOfHear(request.getLong("classesId"), areaId, assignmentId, maxScore);
													response.put("classRank", classRank + 1);
												}
											}
										}else{
											AssignStatItemDto item = finishAssignStatDao.assignQueryStatForSingleOfExam(userId, areaId, assignmentId);
											if (item != null) {
												items.put(new JSONObject(item));
												double maxScore = item.getMaxScore();
												// 班级排行--根据最好成绩
												if (maxScore == 0) { // 最高分0不排行
													response.put("classRank", 0);
												} else {
													Integer classRank = finishAssignStatDao.assignQueryStat_classRankOfExam(request.getLong("classesId"), areaId, assignmentId, maxScore);
													response.put("classRank", classRank + 1);
												}
											}
										}
									
				}else{
					Integer isOral=0;
					Integer areaId = AreaUtil.getAreaIdByUid(userId);
										// Word-type assignments ("W") use their own single-user
										// query. Both branches rank by average score through the
										// same classRankOfWord call and also report the class
										// average.
										if(assignmentDao.get(assignmentId).getAssignType().equals("W")){
											AssignStatItemDto item = finishAssignStatDao.assignQueryStatForSingleOfWord(userId, assignmentId);
											if (item != null) {
											double avgScore =  item.getAvgScore();
												items.put(new JSONObject(item));
												//班级平均
												Long classesId=request.getLong("classesId");
												double classAvg =finishAssignStatDao.assignQueryStat_classAvg(classesId, assignmentId, areaId);
												response.put("classAvg", NumberTool.formatScore(classAvg));
												// 班级排行--根据平均成绩
														if(avgScore==0){
															response.put("classRank", 0);
														}else{
															Integer classRank=finishAssignStatDao.assignQueryStat_classRankOfWord(classesId,assignmentId,avgScore,areaId);
															response.put("classRank", classRank + 1);
														}
											}
										}else{
											AssignStatItemDto item = finishAssignStatDao.assignQueryStatForSingle(userId, assignmentId);
											if (item != null) {
												double avgScore =  item.getAvgScore();
												items.put(new JSONObject(item));
												//班级平均
												Long classesId=request.getLong("classesId");
												double classAvg =finishAssignStatDao.assignQueryStat_classAvg(classesId, assignmentId, areaId);
												response.put("classAvg", NumberTool.formatScore(classAvg));
												// 班级排行--根据平均成绩
														if(avgScore==0){
															response.put("classRank", 0);
														}else{
															Integer classRank=finishAssignStatDao.assignQueryStat_classRankOfWord(classesId,assignmentId,avgScore,areaId);
															response.put("classRank", classRank + 1);
														}
											}
										}
								
				}
			}

			if (queryType.equals("list")) {// 布置统计列表
				// pageNum is read only when pageSize is present. Both stay null when absent and
				// are passed to the DAO as null.
				Integer pageNum = null, pageSize = null;
				if (request.has("pageSize")) { // 每页显示记录数
					pageSize = request.getInt("pageSize");
					if (request.has("pageNum")) { // 当前页面
						pageNum = request.getInt("pageNum");
						response.put("pageNum", pageNum);
					}
				}
				// Without classesId, no list query runs and items stays empty.
				if (request.has("classesId")) {
					Integer actionType = 1; // 默认为1
					if (request.has("actionType")) {
						actionType = request.getInt("actionType");
					}
					Long classesId = request.getLong("classesId");
					Long userId = request.getLong("userId");
					Integer areaId = AreaUtil.getAreaIdByUid(userId);
					if (actionType == 1) {
						// The total is counted in the class's district, while the item query uses
						// the user's area.
						Integer districtId = AreaUtil.getAreaIdByClass(classesId);
						AssignToClassDao assignToClassDao=new AssignToClassDaoImpl(session);
						Integer count=assignToClassDao.assignToClassCount(classesId, districtId);
						response.put("total", count);
						List<AssignStatItemDto> assignStatItems = finishAssignStatDao.assignQueryStatForUser(classesId, userId, areaId, pageNum, pageSize);
						// items is replaced only for a non-empty list, so an empty result keeps
						// the empty array.
						if (assignStatItems.size() > 0) {
							items = new JSONArray(assignStatItems);
						}
					} else if (actionType == 2 || actionType == 3) {// 分类别统计
						// actionType 2 passes month=true and 3 passes month=false to both DAO
						// calls. Any other actionType leaves items empty and sets no total.
						Boolean month = true;
						if (actionType == 3) {
							month = false;
						}
						//总数
						Integer count=finishAssignStatDao.assignQueryStatForUserCountTwo(classesId, userId, null, month);
						response.put("total", count);
						List<AssignStatItemDto> assignStatItems = finishAssignStatDao.assignQueryStatForUserTwo(classesId, userId, pageNum, pageSize, null, month);
						List<Integer> wordIds=new ArrayList<Integer>();
						List<Integer> lessonIds=new ArrayList<Integer>();
						List<Integer> examIds=new ArrayList<Integer>();
						List<Integer> hearIds=new ArrayList<Integer>();
						int count2=0;
						if(assignStatItems!=null){
							count2=assignStatItems.size();
							AssignStatItemDto item;
							for(int i=0;i<count2;i++){
								item=assignStatItems.get(i);
								String assignType=item.getAssignType();
								// Items are split into four id lists. "E" with isOral -1 goes to
								// hearing, other "E" to exam, "W" to word, and every other type to
								// lesson.
								if(!assignType.equals("E")){
									if(assignType.equals("W")){
										wordIds.add(item.getAssignmentId());
									}else{
										lessonIds.add(item.getAssignmentId());
									}
								}else{
									if(item.getIsOral()==-1){
										hearIds.add(item.getAssignmentId());
									}else{
										examIds.add(item.getAssignmentId());
									}
								}
							}
						}
						// Each size is reset to the returned list's length, or to 0 when the DAO
						// returns null. The later loops use these sizes as bounds, so they never
						// index a null list.
						int size=wordIds.size();
						List<FinishAssignStat> wordStats=null;
						if(size>0){
							wordStats=finishAssignStatDao.getFinishAssignStatWordByUid(userId, areaId, wordIds);
							if (wordStats != null) {
								size = wordStats.size();
							}else{
								size=0;
							}
						}
						
						int size2=lessonIds.size();
						List<FinishAssignStat> lessonStats=null;
						if (size2 >0) {
							lessonStats = finishAssignStatDao.getFinishAssignStatLessonByUid(userId, areaId, lessonIds);
							if (lessonStats != null) {
								size2 = lessonStats.size();
							}else{
								size2=0;
							}
						}
						int size3=examIds.size();
						List<FinishAssignStat> examStats=null;
						if (size3 > 0) {
							examStats = finishAssignStatDao.getFinishAssignStatExamByUid(userId, areaId, examIds);
							if (examStats != null) {
								size3 = examStats.size();
							}else{
								size3=0;
							}
						}
						int size4=hearIds.size();
						List<FinishAssignStat> hearStats = null;
						if (size4 > 0) {
							hearStats = finishAssignStatDao.getFinishAssignStatHearByUid(userId, areaId, hearIds);
							if (hearStats != null) {
								size4 = hearStats.size();
							}else{
								size4=0;
							}
						}
						// This second pass copies counts back onto each item by matching
						// assignmentId with a linear scan. The first matching stat row wins.
						int j, m, k;
						Integer lessonCount, completeCount, assignId;
						for (int i=0;i<count2;i++) {
							AssignStatItemDto item=assignStatItems.get(i);
							String assignType=item.getAssignType();
							assignId=item.getAssignmentId();
							// These reset per item, so an item with no matching stat row ends with
							// lessonCount 0 and completeCount 0.
							lessonCount = 0;
							completeCount = 0;
							if (!assignType.equals("E")) {
								if (assignType.equals("W")) {
									for (j = 0; j < size; j++) {
										FinishAssignStat item2 = wordStats.get(j);
										if (item2.getAssignmentId().equals(assignId)) {
											lessonCount = item2.getLessonCount();
											completeCount = item2.getCompleteCount();
											// Word items also get a "complete/lesson" string; for
											// example, 3 of 5 lessons gives "3/5".
											assignStatItems.get(i).setFinishWords(completeCount+"/"+lessonCount);
											break;
										}
									}
								} else {// 课程
									AssignStatItemDto item2 = assignStatItems.get(i);
									// Each lesson item costs one extra assignment lookup to copy
									// its pointcasetypes onto the DTO.
									Assignment assignmentEntity = assignmentDao.get(item2.getAssignmentId());
									Short[] pointcasetypes = assignmentEntity.getPointcasetypes();
									assignStatItems.get(i).setPointcasetypes(pointcasetypes);
									for (k = 0; k < size2; k++) {
										FinishAssignStat item3 = lessonStats.get(k);
										if (item3.getAssignmentId().equals(assignId)) {
											completeCount = item3.getCompleteCount();
											lessonCount = item3.getLessonCount();
											break;
										}
									}
								}
							} else {// 考试 E
								// Hearing and exam rows supply only completeCount, so lessonCount
								// stays 0 for them.
								if(item.getIsOral()==-1){//听力
									if(hearStats!=null){
										for(m=0;m<size4;m++){
											FinishAssignStat item4 = hearStats.get(m);
											if (item4.getAssignmentId().equals(assignId)) {
												completeCount = item4.getCompleteCount();
												break;
											}
										}
									}
								}else{
									for (m = 0; m < size3; m++) {
										FinishAssignStat item4 = examStats.get(m);
										if (item4.getAssignmentId().equals(assignId)) {
											completeCount = item4.getCompleteCount();
											break;
										}
									}
								}
							}
							assignStatItems.get(i).setLessonCount(lessonCount);
							assignStatItems.get(i).setCompleteCount(completeCount);
						}
						// The array is rebuilt from the whole list after merging, so it carries
						// the updated counts even when the list is empty.
						items=new JSONArray(assignStatItems);
					}

				}
			}
			response.put("items", items);
			// The success code is set only when no exception was thrown before this point.
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception ex) {
			ex.printStackTrace();
			// A MyException reports its own error code. Any other exception maps to this query's
			// generic error code, with the exception passed along.
			if (ex instanceof MyException) {
				error(((MyException) ex).getErrorCode());
			} else {
				error(ErrorCode.FINISHASSIGNSTATQUERYREQUEST_ERROR, ex);
			}
		} finally {
			session.close();
		}
		// This is set after finally, so both success and error responses carry this fixed apiCode.
		response.put("apiCode",2124);
		return response;
	}
}
