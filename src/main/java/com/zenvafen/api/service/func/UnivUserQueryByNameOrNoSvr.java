/*
 * Looks up university users page by page, choosing students or teachers by userType and matching
 * either email or login number. The email key wins when both are sent. With neither key, or with a
 * userType other than the two handled, no query runs and an empty items array is returned with
 * success.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivUserQueryByNameOrNoSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivStudentDao studentdao = new UnivStudentDaoImpl(
				sqlSession);
		UnivTeacherDao teacherdao = new UnivTeacherDaoImpl(sqlSession);
		
		try {

			// userType is required even when no search key is sent, since getInt throws on a
			// missing key.
			Integer userType = request.getInt("userType");

			List<HashMap> userMap = null;
			Integer pageNum = request.getInt("pageNum");
			Integer pageSize = request.getInt("pageSize");
			// Starts at zero but is only reported when a query ran.
			Integer total = 0;
			if (request.has("email")) {
				String email = request.getString("email");
				// 4: 学生, 5: 教师
				if(userType.intValue() == 4){
					userMap = studentdao.getMapByEmail(email, pageNum, pageSize);
					total = studentdao.getMapCountByEmail(email);
				} else if(userType.intValue() == 5){
					userMap = teacherdao.getMapByEmail(email, pageNum, pageSize);
					total = teacherdao.getMapCountByEmail(email);
				}
			} else if (request.has("loginNo")) {
				String loginNo = request.getString("loginNo");

				if(userType.intValue() == 4){
					// For students the login number is matched against the recognize code, while
					// teachers are matched by login number.
					userMap = studentdao.getMapByRecognizeCode(loginNo, pageNum, pageSize);
					total = studentdao.getMapCountByRecognizeCode(loginNo);
				} else if(userType.intValue() == 5){
					userMap = teacherdao.getMapByLoginNo(loginNo, pageNum, pageSize);
					total = teacherdao.getMapCountByLoginNo(loginNo);
				}
			}
			 // A null list means no branch matched; then only the empty array is sent, without
			 // total or userType.
			 if (userMap == null) {
				 response.put("items", new JSONArray());
			 } else {
				 JSONArray mJsonList = new JSONArray(userMap);
				 response.put("items", mJsonList);
				 response.put("total", total);
				 response.put("userType", userType);
			 }
			 response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			this.error(ErrorCode.UnivUserQueryByNameOrNo_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1162);
		return response;
	}

}
