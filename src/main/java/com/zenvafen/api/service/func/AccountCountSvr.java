/*
 * Returns a page of account counts plus a total for one of five scopes picked by queryType: the
 * admin's own area, its lower areas, one school, lower schools, or all accounts. queryString picks
 * students (S) or teachers (T) for the paged list. The total comes from a separate count query
 * that is given neither queryString nor the time range. Both DAOs share one SqlSession, closed in
 * finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AreaAccount.AreaAccountDao;
import com.zenvafen.api.dao.AreaAccount.AreaAccountDaoImpl;
import com.zenvafen.api.dao.SchoolAccount.SchoolAccountDao;
import com.zenvafen.api.dao.SchoolAccount.SchoolAccountDaoImpl;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 功能描述：
 * 1.查询当前管理员区域内----查询本区域人数
 * 2.查询当前管理员区域内----查询下级区域人数
 * 3.查询当前管理员学校内----查询本校人数
 * 4.查询当前管理员学校内----查询下级学校人数
 * 
 * 参数:
 * queryType 查询类型
 * areaId 区域ID
 * startTime 开始时间
 * endTime 结束时间
 */
public class AccountCountSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();//声明会话
		try
		{
			AreaAccountDao areaAccountDao=new AreaAccountDaoImpl(sqlSession);
			SchoolAccountDao schoolAccountDao=new SchoolAccountDaoImpl(sqlSession);
			// queryType, queryString, areaId, pageNum and pageSize are read with getInt or
			// getString, so the request fails unless all are present, even for type 5, which does
			// not pass areaId on.
			Integer queryType=request.getInt("queryType");
			String queryString=request.getString("queryString");
			Date startTime=null;
			Date endTime=null;
			Integer total=0;
			Integer areaId=request.getInt("areaId");
			// Stays null when queryString is neither S nor T, or when queryType matches no branch.
			List list=null;
			// Both time bounds are optional; a missing one is passed to the DAO as null.
			if(request.has("startTime")){
				startTime=TimeTool.getDateByFormatStr(request.getString("startTime"));
			}
			if(request.has("endTime")){
				endTime=TimeTool.getDateByFormatStr(request.getString("endTime"));
			}
			Integer pageNum=request.getInt("pageNum");
			Integer pageSize=request.getInt("pageSize");
			if(queryType==1){
				//查询当前管理员区域内----查询本区域人数
				if("S".equals(queryString)){
					list=areaAccountDao.getAccountCountByParentIdByStudent(startTime,endTime,areaId,pageNum,pageSize);
				}else if("T".equals(queryString)){
					list=areaAccountDao.getAccountCountByParentIdByTeacher(startTime,endTime,areaId,pageNum,pageSize);
				}
				total=areaAccountDao.getAreaAccountCountByParentId(areaId);
		    }else if(queryType==2){
		    	//查询当前管理员区域内----查询下级区域人数
		    	if("S".equals(queryString)){
		    		list=areaAccountDao.getAccountCountByAreaIdByStudent(startTime,endTime,areaId,pageNum,pageSize);
		    	}else if("T".equals(queryString)){
		    		list=areaAccountDao.getAccountCountByAreaIdByTeacher(startTime,endTime,areaId,pageNum,pageSize);
		    	}
		    	total=areaAccountDao.getAreaAccountCountByAreaId(areaId);
		    }else if(queryType==3){
		    	//查询当前管理员学校内----查询本校人数
		    	if("S".equals(queryString)){
		    		// schoolId is read only in this branch, so other query types do not require
		    		// it.
		    		Long schoolId=request.getLong("schoolId");
		    		list=schoolAccountDao.getAccountCountBySchoolIdByStudent(startTime,endTime,schoolId,pageNum,pageSize);
		    		total=schoolAccountDao.getSchoolAccountCountBySchoolId(schoolId);
		    	}else if("T".equals(queryString)){
		    		
		    	}
		    }else if(queryType==4){
		    	//查询当前管理员学校内----查询下级学校人数
		    	if("S".equals(queryString)){
		    		// Type 4 reads from the area DAO, passing areaId to the ByBaseId queries,
		    		// rather than from the school DAO.
		    		list=areaAccountDao.getAccountCountByBaseIdByStudent(startTime,endTime,areaId,pageNum,pageSize);
		    	}else if("T".equals(queryString)){
		    		list=areaAccountDao.getAccountCountByBaseIdByTeacher(startTime,endTime,areaId,pageNum,pageSize);
		    	}
		    	total=areaAccountDao.getAreaAccountCountByBaseId(areaId);
		    }else if(queryType==5){
		    	//查询所有学生(管理员账号)
		    	if("S".equals(queryString)){
		    		list=areaAccountDao.getAccountCountByAllByStudent(startTime,endTime,pageNum,pageSize);
		    	}else if("T".equals(queryString)){
		    		list=areaAccountDao.getAccountCountByAllByTeacher(startTime,endTime,pageNum,pageSize);
		    	}
		    	// For all accounts, the total comes from the same ByBaseId count called with 0.
		    	total=areaAccountDao.getAreaAccountCountByBaseId(0);
		    }
			
			// The response keys are total and item; total stays 0 when no branch sets it.
			JSONArray json=new JSONArray(list);
			response.put("total", total);
			response.put("item", json);
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch(Exception e)
		{
			// Every failure, including a missing required field, maps to this one error code.
			error(ErrorCode.AccountCount_ERROR, e);
		}
		finally
		{
			sqlSession.close();//关闭会话
		}
		// apiCode 1102 is added after finally, on success and error alike.
		response.put("apiCode", 1102);
		return response;
	}
}
