/*
 * Creates or updates one goods record and its package rows from the request, in one SQL session
 * that is committed once at the end. A goodsId that is present and nonzero selects an existing
 * goods to overwrite; otherwise a new id is drawn from the goods sequence. Package rows are built
 * from the gPackages array and, for an existing goods, replace the old rows. Any exception rolls
 * the session back, so goods and packages change together or not at all.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.dao.GoodsOwnPackage.GoodsOwnPackageDao;
import com.zenvafen.api.dao.GoodsOwnPackage.GoodsOwnPackageDaoImpl;
import com.zenvafen.api.entity.Goods;
import com.zenvafen.api.entity.GoodsOwnPackage;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsAndPackageBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);
		try {
			boolean exist = false;
			Integer id = request.getInt("goodsId");
			Goods goods = null;
			if(id != null && id != 0) {
				goods = goodsDao.get(id);
				exist = true;
			}else {
				// The id is fixed before the insert so that the response and every package row can
				// carry it.
				id = goodsDao.getSeqId();
				goods = new Goods();
				goods.setGoodsId(id);
				exist = false;
			}
			Integer goodsId = goods.getGoodsId();
			response.put("goodsId",goodsId);
			goods.setGoodsName(request.getString("goodsName"));
			goods.setLessonId(request.getInt("lessonId"));
			goods.setGoodsLevel(request.getInt("goodsLevel"));
			goods.setWordCount(request.getInt("wordCount"));
			goods.setPrice(request.getInt("price"));
			goods.setDescription(request.getString("description"));
			goods.setIsRecomm(request.getInt("isRecomm"));
			goods.setIsOut(request.getInt("isOut"));
			goods.setGoodsPic(request.getString("goodsPic"));
			goods.setMemo(request.getString("memo"));
			goods.setTradePrice(request.getInt("tradePrice"));
			goods.setTryMonths(request.getInt("tryMonths"));
			
			Integer rebate = request.getInt("rebate");
			// Rebate must lie in 1..100: 0 or 101 is rejected with GoodsRebate_ERROR, while 100
			// passes. The check runs before any write.
			if(rebate <= 0 || rebate > 100) {
				throw new MyException(ErrorCode.GoodsRebate_ERROR);
			}
			goods.setRebate(rebate);
			
			List<GoodsOwnPackage> gPackages = new ArrayList<GoodsOwnPackage>();
			JSONArray gPackageJsons = request.getJSONArray("gPackages");
			for (int i = 0; i < gPackageJsons.length(); i++) {
				JSONObject gPackageJson = gPackageJsons.getJSONObject(i);
    			Integer lessonId = gPackageJson.getInt("lessonId");
    			String courseType = gPackageJson.getString("courseType");
    			GoodsOwnPackage gPackage = new GoodsOwnPackage();
    			gPackage.setGoodsId(goodsId);
				gPackage.setLessonId(lessonId);
				gPackage.setCourseType(courseType);
				gPackages.add(gPackage);
			}
			goodsDao=new GoodsDaoImpl(sqlSession);
			GoodsOwnPackageDao goodsOwnPackageDao = new GoodsOwnPackageDaoImpl(sqlSession);
			if(exist) {
				goodsDao.edit(goods);	
				// Old package rows are deleted before the adds call below, so the goods ends with
				// exactly the submitted set.
				goodsOwnPackageDao.deleteGoodsOwnPackagesByGoodsId(id);
			}else {
				goodsDao.add(goods);
			}
			goodsOwnPackageDao.adds(gPackages);
			sqlSession.commit();	
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException keeps its own error code; any other failure, such as a missing key in
			// a package element, is reported as GoodsAndPackageBatch_ERROR.
			sqlSession.rollback();
			if(e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else {
				error(ErrorCode.GoodsAndPackageBatch_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1042);
		return response;
	}
}
