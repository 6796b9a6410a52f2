/*
 * Batch gift of goods to classes (apiCode 1043): every student of each listed class gets each
 * listed goods for the given time span (UserOwnLessonDao.sendGoodsToClass), and the class's gift
 * orders are written (OrderInfoDao.sendGoodsToClass). A class with no students answers
 * sendGoodsToClassBatch_NOTUSE with its classesId and nothing is written.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class SendGoodsToClassSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// One session spans every class in the request, and it commits only after the loop. So
		// either the writes for all classes are kept together, or none of them are.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			JSONArray goodsIds = request.getJSONArray("goodsIds");
			JSONArray classesIds = request.getJSONArray("classesIds");
			// Both times must match yyyy-MM-dd HH:mm:ss. Text that does not parse throws
			// IllegalArgumentException, which reaches the generic branch of the catch and answers
			// sendGoodsToClassBatch_ERROR.
			Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
			Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
			StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
			UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
			OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
			for (int i = 0; i < classesIds.length(); i++) {
				Long classesId = classesIds.getJSONObject(i).getLong("classesId");
				Integer areaId = AreaUtil.getAreaIdByClass(classesId);
				// Only whether page 1 (up to 5000 rows) is empty is used here; the students
				// themselves are not read.
				if (studentOwnClassDao.getStudentOwnClasssByClassesId(classesId, areaId, 1, 5000).size() <= 0) {
					// The classesId is put before the throw so it stays in the reply next to the
					// error code and names the class that had no students.
					response.put("classesId", classesId);
					throw new MyException(ErrorCode.sendGoodsToClassBatch_NOTUSE);
				}
				for (int j = 0; j < goodsIds.length(); j++) {
					Integer goodsId = goodsIds.getJSONObject(j).getInt("goodsId");
					// Each goods is granted to the class on its own, so a class listed with two
					// goods gets two grants per student.
					userOwnLessonDao.sendGoodsToClass(classesId, goodsId, startTime, endTime, areaId);
				}
				// Orders are written once per class, after all of its goods have been granted.
				orderInfoDao.sendGoodsToClass(classesId, areaId);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A failure on a later class also undoes the writes already made for earlier classes
			// in the same request, since none were committed.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.sendGoodsToClassBatch_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// The reply code is the request's 1043 plus one. It is set after the finally block, so
		// error replies carry it too.
		response.put("apiCode", 1044);

		return response;
	}

}
