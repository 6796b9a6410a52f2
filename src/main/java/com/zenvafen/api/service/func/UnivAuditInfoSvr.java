/*
 * Returns one page of student audit messages for a teacher, read through one DAO, with a separate
 * count query so the client gets the page, its number and the overall total.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDao;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDaoImpl;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

// 获取学生审核消息
public class UnivAuditInfoSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			UnivStudentOwnClassDao studentownclassdao = new UnivStudentOwnClassDaoImpl(
					sqlSession);
			// The teacher id and both paging values are required; a missing or non-numeric key
			// throws inside the try and is reported as an audit-info error.
			Long teacherId = request.getLong("teacherId");
			Integer pageNum = request.getInt("pageNum");
			Integer pageSize = request.getInt("pageSize");

			List list = null;
			list = studentownclassdao.getAuditInfoByTeacherId(teacherId,
					pageNum, pageSize);
			Integer total = studentownclassdao.getAuditInfoCountByTeacherId(teacherId);
			JSONArray json = new JSONArray(list);
			// The page number is echoed back as given, and the rows go under the key item.
			response.put("pageNum", pageNum);
			response.put("total", total);
			response.put("item", json);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			this.error(ErrorCode.UnivAuditInfo_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 3058);
		return response;
	}
}
