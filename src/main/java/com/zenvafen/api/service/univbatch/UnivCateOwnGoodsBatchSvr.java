/*
 * Saves a goods category and replaces its whole list of goods links in one transaction. The
 * request either creates a category (cateId 0) or updates an existing one, and the listed goods
 * become the category's only links. Every DAO shares one SqlSession, so the category write, the
 * link delete and the link inserts are committed or rolled back together.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivCateOwnGoods.UnivCateOwnGoodsDao;
import com.zenvafen.api.dao.UnivCateOwnGoods.UnivCateOwnGoodsDaoImpl;
import com.zenvafen.api.dao.UnivGoodsCate.UnivGoodsCateDao;
import com.zenvafen.api.dao.UnivGoodsCate.UnivGoodsCateDaoImpl;
import com.zenvafen.api.entity.UnivCateOwnGoods;
import com.zenvafen.api.entity.UnivGoodsCate;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivCateOwnGoodsBatchSvr extends BaseSvr {
	
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		
		UnivGoodsCateDao goodscatedao = new UnivGoodsCateDaoImpl(sqlSession);
		UnivCateOwnGoodsDao cateowngoodsdao = new UnivCateOwnGoodsDaoImpl(sqlSession);		
		try{
			Integer cateId = request.getInt("cateId");
			JSONArray json = request.getJSONArray("goodsIds");
			List<UnivCateOwnGoods> goodsIds = new ArrayList<UnivCateOwnGoods>();
			UnivGoodsCate cate;
			boolean exits;
			
			// A cateId of 0 means a new category: its id comes from the sequence before any row
			// exists, so the link rows built below can carry it. For example, cateId 0 with
			// goodsIds [{goodsId:5,isHot:1}] gives a new category and one link row.
			if(cateId == 0){
				cate = new UnivGoodsCate();
				Integer cateid = goodscatedao.getSeqId();
				cate.setCateId(cateid);
				exits = false;
			}else{
				cate = goodscatedao.get(cateId);
				exits = true;
			}
			
			// Name, description and status are overwritten in both the create and the update
			// cases. A missing key makes org.json throw, which rolls back the whole request.
			cate.setCateName(request.getString("cateName"));
			cate.setDescription(request.getString("description"));
			cate.setStatus(request.getInt("status"));
			
			for (int i = 0; i < json.length(); i++) {
		        JSONObject data = (JSONObject) json.getJSONObject(i);
		        Integer goodsId = data.getInt("goodsId");
		        Integer isHot= data.getInt("isHot");
				UnivCateOwnGoods cateowngoods = new UnivCateOwnGoods();
				cateowngoods.setCateId(cate.getCateId());
				cateowngoods.setGoodsId(goodsId);
				cateowngoods.setIsHot(isHot);
				goodsIds.add(cateowngoods);
		    }
			
			// The exists flag chosen above picks between edit and add, because the category object
			// alone does not say whether it is already stored.
			if(exits){
				goodscatedao.edit(cate);
			}else{
				goodscatedao.add(cate);
			}
			// All old links are deleted before the new list is inserted, so the request sets the
			// full membership instead of adding to it.
			cateowngoodsdao.delete(cate.getCateId());
			cateowngoodsdao.adds(goodsIds);
			sqlSession.commit();
			response.put("errorCode",ErrorCode.RIGHT);
		}catch(Exception e){
			sqlSession.rollback();
			// MyException brings its own error code; any other failure is reported under the
			// batch's generic code along with the exception.
			if(e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else{
				error(ErrorCode.UnivCateOwnGoodsBatch_ERROR,e);
			}
			
		}finally{
			sqlSession.close();
		}
		
		// apiCode is added after the finally block, so it is present on both success and failure
		// responses.
		response.put("apiCode", 1706);
		return response;
	}
	
}
