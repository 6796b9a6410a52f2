/*
 * Looks up the order named by the request's orderNo, takes its uid, and writes the request's
 * jdToken onto that user's student or teacher record, chosen by Ids.getUsertype. All three DAOs
 * share one SqlSession, so the edit is committed once and the session is closed in finally. Any
 * exception is reported as UpdateJDToken_ERROR, and apiCode 1108 is added either way.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.tools.Ids;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 
 *   Function:  根据订单号更新下单用户的jdToken
 *
 *
 */
public class UpJDTokenSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {

		SqlSession ss = BaseDao.getSqlSession();
		
		try {
			OrderInfoDao orderDao = new OrderInfoDaoImpl(ss);
			
			StudentDao sDao = new StudentDaoImpl(ss);
			TeacherDao tDao = new TeacherDaoImpl(ss);
			
			Student s = null;
			Teacher t = null;

			// Only the order's uid decides which record is touched; getString throws when orderNo
			// is absent, which lands in the catch.
			Long uid= orderDao.getOrderInfoByOrderNo(request.getString("orderNo")).getUid();
			
			// user type 1 = student, 2 = teacher
			if(Ids.getUsertype(uid).intValue() == 1){
				s = sDao.get(uid);
				if (request.has("jdToken")) {
					s.setJdToken(request.getString("jdToken"));
				}
			}else if(Ids.getUsertype(uid).intValue() == 2){
				t = tDao.get(uid);
				if (request.has("jdToken")) {
					t.setJdToken(request.getString("jdToken"));
				}
			};
			
			// At most one of s and t is set. A type other than 1 or 2 leaves both null, so nothing
			// is edited, yet the commit and RIGHT still follow; a request without jdToken re-saves
			// the record unchanged.
			if(s!=null){
				sDao.edit(s);
			}
			if(t!=null){
				tDao.edit(t);
			}
			ss.commit();
		
			
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			error(ErrorCode.UpdateJDToken_ERROR, e);
		} finally {
			ss.close();
		}

		response.put("apiCode", 1108);

		return response;
	}

}
