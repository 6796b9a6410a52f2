/*
 * Creates one teaching material for a teacher and, unless it is a network material, links it to
 * the requested classes, all within one session. The material id comes from the DAO sequence
 * before any insert, so the class link rows can reference it. The material's area id is derived
 * from the teacher id, while each link's area id is derived from its own class id. The material
 * and its links are inserted and committed together. An exception rolls both back and reports the
 * batch error code, and apiCode 1738 is set either way.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClassOwnMate.UnivClassOwnMateDao;
import com.zenvafen.api.dao.UnivClassOwnMate.UnivClassOwnMateDaoImpl;
import com.zenvafen.api.dao.UnivMaterial.UnivMaterialDao;
import com.zenvafen.api.dao.UnivMaterial.UnivMaterialDaoImpl;
import com.zenvafen.api.entity.UnivClassOwnMate;
import com.zenvafen.api.entity.UnivMaterial;
import com.zenvafen.api.tools.AreaUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivMaterialBatchSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivMaterialDao materialDao = new UnivMaterialDaoImpl(sqlSession);
        try {
            UnivMaterial material=new UnivMaterial();

            //创建唯一id：
            Integer materialId= materialDao.getSeqId();
            Long teacherId=request.getLong("teacherId");


            material.setMaterialId(materialId);
            material.setTeacherId(teacherId);
            material.setTitle(request.getString("title"));
            material.setContent(request.getString("content"));
            material.setPicture(request.getString("picture"));
            material.setOrigiVoice(request.getString("origiVoice"));
            // A new material always starts with the normal status constant; this value is not
            // taken from the request.
            material.setStatus(Constant.NORMAL_TRUE);
            //areaId
            Integer aid=AreaUtil.getAreaIdByUid(teacherId);
            material.setAreaid(aid);

            Integer isNetMate=request.getInt("isNetMate");

            material.setIsNetMate(isNetMate);

            //添加班级
            List<UnivClassOwnMate>  classOwnMates=new ArrayList<>();
            // Only an isNetMate of 0 reads the classess array. Any other value leaves the link
            // list empty, so no class links are stored and the array need not be sent.
            if(isNetMate==0){
                JSONArray jsonArray=request.getJSONArray("classess");

                for(int i=0;i<jsonArray.length();i++){
                    JSONObject data=jsonArray.getJSONObject(i);
                    Long classesId=data.getLong("classesId");
                    UnivClassOwnMate classOwnMate=new UnivClassOwnMate();
                    Integer areaid=AreaUtil.getAreaIdByUnivClass(classesId);
                    classOwnMate.setAreaid(areaid);
                    classOwnMate.setClassesId(classesId);
                    classOwnMate.setMaterialId(materialId);
                    classOwnMates.add(classOwnMate);
                }
            }


            UnivMaterialDao materialDao2= new UnivMaterialDaoImpl(sqlSession);
            UnivClassOwnMateDao classOwnMateDao=new UnivClassOwnMateDaoImpl(sqlSession);
            // Both inserts share the session and commit together, so class links are never stored
            // without their material.
            materialDao2.add(material);
            classOwnMateDao.adds(classOwnMates);
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.UnivMaterialBatch_ERROR, e);
        }finally {
            sqlSession.close();
        }
        response.put("apiCode", 1738);
        return response;
    }
}
