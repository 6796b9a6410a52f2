/*
 * Activates a code for a user, or, when the check flag is true, reports whether the user already
 * holds one. Check mode queries codes by uid and source twice, the second time also filtering by
 * the current time as endTime, and compares the two results. Activation confirms the code exists,
 * fetches it again by code, binds it to the uid and sets an end time of now plus the code's years.
 * Writes commit on success and roll back on any exception; every response carries apiCode 2438.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.constant.SourceConstant;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.southactive.SouthActiveCodeDao;
import com.zenvafen.api.dao.southactive.SouthActiveCodeDaoImpl;
import com.zenvafen.api.entity.south.SouthActive;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class SouthActivityCodeSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		new StudentDaoImpl(sqlSession);
		SouthActiveCodeDao southActiveCodeDao = new SouthActiveCodeDaoImpl(sqlSession);
		try {
			boolean check = request.getBoolean("check");//true 时只查询该用户激活码的状态
 			long uid = request.getLong("uid");
			if(check){
				SouthActive southActiveForCheck = new SouthActive();
				southActiveForCheck.setUid(uid);
				southActiveForCheck.setSource(SourceConstant.BEIJINCONVERGENCEMEDIA);
				List<SouthActive> soutnActiveCodeByConditiond = southActiveCodeDao.getSoutnActiveCodeByConditiond(southActiveForCheck);
				southActiveForCheck.setEndTime(new Date());//当前时间 检验是否过期
				List<SouthActive> soutnActiveCodeByConditiondForOutDate = southActiveCodeDao.getSoutnActiveCodeByConditiond(southActiveForCheck);
				//过期
				if(soutnActiveCodeByConditiond.size()>0&&soutnActiveCodeByConditiondForOutDate.size()<=0){
					error(ErrorCode.SOUTHACTIVEISNOTACTIVE_OUTDATE_ERROR);
					response.put("apiCode", 2438);
					return response;
				}else if(soutnActiveCodeByConditiond.size()>0&&soutnActiveCodeByConditiondForOutDate.size()>0){
					response.put("isActive", true);
					response.put("errorCode", ErrorCode.RIGHT);
					response.put("apiCode", 2438);
					return response;
				}else if(soutnActiveCodeByConditiond.size() <= 0){
					response.put("isActive", false);
					response.put("errorCode", ErrorCode.RIGHT);
					response.put("apiCode", 2438);
					return response;
				}
			}
			String activeCode = request.getString("activeCode");
			List<SouthActive> soutnActiveCodeByActiveCodeForExists = southActiveCodeDao.getSoutnActiveCodeByActiveCodeForExists(activeCode);
			if(soutnActiveCodeByActiveCodeForExists.size()<=0){
				error(ErrorCode.SOUTHACTIVEISNOTACTIVE_NOT_EXISTS_ERROR);
				response.put("apiCode", 2438);
				return response ;
			}
			
			// An empty result here, after the existence query found the code, is reported as
			// already used.
			List<SouthActive> soutnActiveCodeByActiveCode = southActiveCodeDao.getSoutnActiveCodeByActiveCode(activeCode);
			if(soutnActiveCodeByActiveCode.size()<=0){//是否使用 
				error(ErrorCode.SOUTHACTIVEISNOTACTIVE_USED_ERROR);
				response.put("apiCode", 2438);
				return response ;
			}
			SouthActive southActive = soutnActiveCodeByActiveCode.get(0);
			
			Integer years = southActive.getYears();
			southActive.setUid(uid);
			Date currentTime = new Date();
			southActive.setActiveTime(new Date());
			// Only the year difference matters even though getYear counts from 1900: with years 2,
			// activating now ends two years later at the same month, day and time. A null years
			// fails on unboxing and rolls back.
			currentTime.setYear(currentTime.getYear()+years);
			southActive.setEndTime(currentTime);
			southActive.setLessonId(0);
			Integer res = southActiveCodeDao.updateSouthActiveCodeTimeByActiveCode(southActive);
			response.put("items", res);
			response.put("errorCode", ErrorCode.RIGHT);
			sqlSession.commit();
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.SOUTHACTIVEISNOTACTIVE__ERROR,e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2438);
		return response;
	}

}
