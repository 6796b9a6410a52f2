/*
 * Tells whether a user currently owns a goods item and lists the resource packages attached to
 * that item. Both DAOs share one SqlSession, which is closed in finally. The ownership record is
 * looked up by user, goods and the user's area, and the package list is fetched whatever the
 * ownership result. The response gets hasGoods, items, errorCode and apiCode 1132.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.GoodsOwnPackage.GoodsOwnPackageDao;
import com.zenvafen.api.dao.GoodsOwnPackage.GoodsOwnPackageDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.entity.ResPackage;
import com.zenvafen.api.entity.UserOwnLesson;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class IsUserOwnFreeSvr extends BaseSvr {
	public IsUserOwnFreeSvr() {

	}
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
		GoodsOwnPackageDao goodsOwnPackageDao = new GoodsOwnPackageDaoImpl(sqlSession);
		try {
			Long uid=request.getLong("userId");
			Integer goodsid = request.getInt("goodsId");
			Integer areaid = 0;
			areaid = AreaUtil.getAreaIdByUid(uid);
			UserOwnLesson userOwnLesson =userOwnLessonDao.get(uid,goodsid,areaid);
			if (userOwnLesson != null) {
				// hasGoods is 1 only for a record whose end time is not yet past; a record ending
				// exactly now still counts as owned, and a null end time throws and ends in the
				// error path.
				if (userOwnLesson.getEndTime().before(new Date())) {
					// 该商品已经过期
					response.put("hasGoods",0);
				}else{
					response.put("hasGoods",1);
				}
			}else{
				response.put("hasGoods",0);
			}
			// Packages are listed by goods id alone, so they are returned even when hasGoods is 0.
			List<ResPackage> respackage = goodsOwnPackageDao.getGoodsOwnPackagesByGoodsId(goodsid);
			JSONArray mJsonList = new JSONArray(respackage);
			response.put("items",mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);			
		}catch (Exception e) {
			if (e instanceof MyException) {
				MyException me = (MyException) e;
				this.error(me.getErrorCode());
			} else {
				this.error(ErrorCode.ISUSEROWNFREE_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1132);
		return response;

	}
}
