/*
 * Base for request handlers: init stores the incoming JSON request and the Netty channel, and a
 * subclass builds its reply in process. The helper methods add user-status and error keys to the
 * response object each handler instance starts with. They read request, so init must run before
 * them. They add keys rather than replacing response, so their output sits beside whatever process
 * has already written.
 */
package com.zenvafen.api.common;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.ErrorTool;
import com.zenvafen.api.tools.Ids;

import io.netty.channel.Channel;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.postgresql.util.PSQLException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 服务处理基类
 */
public abstract class BaseSvr {

	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	protected JSONObject request; // 请求的json

	protected JSONObject response = new JSONObject(); // 返回的json

	protected Channel channel;
 
	/* 初始化解析器 */
	public void init(Channel channel, JSONObject request) {
		try {
			this.request = request;
			this.channel = channel;
		} catch (Exception e) {
			log.info(e.getMessage());
			log.error(e.getMessage());
		}
	}

	public abstract JSONObject process() throws Exception;

	
	/* 补充用户信息 */  
	public void completedUserInfo(int apiCode) throws Exception {
		// schoolUserId wins over uid when both are present. A missing id leaves 0, and 0 skips
		// both lookups below.
		long uid = 0;
		if (request.has("schoolUserId")) {
			uid = request.getLong("schoolUserId");
		} else if (request.has("uid")) {
			uid = request.getLong("uid");
		} 
		
		if (uid != 0) {
			completedUserInfo(uid);
			this.systemSetting(apiCode, uid);
		}
	}
	
	
	public void systemSetting(int apiCode, Long uid) throws Exception {
		// The pay center mark is added only for api code 2015 and user type 1; any other code or
		// type leaves response untouched.
		if (apiCode == 2015) {
			int usertype =  Ids.getUsertype(uid);
			boolean isCommonVersion = false;
			// Only the key's presence counts, so isCommonVersion:false still sets the flag to
			// true.
			if (request.has("isCommonVersion")) {
				isCommonVersion = true;
			}
			if (usertype == 1) {
				Integer payCenterIsShowMark = Repository.getPayCenterIsShowMark(uid, isCommonVersion);
				response.put("payCenterIsShowMark", payCenterIsShowMark);
			}
		}
	}

	
	/* 补充用户信息 */
	public void completedUserInfo(Long uid) throws Exception{
		int usertype =  Ids.getUsertype(uid);
		if(usertype==1 || usertype==2 || usertype==6){
			boolean readPlainCount = Repository.getReadPlainCount(uid);
			
			Integer overdueStudyplaceNotusingStatus = Repository.getOverdueStudyplaceNotusing(uid);
			//增加过期用户判断
			String expireLessonTime = Repository.getUserOverdueStatus(uid);
			response.put("overdueStudyplaceIsUsing", overdueStudyplaceNotusingStatus);
			// 判断课程有效期  readPlanPay 1 表示已购买但课程已过期, 其余为 0
			int readPlanPay = 1;
			if (expireLessonTime != null) {
				// 比较日期跟有效期
				DateTime expireLessonDate = DateUtil.parse(expireLessonTime, "yyyy-MM-dd HH:mm:ss");
				if (readPlainCount) {
					if (expireLessonDate.isAfter(new Date())) {
						readPlanPay =0;
					}
				}else {
					readPlanPay = 0;
				}
				response.put("lastTime", expireLessonDate);
				response.put("nowTime", DateUtil.now());
			}else {
				 readPlanPay = 0;
			}
			response.put("readPlanPay", readPlanPay);	
		}
	}
	

	/* 补充用户信息 */
	public void completedUserInfoForTeacherCheckStudent(Long uid) throws Exception{
		Integer overdueStudyplaceNotusingStatus = Repository.getOverdueStudyplaceNotusing(uid);
		String expireLessonTime = Repository.getUserOverdueStatus(uid);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("overdueStudyplaceIsUsing", overdueStudyplaceNotusingStatus);
		// Unlike completedUserInfo, this passes the expiry string through unparsed and applies no
		// user-type filter. Both values go under one nested studentState key.
		if (expireLessonTime != null) {
			map.put("lastTime",expireLessonTime);
		}
		response.put("studentState", map);
	}
	
	/**
	 * 刷新用户授权信息
	 * @param uid
	 * @throws Exception 
	 */
	public void refreshUserInfo(Long uid) throws Exception {
		int usertype =  Ids.getUsertype(uid);
		if (usertype == 1) {
			Repository.updateOverdueStudyplaceNotusing(uid);
		}
		// The auth-time cache is cleared for every user type, while the study-place update runs
		// only for type 1.
		Repository.deleteUserAuthTimeCache(uid);
	}
	
	/**
	 * 错误返回
	 * @param errorCode 
	 * @throws Exception 
	 */
	public void error(Integer errorCode, Exception e) throws Exception {
		response.put("errorCode", errorCode);
		String content = ErrorTool.getContent(errorCode);
		response.put("errorText", content);
		log.info(request.toString());
		log.info(content);
		log.info(e.getMessage());
		// A MyException logs only its message, while any other exception logs the full stack
		// trace.
		if (e instanceof MyException) {
			log.error(request.toString());
			log.error(content);
			log.error(e.getMessage());
		} else {
			log.error(request.toString());
			log.error(content);
			log.error("ERROR", e);
		}
	}
	/**
	 * 错误返回
	 * @param errorCode 
	 * @throws Exception 
	 */
	public void error(Integer errorCode) throws Exception {
		response.put("errorCode", errorCode);
		String content = ErrorTool.getContent(errorCode);
		response.put("errorText", content);
		log.info(request.toString());
		log.info(content);
	}
	
	/**
	 * 错误返回
	 * @param errorCode 
	 * @throws Exception 
	 */
	public void error(Integer errorCode, PSQLException sqlE) throws Exception {
		response.put("errorCode", errorCode);
		// errorText carries the database message instead of the ErrorTool text. Java picks this
		// overload at compile time when the argument's static type is PSQLException.
		response.put("errorText", sqlE.getMessage());
		log.error(request.toString());
		log.error(sqlE.getMessage());
	}




}
