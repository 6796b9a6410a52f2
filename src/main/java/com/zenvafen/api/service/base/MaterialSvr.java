/*
 * Creates or updates one teaching material from request fields in a single SqlSession transaction.
 * A null or zero materialId adds a new row under the next sequence id; any other id loads and
 * edits the stored one. Failures roll back and report MATERIAL_ERROR, and apiCode is added on
 * every path.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Material.MaterialDao;
import com.zenvafen.api.dao.Material.MaterialDaoImpl;
import com.zenvafen.api.entity.Material;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class MaterialSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		
		SqlSession sqlSession = BaseDao.getSqlSession();
		MaterialDao dao = new MaterialDaoImpl(sqlSession);
		Material bean;
		try {
			int flag = 0;
			Integer id = request.getInt("materialId");
			if(id==null || id==0){
				id = dao.getSeqId();
				bean = new Material();
				bean.setMaterialId(id);
				flag = 0;
			}else{
				bean = dao.get(id);
				flag = 1;
			}
			
			bean.setPicture(request.getString("picture"));
			bean.setTeacherId(request.getLong("teacherId"));
			bean.setTitle(request.getString("title"));
			bean.setContent(request.getString("content"));
			bean.setOrigiVoice(request.getString("origiVoice"));
			bean.setStatus(request.getInt("status"));
			// A teacherId of 0 gets the fixed area id 110108; for any other teacher, AreaUtil
			// looks up the area from that id.
			if(request.getLong("teacherId")==0){
				bean.setAreaid(110108);
			}else{
				bean.setAreaid(AreaUtil.getAreaIdByUid(request.getLong("teacherId")));
			}
			bean.setIsNetMate(request.getInt("isNetMate"));

			// 修改
			if (flag != 0) {
				dao.edit(bean);
			} else {
				// 新增
				dao.add(bean);
			}

			// Commit runs only after the write succeeds; the catch rolls back, and the finally
			// block closes the session either way.
			sqlSession.commit();
			
			log.info("last process");
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.MATERIAL_ERROR,e);
		} finally{
			// 关闭连接
			sqlSession.close();
		}
		response.put("apiCode", 22);
		return response;
	}

}
