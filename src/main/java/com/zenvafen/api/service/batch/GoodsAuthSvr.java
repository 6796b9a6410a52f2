/*
 * Grants course goods and access periods to a batch of users in one transaction. process reads the
 * operation kind and the target: student ids, teacher ids, a class, school-user ids or a whole
 * school. It resolves the target to user ids and calls one helper per user. The helpers only
 * buffer UserOwnLesson rows and GoodsAuthLog entries in instance lists and record rejected ids.
 * The buffered rows are inserted and committed only if no user was rejected, after which per-user
 * caches are refreshed; cumulative granted days are capped at maxDay unless the target's school is
 * exempt.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDao;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDaoImpl;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.dto.PayedFeeDto;
import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.entity.GoodsAuthLog;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UserOwnLesson;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.ErrorTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsAuthSvr extends BaseSvr {

	private Integer authType = 0;			//1：首次授权课程，2：按传入时间授权课程，3：单纯加课程，4：单纯加时间
	
	/**
	 * Which request key named the targets: 1 studentIds, 2 teacherIds, 3 classesId, 4
	 * schoolUserIds, 5 schoolId; copied into every log and used to decide whether the day limit
	 * applies.
	 */
	private Integer objectType = 0;
	
	/**
	 * The class or school id for targets 3 and 5; stays 0 when users are listed one by one.
	 */
	private Long objectId = 0L;
	
	/**
	 * Request uid of the operator, stamped on every log of the batch.
	 */
	private Long adminid = 0L;
	
	/**
	 * Names looked up for the new goods ids; empty unless authType is 1 or 3 with at least one
	 * goods id, and shared by every log in the batch.
	 */
	private String seriesgoodsnames = "";
	
	/**
	 * When true the cumulative-day check is skipped; it is decided once per request from the first
	 * target's school, or set outright for school-user targets and listed schools, then applied to
	 * everyone in the batch.
	 */
	private Boolean is = false;
	
	/**
	 * Rows buffered by the helpers and inserted together only after every user passed, so nothing
	 * is written for a rejected batch.
	 */
	List<UserOwnLesson> uowngoodss = new ArrayList<UserOwnLesson>();
	
	/**
	 * Log entries buffered the same way as uowngoodss.
	 */
	List<GoodsAuthLog> logs = new ArrayList<GoodsAuthLog>();
	
	/**
	 * Rejection lists; process reports only the first non-empty one, checked in the order
	 * no-first-time, no-goods, over-limit.
	 */
	List<Long> userIdsNoGoods = new ArrayList<Long>();
	
	List<Long> userIdsNoFirstTime = new ArrayList<Long>();
	
	List<Long> userIdsIsOver = new ArrayList<Long>();
	
	//最多可授权90天，老师可授权365天
	private int maxDay = 90;
	
	@Override
	public JSONObject process() throws Exception {
		
		// One session backs every DAO in the request, so all buffered inserts share its single
		// commit or rollback.
		SqlSession sqlSession = BaseDao.getSqlSession();
		
		List<Long> uids = new ArrayList<Long>();
		
		try {

			// Stored in adminid before any helper runs, because getLog copies it into each log.
			adminid = request.getLong("uid");
			
			authType = request.getInt("authType");
			
			// Stays empty for authType 2 and 4, so type 2 only rewrites the user's existing goods
			// with the new period.
			List<Integer> newgoods = new ArrayList<Integer>();
			
			//封装新商品
			if (authType == 1 || authType == 3) {
				
				JSONArray goodsIds = request.getJSONArray("goodsIds");
				for (int i = 0; i < goodsIds.length(); i++) {
					
					JSONObject data = goodsIds.getJSONObject(i);
					Integer goodsId = data.getInt("goodsId");
					
					newgoods.add(goodsId);
				}
				
				if (newgoods.size() > 0) {
					
					GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);
					seriesgoodsnames = goodsDao.seriesgoodsnames(newgoods);
				}
			}
			
			Date startTime = null;
			Date endTime = null;
			
			//确定授权开始和结束时间
			if (authType == 1 || authType == 2) {
				
				// Both dates are read for types 1 and 2 and stay null otherwise.
				String str_startTime = request.getString("startTime");
				startTime = TimeTool.getDateByFormatStr(str_startTime);
				
				String str_endTime = request.getString("endTime");
				endTime = TimeTool.getDateByFormatStr(str_endTime);
			}
			
			// Area of the first target or of the class; it is written on every new row of the
			// batch, while the helpers use each user's own area only for lookups.
			Integer areaid = 0;
			
			if (request.has("studentIds")) {
				
				// objectType is set before the loop so that isExist knows whether to look the id
				// up as a teacher or a student.
				objectType = 1;
				JSONArray studentIds = request.getJSONArray("studentIds");
				for (int i = 0; i < studentIds.length(); i++) {
					
					JSONObject data = studentIds.getJSONObject(i);
					Long studentId = data.getLong("studentId");
					
					uids.add(studentId);
					
					if (i == 0) {
						// Only the first target sets areaid and the exemption flag.
						areaid = AreaUtil.getAreaIdByUid(studentId);
						is = isExist(sqlSession, studentId);
					}
				}
			}
			else if (request.has("teacherIds")) {
				
				// Teacher targets raise the cumulative limit to 365 days, which also changes the
				// number quoted in the over-limit message.
				maxDay = 365;
				
				objectType = 2;
				JSONArray teacherIds = request.getJSONArray("teacherIds");
				for (int i = 0; i < teacherIds.length(); i++) {
					
					JSONObject data = teacherIds.getJSONObject(i);
					Long teacherId = data.getLong("teacherId");
					
					uids.add(teacherId);
					
					if (i == 0) {
						areaid = AreaUtil.getAreaIdByUid(teacherId);
						is = isExist(sqlSession, teacherId);
					}
				}
			}
			else if (request.has("classesId")) {
				
				objectType = 3;
				Long classesId = request.getLong("classesId");
				objectId = classesId;
				areaid = AreaUtil.getAreaIdByClass(classesId);
				
				StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
				Integer areaId = AreaUtil.getAreaIdByClass(classesId);
				// Students come from the class membership; an empty class fails the request before
				// anything is buffered.
				List<StudentOwnClass> socs = studentOwnClassDao.getStudentOwnClasssByClassesId(classesId, areaId, 1, 5000);
				if (socs.size() <= 0) {
					
					response.put("classesId", classesId);
					error(ErrorCode.GoodsAuthBatch_NoStudent);
					response.put("apiCode", 1750);
					// Returning inside try still runs finally, closing the session; nothing has
					// been written, so no rollback is needed.
					return response;
				}
				else {
					
					for (int i = 0; i < socs.size(); i++) {
						
						StudentOwnClass soc = socs.get(i);
						Long studentId = soc.getStudentId();
						uids.add(studentId);
						
						if (i == 0) {
							is = isExist(sqlSession, studentId);
						}
					}
				}
				
				response.put("classesId", classesId);
			}
			else if (request.has("schoolUserIds")) {
				
				is = true;
				
				// School-user targets set is to true, and type 4 is also outside the checked
				// object types, so they are never day-limited.
				objectType = 4;
				JSONArray schoolUserIds = request.getJSONArray("schoolUserIds");
				for (int i = 0; i < schoolUserIds.length(); i++) {
					
					JSONObject data = schoolUserIds.getJSONObject(i);
					Long schoolUserId = data.getLong("schoolUserId");
					
					uids.add(schoolUserId);
					
					if (i == 0) {
						areaid = AreaUtil.getAreaIdByUid(schoolUserId);
					}
				}
			}
			else if (request.has("schoolId")) {
				
				maxDay = 365;
				
				objectType = 5;
				
				Long schoolId = request.getLong("schoolId");
				objectId = schoolId;
				
				TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
				// Every teacher of the school becomes a target, with the 365-day limit.
				List<Teacher> teachers = teacherDao.getsBySchoolId(schoolId, null, null);
				if (teachers != null) {
					
					int length = teachers.size();
					for (int i = 0; i < length; i++) {
						
						Long teacherId = teachers.get(i).getTeacherId();
						uids.add(teacherId);
						
						if (i == 0) {
							areaid = AreaUtil.getAreaIdByUid(teacherId);
						}
					}
				}
				
				//判断对应学校是否有老师
				if (uids.size() <= 0) {
					
					response.put("schoolId", schoolId);
					error(ErrorCode.GoodsAuthBatch_NoTeacher);
					response.put("apiCode", 1750);
					return response;
				}
				else {
					
					//指定学校不受累计授权天数限制
					Long[] schoolids = {110108000004L, 110108000001L, 110108003398L, 999901004404L, 999901004406L, 999901004408L};
					// A whole school is exempted by its own id, checked against the same list that
					// isExist uses.
					int length = schoolids.length;
					for (int j = 0; j < length; j++) {
						
						if (schoolId.equals(schoolids[j])) {
							is = true;
						}
					}
				}
			}
			
			// Each helper appends to the shared buffers and rejection lists; an unknown authType
			// does nothing for any user, and the request still succeeds.
			for (Long userId:uids) {
				
				switch (authType) {
				
				case 1:
					
					//首次授权课程
					authToUser(userId, newgoods, startTime, endTime, areaid, authType, sqlSession);
					break;
					
				case 2:
					
					//按传入时间授权课程
					authToUser(userId, newgoods, startTime, endTime, areaid, authType, sqlSession);
					break;
					
				case 3:
					
					//单纯加课程
					addGoodsTouser(userId, newgoods, areaid, sqlSession);
					break;
					
				case 4:
					
					//单纯加时间
					int days = request.getInt("days");
					addTimeTouser(userId, days, areaid, sqlSession);
					break;
					
				default:
					break;
				}
			}
			
			// A rejection aborts the whole batch: the MyException reaches the catch, which rolls
			// back and maps the code, while the userIds already put in response stay there.
			if (userIdsNoFirstTime.size() != 0) {
				
				response.put("userIds", new JSONArray(userIdsNoFirstTime));
				throw new MyException(ErrorCode.GoodsAuthBatch_NoFirstTime);
			}
			if (userIdsNoGoods.size() != 0) {
				
				response.put("userIds", new JSONArray(userIdsNoGoods));
				throw new MyException(ErrorCode.GoodsAuthBatch_NoGoods);
			}
			if (userIdsIsOver.size() != 0) {
				
				response.put("userIds", new JSONArray(userIdsIsOver));
				throw new MyException(ErrorCode.GoodsAuthBatch_isOver);
			}
			
			UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
			GoodsAuthLogDao goodsAuthLogDao = new GoodsAuthLogDaoImpl(sqlSession);
			
			if (uowngoodss.size() > 0) {
				userOwnLessonDao.adds(uowngoodss);
			}
			if (logs.size() > 0) {
				
				goodsAuthLogDao.adds(logs);
			}
			
			// Commit happens only after all users passed and both inserts ran.
			sqlSession.commit();
			
			// Cache work runs only after the commit, for every target id, including ids that got
			// no new rows.
			for (Long uid:uids) {
				Repository.updateOverdueStudyplaceNotusing(uid);
				Repository.deleteUserAuthTimeCache(uid);
			}
			
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch (Exception e) {
			
			// Any failure, DAO errors included, discards every insert of the batch.
			sqlSession.rollback();
			
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			}
			else {
				error(ErrorCode.GoodsAuthBatch_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// Reached on both the success and the error paths, so every response carries the same
		// apiCode.
		response.put("apiCode", 1750);
		return response;
	}

	/**
	 * 授权给用户
	 * @throws Exception 
	 */
	private void authToUser(Long userid, List<Integer> newgoods, 
							Date startTime, Date endTime, Integer areaid, 
							Integer authType, SqlSession sqlSession) throws Exception {
		
		String description = "";
		UserOwnLessonDao uoGoodsDao = new UserOwnLessonDaoImpl(sqlSession);
		List<UserOwnLessonDto> oldgoods = null;
		
		// The user's own area is used only to query existing goods; new rows get the batch areaid.
		Integer areaId = AreaUtil.getAreaIdByUid(userid);
		
		if (authType == 1) {
			
			//获取现有的基础商品
			oldgoods = uoGoodsDao.getBaseGoodsByUid(userid, areaId, 1, 1000);
		}
		else if (authType == 2) {
			
			//获取现有的基础和升级商品
			oldgoods = uoGoodsDao.getUserOwnLessonByUid(userid, areaId, 1, 1000);
		}
		
		// oldgoods is set here because process only calls this with authType 1 or 2: type 1 looks
		// at base goods, type 2 at base and upgrade goods.
		if (oldgoods.size() <= 0) {
			
			//说明用户没有在有效使用的课程
			if (userIdsNoFirstTime.size() != 0) {
				// Once any user is rejected as not first-time, the batch will fail, so buffering
				// more rows would be pointless.
				return;
			}
			
			for (Integer goodsid:newgoods) {
				
				UserOwnLesson uogoods = getUOGoods(userid, goodsid, startTime, endTime, areaid);
				uowngoodss.add(uogoods);
			}
			
			description = "用户第一次授权课程，时间以定义的时间为准";
			GoodsAuthLog log = getLog(userid, startTime, endTime, description);
			
			//判断老师和学生累计
			if (!is && (objectType == 1 || objectType == 3 || objectType == 2 || objectType == 5)) {
				
				// Checks run on log.clone() so that setters they call do not touch the log that
				// gets buffered.
				GoodsAuthLog copy = (GoodsAuthLog) log.clone();
				// A first-time user has no earlier periods, so only the requested span is compared
				// with maxDay.
				boolean isOver = getJudgeAuthDaysFirst(copy);
				if (isOver) {
					
					// Rows already buffered for this user stay in uowngoodss, but the non-empty
					// userIdsIsOver makes process throw before inserting.
					userIdsIsOver.add(userid);
					return;
				}
			}
			
			logs.add(log);
		}
		else {
			
			// A first-time grant to a user who already has base goods is rejected.
			if (authType == 1) {
				
				userIdsNoFirstTime.add(userid);
				return;
			}
			
			//说明用户有在有效使用的课程
			Date targetStart = null;
			Date targetEnd = null;
			
			OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
			// For type 2, only users without payments get their goods rewritten; paid users fall
			// through with no rows, no log and no rejection.
			List<PayedFeeDto> payeds = orderInfoDao.payedFee(userid);
			//已支付过的用户不做处理
			if (payeds.size() <= 0) {
				
				//说明没有支付过，时间以传入时间为准
				targetStart = startTime;
				targetEnd = endTime;
				
				description = "没有支付,时间以传入时间为准";
				
				for (Integer goodsid:newgoods) {
					
					UserOwnLesson uogoods = getUOGoods(userid, goodsid, targetStart, targetEnd, areaid);
					uowngoodss.add(uogoods);
				}
				
				// Existing goods are re-added with the requested period too, so all of the user's
				// goods share one start and end.
				for (UserOwnLessonDto oldgood:oldgoods) {
					
					UserOwnLesson uogoods = getUOGoods(userid, oldgood.getGoodsid(), targetStart, targetEnd, areaid);
					uowngoodss.add(uogoods);
				}
				
				GoodsAuthLog log = getLog(userid, startTime, endTime, description);
				
				//判断老师和学生累计
				if (!is && (objectType == 1 || objectType == 3 || objectType == 2 || objectType == 5)) {
					
					GoodsAuthLog copy = (GoodsAuthLog) log.clone();
					// Unlike the first-time case, the new span is merged with the user's stored
					// logs before days are counted.
					boolean isOver = getJudgeAuthDays(sqlSession, userid, copy);
					if (isOver) {
						
						userIdsIsOver.add(userid);
						return;
					}
				}
				
				logs.add(log);
			}
		}
	}
	
	/**
	 * 单纯加课程
	 * @param newgoods
	 * @param areaid
	 * @throws Exception 
	 */
	private void addGoodsTouser(Long userid, List<Integer> newgoods, Integer areaid, SqlSession sqlSession) throws Exception {
		
		// Only base goods qualify a user for added goods; a user with none is rejected.
		Integer areaId = AreaUtil.getAreaIdByUid(userid);
		
		UserOwnLessonDao uoGoodsDao = new UserOwnLessonDaoImpl(sqlSession);
		
		//获取现有的基础商品
		List<UserOwnLessonDto> oldgoods = uoGoodsDao.getBaseGoodsByUid(userid, areaId, 1, 1000);
		if (oldgoods.size() <= 0) {
			
			//说明用户没有在有效使用的基础商品
			userIdsNoGoods.add(userid);
		}
		else {

			// After any rejection the batch fails anyway, so further rows are skipped.
			if (userIdsNoGoods.size() != 0) {
				return;
			}
			
			//说明用户有在有效使用的基础商品，时间以已有商品的时间为准
			//判断所有课程中最小开始时间和最大结束时间
			Date minStart = getMinStart(oldgoods);
			Date maxEnd = getMaxEnd(oldgoods);
			
			// New goods copy the earliest start and latest end of the user's base goods; goods
			// running days 1–30 and 10–60 give the new goods days 1–60.
			for (Integer goodsid:newgoods) {
				
				UserOwnLesson uogoods = getUOGoods(userid, goodsid, minStart, maxEnd, areaid);
				uowngoodss.add(uogoods);
			}
			
			String description = "单纯加课程，时间以已有商品的时间为准";
			// The log has no period and authtype 3, which getAuthDays and handleLogs_pre ignore,
			// so adding goods is never day-limited and no check is made.
			GoodsAuthLog log = getLog(userid, null, null, description);
			logs.add(log);
		}
	}
	
	/**
	 * 单纯加时间
	 * @param days
	 */
	private void addTimeTouser(Long userid, Integer days, Integer areaid, SqlSession sqlSession) throws Exception {
		
		UserOwnLessonDao uoGoodsDao = new UserOwnLessonDaoImpl(sqlSession);
		List<UserOwnLessonDto> oldgoods = new ArrayList<UserOwnLessonDto>();
		
		Integer areaId = AreaUtil.getAreaIdByUid(userid);
		
		//获取现有的基础和升级商品
		oldgoods = uoGoodsDao.getUserOwnLessonByUid(userid, areaId, 1, 1000);
		
		if (oldgoods.size() <= 0) {
			
			//说明用户没有在有效使用的课程
			userIdsNoGoods.add(userid);
		}
		else {
			
			if (userIdsNoGoods.size() != 0) {
				return;
			}
			
			//判断所有课程中最小开始时间和最大结束时间
			Date minStart = getMinStart(oldgoods);
			Date maxEnd = getMaxEnd(oldgoods);
			
			Calendar sCalendar = Calendar.getInstance();
			String description = "";
			Date now = new Date();
			
			// If every good has expired, the extension counts from the end of today: with days=30
			// the new end is 30 days after today 23:59:59.
			if (now.after(maxEnd)) {
				
				//如果最大结束时间已经过期，则在当前时间上为开始时间，加days天
				sCalendar.setTime(now);
				
				description = "单纯加时间，已过期，从当前时间开始，扩大已有商品的时间，计：";
				
				sCalendar.set(Calendar.HOUR_OF_DAY, 23);
				sCalendar.set(Calendar.MINUTE, 59);
				sCalendar.set(Calendar.SECOND, 59);
				
				// maxEnd is replaced so that the log below starts where the extension is counted
				// from.
				maxEnd = sCalendar.getTime();
			}
			else {
				
				//如果最大结束时间未过期，则在最大结束时间的基础上扩大
				sCalendar.setTime(maxEnd);
				
				description = "单纯加时间，未过期，扩大已有商品的时间，计：";
			}
			// Applied in both branches, so the new end is always the chosen base plus days.
			sCalendar.add(Calendar.DATE, days);
			
			for (UserOwnLessonDto goods:oldgoods) {
				
				// Every existing good is re-added with the earliest start and the new common end.
				UserOwnLesson uogoods = getUOGoods(userid, goods.getGoodsid(), minStart, sCalendar.getTime(), areaid);
				uowngoodss.add(uogoods);
			}
			description += days.toString() + "天";
			
			// The log spans only the added days, for example maxEnd to maxEnd plus 30 days for
			// days=30, so only that increment joins the cumulative total.
			GoodsAuthLog log = getLog(userid, maxEnd, sCalendar.getTime(), description);
			
			//判断老师和学生累计
			if (!is && (objectType == 1 || objectType == 3 || objectType == 2 || objectType == 5)) {
				
				GoodsAuthLog copy = (GoodsAuthLog) log.clone();
				boolean isOver = getJudgeAuthDays(sqlSession, userid, copy);
				if (isOver) {
					
					userIdsIsOver.add(userid);
					return;
				}
			}
			
			logs.add(log);
		}
	}
	
	/**
	 * Builds an unsaved row with status Constant.NORMAL_TRUE, storing the given start and end as
	 * they are, null included.
	 */
	private UserOwnLesson getUOGoods(Long uid, Integer goodsId, 
			Date startTime, Date endTime, Integer areaid) throws Exception {
		
		UserOwnLesson uoGoods = new UserOwnLesson();
		
		uoGoods.setUid(uid);
		uoGoods.setGoodsId(goodsId);
		uoGoods.setStartTime(startTime);
		uoGoods.setEndTime(endTime);
		uoGoods.setStatus(Constant.NORMAL_TRUE);
		uoGoods.setAreaid(areaid);
		
		return uoGoods;
	}
	
	/**
	 * Copies the batch-wide fields, so adminid, authType, objectType, objectId and
	 * seriesgoodsnames must be set before any helper runs; created is not set here.
	 */
	private GoodsAuthLog getLog(Long uid, Date startTime, Date endTime, String description) throws Exception {
		
		GoodsAuthLog log = new GoodsAuthLog();
		
		log.setAdminid(adminid);
		log.setAuthtype(authType);
		log.setObjecttype(objectType);
		log.setObjectid(objectId);
		log.setUid(uid);
		log.setGoods(seriesgoodsnames);
		log.setStarttime(startTime);
		log.setEndtime(endTime);
		log.setDescription(description);
		
		return log;
	}
	
	/**
	 * 获取最小开始时间
	 * @param goodss
	 * @return
	 * @throws Exception
	 */
	private Date getMinStart(List<UserOwnLessonDto> goodss) throws Exception {
		
		// Seeds from the first entry, so an empty list gives null; callers only pass non-empty
		// lists.
		Date minStart = null;
		
		for (int i = 0; i < goodss.size(); i++) {
			
			UserOwnLessonDto goods = goodss.get(i);
			Date startTime = goods.getStarttime();
			
			if (minStart == null) {
				
				minStart = startTime;
			}
			else {
				
				if (startTime.before(minStart)) {
					
					minStart = startTime;
				}
			}
		}
		
		return minStart;
	}
	
	/**
	 * 获取最大结束时间
	 * @param goodss
	 * @return
	 * @throws Exception
	 */
	private Date getMaxEnd(List<UserOwnLessonDto> goodss) throws Exception {
		
		// Mirrors getMinStart with after(), seeding from the first entry.
		Date maxEnd = null;
		
		for (int i = 0; i < goodss.size(); i++) {
			
			UserOwnLessonDto goods = goodss.get(i);
			
			Date endTime = goods.getEndtime();
			
			if (maxEnd == null) {
				
				maxEnd = endTime;
			}
			else {
				
				if (endTime.after(maxEnd)) {
					
					maxEnd = endTime;
				}
			}
		}
		
		return maxEnd;
	}
	
	/**
	 * 统计老师和学生累计授权天数
	 * @param logs
	 * @return
	 */
	private long getAuthDays(List<GoodsAuthLog> logs) {
		
		int length = logs.size();
		
		// Milliseconds are summed over all logs and divided once, so partial days add up before
		// truncation: two spans of 36 hours give 3 days, not 1 + 1.
		long total = 0;
		
		for (int i = 0; i < length; i++) {
			
			Integer type = logs.get(i).getAuthtype();
			
			// Type 3 logs never count, and logs missing either date are skipped.
			if (type != 3) {
				
				Date startTime = logs.get(i).getStarttime();
				Date endTime = logs.get(i).getEndtime();
				
				if (startTime == null || endTime == null) {
					continue;
				}
				
				long startlong = startTime.getTime();
				long endlong = endTime.getTime();
				
				total += endlong - startlong;
			}
		}
		
		// Integer division truncates to whole days; 86,400,000 fits in an int.
		return total / (1000 * 60 * 60 * 24);
	}
	
	/**
	 * 判断累计授权天数是否超过限制
	 * @param sqlSession
	 * @param userId
	 * @param log
	 * @return
	 * @throws Exception
	 */
	private boolean getJudgeAuthDays(SqlSession sqlSession, Long userId, GoodsAuthLog log) throws Exception {
		
		// Loads every stored log of the user.
		GoodsAuthLogDao goodsAuthLogDao = new GoodsAuthLogDaoImpl(sqlSession);
		List<GoodsAuthLog> goodsAuthLogs = goodsAuthLogDao.getGoodsAuthLogsByUid(userId, null, null, null);
		if (goodsAuthLogs == null) {
			
			goodsAuthLogs = new ArrayList<GoodsAuthLog>();
		}
		
		List<GoodsAuthLog> logs = new ArrayList<GoodsAuthLog>();
		
		// The candidate gets a creation time of now so handleLogs_pre can compare it like a stored
		// log.
		log.setCreated(new Date());
		
		// The candidate goes first, ahead of the stored logs in DAO order, and handleLogs_pre
		// treats index order as time order.
		logs.add(log);
		logs.addAll(goodsAuthLogs);
		
		// handleLogs merges in place on logs, and that merged list is what getAuthDays counts.
		goodsAuthLogs = handleLogs(logs);
		
		long days = getAuthDays(logs);
		
		// Strictly greater: a total of exactly maxDay days is allowed.
		if (days > maxDay) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * 判断首次授权天数是否超过限制
	 * @param log
	 * @return
	 * @throws Exception
	 */
	private boolean getJudgeAuthDaysFirst(GoodsAuthLog log) throws Exception {
		
		// Whole days of the requested span, truncated: 90 days and 23 hours count as 90 and pass
		// when maxDay is 90.
		int days = (int)((log.getEndtime().getTime() - log.getStarttime().getTime()) / (1000 * 60 * 60 * 24));
		
		if (days > maxDay) {
			
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * 用户所在学校是否为不受累计授权天数限制的学校
	 * @param studentId
	 * @return
	 * @throws Exception 
	 */
	private boolean isExist(SqlSession sqlSession, Long studentId) throws Exception {
		
		Long schoolid = null;
		
		// objectType must already be set: teacher targets look up the teacher's school and all
		// others the student's, so studentId holds a teacher id for type 2.
		if (objectType == 2) {
			
			TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
			Teacher teacher = teacherDao.get(studentId);
			schoolid = teacher.getSchoolId();
		}
		else {
			
			StudentDao studentDao = new StudentDaoImpl(sqlSession);
			schoolid = studentDao.getSchoolIdByStudentId(studentId);
		}
		// Same fixed list as in process; the two must change together, or exemption will depend on
		// the target kind.
		Long[] schoolids = {110108000004L, 110108000001L, 110108003398L, 999901004404L, 999901004406L, 999901004408L};
		
		int length = schoolids.length;
		for (int j = 0; j < length; j++) {
			
			if (schoolid.equals(schoolids[j])) {
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 处理重复的log
	 * @param logs
	 * @return
	 * @throws Exception 
	 */
	private List<GoodsAuthLog> handleLogs_pre(List<GoodsAuthLog> logs) throws Exception {
		
		// The first pass drops authtype 3 logs, stepping i and size back so the element that
		// shifts into slot i is still examined.
		int size = logs.size();
		for (int i = 0; i < size; i++) {
			
			if (logs.get(i).getAuthtype() == 3) {
				
				logs.remove(i);
				i--;
				size--;
			}
		}
		
		// Walks adjacent pairs from the end, treating index i as earlier and i+1 as later; walking
		// backward keeps both indices in range after a removal.
		for (int i = size - 2; i >= 0; i--) {
			
			GoodsAuthLog later = logs.get(i + 1);
			GoodsAuthLog earlier = logs.get(i);
			
			// Only a later type 1 or 4 entry is adjusted against an earlier type 1, 2 or 4; unpaid
			// entries are matched by UTF-8 description byte length alone, the same test handleLogs
			// uses.
			if ((later.getAuthtype() == 1 || later.getAuthtype() == 4) && 
					(earlier.getAuthtype() == 2 || earlier.getAuthtype() == 4 || earlier.getAuthtype() == 1)) {
				
				//判断是否为未支付的授权记录（描述为“没有支付,时间以传入时间为准”）
				if (earlier.getAuthtype() == 2 && earlier.getDescription().getBytes("UTF-8").length == 40) {
					
					//以该记录的创建时间截断后一条记录
					if (!(earlier.getEndtime() == null || earlier.getStarttime() == null || later.getEndtime() == null || later.getStarttime() == null)) {
						
						// For example, an unpaid grant created on day 10 and a later entry running
						// days 5–20 leave the later entry ending on day 10; had the later entry
						// started on day 12, it would be dropped.
						if (earlier.getCreated().before(later.getEndtime())) {
							
							//创建时间早于后一条记录的开始时间，则移除后一条记录
							if (earlier.getCreated().before(later.getStarttime())) {
								
								logs.remove(i + 1);
							}
							else {
								
								logs.get(i + 1).setEndtime(earlier.getCreated());
							}
						}
					}
				}
				else {
					
					if (earlier.getEndtime() == null || earlier.getStarttime() == null || later.getEndtime() == null || later.getStarttime() == null) {
						continue;
					}
					
					//将该记录的授权天数累加到后一条记录的结束时间上，并移除该记录
					int days = (int)((earlier.getEndtime().getTime() - earlier.getStarttime().getTime()) / (1000 * 60 * 60 * 24));
					
					// The earlier span is folded forward: an earlier 10-day entry and a later one
					// ending on day 40 give a later end of day 50, and the earlier entry is
					// removed so its days are not counted twice.
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(later.getEndtime());
					calendar.add(Calendar.DATE, days);
					
					logs.get(i + 1).setEndtime(calendar.getTime());
					
					logs.remove(i);
				}
			}
		}
		
		return logs;
	}
	
	/**
	 * 处理重复的log，合并时间重叠的授权记录
	 * @param logs
	 * @return
	 * @throws Exception 
	 */
	private List<GoodsAuthLog> handleLogs(List<GoodsAuthLog> logs) throws Exception {
		
		// Pre-merging runs first and works on the same list object.
		logs = handleLogs_pre(logs);
		
		List<GoodsAuthLog> pendingLogs = new ArrayList<GoodsAuthLog>();
		
		int size = logs.size();
		
		// Type 1 entries and unpaid type 2 entries are pulled out to be merged by overlap; all
		// other entries stay as they are.
		for (int i = 0; i < size; i++) {
			
			if (logs.get(i).getAuthtype() == 1) {
				
				pendingLogs.add(logs.get(i));
				logs.remove(i);
				size--;
				i--;
			}
			else if (logs.get(i).getAuthtype() == 2 && logs.get(i).getDescription().getBytes("UTF-8").length == 40) {
				
				pendingLogs.add(logs.get(i));
				logs.remove(i);
				size--;
				i--;
			}
		}
		
		int size1 = pendingLogs.size();
		
		// Pairwise overlap merge: when log2 starts inside log1, the pair becomes one span up to
		// the later end, so days 1–10 and 5–15 become 1–15; when log2 starts earlier and reaches
		// into log1, log1's start is pulled back or the covered entry is dropped.
		for (int i = 0; i < size1; i++) {
			
			GoodsAuthLog log1 = pendingLogs.get(i);
			Date start1 = log1.getStarttime();
			Date end1 = log1.getEndtime();
			
			for (int j = 0; j < size1; j++) {

				if (i == j) {
					continue;
				}
				
				GoodsAuthLog log2 = pendingLogs.get(j);
				Date start2 = log2.getStarttime();
				Date end2 = log2.getEndtime();
				
				if (compareDate(start2, start1)) {
					
					if (compareDate(end1, start2)) {
						
						if (compareDate(end2, end1)) {
							
							pendingLogs.get(i).setEndtime(end2);
							pendingLogs.remove(j);
						}
						else {
							
							pendingLogs.remove(j);
						}
						
						// Each merge removes one entry, so size1 shrinks to match and the inner
						// loop is left.
						i = 0;
						j = 0;
						size1--;
						break;
					}
				}
				else {
					
					if (compareDate(end2, start1)) {
						
						if (compareDate(end1, end2)) {
							
							pendingLogs.get(i).setStarttime(start2);
							pendingLogs.remove(j);
						}
						else {
							
							pendingLogs.remove(i);
						}
						
						i = 0;
						j = 0;
						size1--;
						break;
					}
				}
			}
		}
		
		// Merged entries are appended after the rest, so overlapping periods are counted once by
		// getAuthDays.
		logs.addAll(pendingLogs);
		
		return logs;
	}
	
	/**
	 * Inclusive comparison, so spans that merely touch, one ending exactly when the other starts,
	 * are merged too.
	 */
	private boolean compareDate(Date a, Date b) {
		
		return a.getTime() >= b.getTime();
	}
	
	/**
	 * Quotes the current maxDay, 90 or 365, in the over-limit text and uses ErrorTool's text for
	 * other codes; the request and the text are both logged.
	 */
	@Override
	public void error(Integer errorCode) throws Exception {
		
		response.put("errorCode", errorCode);
		String content = "";
		
		if (errorCode.equals(ErrorCode.GoodsAuthBatch_isOver)) {
			
			content = "授权错误，累计授权超过" + maxDay + "天";
		}
		else {
			
			content = ErrorTool.getContent(errorCode);
		}
		
		response.put("errorText", content);
		log.info(request.toString());
		log.info(content);
	}
}
