/*
 * Creates or updates the package parameter of a lesson, looked up by lessonId and courseType. An
 * existing record is edited, while a new one gets its id from getParameterId and is added. The
 * description is rebuilt from the request as a fresh JSON object on every call, with defaults for
 * optional keys. Editor_LessonSvr makes the same lookup with the name "L" to update courseCode and
 * isCN inside this JSON.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.entity.Parameter;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 记录关卡应用包信息
 *
 */
public class Editor_ResPackageSvr extends BaseSvr {

	public Editor_ResPackageSvr() {
	}

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
		try {
			// 获取数据
			int packageId = request.getInt("lessonId");
			String packageName = request.getString("courseType");
			// 根据关卡ID跟包名查询是否有记录
			Parameter parameter = parameterDao.getTemporaryRespackage(packageId, packageName);
			// Set to 1 when a record already exists, which later selects edit instead of add.
			int packageid = 0;
			if (parameter == null) {
				parameter = new Parameter();
				parameter.setParaId(parameterDao.getParameterId());
			} else {
				packageid = 1;
			}
			parameter.setParaInt(request.getInt("lessonId"));
			parameter.setParaType(11);
			parameter.setValueStr(request.getString("courseType"));
			
			// The JSON is built from scratch, so keys stored earlier but absent from this request
			// are lost.
			JSONObject childParameterJSON = new JSONObject();
			childParameterJSON.put("courseCode", request.getString("courseCode")); 
			childParameterJSON.put("version", request.getString("version"));
			// versionNo is read and stored as a string here.
			childParameterJSON.put("versionNo", request.getString("versionNo"));
			childParameterJSON.put("packagePic", request.getString("packagePic"));
			childParameterJSON.put("packageName", request.getString("packageName"));
			childParameterJSON.put("packageTitle", request.getString("packageTitle"));
			
			// Optional keys get defaults: isCN 0, isPicture 1, mobilPic empty and language "en".
			if (request.has("isCN")) {
				childParameterJSON.put("isCN",request.getInt("isCN"));
			}else {
				childParameterJSON.put("isCN",0);
			}
			// 是否从图片上显示单词，默认为1
			if (request.has("isPicture")) {
				childParameterJSON.put("isPicture", request.getInt("isPicture"));
			} else {
				childParameterJSON.put("isPicture", 1);
			}
			if (request.has("mobilPic")) {
				childParameterJSON.put("mobilPic", request.getString("mobilPic"));
			}else {
				childParameterJSON.put("mobilPic", "");
			}
			if (request.has("language")) {
				childParameterJSON.put("language", request.getString("language"));
			}else {
				childParameterJSON.put("language", "en");
			}
			parameter.setDescription(childParameterJSON.toString());
			if (packageid == 0) {
				parameterDao.add(parameter);
			} else {
				parameterDao.edit(parameter);
			}

			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// Any missing required key or DAO failure rolls back and reports RESPACKAGE_ERROR.
			sqlSession.rollback();
			error(ErrorCode.RESPACKAGE_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 318);
		return response;
	}
}
