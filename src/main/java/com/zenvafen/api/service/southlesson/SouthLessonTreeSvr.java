/*
 * Returns the lesson tree for a search built from the request: an optional lessonId and a
 * lessonType that defaults to "B" are passed to SouthLessonDaoImpl.getSouthlessonTree, and the
 * resulting list goes under "datas". The SqlSession is opened first and closed in finally, and
 * apiCode 2440 is set on success and error alike.
 */
package com.zenvafen.api.service.southlesson;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.southpaperexam.SouthLessonDaoImpl;
import com.zenvafen.api.dto.south.SouthLessonSearch;
import com.zenvafen.api.entity.south.SouthLessonSource;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 
 * @ClassName: SouthLessonTreeSvr 
 * @Description: 南方教材-基础教材目录 
 */
public class SouthLessonTreeSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		SouthLessonDaoImpl southLessonDao = new SouthLessonDaoImpl(sqlSession);
		SouthLessonSearch southLessonSearch = new SouthLessonSearch();
		try {
			if (request.has("lessonId")) {
				int lessonId = request.getInt("lessonId");
				southLessonSearch.setLessonId(lessonId);
			}
			if(request.has("lessonType")){//基础英语课型lessonType:B
				String lessonType = request.getString("lessonType");
				southLessonSearch.setLessonType(lessonType);
			}else{
				// With no lessonType in the request, the search still always carries a type, here
				// "B".
				southLessonSearch.setLessonType("B");
			}
			List<SouthLessonSource> southlessonTree = southLessonDao.getSouthlessonTree(southLessonSearch);
			response.put("datas", southlessonTree);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// MyException keeps its own error code; other failures, for example a lessonId that is
			// not an integer, become SOUTHLESSONTREE_ERROR.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.SOUTHLESSONTREE_ERROR,e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2440);
		return response;
	}

}
