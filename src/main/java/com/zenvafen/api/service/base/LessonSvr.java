/*
 * Creates or updates one lesson from request fields in a single SqlSession transaction. A null or
 * zero lessonId takes the next sequence id and adds a row; any other id loads the stored lesson
 * and edits it. Failures roll back and report LESSON_ERROR.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.entity.Lesson;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class LessonSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		LessonDao dao = new LessonDaoImpl(sqlSession);
		Lesson bean;
		try {
			
			int flag = 0;
			Integer lessonId = request.getInt("lessonId");
			if(lessonId==null || lessonId==0){
				lessonId = dao.getSeqId();
				bean = new Lesson();
				bean.setLessonId(lessonId);
				flag = 0;
			}else{
				bean = dao.get(lessonId);
				flag = 1;
			}
			// These fields are set from the request on edit too, so an edit replaces these columns
			// rather than merging with the stored values.
			bean.setLessonType(request.getString("lessonType"));
			bean.setLessonName(request.getString("lessonName"));
			bean.setParentId(request.getInt("parentId"));
			bean.setCourseCode(request.getString("courseCode"));
			bean.setDescription(request.getString("description"));
			bean.setOrderId(request.getInt("orderId"));
			bean.setStatus(request.getInt("status"));
			
			// Lessons of any type other than B get the five B-only fields reset to empty strings
			// or zero, which clears them when a lesson changes away from type B.
			if(request.getString("lessonType").equals("B")){
				bean.setBigIcon(request.getString("bigIcon"));
				bean.setVersion(request.getString("version"));
				bean.setVersionNo(request.getInt("versionNo"));
				bean.setUrl(request.getString("url"));
				bean.setIsRecommend(request.getInt("isRecommend"));
			}else{
				bean.setBigIcon("");
				bean.setVersion("");
				bean.setVersionNo(0);
				bean.setUrl("");
				bean.setIsRecommend(0);
			}
			
			// 修改
			if (flag != 0) {
				dao.edit(bean);
			} else {
				// 新增
				dao.add(bean);
			}
			
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.LESSON_ERROR, e);
		} finally{
			// 关闭连接
			sqlSession.close();
		}
		// This is set after the finally block, so both success and error responses carry it.
		response.put("apiCode", 30);
		return response;
	}

}
