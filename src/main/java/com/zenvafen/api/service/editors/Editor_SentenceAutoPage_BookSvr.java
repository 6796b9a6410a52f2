/*
 * Lists the lesson ids to be auto-paged under a book or a unit, without changing any data. A
 * bookId is walked two levels down, through its active child units to their active child lessons.
 * A unitId yields its active children directly. The ids are returned in the response as
 * editorLessonIds.
 */
package com.zenvafen.api.service.editors;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDaoImpl;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 自动分页Sentence By book：获取book或unit下的lessonId
 */
public class Editor_SentenceAutoPage_BookSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			Editor_LessonDao editor_lessonDao = new Editor_LessonDaoImpl(sqlSession);
			Integer lessonId = null;
			List<Integer> editorLessonIds = new ArrayList<>();
			// bookId takes precedence when both keys are present. With neither key, the list stays
			// empty and errorCode is still RIGHT.
			if (request.has("bookId")) {
				lessonId = request.getInt("bookId");
				// These are the book's active direct children, each treated as a unit whose own
				// children are the lessons; the units' own ids are not added.
				List<Editor_Lesson> editorUnit = editor_lessonDao.getEditor_LessonsByParentId(lessonId,null,Constant.NORMAL_TRUE);
				for (Editor_Lesson unit : editorUnit) {
					List<Editor_Lesson> editorLessonsByParentId = editor_lessonDao.getEditor_LessonsByParentId(unit.getLessonId(),null,Constant.NORMAL_TRUE);
					for (Editor_Lesson editorLesson : editorLessonsByParentId) {
						editorLessonIds.add(editorLesson.getLessonId());
					}
				}
				
			} else if (request.has("unitId")) {
				lessonId = request.getInt("unitId");
				List<Editor_Lesson> editorLessonsByParentId = editor_lessonDao.getEditor_LessonsByParentId(lessonId,null,Constant.NORMAL_TRUE);
				for (Editor_Lesson editorLesson : editorLessonsByParentId) {
					editorLessonIds.add(editorLesson.getLessonId());
				}
			}
			response.put("editorLessonIds", editorLessonIds);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// Nothing is written in this method, so the rollback has no changes of its own to
			// undo.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.AutoPage_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// apiCode 2480 is added whether or not the lookup failed.
		response.put("apiCode",2480);
		return response;
	}

}
