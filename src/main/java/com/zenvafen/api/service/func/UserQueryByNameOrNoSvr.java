/*
 * Looks up students (userType 1) or teachers (userType 2) by one criterion, tried in the order
 * trueName, loginNo, cellphone, and returns the matching rows with a total. The three DAOs share
 * one SqlSession, which the finally block closes whatever happens. When adminId is sent, the rows
 * are kept only if their school is among the schools returned for that id, and they are then paged
 * in memory; otherwise pageNum and pageSize go to the DAO. Any exception becomes the query error
 * code, and apiCode 1148 is set on every path.
 */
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
			// Stays null when no criterion is present or userType is neither 1 nor 2, which leads
			// to an empty items string and no total below.
			List<HashMap> userMap = null;
			Integer pageNum = request.getInt("pageNum");
			Integer pageSize = request.getInt("pageSize");
			// With adminId every match is read, kept to the admin's schools and paged below.
			Integer queryNum = request.has("adminId") ? null : pageNum;
			Integer querySize = request.has("adminId") ? null : pageSize;
			// Comes from a separate count query, so it is the full match count, not the number of
			// rows on the page.
			Integer total = 0;
			if (request.has("trueName")) {
				String trueName = request.getString("trueName");
				if (userType == 1) {

					userMap = studentdao.getMapByTrueName(trueName, queryNum, querySize);
					total = studentdao.getMapCountByTrueName(trueName);

				} else if (userType == 2) {
					userMap = teacherdao.getMapByTrueName(trueName, queryNum, querySize);
					total = teacherdao.getMapCountByTrueName(trueName);
				}
			} else if (request.has("loginNo")) {
				String loginNo = request.getString("loginNo");
				if (userType == 1) {

					userMap = studentdao.getMapByRecognizeCode(loginNo, queryNum, querySize);
					total = studentdao.getMapCountByRecognizeCode(loginNo);
				} else if (userType == 2) {

					userMap = teacherdao.getMapByLoginNo(loginNo, queryNum, querySize);
					total = teacherdao.getMapCountByLoginNo(loginNo);

				}
			} else if (request.has("cellphone")) {
				String cellphone = request.getString("cellphone");
				if (userType == 1) {

					userMap = studentdao.getStudentMapCellPhone(cellphone, queryNum, querySize);
					total = studentdao.getStudentCountByCellPhone(cellphone);
				} else if (userType == 2) {
					userMap = teacherdao.getMapByCellphone(cellphone, queryNum, querySize);
					total = teacherdao.getTeacherCountByCellPhone(cellphone);
				}

			}
			if (request.has("adminId") && userMap != null) {
				List<Long> schoolids = schoolDao.getSchoolByProxyId(request.getLong("adminId"));
				// Removing at i shifts later rows down, so i is stepped back to recheck the same
				// index, and total drops once per removed row so it matches the rows kept.
				for (int i = 0; i < userMap.size(); i++) {
					Long schoolid = (Long) userMap.get(i).get("schoolid");
					if (!schoolids.contains(schoolid)) {
						userMap.remove(i);
						i--;
						total--;
					}
				}
				// Clamping keeps subList in range: with 25 kept rows and pageSize 10, pageNum 2
				// gives rows 10 to 20, and pageNum 4 gives from 25 and an empty page.
				int from = Math.min((pageNum - 1) * pageSize, userMap.size());
				userMap = userMap.subList(from, Math.min(from + pageSize, userMap.size()));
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
