/*
 * Builds the JSON response for a home display request. process reads pageNum, pageSize and an
 * optional actionType, then fills response with one section per helper, and each helper returns
 * its own JSONObject. The helpers share the userType and classesId fields, which getUserInfo sets
 * from the requesting userId, so getUserInfo must run before the helpers that read those fields.
 * Data comes from Repository, from MyBatis DAOs opened on per-call SqlSessions, and from a
 * per-user JSON file in OSS. Most helpers log a failure and rethrow it as a MyException carrying
 * their own error code, which process turns into an error response.
 */
package com.zenvafen.api.service;

import com.aliyun.oss.OSS;
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.OSSObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDao;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDaoImpl;
import com.zenvafen.api.dao.Display.DisplayDao;
import com.zenvafen.api.dao.Display.DisplayDaoImpl;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDao;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDaoImpl;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDao;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDaoImpl;
import com.zenvafen.api.dto.AssignmentDto;
import com.zenvafen.api.dto.SuperHero;
import com.zenvafen.api.dto.SuperVoice;
import com.zenvafen.api.dto.UserOwnBook;
import com.zenvafen.api.entity.AssignDetail;
import com.zenvafen.api.entity.ClassMessage;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.FinishAssignStat;
import com.zenvafen.api.entity.Goods;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.SystemMessage;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UserHonor;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.ALIOSSTool;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.TimeTool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainDisplaySvr extends BaseSvr{
	/**
	 * Set by getUserInfo only for a student whose source is 1 and who has a class; otherwise it
	 * stays 0. getLastAssignment treats 0 as no class and returns no assignment.
	 */
	Long classesId = 0L;
	/**
	 * 1 for a student and 2 for a teacher, as returned by Ids.getUsertype. getUserInfo,
	 * screenForVisibility and a message branch in getLastSystemMessage assign it. The assignment,
	 * exam and class message helpers branch on it, treating any value other than 2 as a student.
	 */
	Integer userType = 0;
	
	@Override
	public JSONObject process() throws Exception {
		try {
			// Both paging values are required: a missing key makes getInt throw, and the catch
			// below reports that as MainDisplay_ERROR. The same page applies to every ranking
			// list.
			Integer pageNum = request.getInt("pageNum");
			Integer pageSize = request.getInt("pageSize");
			// actionType defaults to 1. Any value other than 1 or 2 fills no sections and leaves
			// only the fields added after the try block.
			int actionType = 1;
			if(request.has("actionType")){
				actionType = request.getInt("actionType");
			}
			
			// Action 1 is the summary view: the latest single items plus rankings. getUserInfo
			// goes first because it sets userType and classesId, which the following calls read.
			if (actionType == 1) {
				
				// 获取userinfo（user信息与老师或者班级）
				response.put("userinfo", getUserInfo());
				
				// 获取最新班级消息
				response.put("lastclassmessage",getLastClassMessage());
				
				// 获取最新作业
				response.put("lastassignment",getLastAssignment(classesId));
				
				// 获取最新系统通知
				response.put("lastsystemmessage",getLastSystemMessage());
				
				// 获取好声音排行榜
				response.put("goodvoicerank",getGoodVoiceRank(pageNum,pageSize));
				
				//金币榜
				response.put("scorerank", getScoreRank(pageNum, pageSize));
				
				// 获取推荐商品
				response.put("recommendgoods",getRecommendGoods());
				
				// Reached only when every action-1 section was built; a helper that throws skips
				// the remaining sections and this line.
				response.put("errorCode", ErrorCode.RIGHT);
			} else if (actionType == 2) {
				//get student/teacher 的基本信息
				response.put("userinfo", getUserInfo());
				//get 课文作业
				response.put("assignoflesson",getAssignments("L"));
				//get 单词作业
				response.put("assignofword", getAssignments("W"));
				//get 考试作业
				response.put("assignofexam", getAssignOfExam());
				//get 系统通知列表
				response.put("systemmessage", getLastSystemMessage());
				//get 班级消息总数
				response.put("classmessage", getClassMessage());
				//爵士排行榜
				response.put("supergoldensrank", getSuperGoldens(pageNum,pageSize));
				//金币榜
				response.put("scorerank", getScoreRank(pageNum, pageSize));
				//获取用户拥有的书籍
				response.put("userowngoods",getUserOwnGoods());
				
				// Reached only when every action-2 section, from the lesson and word lists through
				// the owned books, was built without throwing.
				response.put("errorCode", ErrorCode.RIGHT);
			}
			
		} catch (Exception e) {
			// Helpers throw MyException with their own code, so the client learns which section
			// failed. Anything else, such as a missing request key or an OSS failure in
			// getClassMessage, falls back to MainDisplay_ERROR.
			if (e instanceof MyException) {
				this.error(((MyException) e).getErrorCode());
			} else {
				this.error(ErrorCode.MainDisplay_ERROR, e);
			}
		}
		
		// Runs after the try block, so the fixed word standard map and apiCode are added even when
		// an error has been set.
		Map<String, Integer> standardMap = new HashMap<String,Integer>();
		standardMap.put("0", 10);
		standardMap.put("1", 13);
		standardMap.put("2", 25);
		standardMap.put("3", 38);
		standardMap.put("4", 9);
		response.put("standardForWord",standardMap);
		response.put("apiCode",2002);
		return response;
	}
	
	/**
	 * 获取userinfo（user信息与老师或者班级）
	 */
	private JSONObject getUserInfo() throws Exception {
		// Returns items holding one object: the UserHonor bean fields, then the person's names,
		// avatar and email, the class and teacher fields, and the school id and name.
		JSONObject rst = new JSONObject();
		JSONArray items = new JSONArray();
		
		try {
			Long userId = request.getLong("userId");
			//获取user信息
			UserHonor userHonor = Repository.getUserHonor(userId);
			// JSONObject(bean) copies the values of the UserHonor getters; the puts below add keys
			// on top of them or overwrite them.
			JSONObject data = new JSONObject(userHonor);

			//userinfo第一部分从是获取学生/老师信息
			userType = Ids.getUsertype(userId);
			String truename="",nickname="",avatar="",email="";
			Long schoolId = 0L;
			
			if(userType == 1)  {
				Student student = Repository.getStudent(userId);
				truename = student.getTruename();
				nickname = student.getNickname();
				avatar = student.getAvatar();
				email = student.getEmail();
				// A source 1 student gets class details only when a normal class with a nonzero id
				// exists. A source 1 student without one gets no class keys at all, and neither
				// does a student whose source is neither 1 nor 2.
				if(student.getSource() == 1)  {
					//if there is a classes associate to this student
					Long classId = Repository.getStudentNormalClassesId(userId);
					if(classId!= null && classId!=0)  {
						//load classes basic info
						Classes classes = Repository.getClasses(classId);
						//out put classes info
						data.put("classesId", classes.getClassesId());
						// Kept in the field so that getLastAssignment, called later by process,
						// can see that the student has a class.
						this.classesId = classes.getClassesId();
						data.put("className",classes.getClassName());
						data.put("schoolYear",classes.getSchoolYear());
						schoolId = classes.getSchoolId();
						//load teacher info
						Teacher classTeacher = Repository.getTeacher(classes.getTeacherId());
						data.put("teacherId", classTeacher.getTeacherId());
						data.put("teacherName", classTeacher.getTruename());
					}
				}  else if(student.getSource() == 2) {
					// Source 2 students get zero and empty class and teacher values, so the client
					// finds the same keys as for a class member.
					data.put("classesId", 0L);
					data.put("className","");
					data.put("schoolYear",0);
					data.put("teacherId", 0L);
					data.put("teacherName", "");
				}
			} else if(userType == 2) {
				Teacher teacher = Repository.getTeacher(userId);
				truename = teacher.getTruename();
				nickname = teacher.getNickname();
				schoolId = teacher.getSchoolId();
				avatar = teacher.getAvatar();
				email = teacher.getEmail();
				
				// Teachers get the same placeholder class fields; their school id comes from the
				// teacher record instead of a class.
				data.put("classesId", 0L);
				data.put("className","");
				data.put("schoolYear",0);
				data.put("teacherId", 0L);
				data.put("teacherName", "");
			} else {
				throw new MyException(ErrorCode.ERROR_USERTYPE);
			}
			
			data.put("truename", truename);
			data.put("nickname", nickname);
			data.put("avatar",avatar);
			data.put("email",email);
			//out put school info
			if(schoolId == 0L) {
				data.put("schoolId", 0L);
				data.put("schoolName", "");
			} else {
				School scho = Repository.getSchool(schoolId);
				data.put("schoolId", scho.getSchoolId());
				data.put("schoolName", scho.getSchoolName());
			}
			
			items.put(data);
			rst.put("items", items);
		} catch (Exception e) {
			log.error("error", e);
			// Failures are logged and rethrown as MainUserInfo_ERROR.
			throw new MyException(ErrorCode.MainUserInfo_ERROR);
		}
		
		return rst;
	}

	/**
	 * 获取最新班级消息
	 */
	private JSONObject getLastClassMessage() throws Exception {
		// Returns items with at most one class message. A teacher gets the first message of a page
		// 1, size 1 query in the teacher's area; anyone else gets their last message as a student.
		JSONObject rst = new JSONObject();
		SqlSession session = BaseDao.getSqlSession();
		try {
			ClassMessage classMessage = null;
			ClassMessageDao classMessageDao = new ClassMessageDaoImpl(session);
			Long userId = request.getLong("userId");
			//if usertype is teacher
			if(userType == 2)  {
				List<ClassMessage> messages = classMessageDao.getClassMessagesByTeacherId(userId,1,1,AreaUtil.getAreaIdByUid(userId));
				if(messages.size() >= 1)  {
					classMessage = messages.get(0);
				}
			} else {
				classMessage = classMessageDao.getLastMessageByStudentId(userId);
			}
			
			// When there is no message, items is an empty array rather than a missing key.
			if(classMessage == null)  {
				rst.put("items",new JSONArray());
			} else {
				JSONObject data = new JSONObject(classMessage);
				JSONArray items = new JSONArray();
				items.put(data);
				rst.put("items", items);
			}
		} catch (Exception e) {
			log.error("error", e);
			throw new MyException(ErrorCode.MainLastClassMessage_ERROR);
		} finally {
			// Closed on both paths; the DAO built on this session must not be used after this
			// method returns.
			session.close();
		}
		
		return rst;
	}

	/**
	 * 获取最新系统通知(指定范围内系统通知)
	 */
	@SuppressWarnings("rawtypes")
	private JSONObject getLastSystemMessage() throws Exception {
		// Filters the latest system messages in four stages: region, time window, message type,
		// and finally role through screenForVisibility. items holds the messages that pass all
		// four.
		JSONObject rst = new JSONObject();
		try {
			List<SystemMessage> list = Repository.getLastSystemMessage();
			
			List<SystemMessage> listReturn = new ArrayList<SystemMessage>();
			Long uid = request.getLong("userId");
			// When classes is null, every region-restricted message is skipped below.
			Classes classes = Repository.getClasses(Repository.getStudentNormalClassesId(uid));

            for (SystemMessage object : list) {
                // Must run first: it parses jcontent and sets the visibility, region mode and
                // banner id lists that the checks below and screenForVisibility read.
                constJcontent(object);
                boolean blean = false;

                // Region mode 1 matches on area. The banner list is split on runs of non-digits,
                // so a value like [12, 34] yields 12 and 34 (after a leading empty token), and the
                // message matches when one of them equals the class's areaId.
                if (classes != null && object.getRegionvisibility() != null && object.getRegionvisibility().intValue() == 1 && Arrays.asList(object.getBannerAreaIds().split("\\D+")).contains(classes.getAreaId().toString())) {
                    blean = true;
				}

                // Region mode 2 matches the class's schoolId against bannerSchoolIds in the same
                // way, and is only tried when the area check did not match.
                if (classes != null && object.getRegionvisibility() != null && object.getRegionvisibility().intValue() == 2 && !blean && Arrays.asList(object.getBannerSchoolIds().split("\\D+")).contains(classes.getSchoolId().toString())) {
                    blean = true;
                }

                // A message with region mode 1 or 2 that matched neither check is dropped.
                // Messages with no region mode, or with any other value, go on.
                if (!blean && object.getRegionvisibility() != null && (object.getRegionvisibility().intValue() == 1 || object.getRegionvisibility().intValue() == 2)) {
                    continue;
                }

                // Only messages whose start and end times are both set, and whose window strictly
                // contains the current time, go on; a message missing either time is dropped.
                if (null != object.getStartTime() &&
						null != object.getEndTime() &&
                        object.getStartTime().getTime() < new Date().getTime() &&
						object.getEndTime().getTime() > new Date().getTime()) {

                // Type 0 is kept unchanged, type 3 is always dropped, and unlisted types are kept.
                switch (object.getMessageType()) {
					case 0:
						listReturn.add(object);
						break;
					case 1:
						// Types 1 and 2 move url into innerUrL and blank url and mobilUrl, so the
						// client receives only the inner link.
						object.setInnerUrL(object.getUrl());
                        object.setUrl("");
                        object.setMobilUrl("");
						listReturn.add(object);
						break;
					case 2:
                        String json2 = object.getUrl();
                        object.setInnerUrL(json2);
                        object.setUrl("");
                        object.setMobilUrl("");
                        // A type 2 message whose url was 13 is kept only when the user's record
                        // has source 11. userType is refreshed from the userId here, and anyone
                        // who is not a student is looked up as a teacher.
                        if (json2.equals("13")) {
							userType = Ids.getUsertype(uid);
							if (userType == 1) {
								// student
                                int source = Repository.getStudent(uid).getSource();
                                if (source == 11) {
									listReturn.add(object);
                                }
							} else {
								// 老师
                                int source = Repository.getTeacher(uid).getSource();
								if (source == 11) {
									listReturn.add(object);
                                }
							}
						} else {
							listReturn.add(object);
						}

						break;
					case 3:
						break;
					default:
						listReturn.add(object);
						break;
				  }
				}
			}

			// Role filtering runs last, on the messages that survived the region, time and type
			// checks.
			listReturn = screenForVisibility(listReturn);

			JSONArray jsonArray = new JSONArray(listReturn);
			rst.put("items", jsonArray);
		} catch (Exception e) {

			log.error("error", e);
			throw new MyException(ErrorCode.MainLastSystemMessage_ERROR);
		}

		return rst;
	}

	/**
	 * Keeps a message when its visibility is null or 0, or when it equals the user's type; for
	 * example, visibility 2 is kept only for a teacher. userType is reset from the userId before
	 * comparing, and an empty input gives an empty list.
	 */
	private List<SystemMessage> screenForVisibility(List<SystemMessage> listReturn) throws Exception {
		Long uid = request.getLong("userId");
		List<SystemMessage>  listReturnCliped = new ArrayList<SystemMessage>();
		this.userType = Ids.getUsertype(uid);
		if (listReturn.size() > 0) {
			for (SystemMessage object : listReturn) {
				Integer activeUserType = object.getVisibility();
				if (activeUserType != null && activeUserType !=0) {
					if (this.userType != activeUserType) {
						continue;
					}
				}
				listReturnCliped.add(object);
			}
		}
		return listReturnCliped;
    }

	/**
	 * Parses the jcontent JSON with Jackson and writes its settings onto the message in place. A
	 * null jcontent or an empty object leaves the message untouched, and a non-empty object must
	 * carry role, whose value becomes the visibility.
	 */
	private SystemMessage constJcontent(SystemMessage object) throws IOException {
		ObjectMapper mapper = new ObjectMapper();

        Object jcontent = object.getJcontent();
		Map<Object, Object> customerMap = null;
		if (jcontent != null) {
			customerMap = mapper.readValue(jcontent.toString(), Map.class);
            if (customerMap.size() > 0) {

				Integer role = Integer.valueOf(customerMap.get("role").toString());
				object.setVisibility(role);

                // Only a nonzero regionvisibility is copied. A value of 1 takes bannerAreaIds, and
                // any other nonzero value takes bannerSchoolIds.
                if (customerMap.get("regionvisibility") != null && Integer.valueOf(customerMap.get("regionvisibility").toString()) != 0) {
                    Integer regionvisibility = Integer.valueOf(customerMap.get("regionvisibility").toString());
                    if (regionvisibility == 1) {
                        object.setBannerAreaIds(customerMap.get("bannerAreaIds").toString());
                    } else {
                        object.setBannerSchoolIds(customerMap.get("bannerSchoolIds").toString());
                    }
                    object.setRegionvisibility(regionvisibility);
				}
			}
		}

		return object;
	}

	/**
	 * 获取最新作业（包括详情）
	 */
	private JSONObject getLastAssignment(Long classesId) throws Exception {
		// Returns items with at most one assignment, plus assignDetails when there is one.
		// Teachers get the first result of a page 1, size 1 query by teacher and area; students
		// get the same query by student, unless they have no class.
		JSONObject rst = new JSONObject();
		SqlSession session = BaseDao.getSqlSession();
		try {
			AssignmentDto assignment = null;
			AssignmentDao assignmentDao = new AssignmentDaoImpl(session);
			Date now = new Date();
			
			// 先判断是属于老师还是学生
			if (userType == 2) {
				Long teacherId = request.getLong("userId");
				Integer areaId = AreaUtil.getAreaIdByUid(teacherId);
				List<AssignmentDto> assignmentList = assignmentDao.getAssignmentDtosByTeacherId(teacherId, 1, 1, areaId, null, now , null);
				if (assignmentList.size() >= 1) {
					assignment = assignmentList.get(0);
				}
			} else {
				Long studentId = request.getLong("userId");
				Integer areaId = AreaUtil.getAreaIdByUid(studentId);
				// 如果该学生未加入任何班级，则无作业消息
				if(classesId == 0) {
					assignment = null;
				} else {
					List<AssignmentDto> assignmentList = assignmentDao.getAssignmentsByStudentId(studentId, 1, 1, areaId, null, now , null);
					if (assignmentList.size() >= 1) {
						assignment = assignmentList.get(0);
					}
				}
			}
			
			if (assignment == null) {
				rst.put("items", new JSONArray());
			} else {
				// wrap turns the AssignmentDto bean into a JSONObject built from its getters.
				JSONObject data = (JSONObject) JSONObject.wrap(assignment);
				JSONArray items = new JSONArray();
				items.put(data);
				rst.put("items", items);
				
				// 作业详情
				List<AssignDetail> details = Repository.getLastAssignDetails(assignment.getAssignmentId());
				rst.put("assignDetails",new JSONArray(details));
			}

		} catch (Exception e) {
			log.error("error", e);
			throw new MyException(ErrorCode.MainLastAssignment_ERROR);
		} finally {
			session.close();
		}
		
		return rst;
	}

	/**
	 * 获取金币排行榜
	 */
	private JSONObject getScoreRank(Integer pageNum, Integer pageSize) throws Exception {
		JSONObject rst = new JSONObject();

		try {
			Long uid = request.getLong("userId");
			List<SuperHero> sysUserRanks = Repository.getScoreRank(uid,pageNum,pageSize);
			JSONArray data = new JSONArray(sysUserRanks);
			// total is a fixed 100, whatever number of ranks the page returned.
			Integer totle = 100;
			
			rst.put("items", data);
			rst.put("total",totle);
		} catch (Exception e) {
			log.error("error", e);
			throw new MyException(ErrorCode.MainScoreRan_ERROR);
		}

		return rst;
	}

	/**
	 * 获取好声音排行榜
	 */
	private JSONObject getGoodVoiceRank(Integer pageNum, Integer pageSize) throws Exception {
		JSONObject rst = new JSONObject();

		try {
			Long uid = request.getLong("userId");
			List<SuperVoice> sysUserRanks = Repository.getGoodVoiceRank(uid,pageNum,pageSize);
			
			// As with the score rank, total is a fixed 100, independent of the list size.
			rst.put("total", 100);
			rst.put("items", new JSONArray(sysUserRanks));
			
		} catch (Exception e) {
			log.error("error", e);
			throw new MyException(ErrorCode.MainGoodVoiceRank_ERROR);
		}
		
		return rst;
	}
	
	/**
	 * 获取推荐商品
	 */
	private JSONObject getRecommendGoods() throws Exception {
		JSONObject rst = new JSONObject();
		
		try {
			List<Goods> result = Repository.getRecommendGoods();
			// The goods list is returned under the key recommBooks.
			rst.put("recommBooks",new JSONArray(result));
		} catch (Exception e) {
			throw new MyException(ErrorCode.MainRecommendGoods_ERROR);
		}
		
		return rst;
	}

	/**
	 * 获取英雄排行
	 */
	private JSONObject getSuperGoldens(Integer pageNum, Integer pageSize) throws Exception {
		JSONObject rst = new JSONObject();

		try {
			List<SuperHero> sh = null;
			// This session is closed in the inner finally as soon as the ranking is read, before
			// the JSON is built.
			SqlSession session = BaseDao.getSqlSession();
			try {
				SuperHerosDao dao = new SuperHerosDaoImpl(session);
				sh = dao.netSuperGoldens(pageNum,pageSize);
			} finally {
				session.close();

			}

			// total is again a fixed 100.
			rst.put("total",100);
			rst.put("items",new JSONArray(sh));

		} catch (Exception e) {
			log.error("error", e);
			throw new MyException(ErrorCode.MainGoodVoiceRank_ERROR);
		}

		return rst;
	}

	/**
	 * 获取作业列表
	 */
	private JSONObject getAssignments(String type) throws Exception {
		// Lists every assignment of the given type ("W" for words, anything else for lessons) for
		// the teacher or student, without paging. Each assignment gets progress counts, an
		// optional notice and its details.
		JSONObject rst = new JSONObject();
		SqlSession session = BaseDao.getSqlSession();
		try {
			AssignmentDao assignmentDao = new AssignmentDaoImpl(session);
			AssignDetailDao assignDetailDao = new AssignDetailDaoImpl(session);
			FinishAssignStatDao finishAssignStatDao = new FinishAssignStatDaoImpl(session);
			
			Date now = new Date();
			// The ids collected here feed a single batched progress query for all listed
			// assignments.
			List<Integer> assignmentIds = new ArrayList<Integer>();
			List<AssignmentDto> assignments = null;
			Integer areaId = 0;

			// 先判断是学生还是老师，按照作业类型返回
			if (userType == 2) {
				Long teacherId = request.getLong("userId");
				areaId = AreaUtil.getAreaIdByUid(teacherId);
				assignments = assignmentDao.getAssignmentDtosByTeacherId(teacherId, null, null, areaId, null, now , type);
			} else {
				Long studentId = request.getLong("userId");
				areaId = AreaUtil.getAreaIdByUid(studentId);
				assignments = assignmentDao.getAssignmentsByStudentId(studentId, null, null, areaId, null, now , type);
			}

			int complete = 0;
			int length = assignments == null ? 0 : assignments.size();
			
			JSONArray items = new JSONArray();
			
			if(assignments != null && length > 0)  {
				for (int i = 0; i < length; i++) {
					assignmentIds.add(assignments.get(i).getAssignmentId());
				}

				List<FinishAssignStat> finishAssginStats = null; 
				Long userId = request.getLong("userId");

				if (type.equals("W")) {//单词
					finishAssginStats = finishAssignStatDao.getFinishAssignStatWordByUid(userId, areaId, assignmentIds);
				} else {//课文
					finishAssginStats = finishAssignStatDao.getFinishAssignStatLessonByUid(userId, areaId, assignmentIds);
				}

				// complete is the number of stat rows returned; an assignment without a row keeps
				// lessonCount and completeCount at 0.
				complete = finishAssginStats == null ? 0 : finishAssginStats.size();
				
				Integer lessonCount = 0;
				Integer completeCount = 0;
				long newTime = now.getTime();//毫秒数
				JSONObject data;
				AssignmentDto assignment;
				Integer assignmentId;
				
				for(int j = 0; j < length; j++)  {
					assignment = assignments.get(j);
					data = new JSONObject(assignment);
					// 判断各作业的完成状态
					assignmentId = assignment.getAssignmentId();
					assignmentIds.add(assignmentId);
					lessonCount = 0;
					completeCount = 0;
					// Linear search for the stat row with this assignment id; the first match
					// wins.
					for (int k = 0; k < complete; k++) {
						if (finishAssginStats.get(k).getAssignmentId().equals(assignmentId))
						{
							lessonCount = finishAssginStats.get(k).getLessonCount();
							completeCount = finishAssginStats.get(k).getCompleteCount();
							break;
						}
					}
					
					data.put("lessonCount", lessonCount);
					// completeCount is capped at lessonCount in the output: 7 done of 5 is
					// reported as 5 of 5.
					if(completeCount > lessonCount)  {
						data.put("completeCount", lessonCount);
					} else {
						data.put("completeCount", completeCount);
					}
					
					//判断是否快到期消息，设置快过期信息
					if(completeCount < lessonCount
							&& isNotice(assignment.getStartTime(), assignment.getEndTime(), newTime))  {
						// Set only while the raw completeCount is below lessonCount and isNotice
						// reports the deadline as near, so 7 of 5 gets no notice.
						data.put("notice", "\u5feb\u8fc7\u671f");
					}
					//加入assign detail info
					List<Map<String, Object>> assignDetails = assignDetailDao.getAssignDetailsByAssignmentIdTwo(assignmentId);
					// assignDetails holds this assignment's detail rows, so the method issues one
					// detail query per listed assignment.
					data.put("assignDetails",new JSONArray(assignDetails));
					items.put(data);
				}
			}
			// get 课本作业 or 单词作业
			rst.put("items", items);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("error", e);
			throw new MyException(ErrorCode.MainLastAssignment_ERROR);
		} finally {
			session.close();
		}

		return rst;
	}
	
	/**
	 * 获取考试作业
	 */
	private JSONObject getAssignOfExam() throws Exception {
		// Returns exam assignments with a score in completeCount. The request's optional type
		// (default 1) is passed to the queries as source. Teachers get page 1 of size 3; students
		// get page 1 of size 3 when isEditor is present, and all exams otherwise.
		JSONObject rst = new JSONObject();
		SqlSession session = BaseDao.getSqlSession();
		Integer source = 1; 
		if(request.has("type")){
			source = request.getInt("type");
		}
		try {
			AssignmentDao assignmentDao = new AssignmentDaoImpl(session);
			FinishAssignStatDao finishAssignStatDao = new FinishAssignStatDaoImpl(session);
			Integer areaId = AreaUtil.getAreaIdByUid(request.getLong("userId"));
			
			Date now = new Date();
			List<AssignmentDto> assignments = null;
			// 先判断是属于老师还是学生
			if (this.userType == 2) {
				assignments = assignmentDao.getAssignExamByTeacherId(request.getLong("userId"),1,3,null,null,null,source);
			} else {
				Long studentId = request.getLong("userId");
				if (request.has("isEditor")) {
					assignments = assignmentDao.getAssignExamBystudentId(studentId,areaId,1,3,null,null,source);
				} else {
					assignments = assignmentDao.getAssignExamBystudentId(studentId,areaId,null,null,null,null,source);
				}

			}
			
			// A null list leaves rst without an items key; an empty list gives an empty items
			// array.
			if(assignments != null)  {
				Long userId;
				int examCount = 0;
				int score = 0;
				//get count of every assignment
				JSONObject data;
				Integer assignmentId;
				AssignmentDto assignment;
				long newTime;
				
				int length = assignments == null ? 0 : assignments.size();
				JSONArray items = new JSONArray();
				if(length > 0)  {
					List<Integer> examIds = new ArrayList<Integer>();
					List<Integer> hearIds = new ArrayList<Integer>();
					for (int i = 0; i < length; i++) {
						// isOral -1 sends an assignment to the hear stats, and every other value
						// to the exam stats. Each stat query runs only when its id list is
						// non-empty.
						if(assignments.get(i).getIsOral() == -1)  {
							hearIds.add(assignments.get(i).getAssignmentId());
						} else {
							examIds.add(assignments.get(i).getAssignmentId());
						}
					}
	
					List<FinishAssignStat> examFinishAssginStats = null; 
					List<FinishAssignStat> hearFinishAssginStats = null; 
					userId = request.getLong("userId");
					int hearLength = 0;
					int examLength = 0;
					if(hearIds.size() > 0)  {
						hearFinishAssginStats = finishAssignStatDao.getFinishAssignStatHearByUid(userId,areaId, hearIds);
						hearLength = hearFinishAssginStats == null ? 0 : hearFinishAssginStats.size();
					} 
					if(examIds.size() > 0)  {
						examFinishAssginStats = finishAssignStatDao.getFinishAssignStatExamByUid(userId,areaId, examIds);
						examLength = examFinishAssginStats == null ? 0 : examFinishAssginStats.size();
					}
					newTime = now.getTime();//毫秒数

					for(int j = 0; j < length; j++)  {
						assignment = assignments.get(j);
						data = new JSONObject(assignment);
						// 判断各作业的完成状态
						assignmentId = assignment.getAssignmentId();
						// examCount is never changed after this reset, so lessonCount is always
						// reported as 0. The score is the matching stat row's completeCount, or 0
						// when there is no row.
						examCount = 0;
						score = 0;
						if(assignment.getIsOral() == -1)  {
							for (int k = 0; k < hearLength; k++) {
								if (hearFinishAssginStats.get(k).getAssignmentId().equals(assignmentId))
								{
									score = hearFinishAssginStats.get(k).getCompleteCount();
									break;
								}
							}
						} else {
							for (int k = 0; k < examLength; k++) {
								if (examFinishAssginStats.get(k).getAssignmentId().equals(assignmentId))
								{
									score = examFinishAssginStats.get(k).getCompleteCount();
									break;
								}
							}
						}
						
						data.put("lessonCount", examCount);
						data.put("completeCount", score);
						
						//判断是否快到期消息，设置快过期信息
						if(score > 0 && score != examCount
								&& isNotice(assignment.getStartTime(), assignment.getEndTime(), newTime))  {
							// With examCount at 0, the notice goes to any exam with a positive
							// score whose deadline isNotice reports as near.
							data.put("notice", "\u5feb\u8fc7\u671f");
						}
						items.put(data);
					}
				}
				
				// get 考试作业
				rst.put("items", items);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("error", e);
			throw new MyException(ErrorCode.MainLastAssignment_ERROR);
		} finally {
			session.close();
		}

		return rst;
	}
	
	/**
	 * 获取用户拥有的书籍
	 */
	private JSONObject getUserOwnGoods() throws Exception {
		// Returns the books the user owns, ordered by use, together with a total count. Both calls
		// use the same user, area, optional schoolUserId and the end time from
		// TimeTool.getLastMonth.
		JSONObject rst = new JSONObject();
		SqlSession session = BaseDao.getSqlSession();
		try {
			DisplayDao displayDao = new DisplayDaoImpl(session);
			Long userId = request.getLong("userId");
			Long schoolUserId = null;
			if(request.has("schoolUserId")){
				schoolUserId = request.getLong("schoolUserId");
			}
			Integer areaId = AreaUtil.getAreaIdByUid(userId);
			
			Date endTime = TimeTool.getLastMonth();
			List<UserOwnBook> ownBooks = displayDao.userOwnBooksByUidOrderByUse(userId, areaId, schoolUserId, endTime, null, 1, 4);
			rst.put("items", new JSONArray(ownBooks));
			
			Integer count = displayDao.userOwnBooksByUidOrderByUseCount(userId, areaId, schoolUserId, endTime, null);
			rst.put("total", count);
		} catch (Exception e) {
			log.error("error", e);
			throw new MyException(ErrorCode.MainUserOwnGoods_ERROR);
		} finally {
			session.close();
		}

		return rst;
	}
	
	//获取班级消息总数
	private JSONObject getClassMessage() throws Exception {
		// Counts the class messages whose ids are listed in the user's OSS file
		// personInfo/<userId>.txt, checking with the database how many of them apply to the user.
		Long uid = request.getLong("userId");
		// endpoint holds the bucket name that is passed to every OSS call below.
		String endpoint = Repository.ALIOSS_BUCKETNAME();  
		OSS ossClient = ALIOSSTool.getOssV4SignClient();
		boolean found = ossClient.doesObjectExist(endpoint, "personInfo/" + uid + ".txt");
		StringBuffer sb = null;
		List<Integer> Ids = null;
		try {
		if(found)  {
			// Read the object content and collect the class message ids.
			OSSObject obj2 = ossClient.getObject(new GetObjectRequest(endpoint, "personInfo/" + uid + ".txt"));
	
			// Lines are joined with no separator, so the file must parse as one JSON object. For
			// example, {"classMessage":[{"id":7},{"id":9}]} gives the ids 7 and 9.
			BufferedReader reader = new BufferedReader(new InputStreamReader(obj2.getObjectContent()));
			try {
			String line = "";
			sb = new StringBuffer("");
			while (true) {
				line = reader.readLine();
				if(line == null) break;
				sb.append(line);
			}
			} finally {
				reader.close();
			}
			JSONObject obj = new JSONObject(sb.toString());
			if(obj.has("classMessage"))  {
				Ids = new ArrayList<Integer>();
				JSONArray messageArr = obj.getJSONArray("classMessage");
				int mLen = messageArr.length();
				for(int i = 0; i < mLen; i++)  {
					obj = messageArr.getJSONObject(i);
					Ids.add(obj.getInt("id"));
				}
			}
		}

		} finally {
			// The client is shut down even when reading or parsing fails. Those failures are not
			// wrapped here, so process reports them as MainDisplay_ERROR.
			ossClient.shutdown();
		}
		

		JSONObject rst = new JSONObject();

		SqlSession session = BaseDao.getSqlSession();
		try {
			Integer count = 0;
			ClassMessageDao classMessageDao = new ClassMessageDaoImpl(session);
			// An empty id list is treated like a missing one. A teacher with ids uses the teacher
			// count query, a student with ids uses the student query, and anyone without ids gets
			// a total of 0.
			if(Ids != null && Ids.size() == 0)  {
				Ids = null;
			} 
			if (userType == 2 && Ids != null) {
				count = classMessageDao.getClassMessagesCountByTeacherIdNew(uid,Ids,null);
			} else {
				if(Ids == null)  {
					count = 0;
				} else {
					count = classMessageDao.getClassMessagesCountByStudentId(uid, Ids,null);
				}
				
			}
			
			rst.put("total", count);
		
		} catch (Exception e) {
			e.printStackTrace();
			log.error("error", e);
			throw new MyException(ErrorCode.MainLastClassMessage_ERROR);
		} finally {
			session.close();
		}
		
		return rst;
	}
	
	//判断是否快到期（毫秒）
	private boolean isNotice(Date startTime, Date endTime, Long newTime) {
		// The warning window grows with the assignment's length. An assignment up to one day long
		// warns in its last 6 hours, one up to 30 days long warns in its last day, and a longer
		// one warns in its last 7 days.
		long startTimestamp = startTime.getTime();
		long endTimestamp = endTime.getTime();
		
		if(endTimestamp - startTimestamp <= 86400000L)  {
			// 如果作业周期小于等于一天，则定位快结束关键时间 :作业结束时间前六小时
			if((endTimestamp - newTime) < 21600000L)  {
				return true;
			}
		} else if(endTimestamp - startTimestamp <= 2592000000L)  {
			// 如果作业周期是一天到一个月，则定位快结束关键时间 :作业结束时间前一天
			if((endTimestamp - newTime) < 86400000L)  {
				return true;
			}
		} else  {
			// 如果作业周期超过一个月，则定位快结束关键时间 :作业结束时间前七天
			if((endTimestamp - newTime) < 604800000L)  {
				return true;
			}
		}
		
		return false;
	}
}
