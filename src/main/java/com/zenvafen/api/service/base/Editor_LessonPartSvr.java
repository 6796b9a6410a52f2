/*
 * Adds or edits one lesson part from request fields within a single SqlSession. A lessonPartId of
 * 0 means create: a new id comes from the DAO sequence and the part is inserted. Any other id
 * loads the stored part and updates it. The write is followed by a commit, and any exception rolls
 * back and records LESSONPART_ERROR.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDao;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDaoImpl;
import com.zenvafen.api.entity.Editor_LessonPart;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

// ------------------------------------------------------------------------
// 课程段落
// ------------------------------------------------------------------------
public class Editor_LessonPartSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		Editor_LessonPartDao lessonPartDao = new Editor_LessonPartDaoImpl(sqlSession);
		try {
			boolean exist = false;
			//编辑或添加 课程段落
			Integer id = request.getInt("lessonPartId");
			Editor_LessonPart lessonPart;
			// For example, lessonPartId 0 creates a new part with the next sequence id, while 15
			// loads part 15 and leads to edit instead of add.
			if (id == null || id == 0) {
				id = lessonPartDao.getSeqId();
				lessonPart = new Editor_LessonPart();
				lessonPart.setLessonPartId(id);
				exist = false;
			} else {
				lessonPart = lessonPartDao.get(id);
				exist = true;
			}
			
			/** 课程段落：练口语、记单词、跟踪 或 小对话 */
			if (request.has("isPage")) {
				lessonPart.setIsPage(request.getInt("isPage"));
			}
			// The remaining fields are required, and a missing key makes getInt or getString
			// throw, which rolls back the whole request.
			lessonPart.setLessonId(request.getInt("lessonId"));//课程ID
			lessonPart.setTitle(request.getString("title"));//标题
			lessonPart.setDescription(request.getString("description"));//描述
			lessonPart.setBackground(request.getString("background"));//背景图片
			lessonPart.setOrderId(request.getInt("orderId"));//段落序号
			lessonPart.setStatus(request.getInt("status"));//状态
			if (exist) {
				lessonPartDao.edit(lessonPart);
			} else {
				lessonPartDao.add(lessonPart);
			}

			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.LESSONPART_ERROR, e);
		} finally {
			sqlSession.close();
		}
		// apiCode 322 is added after the finally block, so it is present on success and on error.
		response.put("apiCode", 322);
		return response;
	}
}
