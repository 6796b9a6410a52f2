/*
 * Looks up admins with getAdminByParentId using the request's areaId, returns them under items,
 * and closes the session in finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Admin.AdminDao;
import com.zenvafen.api.dao.Admin.AdminDaoImpl;
import com.zenvafen.api.entity.Admin;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 功能描述：
 * 1.根据区域ID查询管理员
 */
public class AdminQueryByAreaIdSvr extends BaseSvr{

	@Override
	public JSONObject process()throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();//声明会话
		try
		{
			AdminDao adminDao= new AdminDaoImpl(sqlSession);
			// This empty list is replaced by the DAO result straight away.
			List<Admin> list = new ArrayList<Admin>();
			Integer areaId=request.getInt("areaId");
			list=adminDao.getAdminByParentId(areaId);
			JSONArray json=null;
			// A null result becomes an empty array, so items is always present on success.
			if(list == null){
				json=new JSONArray();
			}else{
				json=new JSONArray(list);
			}
			response.put("items", json);
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch(Exception e)
		{
			error(ErrorCode.AdminQueryByAreaId_ERROR,e);
		}
		finally
		{
			sqlSession.close();//关闭会话
		}
		// apiCode 1150 is set on both success and error responses.
		response.put("apiCode", 1150);
		return response;
	}

}
