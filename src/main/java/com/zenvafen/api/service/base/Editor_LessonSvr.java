/*
 * Saves one lesson record from the request inside a single SqlSession. When status is 0 it first
 * appends a timestamp suffix to the course codes of child records (two levels deep for type B),
 * and then either inserts a new record with a sequence id or updates the existing one. It also
 * rewrites courseCode and isCN in the linked package parameter JSON. All writes are committed
 * together or rolled back as one on any exception, the session is always closed, and apiCode 330
 * is always added to the response.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 记录基本表信息
 *
 */
public class Editor_LessonSvr extends BaseSvr {

	public Editor_LessonSvr() {
	}

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		// Both DAOs share this session, so the single commit or rollback below covers lesson and
		// parameter writes alike.
		Editor_LessonDao editor_LessonDao = new Editor_LessonDaoImpl(
				sqlSession);
		ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);

		try {
			// 获取数据
			int lessonId = 0;
			// With org.json, getInt and getString throw when a key is missing, which sends the
			// request to the catch block and rolls everything back.
			Integer id = request.getInt("lessonId");
			request.getString("courseCode");
			// 判断是否修改
			Editor_Lesson editor_Lesson = editor_LessonDao.get(id);
			// 判断是否有修改住状态（版本号改变）
			if (request.getInt("status") == 0) {
				// Only "U" and "B" cascade; any other type changes no children.
				switch (request.getString("lessonType")) {
				// Children are fetched with the unit's own editType as the type filter.
				case "U":
					// 该课程下面的关卡版本号修改
					if (editor_Lesson == null) {
						break;
					}
					List<Editor_Lesson> editor_LessonsForUnit = editor_LessonDao.getEditor_LessonsByParentIdForLessonType(id, editor_Lesson.getEditType());
					for (Editor_Lesson editor_Lesson2 : editor_LessonsForUnit) {
						// A code "C1" becomes "C1#" plus the formatted current time, so each save
						// appends another suffix.
						editor_Lesson2.setCourseCode(editor_Lesson2.getCourseCode() + "#" + TimeTool.getFormatStringByDate(new Date()));
						editor_Lesson2.setStatus(0);
						editor_LessonDao.edit(editor_Lesson2);
					}
					break;
				// A book's "U" children are updated, and for each of them their own children are
				// updated using that unit's editType.
				case "B":
					// 该课程版本号修改
					List<Editor_Lesson> editor_Lessons = editor_LessonDao.getEditor_LessonsByParentIdForLessonType(id, "U");
					// 该课程下面的词组段落版本号修改
					if (editor_Lessons.size() > 0) {
						for (Editor_Lesson editor_Lesson1 : editor_Lessons) {
							editor_Lesson1.setCourseCode(editor_Lesson1.getCourseCode() + "#" + TimeTool.getFormatStringByDate(new Date()));
							editor_Lesson1.setStatus(0);
							// 该课程下面的关卡版本号修改
							List<Editor_Lesson> editor_LessonsForBook = editor_LessonDao.getEditor_LessonsByParentIdForLessonType(editor_Lesson1.getLessonId(), editor_Lesson1.getEditType());
							if (editor_LessonsForBook.size() > 0) {
								for (Editor_Lesson editor_Lesson2 : editor_LessonsForBook) {
									editor_Lesson2.setCourseCode(editor_Lesson2.getCourseCode() + "#" + TimeTool.getFormatStringByDate(new Date()));
									editor_Lesson2.setStatus(0);
									editor_LessonDao.edit(editor_Lesson2);
								}
							}					
							// Each unit is saved after its children have been saved.
							editor_LessonDao.edit(editor_Lesson1);						
						}		
					}
					break;
				default:
					break;
				}	
			}

			// An id of 0 means a new record; the lessonId flag stays 0 so the record is added
			// rather than edited at the end.
			if (id == null || id == 0) {
				id = editor_LessonDao.getSeqId();
				editor_Lesson = new Editor_Lesson();
				editor_Lesson.setLessonId(id);
			} else {
				editor_Lesson = editor_LessonDao.get(id);
				lessonId = 1;
			}

			// Only gradeid, term and isCN are optional; every other field read below is required.
			if (request.has("gradeid")) {
				editor_Lesson.setGradeid(request.getInt("gradeid"));
			}
			if (request.has("term")) {
				editor_Lesson.setTerm(request.getString("term"));
			}

			editor_Lesson.setLessonType(request.getString("lessonType"));
			editor_Lesson.setLessonName(request.getString("lessonName"));
			editor_Lesson.setParentId(request.getInt("parentId"));
			editor_Lesson.setCourseCode(request.getString("courseCode"));
			// 根据关卡Id获取参数临时表所关联打包表
			Parameter parameter = parameterDao.getTemporaryRespackage(id, "L");

			// 如果有存课程包版本号信息参数留下取出修改然后重新存
			if (parameter != null) {
				// The stored description must parse as JSON, otherwise the whole save is rolled
				// back.
				JSONObject resPackageJson = new JSONObject(parameter.getDescription());
				resPackageJson.put("courseCode", request.getString("courseCode"));
				// 请求中有isCN则覆盖，没有则保留原值
				if (request.has("isCN")) {
					resPackageJson.put("isCN", request.getInt("isCN"));
				}
				parameter.setDescription(resPackageJson.toString());
				parameterDao.edit(parameter);
			}

			editor_Lesson.setDescription(request.getString("description"));
			editor_Lesson.setOrderId(request.getInt("orderId"));
			editor_Lesson.setStatus(request.getInt("status"));
			
			// 当课程才有某些信息
			if (request.getString("lessonType").equals("B")) {
				editor_Lesson.setBigIcon(request.getString("bigIcon"));
				editor_Lesson.setVersion(request.getString("version"));
				editor_Lesson.setVersionNo(request.getInt("versionNo"));
				editor_Lesson.setUrl(request.getString("url"));
				editor_Lesson.setIsRecommend(request.getInt("isRecommend"));
			}else {
				// Types other than "B" have their book-only fields blanked or zeroed.
				editor_Lesson.setBigIcon("");
				editor_Lesson.setVersion("");
				editor_Lesson.setVersionNo(0);
				editor_Lesson.setUrl("");
				editor_Lesson.setIsRecommend(0);
			}
			// 已存在则修改，否则新增
			if (lessonId != 0) {
				editor_LessonDao.edit(editor_Lesson);
			} else {
				editor_LessonDao.add(editor_Lesson);
			}

			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// Rolling back also undoes the cascaded course-code edits made above.
			sqlSession.rollback();
			error(ErrorCode.LESSON_ERROR, e);
		} finally {
			sqlSession.close();
		}
		// This is set after finally, so it is present on both success and error responses.
		response.put("apiCode", 330);
		return response;
	}
}
