package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserQueryByNameOrNoSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		StudentDao studentdao = new StudentDaoImpl(sqlSession);
		TeacherDao teacherdao = new TeacherDaoImpl(sqlSession);
		SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);
		JSONArray mJsonList;
		try {

			Integer userType = request.getInt("userType");
			List<HashMap> userMap = null;
			Integer pageNum = request.getInt("pageNum");
			Integer pageSize = request.getInt("pageSize");
			Integer total = 0;
			if (request.has("trueName")) {
				String trueName = request.getString("trueName");
				if (userType == 1) {

					userMap = studentdao.getMapByTrueName(trueName, pageNum, pageSize);
					total = studentdao.getMapCountByTrueName(trueName);

				} else if (userType == 2) {
					userMap = teacherdao.getMapByTrueName(trueName, pageNum, pageSize);
					total = teacherdao.getMapCountByTrueName(trueName);
				}
			} else if (request.has("loginNo")) {
				String loginNo = request.getString("loginNo");
				if (userType == 1) {

					userMap = studentdao.getMapByRecognizeCode(loginNo, pageNum, pageSize);
					total = studentdao.getMapCountByRecognizeCode(loginNo);
				} else if (userType == 2) {

					userMap = teacherdao.getMapByLoginNo(loginNo, pageNum, pageSize);
					total = teacherdao.getMapCountByLoginNo(loginNo);

				}
			} else if (request.has("cellphone")) {
				String cellphone = request.getString("cellphone");
				if (userType == 1) {

					userMap = studentdao.getStudentMapCellPhone(cellphone, pageNum, pageSize);
					total = studentdao.getStudentCountByCellPhone(cellphone);
				} else if (userType == 2) {
					userMap = teacherdao.getMapByCellphone(cellphone, pageNum, pageSize);
					total = teacherdao.getTeacherCountByCellPhone(cellphone);
				}

			}
			if (request.has("adminId") && userMap != null) {
				List<Long> schoolids = schoolDao.getSchoolByProxyId(request.getLong("adminId"));
				for (int i = 0; i < userMap.size(); i++) {
					Long schoolid = (Long) userMap.get(i).get("schoolid");
					if (!schoolids.contains(schoolid)) {
						userMap.remove(i);
						i--;
						total--;
					}
				}
			}

			if (userMap == null) {
				response.put("items", "");
			} else {
				mJsonList = new JSONArray(userMap);
				response.put("items", mJsonList);
				response.put("total", total);
				response.put("userType", userType);
			}
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			error(ErrorCode.UserQueryByNameOrNo_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1148);
		return response;
	}
}
