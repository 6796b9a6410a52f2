/*
 * Serves three requests on editor lessons, sharing one SqlSession that is closed in finally. With
 * "edit" present, it overwrites a lesson's url and commits. A "single" query returns one lesson,
 * flagged isCN when asked. Any other queryType lists the children of parentId with isPageStatus,
 * and if a type-11 parameter exists for the parent, it gives each child a url built from that
 * parameter's packageName. Errors are logged and mapped to one error code.
 */
package com.zenvafen.api.service.query;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDaoImpl;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDao;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDaoImpl;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.entity.Editor_LessonPart;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.tools.ALIOSSTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class Editor_LessonQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		Editor_LessonDao mDao = new Editor_LessonDaoImpl(sqlSession);
		ParameterDao mParamDao = new ParameterDaoImpl(sqlSession);
		try {

			JSONArray mJsonList = new JSONArray();
			ObjectMapper objectMapper = new ObjectMapper();
			
		// The edit path writes "data" but no "items".
		if(request.has("edit")) {
			
				Integer lessonId = request.getInt("lessonId");
				String url = request.getString("url");
				Editor_Lesson editor_lesson = mDao.get(lessonId);
				editor_lesson.setUrl(url);
				mDao.edit(editor_lesson);
				// The commit must come before the finally block closes the session, or the url
				// change is not kept.
				sqlSession.commit();
				response.put("data", "Success");
			}else{
				String queryType = request.getString("queryType");
				if (queryType.equals("single")) {
					Integer lessonId = request.getInt("lessonId");
					Editor_Lesson lesson = mDao.get(lessonId);
					if(request.has("lessonType")){
						// isCN is 1 when the parameter's description JSON has an "isCN" key,
						// whatever its value. With no parameter, the lesson is returned without an
						// isCN field.
						Parameter parameter = mParamDao.getTemporaryRespackage(lessonId, "L");
						Integer isCN = 0;
						if (parameter != null) {
							JSONObject paramDes = new JSONObject(parameter.getDescription());
						    if(paramDes.has("isCN")){
						    	isCN = 1;
						    }
							mJsonList.put(new JSONObject(lesson).put("isCN", isCN));
						}else{
							mJsonList.put(new JSONObject(lesson));
						}
					}else{
						mJsonList.put(new JSONObject(lesson));
					}
					
				} else {
					// Every queryType other than "single" takes this listing path.
					Integer parentId = request.getInt("parentId");
					LessonDao lesson = new LessonDaoImpl(sqlSession);
					Editor_LessonPartDao lPart = new Editor_LessonPartDaoImpl(sqlSession);
					Integer status = 1;
					List<Editor_LessonPart> editorLessonParts = new ArrayList<Editor_LessonPart>();
					
					// If the lesson lookup fails or returns null, the exception is swallowed and
					// status stays 1. Only a lesson of type "C" clears the status filter.
					try {
						Lesson opLesson = lesson.get(parentId);
						
						String type = opLesson.getLessonType();
						if(opLesson != null && type.equals("C")){
							status = null;
						}
					} catch (Exception e) {}
					
					// Book ("B") and unit ("U") parents load their parts. Any other type keeps the
					// empty list, so a non-"C" parent of another type reports isPageStatus 1.
					Editor_Lesson editLesson = mDao.get(parentId);
					if(editLesson != null){
						String type = editLesson.getLessonType();
						if(type.equals("B")){
							 editorLessonParts= lPart.getEditor_LessonPartsByBookId(parentId);
						}else if(type.equals("U")){
							editorLessonParts= lPart.getEditor_LessonPartsByUnitId(parentId);
						}
						if(!type.equals("C")){
							Integer isPageStatus = getIsPageStatus(editorLessonParts);
							response.put("isPageStatus", isPageStatus);
						}
					}
					
					
					response.put("parentId",parentId);
					// editType defaults to "L".
					String type = "L";
					if(request.has("editType")){
						type = request.getString("editType");
					}
					List<Editor_Lesson> editor_Lessons = mDao.getEditor_LessonsByParentId(parentId,type,status);
					// Only the first matching parameter is used. Its description is parsed into a
					// map, and the url built from packageName is set on every listed lesson, so
					// all of them share the same url.
					List<Parameter> parameters = mParamDao.getParameterByParaIntAndParaType(parentId, 11);
					
					if(null != editor_Lessons && editor_Lessons.size()>0){
						for(Editor_Lesson el:editor_Lessons){
							if(null != parameters && parameters.size()>0){
								Map pro = objectMapper.readValue(parameters.get(0).getDescription(), HashMap.class);
								el.setUrl(ALIOSSTool.constUrl(pro.get("packageName").toString()));
							}
						}
					}
					
					
					for (Editor_Lesson item : editor_Lessons) {				
						mJsonList.put(new JSONObject(item));
					}
				}
				response.put("items", mJsonList);
			}
            // errorCode is set on the edit and query paths alike.
            response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			e.printStackTrace();
			error(ErrorCode.LESSONQUERYREQUEST_ERROR, e);
		} finally {
			sqlSession.close();
		}
		// Like errorCode, apiCode is added after the finally block, so error responses carry it as
		// well.
		response.put("apiCode", 2316);
		return response;
	}
	/**
	 * 标识符规则
	 * 1、有表头
	 * 2、无表头（视频和音频）
	 * 3、无表头（视频）
	 */
	private Integer getIsPageStatus(List<Editor_LessonPart> editorLessonParts){
		// This applies the same rule as the lesson-part query. All parts flagged isPage 1 give 3,
		// none flagged or no parts give 1, and mixed flags give 2, for example [0,0,1] goes 1, 1,
		// then 2.
		int  isPage = 1;
		int mark = 0;
		for(Editor_LessonPart editorLessonPart : editorLessonParts){
			if(editorLessonPart.getIsPage() == 1 ){
				if(mark == 0){
					mark = 1;
					isPage = 3;
				}else if(isPage == 1){
					isPage = 2;
					break;
				}
			}else{
				if(mark == 0){
					mark = 1;
					isPage = 1;
				}else if(isPage == 3){
					isPage = 2;
					break;
				}
				
			}
		}
		
		return isPage;
	}
}
