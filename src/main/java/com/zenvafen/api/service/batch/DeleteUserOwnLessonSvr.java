/*
 * Removes chosen goods from one user's owned lessons, refusing when the removal would leave the
 * user with no owned goods. It loads the user's current goods from the area that AreaUtil picks
 * for the uid. It then counts the owned rows that match the requested ids after duplicates are
 * dropped, and deletes and commits only if some owned row stays unmatched.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteUserOwnLessonSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
		try{
			Long uid = request.getLong("uid");
			JSONArray mJsonList = request.getJSONArray("goodsIds");
			int length = mJsonList.length();

			List<Integer> goodsIds = new ArrayList<Integer>();
			JSONObject data;
			Integer goodsId;
			// 分库id
			Integer areaId = AreaUtil.getAreaIdByUid(uid);
			List<UserOwnLessonDto> userOwnLessonDtos = userOwnLessonDao.getBaseGoodsByUid(uid, areaId, null, null);
			int allUserOwnLessonGoodsLength = userOwnLessonDtos.size();
			int count = 0;
			for(int i = 0; i < length; i ++){
				data = mJsonList.getJSONObject(i);
				goodsId = data.getInt("goodsId");
				// Repeated ids are skipped so that one goods id is not counted twice: a request of
				// [3,3,5] against owned 3 and 5 gives count 2, not 3.
				if(goodsIds.contains(goodsId)){
					continue;
				}
				goodsIds.add(goodsId);
				for(int j=0; j<allUserOwnLessonGoodsLength; j++){
					Integer oldGoodsId = userOwnLessonDtos.get(j).getGoodsid();
					if(oldGoodsId.equals(goodsId)){
						count++;
					}
				}
			}
			// Equal counts mean nothing would remain; this also fires when the user owns nothing,
			// since 0 equals 0.
			if(allUserOwnLessonGoodsLength == count) {
				//擦除得一个商品都不剩还尝试删除，错误
				throw new MyException(ErrorCode.DeleteUserOwnLessonNoRemain_ERROR);
			}
			// Requested ids that the user does not own are still passed to the delete.
			userOwnLessonDao.deleteUserOwnLessonByUidAndGoodsIds(uid, goodsIds);
			
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e){
			sqlSession.rollback();
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			} else{
				error(ErrorCode.DeleteUserOwnLesson_ERROR, e);
			}
		}finally{
			sqlSession.close();
		}
		response.put("apiCode", 1758);
		return response;
	}

}
