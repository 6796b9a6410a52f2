/*
 * Removes a set of goods from many users' owned lessons in one transaction, and refuses the whole
 * batch if any user owns nothing or would be left with nothing. process fills the goods field
 * first, then gathers user ids from the first request key present, turning each class into its
 * students. checkUserGoods relies on goods already being filled and sorts users into the two
 * failure lists. process checks those lists before any delete, then deletes for each user and
 * commits, or rolls back and reports an error code.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteGoodsAuthSvr extends BaseSvr {

	/**
	 * Users whose every owned lesson row matches a requested goods id, so deleting would leave
	 * them nothing; filled by checkUserGoods.
	 */
	List<Long> noGoodsRemainUserIds = new ArrayList<Long>();
	/**
	 * Users with no owned lesson rows, from an empty or null result; once this list is non-empty,
	 * checkUserGoods skips the remain check for later users.
	 */
	List<Long> noGoodsUserIds = new ArrayList<Long>();
	/**
	 * Requested goods ids; checkUserGoods matches against them and the delete loop passes them on.
	 */
	List<Integer> goods = new ArrayList<Integer>();
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			JSONArray goodsIds = request.getJSONArray("goodsIds");
			for(int i=0; i<goodsIds.length(); i++){
				JSONObject goodsJson = (JSONObject) goodsIds.getJSONObject(i);
				Integer goodsId = goodsJson.getInt("goodsId");
				goods.add(goodsId);
				
			}
			List<Long> userIds = new ArrayList<Long>();
			// Only the first key found counts, in the order studentIds, teacherIds, classesIds,
			// schoolUserIds; with none of them userIds stays empty, nothing is checked or deleted,
			// and the call still commits and answers RIGHT.
			if(request.has("studentIds")){
				JSONArray studentIds = request.getJSONArray("studentIds");
				for(int j=0; j<studentIds.length(); j++){
					JSONObject studentJson = (JSONObject) studentIds.getJSONObject(j);
					Long userId = studentJson.getLong("studentId");
					userIds.add(userId);
				}
			}else if(request.has("teacherIds")){
				JSONArray teacherIds = request.getJSONArray("teacherIds");
				for(int j=0; j<teacherIds.length(); j++){
					JSONObject teacherStr = (JSONObject) teacherIds.getJSONObject(j);
					Long userId = teacherStr.getLong("teacherId");
					userIds.add(userId);
				}
			}else if(request.has("classesIds")){
				JSONArray classesIds = request.getJSONArray("classesIds");
				for(int j=0; j<classesIds.length(); j++){
					JSONObject classesStr = (JSONObject) classesIds.getJSONObject(j);
					Long classesId = classesStr.getLong("classesId");
					StudentOwnClassDao studentOwnClassDaoImpl = new StudentOwnClassDaoImpl(sqlSession);
					// 分库id
					Integer areaId = AreaUtil.getAreaIdByClass(classesId);
					List<StudentOwnClass> studentOwnClasses = studentOwnClassDaoImpl.getStudentOwnClasssByClassesId(classesId, areaId, 1, 5000);
					// A class with no students fails the batch and names that class in the
					// response.
					if(studentOwnClasses.size() <= 0){
						response.put("classesId", classesId);
						throw new MyException(ErrorCode.DeleteGoodsAuthBatch_NOUSERS_ERROR);
					}
					for(int k=0;k<studentOwnClasses.size(); k++){
						StudentOwnClass localStudentOwnClass = studentOwnClasses.get(k);
						Long studentId = localStudentOwnClass.getStudentId();
						userIds.add(studentId);
					}
				}
				
			}else if(request.has("schoolUserIds")){
				JSONArray schoolUserIds = request.getJSONArray("schoolUserIds");
				for(int j=0; j<schoolUserIds.length(); j++){
					JSONObject schooluserStr = (JSONObject) schoolUserIds.getJSONObject(j);
					Long schooluserId = schooluserStr.getLong("schoolUserId");
					userIds.add(schooluserId);
				}
			}
			
			// Every user is checked before any delete, so one failing user blocks all deletes.
			for(Long userId:userIds){
				checkUserGoods(userId, sqlSession);
			}
			// No-goods users are reported before no-remain users, and only one list is written to
			// userIds.
			if(noGoodsUserIds.size() > 0){
				response.put("userIds", new JSONArray(noGoodsUserIds));
				throw new MyException(ErrorCode.DeleteGoodsAuthBatch_NOGOODS_ERROR);
			}
			if(noGoodsRemainUserIds.size() > 0){
				response.put("userIds", new JSONArray(noGoodsRemainUserIds));
				throw new MyException(ErrorCode.DeleteGoodsAuthBatch_NOGOODSREMAIN_ERROR);
			}
			UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
			
			for(Long userId:userIds){
				userOwnLessonDao.deleteUserOwnLessonByUidAndGoodsIds(userId, goods);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.DeleteGoodsAuthBatch_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// apiCode is added on both the success and the error paths.
		response.put("apiCode", 1766);
		return response;
	}
	
	private void checkUserGoods(Long paramLong, SqlSession paramSqlSession) throws Exception{
		UserOwnLessonDao localUserOwnLessonDaoImpl = new UserOwnLessonDaoImpl(paramSqlSession);
		// 分库id
		Integer areaId = AreaUtil.getAreaIdByUid(paramLong);
		List<UserOwnLessonDto> userOwnLessonDtos = localUserOwnLessonDaoImpl.getBaseGoodsByUid(paramLong, areaId, null, null);
		if(userOwnLessonDtos != null){
			int i = userOwnLessonDtos.size();
			if(i == 0){
				noGoodsUserIds.add(paramLong);
				return;
			}
			if(noGoodsUserIds.size() > 0){
				return;
			}
			int j = goods.size();
			int k = 0;
			// k counts owned rows whose goods id is in goods: owning 3 and 5 with goods [3,5,7]
			// gives k=2=i, so the user is added to noGoodsRemainUserIds; owning 3, 5 and 9 gives
			// k=2, i=3, and the user passes.
			for(int m=0; m<i;m++){
				Integer goodsId = userOwnLessonDtos.get(m).getGoodsid();
				for(int n=0;n<j;n++){
					if(goods.get(n).equals(goodsId)){
						k++;
						break;
					}
				}
			}
			if(i == k){
				noGoodsRemainUserIds.add(paramLong);
				return;
			}
			return;
		}
		// A null result is treated the same as owning no goods.
		noGoodsUserIds.add(paramLong);
	}

}
