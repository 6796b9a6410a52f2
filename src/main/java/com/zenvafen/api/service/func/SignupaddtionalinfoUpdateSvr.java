/*
 * Updates a student's supplementary sign-up details. It may move the student to a class of the
 * requested classLevel in the same area, and then writes the school name to the student's
 * additional-info record. The three DAOs share one SqlSession. Both writes are committed together
 * at the end, and any exception rolls both back before the error is reported.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Signupadditionalinfo.SignupadditionalinfoDao;
import com.zenvafen.api.dao.Signupadditionalinfo.SignupadditionalinfoDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 修改补充信息
 */
public class SignupaddtionalinfoUpdateSvr extends BaseSvr
{

	@Override
	public JSONObject process() throws Exception
	{
		SqlSession sqlSession = BaseDao.getSqlSession();

		StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
		ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
		SignupadditionalinfoDao signupadditionalinfoDao = new SignupadditionalinfoDaoImpl(sqlSession);
		
		Map paramMap = new HashMap();
		Map signParamMap = new HashMap();
		try
		{
			// uid, classLevel and schoolName are all required; a missing one throws into the
			// rollback path.
			Long uid = request.getLong("uid");
			Integer classLevel = request.getInt("classLevel");
			String schoolName = request.getString("schoolName");

			// 只取来源为神采飞扬的班级
			paramMap.put("source", 7);
			paramMap.put("classLevel", classLevel);
			// 根据uid取所在班级
			Classes classes = studentOwnClassDao.getClassByUid(uid);
			// Candidate classes are limited to the areaId of the student's current class, together
			// with the source value 7 and the classLevel set above.
			paramMap.put("areaId", classes.getAreaId());
			// 按来源取同区域的班级
			List<Classes> classesBySources = classesDao
					.getClassesBySource(paramMap);

			// A move is tried only when the current class level differs from the requested one,
			// for example a level 2 class with a request for level 3.
			if (classes.getClassLevel() != classLevel)
			{
				Long newClassesId = 0l;
				// If several candidates have the requested level, the last one in list order is
				// chosen; if none match, the id stays 0.
				for (Classes classesBySource : classesBySources)
				{
					if (classesBySource.getClassLevel() == classLevel)
					{
						newClassesId = classesBySource.getClassesId();
					}
				}
				Map paramMapForScfy = new HashMap();
				paramMapForScfy.put("oldClassesId", classes.getClassesId());
				paramMapForScfy.put("classesId", newClassesId);
				paramMapForScfy.put("studentId", uid);
				// An id of 0 means no matching class was found, so the student stays in the old
				// class and only the school name is updated.
				if (newClassesId != 0l)
				{
					studentOwnClassDao
							.updateStudentOwnClassForShenCaiFeiYang(paramMapForScfy);
				}
			}
			
			signParamMap.put("schoolName", schoolName);
			signParamMap.put("studentId", uid);
			// 补充信息更新学校
			signupadditionalinfoDao
					.updateSignupadditionalinfoByStudentId(signParamMap);
			
			// The commit comes after both updates, so the class move and the school name change
			// succeed or fail together.
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch (Exception e)
		{
			// Rolling back undoes a class move that finished before a later step failed.
			sqlSession.rollback();
			if (e instanceof MyException)
			{
				// A MyException keeps its own error code; any other exception maps to
				// SIGNUPADDTIONALINFO_ERROR.
				error(((MyException) e).getErrorCode(), e);
			}
			else
			{
				error(ErrorCode.SIGNUPADDTIONALINFO_ERROR, e);
			}
		}
		finally
		{
			sqlSession.close();
		}
		response.put("apiCode", 2348);
		return response;
	}

}
