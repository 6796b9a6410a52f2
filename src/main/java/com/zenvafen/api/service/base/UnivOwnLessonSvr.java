/*
 * Records that a school owns a purchased lesson (goods) as an upsert keyed on schoolId and
 * goodsId. An existing row is reactivated and its period overwritten; otherwise a new row is
 * inserted with the school's area. Both branches run in one SqlSession that is committed on
 * success, rolled back on any exception and always closed. After that, apiCode 186 is added on
 * both paths.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDao;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDaoImpl;
import com.zenvafen.api.entity.UnivOwnLesson;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 *  大学已购课程表API
 */
public class UnivOwnLessonSvr extends BaseSvr{

	@SuppressWarnings("unchecked")
	@Override
	public JSONObject process() throws Exception {
		//获取会话
		SqlSession session = BaseDao.getSqlSession();
		//实例化UnivOwnLessonDao
		UnivOwnLessonDao dao = new UnivOwnLessonDaoImpl(session);

		try{
			/**
			 * 定义相关变量
			 */
			//实例化实体对象
			UnivOwnLesson ownLesson = new UnivOwnLesson();

			/**
			 * 获取相关参数
			 */
			Integer goodsId = request.getInt("goodsId");
			Long schoolId = request.getLong("schoolId");

			/**
			 * 设置相关参数
			 */
			//设置区域ID
			Integer areaId = AreaUtil.getAreaIdBySchool(schoolId);

			//查询已购课程
			UnivOwnLesson c = dao.get(schoolId,goodsId);
			//已存在
			if(c != null){

				//设置状态
				c.setStatus(Constant.NORMAL_TRUE);

				//设置开始时间
	            c.setStartTime(TimeTool.getDateByFormatDateStr(request.getString("startTime")));

	            //设置结束时间
	            c.setEndTime(TimeTool.getDateByFormatDateStr(request.getString("endTime")));

				// Only status and the two times change here; the stored school, goods and area
				// stay as they were.
				dao.edit(c);

			}else {

	            //设置学校ID
	            ownLesson.setSchoolId(schoolId);

	            //设置区域ID
	            ownLesson.setAreaId(areaId);

	            //设置商品ID
	            ownLesson.setGoodsId(goodsId);

	            //设置状态
				ownLesson.setStatus(Constant.NORMAL_TRUE);

	            //设置开始时间
	            ownLesson.setStartTime(TimeTool.getDateByFormatDateStr(request.getString("startTime")));

	            //设置结束时间
	            ownLesson.setEndTime(TimeTool.getDateByFormatDateStr(request.getString("endTime")));

			  //添加新记录
	          dao.add(ownLesson);
			}
			// Nothing is persisted before this point, so an exception in the lookup, the date
			// parsing or the write skips the commit and reaches the rollback.
			session.commit();
            //返回错误代码
			response.put("errorCode", ErrorCode.RIGHT);

		}catch (Exception e) {
			session.rollback();
			if(e instanceof MyException){
				this.error(((MyException)e).getErrorCode());
			}else {
				this.error(ErrorCode.UNIVOWNLESSONREQUEST_ERROR, e);
			}
		}finally{
			// Closing in finally releases the session on both success and failure.
			session.close();
		}

		/**
		 * 设置接口API编号
		 */
		response.put("apiCode", 186);

        return response;
	}

}
