/*
 * Saves a class from request fields, creating it when classesId is missing or 0 and editing the
 * stored one otherwise. New classes get an id built by Ids.getSchoolId from the area and a
 * sequence value from the DAO. Normal classes take level, year, order and school from the request,
 * while other types get fixed defaults. Every failure is rolled back and reported with the single
 * UNIVCLASSES_ERROR code.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDao;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDaoImpl;
import com.zenvafen.api.entity.UnivClasses;
import com.zenvafen.api.tools.Ids;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivClassesSvr extends BaseSvr
{
	@Override
	public JSONObject process()
			throws Exception 
	{	
		SqlSession sqlSession =  BaseDao.getSqlSession(); 
		UnivClassesDao classesDao = new UnivClassesDaoImpl(sqlSession);
		try
		{
			boolean exist = false;
			Long longId = request.getLong("classesId");
			Long teacherId = request.getLong("teacherId");
			
			// 获得地区
			Integer areaId = 0;
			if (request.has("areaId"))
				areaId = request.getInt("areaId");
			else  
				areaId = Ids.areaIdFromUid(teacherId);
			
			UnivClasses classes;
			if (longId == null || longId == 0)
			{
				Integer id = classesDao.getSeqId();
				// The area is resolved before this point because it feeds the new class id.
				longId = Ids.getSchoolId(areaId, id);
				classes = new UnivClasses();
				classes.setClassesId(longId);
				exist = false;
			}
			else
			{
				// exist selects which DAO call runs at the end; the request fields below overwrite
				// the loaded values either way.
				classes = classesDao.get(longId);	
				exist = true;
			}
		    classes.setClassName(request.getString("className"));
		    classes.setDescription(request.getString("description"));
		    classes.setTeacherId(teacherId);
	
		    // 非普通班级使用默认值
		    int classType = request.getInt("classType");
		    classes.setClassType(classType);
		    if (classType == Constant.CLASSTYPE_NORMAL.intValue())
		    {
		    	classes.setClassLevel(request.getInt("classLevel"));
		    	classes.setSchoolYear(request.getInt("schoolYear"));
		    	classes.setClassOrder(request.getInt("classOrder"));
		    	classes.setSchoolId(request.getLong("schoolId"));
		    	classes.setAreaId(areaId);
		    }
		    else
		    {
		    	classes.setClassLevel(Constant.NORMAL_FALSE);
		    	classes.setSchoolYear(Constant.NORMAL_FALSE);
		    	classes.setClassOrder(Constant.NORMAL_FALSE);
		    	// schoolId is zeroed for non-normal types, while areaId is stored in both
		    	// branches.
		    	classes.setSchoolId(0L);
		    	classes.setAreaId(areaId);
		    }
		    classes.setStatus(request.getInt("status"));
		    classes.setSource(request.getInt("source"));
	
		   
		    // 如果存在, 就编辑, 不存在, 就添加
		    if (exist)
		    	classesDao.edit(classes);
		    else 
		    	classesDao.add(classes);
	
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch (Exception e)
		{
			sqlSession.rollback();
			// There is no MyException check here, so every exception reports UNIVCLASSES_ERROR
			// with the exception attached.
			error(ErrorCode.UNIVCLASSES_ERROR, e);
		}
		finally
		{
			sqlSession.close();
		}

		response.put("apiCode", 230);
		return response;
	}
}
