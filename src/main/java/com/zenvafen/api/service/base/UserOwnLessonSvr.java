/*
 * Lets a user claim a free, recommended goods item as an owned lesson. It checks the goods, finds
 * the user's area and gets the latest lesson end time from the DAO. The claim is refused when no
 * end time exists or when that time has passed. Otherwise it inserts a new ownership running from
 * the earliest start to that end time, or extends an existing ownership's end time. The goods and
 * ownership DAOs share one SqlSession, committed once at the end.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.entity.Goods;
import com.zenvafen.api.entity.UserOwnLesson;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 *
 * 
 * Servicelayer:UserOwnLesson
 *
 */
public class UserOwnLessonSvr extends BaseSvr {

	/**
	 * process request
	 * @return response
	 * @throws Exception
	 */
	@Override
	public JSONObject process() throws Exception{
		//连接数据库
		SqlSession sqlSession = BaseDao.getSqlSession();
		UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
		GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);
		try {
			UserOwnLesson userOwnLesson = null;
			Integer goodsId = request.getInt("goodsId");
			Goods goods = goodsDao.get(goodsId);
			//只有免费且推荐的商品可以领取
			if(goods.getPrice() != 0 || goods.getIsRecomm() !=1){
				throw new Exception();
			}

			Long userId = request.getLong("userId");

			Integer areaid = 0;
			areaid = AreaUtil.getAreaIdByUid(userId);
			String endtime = userOwnLessonDao.getExpireLesson(userId, areaid);
			//如果所有课程都没有设置时间，报错
			if(endtime == null){
				throw new MyException(ErrorCode.USEROWNLESSONENDTIME_ERROR);
			}
			Date date = TimeTool.getDateByFormatStr(endtime);
			//如果有截止日期早于当前，则表示过期，没有可领取的项目
			if(new Date().after(date)){
				throw new MyException(ErrorCode.USEROWNLESSONEXPIRE_ERROR);
			}
			userOwnLesson = userOwnLessonDao.get(userId, goodsId, areaid);
			//查一下数据库中数据是否存在，存在读出来改
			//不存在新建保存到数据库
			if(userOwnLesson == null){
					userOwnLesson = new UserOwnLesson();
					userOwnLesson.setUid(userId);
					userOwnLesson.setAreaid(areaid);
					userOwnLesson.setGoodsId(goodsId);
					userOwnLesson.setStatus(Constant.NORMAL_TRUE);

					//找到项目最早开始时间赋值
					String starttime = userOwnLessonDao.getEarliestLesson(userId, areaid);
					userOwnLesson.setStartTime(TimeTool.getDateByFormatStr(starttime));

					userOwnLesson.setEndTime(TimeTool.getDateByFormatStr(endtime));

					//保存数据
					userOwnLessonDao.add(userOwnLesson);
			}else{
				//存在且截止时间早于最晚截止时间，则改为最晚截止时间
				if(userOwnLesson.getEndTime().before(date)){
					userOwnLesson.setEndTime(date);
					userOwnLessonDao.edit(userOwnLesson);
				}
			}

			//提交事务
			sqlSession.commit();

			//给客户端的消息
			response.put("errorCode", ErrorCode.RIGHT);    //正确，无错误
		} catch (Exception e) {
			//回滚
			sqlSession.rollback();

			//给客户端身错误消息
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.USEROWNLESSONREQUEST_ERROR, e);
			}
		} finally {
			//关闭连接
			sqlSession.close();
		}

		//返回消息
		response.put("apiCode",36);
		return response;
	}

}
