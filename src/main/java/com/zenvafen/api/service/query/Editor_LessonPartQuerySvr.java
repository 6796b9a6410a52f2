/*
 * Answers lesson-part queries: "single" returns one part by lessonPartId, and "list" returns the
 * parts of a lesson together with an isPageStatus summary of their isPage flags. One SqlSession
 * serves the whole request and is closed in finally; every exception is mapped to a single error
 * code.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDao;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDaoImpl;
import com.zenvafen.api.entity.Editor_LessonPart;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class Editor_LessonPartQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		Editor_LessonPartDao mDao = new Editor_LessonPartDaoImpl(sqlSession);
		try {
			JSONArray mJsonList = new JSONArray();
			// A missing queryType throws, and the catch reports the error code.
			String queryType=request.getString("queryType");
			if (queryType.equals("single")) {
				Integer id = request.getInt("lessonPartId");
				Editor_LessonPart lessonPart = mDao.get(id);
				mJsonList.put(new JSONObject(lessonPart));
			}
			if (queryType.equals("list")) {
				Integer id = request.getInt("lessonId");
				List<Editor_LessonPart> lessonParts = mDao.getLessonPartsByLessonId(id,1);
				if(lessonParts!=null){
					// isPageStatus is added only when the DAO returned a list; an empty list still
					// yields 1.
					Integer isPageStatus = getIsPageStatus(lessonParts);
					response.put("isPageStatus", isPageStatus);
				}
				 
				mJsonList = new JSONArray(lessonParts);
			}
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			error(ErrorCode.LESSONPARTQUERYREQUEST_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2318);
		return response;
	}
	/**
	 * 标识符规则
	 * 1、有表头
	 * 2、无表头（视频和音频）
	 * 3、无表头（视频）
	 */
	private Integer getIsPageStatus(List<Editor_LessonPart> editorLessonParts){
		// The result is 3 when every part has isPage 1, 1 when none has it or the list is empty,
		// and 2 when the flags are mixed. The first part sets the baseline through mark, and the
		// first part that disagrees gives 2 and stops. For example, flags [1,1,0] go 3, 3, then 2.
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
