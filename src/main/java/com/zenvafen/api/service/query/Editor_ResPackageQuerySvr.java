/*
 * Looks up the temporary resource package stored for a lesson and course type, decodes its JSON
 * description into a ResPackage, and returns it with a full download path. Only queryType "single"
 * is handled. Any other value, or no stored parameter, returns an empty items array with
 * ErrorCode.RIGHT.
 */
package com.zenvafen.api.service.query;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.ResPackage;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class Editor_ResPackageQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ParameterDao paraDao = new ParameterDaoImpl(sqlSession);
		try {
        	JSONArray items = new JSONArray();
        	String queryType = request.getString("queryType");
        	ObjectMapper objectMapper = new ObjectMapper();
        	// This is echoed early, so callers see the queryType even in an error response.
        	response.put("queryType", queryType);
        	if (queryType.equals("single")) {
        		Parameter para = paraDao.getTemporaryRespackage(request.getInt("lessonId"), request.getString("courseType"));
        		if (para != null) {
        			JSONObject item = null;
        			// The description holds the package as JSON text; malformed text makes Jackson
        			// throw, and that lands in the catch with RESPACKAGEQUERYREQUEST_ERROR.
        			ResPackage respackage = objectMapper.readValue(para.getDescription(), ResPackage.class);
        			// The full name is the ALIOSS_CDNURL value, then a slash, then packageName;
        			// for example, packageName "a.zip" becomes that URL followed by "/a.zip".
        			respackage.setFullPackageName(Repository.ALIOSS_CDNURL() + "/" + respackage.getPackageName());
        			item = new JSONObject(respackage);	
        			items.put(item);
        		}
        	}
        	response.put("items", items);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
        	if (e instanceof MyException) {
        		error(((MyException) e).getErrorCode());
        	} else {
        		error(ErrorCode.RESPACKAGEQUERYREQUEST_ERROR, e);
        	}
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2326);
        return response;
	}

}
