/*
 * Answers exam paper queries, either one paper by id or a paged list for a teacher, and puts the
 * result array under items with errorCode RIGHT. For a single query whose classId equals the
 * configured EDIT_EXAMPAPER value, the editor DAO's copy is preferred, and the published paper is
 * used when that copy is missing. A list query builds its filters from optional request fields.
 * The auth field then picks which DAO count and page pair runs. Exceptions go to error() with the
 * MyException's own code or a generic code and are not rethrown, so apiCode is set and the
 * response returned on every path.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_ExamPaper.Editor_ExamPaperDao;
import com.zenvafen.api.dao.Editor_ExamPaper.Editor_ExamPaperDaoImpl;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.entity.EditExamPaper;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.BeanUtils;
import com.zenvafen.api.tools.ListTool;
import com.zenvafen.api.tools.Tool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**试卷请求操作
 */
public class ExamPaperQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);
		Editor_ExamPaperDao editor_examPaperDao = new Editor_ExamPaperDaoImpl(sqlSession);
		try {
			ExamPaper examPaper = new ExamPaper();
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");
			// A queryType that is neither single nor list leaves items as an empty array.
			if(queryType.equals("single")){//单个请求
				Integer id = request.getInt("examPaperId");
				//请求编辑中的试卷
				if(request.has("classId") && Long.parseLong(Tool.getProperties("EDIT_EXAMPAPER").trim())==request.getLong("classId")){
					EditExamPaper editExamPaper = editor_examPaperDao.get(id);
					if(editExamPaper!=null){
						// The edited copy is copied into a plain ExamPaper, so the response has
						// the same shape whichever source supplied the data.
						BeanUtils.copyData(editExamPaper, examPaper);
						mJsonList.put(new JSONObject(examPaper));
					}else{
						examPaper = examPaperDao.get(id);
						mJsonList.put(new JSONObject(examPaper));
					}
				}else{
					examPaper = examPaperDao.get(id);
					mJsonList.put(new JSONObject(examPaper));
				}
			}
			
			if(queryType.equals("list")){//列表请求
				Long id = request.getLong("teacherId");
				String title = null;
				if(request.has("title")){
					title = request.getString("title");
				}
				Integer areaid = null;
				// A teacherId of 0 skips the area lookup and leaves areaid null.
				if(id!=0){
					areaid = AreaUtil.getAreaIdByUid(id);
				}
				int pageNum = request.getInt("pageNum");
				int pageSize = request.getInt("pageSize");
				Integer total = 0;
				//是否是口语试卷
				Integer isOral = 1;
				if(request.has("isOral")){
					isOral = request.getInt("isOral");
				}
				//是否全部
				Integer isAll = null;
				if(request.has("isAll")){
					isAll = request.getInt("isAll");
				}
				Boolean isNeedAssignTime = null;
				if(request.has("isNeedAssignTime")){
					isNeedAssignTime = request.getBoolean("isNeedAssignTime");
				}
				List<ExamPaper> examPapers;
				if(request.has("auth")){
					Integer auth = request.getInt("auth");
					// Auth 0 passes null where isOral goes, dropping that filter. Auth 1 uses
					// isOral but passes null in the isAll position.
					if(auth==0){
						total = examPaperDao.getExamPapersCountByTeacherId(id, areaid, title,null, isAll,isNeedAssignTime);
						examPapers = examPaperDao.getExamPapersByTeacherId(id, pageNum, pageSize, areaid,title,null,isAll,isNeedAssignTime);
					}else if(auth==1){
						total = examPaperDao.getExamPapersCountByTeacherIdByAuth(id, areaid, title, isOral,null,isNeedAssignTime);
						examPapers = examPaperDao.getExamPapersByTeacherIdByAuth(id, pageNum, pageSize, areaid, title, isOral,null,isNeedAssignTime);
					}else{
						// Any other auth value returns an empty list with total left at 0.
						examPapers = new ArrayList<>();
					}
				}else{
					// With no auth field, both isOral (default 1) and isAll are passed.
					total = examPaperDao.getExamPapersCountByTeacherId(id, areaid, title,isOral, isAll,isNeedAssignTime);
					examPapers = examPaperDao.getExamPapersByTeacherId(id, pageNum, pageSize, areaid,title,isOral,isAll,isNeedAssignTime);
				}
				
				// ListTool.unique is keyed on examPaperId and is called only for a non-empty list.
				if(examPapers.size()>=1){
					ListTool.unique(examPapers, "examPaperId");
				}
				// The total comes from the separate count query, so it can exceed the number of
				// papers on this page.
				response.put("total", total);
				response.put("pageNum", pageNum);
				
				// This replaces the empty array created above, so items holds the page of papers.
				mJsonList = new JSONArray(examPapers);	
			}
			
			response.put("items", mJsonList);
			response.put("errorCode",ErrorCode.RIGHT);
			
		} catch (Exception e) {
			// A MyException carries its own error code, and any other exception is reported under
			// the generic exam paper query code.
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.EXAMPAPERQQUERYREQUEST_ERROR,e);
			}
		}finally{
			sqlSession.close();
		}
		response.put("apiCode", 2080);
		return response;
	
	}

}
