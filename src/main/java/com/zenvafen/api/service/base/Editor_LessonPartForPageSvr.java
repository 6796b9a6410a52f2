/*
 * Pages the parts of an edited lesson by handing the work to a strategy chosen by the lesson's
 * type. process reads lessonId and isPage. editorForLesson loads the lesson and calls page on the
 * Editor_LessonStrage registered under its lessonType, passing both DAOs, which share one
 * SqlSession. process then commits, or on any exception rolls back and records
 * LESSONPART_PAGE_ERROR.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDaoImpl;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDao;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDaoImpl;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.service.strategys.inits.StrategyInit;
import com.zenvafen.api.service.strategys.interfs.Editor_LessonStrage;

import java.util.HashMap;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/*****
 * 
 * 
 * @Description: 课程段落 练口语，记单词，跟踪或小对话 分页
 ***/
public class Editor_LessonPartForPageSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		Editor_LessonDao editor_lessonDao = new Editor_LessonDaoImpl(sqlSession);
		Editor_LessonPartDao editor_LessonPartDao = new Editor_LessonPartDaoImpl(sqlSession);
		try {
			int lessonId = request.getInt("lessonId");
			int isPage = request.getInt("isPage");
			editorForLesson(editor_lessonDao,editor_LessonPartDao, lessonId, isPage);

			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.LESSONPART_PAGE_ERROR, e);
		} finally {
			sqlSession.close();
		}
		// Set after the finally block, so apiCode 2436 appears on both success and error
		// responses.
		response.put("apiCode", 2436);
		return response;
	}

	private void editorForLesson(Editor_LessonDao editor_lessonDao,Editor_LessonPartDao editor_LessonPartDao, Integer editor_lessonId,
			Integer isPage) throws Exception {
		// StrategyInit builds a fresh strategy map on each call, keyed by string.
		HashMap<String, Editor_LessonStrage> editorLessonStrages = StrategyInit.init();
		Editor_Lesson editor_lesson = editor_lessonDao.get(editor_lessonId);
		// If the lesson is not found or no strategy exists for its type, the resulting exception
		// reaches process's catch and the session is rolled back.
		editorLessonStrages.get(editor_lesson.getLessonType()).page(editor_lessonDao,editor_LessonPartDao, editor_lessonId, isPage);
	}

}
