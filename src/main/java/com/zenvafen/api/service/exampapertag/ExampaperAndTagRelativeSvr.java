/*
 * Runs one of four exam paper tag operations, chosen by the request's integer type: 1 inserts a
 * batch of paper-tag links, 2 updates one link, 3 deletes a batch, and 4 lists one paper's tags
 * under items. All four share one SqlSession, which is committed after the branch returns, rolled
 * back on any exception and closed in finally.
 */
package com.zenvafen.api.service.exampapertag;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.exampapertag.ExamPaperTagDao;
import com.zenvafen.api.dao.exampapertag.ExamPaperTagDaoImpl;
import com.zenvafen.api.entity.ExamPaperTag;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 功能描述：
 * 1.新增试卷标签记录；
 * 2.编辑试卷标签记录；
 * 3.删除试卷标签记录；
 * 4.根据试卷id,查询所有标签
 */
public class ExampaperAndTagRelativeSvr extends BaseSvr{
	@Override
	public JSONObject process()throws Exception{
		SqlSession sqlSession = BaseDao.getSqlSession();//声明会话
		ExamPaperTagDao examPaperTagDao = new ExamPaperTagDaoImpl(sqlSession);
		try
		{
			// Optional; only the type 4 query uses it, and it stays null when the request omits
			// it.
			Integer paraInt=null;
			if(request.has("paraInt")){
				paraInt = request.getInt("paraInt");
			}
			int type = request.getInt("type");//操作类型
			List<ExamPaperTag> examPaperTagList = new ArrayList<ExamPaperTag>();
			if(type==1){//新增
				JSONArray examPaperTags = request.getJSONArray("examPaperTags");
				int length = examPaperTags.length();
				// An empty array skips the batch insert entirely; each new row gets the current
				// time, status 1, and an empty memo when none is sent.
				if(length>0){
					for(int i=0;i<length;i++){
						JSONObject jsonObject = examPaperTags.getJSONObject(i);
						ExamPaperTag examPaperTag = new ExamPaperTag();
						examPaperTag.setCreated(new Date());
						examPaperTag.setExamPaperId(jsonObject.getInt("examPaperId"));
						if(jsonObject.has("memo"))examPaperTag.setMemo(jsonObject.getString("memo"));
						else examPaperTag.setMemo("");
						examPaperTag.setStatus(1);
						examPaperTag.setTagId(jsonObject.getInt("tagId"));
						examPaperTagList.add(examPaperTag);
					}
					examPaperTagDao.inserts(examPaperTagList);
				}
			}else if(type==2){//编辑
				JSONObject jsonObject = request.getJSONObject("examPaperTag");
				ExamPaperTag examPaperTag = new ExamPaperTag();
				examPaperTag.setExamPaperId(jsonObject.getInt("examPaperId"));
				// Unlike inserts, an absent memo leaves the field unset rather than setting it to
				// an empty string.
				if(jsonObject.has("memo"))examPaperTag.setMemo(jsonObject.getString("memo"));
				examPaperTag.setTagId(jsonObject.getInt("tagId"));
				examPaperTagDao.update(examPaperTag);
			}else if(type==3){//删除
				JSONArray examPaperTags = request.getJSONArray("examPaperTags");
				int length = examPaperTags.length();
				if(length>0){
					for(int i=0;i<length;i++){
						JSONObject jsonObject = examPaperTags.getJSONObject(i);
						ExamPaperTag examPaperTag = new ExamPaperTag();
						examPaperTag.setExamPaperId(jsonObject.getInt("examPaperId"));
						// Rows passed for removal carry status 0; deletes is called even when the
						// array is empty and the list stays empty.
						examPaperTag.setStatus(0);
						examPaperTag.setTagId(jsonObject.getInt("tagId"));
						examPaperTagList.add(examPaperTag);
					}
				}
				examPaperTagDao.deletes(examPaperTagList);
			}else if(type==4){//查询
				int examPaperId = request.getInt("examPaperId");
				List<Map<String, Object>> examPaperTags = examPaperTagDao.getExamPaperTagsByExamPaperId(examPaperId,paraInt);
				response.put("items",new JSONArray(examPaperTags));
			}
			// A type outside 1 to 4 matches no branch but still commits and reports success.
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch(Exception e)
		{
			sqlSession.rollback();//发生了异常，加以回滚
			e.printStackTrace();
			// MyException keeps its own error code; any other failure maps to one generic tag
			// error code.
			if(e instanceof MyException){//如果是自主抛出的异常
				error(((MyException)e).getErrorCode(), e);
			}else{
				error(ErrorCode.EXAMPAPERTAGFORGETEXAMPAPERS_ERROR, e);
			}
		}
		finally
		{
			sqlSession.close();//关闭会话
		}
		// Set after finally, so apiCode is present on both success and error responses.
		response.put("apiCode", 2410);
		return response;
	}
	
}
