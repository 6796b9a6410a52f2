/*
 * Creates one material for a teacher and, when it is not a net material, links it to each listed
 * class. The material id comes from a sequence first, so the link rows can carry it. The material
 * is then inserted, followed by the links, and both are committed together. Any exception rolls
 * both back and reports a material error.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnMate.ClassOwnMateDao;
import com.zenvafen.api.dao.ClassOwnMate.ClassOwnMateDaoImpl;
import com.zenvafen.api.dao.Material.MaterialDao;
import com.zenvafen.api.dao.Material.MaterialDaoImpl;
import com.zenvafen.api.entity.ClassOwnMate;
import com.zenvafen.api.entity.Material;
import com.zenvafen.api.tools.AreaUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class MaterialBatchSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
	    MaterialDao materialDao = new MaterialDaoImpl(sqlSession);	    	
	    try{
	    	Material material = new Material();
		    // The id is reserved before the insert so each ClassOwnMate row below can reference
		    // materialId.
		    Integer materialId = materialDao.getSeqId();
			material.setMaterialId(materialId);
			material.setTeacherId(request.getLong("teacherId"));
			material.setTitle(request.getString("title"));
			material.setContent(request.getString("content"));
			material.setPicture(request.getString("picture"));
			material.setOrigiVoice(request.getString("origiVoice"));
			material.setStatus(Constant.NORMAL_TRUE);
			// The material's area is derived from the teacher's uid, not from any class.
			material.setAreaid(AreaUtil.getAreaIdByUid(request.getLong("teacherId")));
			Integer isNetMate = request.getInt("isNetMate");
			material.setIsNetMate(isNetMate);
			
			List<ClassOwnMate> classOwnMates = new ArrayList<ClassOwnMate>();
			// Only isNetMate 0 reads class links. Any other value leaves classOwnMates empty, and
			// that empty list is still passed to adds.
			if (isNetMate==0){
				// The request key is spelled "classess"; a missing key throws and rolls back the
				// whole material.
				JSONArray classesArray = request.getJSONArray("classess");
				for (int i=0;i<classesArray.length();i++){
					JSONObject classObject = classesArray.getJSONObject(i);
					Long classesId = classObject.getLong("classesId");
					ClassOwnMate classOwnMate = new ClassOwnMate();
					// Each link row gets the area of its own class, which can differ from the
					// material's area taken from the teacher.
					Integer areaId = AreaUtil.getAreaIdByClass(classesId);
					classOwnMate.setAreaid(areaId);
					classOwnMate.setClassesId(classesId);
					classOwnMate.setMaterialId(materialId);
					classOwnMates.add(classOwnMate);
				}
				
			}
			
			MaterialDao materialDao2 = new MaterialDaoImpl(sqlSession);	    	
		    ClassOwnMateDao classOwnMateDao = new ClassOwnMateDaoImpl(sqlSession);
			
			// The material row is written before its class links, in the same transaction.
			materialDao2.add(material);
			classOwnMateDao.adds(classOwnMates);
	      
			sqlSession.commit();
			
			response.put("errorCode", ErrorCode.RIGHT);  
    }catch(Exception e){
    	sqlSession.rollback();
		error(ErrorCode.MATERIAL_ERROR, e);
    }finally{
    	sqlSession.close();
    }
    // The API code is set after the finally block, so it is present on both the success and error
    // paths.
    response.put("apiCode", 1022);
	return response;
		
	}

}
