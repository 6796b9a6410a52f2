/*
 * Builds a school's account summary from three queries on one SqlSession: the total number of
 * students, today's per-student detail, and account data for the requested term. All three results
 * go into the response with errorCode RIGHT, and apiCode 2424 is added after the session is
 * closed.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivSchoolAccount.UnivSchoolAccountDao;
import com.zenvafen.api.dao.UnivSchoolAccount.UnivSchoolAccountDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivSchoolAccountTotalSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			long schoolId = request.getLong("schoolId");
			double term = request.getDouble("term");
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("schoolId", schoolId);

			UnivSchoolAccountDao univSchoolAccountDao = new UnivSchoolAccountDaoImpl(sqlSession);
            // 该学校的用户总数
			Map<String, Object> totalUnivStudents = univSchoolAccountDao.getTotalUnivStudents(param);
            // 当天的用户明细
			List<Map<String, Object>> dayUnivstudentDetail = univSchoolAccountDao.getDayUnivstudentDetail(param);
			// term is added only at this point, so the two queries above receive a map holding
			// schoolId alone, while the term query receives both keys.
			param.put("term", term);
            // 按学期查询用户账户数据
			Map<String, Object> allUnivStudentAccountData = univSchoolAccountDao.getAllUnivStudentAccountData(param);

			response.put("errorCode", ErrorCode.RIGHT);
			response.put("allUnivStudentAccountData", allUnivStudentAccountData);
			response.put("dayUnivstudentDetail", dayUnivstudentDetail);
			response.put("totalUnivStudents", totalUnivStudents);
		} catch (Exception e) {
			// Any failure, including a missing schoolId or term, is reported as
			// School_Account_ERROR; the exception itself is only printed.
			error(ErrorCode.School_Account_ERROR);
			e.printStackTrace();
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2424);
		return response;
	}
}
