/*
 * Creates or updates one lesson sentence from the JSON request, then recomputes the assigned time
 * of the lesson that owns it. Everything runs in one SqlSession that is committed on success and
 * rolled back on any exception. A request carrying "url" only sets that field and saves the
 * sentence. Any other request reads all the sentence fields, loads the lesson's other sentences
 * through the sentence's lesson part, appends the edited sentence and sums the word times of the
 * whole set. The three DAOs share that session, so the sentence write and the lesson update are
 * committed or rolled back together.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDaoImpl;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDao;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDaoImpl;
import com.zenvafen.api.dao.Editor_Sentence.Editor_SentenceDao;
import com.zenvafen.api.dao.Editor_Sentence.Editor_SentenceDaoImpl;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.entity.Editor_LessonPart;
import com.zenvafen.api.entity.Editor_Sentence;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.StringTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class Editor_SentenceSvr extends BaseSvr{
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		Editor_SentenceDao sentenceDao = new Editor_SentenceDaoImpl(sqlSession);
		Editor_LessonPartDao editorLessonPartDao = new Editor_LessonPartDaoImpl(sqlSession);
		Editor_LessonDao editorLessonDao = new Editor_LessonDaoImpl(sqlSession);
		
		try {
			boolean exist = false;//判断是新增还是刷新
			Integer id = request.getInt("sentenceId");
			Editor_Sentence sentence;
			// A sentenceId of null or 0 means insert, so a fresh id comes from getSeqId and a new
			// entity is built; any other id loads the stored row.
			if(id!=null&&id!=0){
				sentence = sentenceDao.get(id);
				exist = true;
			}else{
				id = sentenceDao.getSeqId();
				sentence = new Editor_Sentence();
				sentence.setSentenceId(id);
				exist = false;//id=0时也是新增
			}
			// The url-only path changes no other field and skips the lesson-time recompute.
			if(request.has("url")){
				String url = request.getString("url");
				sentence.setUrl(url);
				response.put("url", url);
				if(exist){
					sentenceDao.edit(sentence);
				}else{
					sentenceDao.add(sentence);
				}
			}else{
				int lessonPartId = request.getInt("lessonPartId");
				sentence.setLessonPartId(lessonPartId);
				sentence.setLessonRoleId(request.getInt("lessonRoleId"));
				sentence.setContent(request.getString("content"));
				if(request.has("translate")){
					sentence.setTranslate(request.getString("translate"));
				}
				sentence.setOrigiVoice(request.getString("origiVoice"));
				sentence.setOrderId(request.getInt("orderId"));
				sentence.setStatus(request.getInt("status"));
				
				// The lesson part is needed only for its lessonId; a missing part makes the helper
				// throw, and process then rolls back.
				Editor_LessonPart editorLessonPart = editorLessonPartDao.get(lessonPartId);
				List<Editor_Sentence> allEditorSentenceByLessonPart = new ArrayList<>();
				if(exist){//刷新
					// The list is loaded before the write. The sentence's own id is passed as the
					// exclusion, so the edited entity appended below stands in for its stored
					// copy. On insert, null is passed because no stored row exists yet.
					allEditorSentenceByLessonPart = getAllEditorSentenceByLessonPart(editorLessonPart, id,editorLessonDao);
					sentenceDao.edit(sentence);
				}else{//新增
					allEditorSentenceByLessonPart = getAllEditorSentenceByLessonPart(editorLessonPart,null,editorLessonDao);
					sentenceDao.add(sentence);
				}
				
				// This adds the in-memory version with the request's new content, so the time
				// reflects the values being saved rather than the previous ones; a sentence being
				// deleted (status 0) is left out.
				if(!(request.has("status")&&request.getInt("status")==0)){
					allEditorSentenceByLessonPart.add(sentence);//把当前修改的Sentence放入
				}
				computeAndSaveTime(allEditorSentenceByLessonPart,editorLessonPart.getLessonId(),editorLessonDao);//计算所有Sentence的时间并保存
			}
			
			// The single commit covers the sentence write and the lesson's assigntime update.
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// Any failure, including a missing JSON key, undoes both writes. The response still
			// gets apiCode 324 after the finally block.
			sqlSession.rollback();
			error(ErrorCode.SENTENCE_ERROR,e);
		} finally{
			sqlSession.close();
		}
		response.put("apiCode", 324);
		return response;
	}
	/**
	 * 根据LessonPart去取到整个Lesson 的 Sentence List
	 * @param editorLessonPart
	 * @param excludSententceId
	 * @param editorLessonDao
	 * @return List<Editor_Sentence>
	 * @throws Exception 
	 */
	private List<Editor_Sentence> getAllEditorSentenceByLessonPart(Editor_LessonPart editorLessonPart,Integer excludSententceId,Editor_LessonDao editorLessonDao) throws Exception {
		// A lesson part id with no row yields null here. The MyException aborts the whole request
		// through process's catch.
		if(editorLessonPart==null){
			throw new MyException(ErrorCode.SENTENCE_ERROR,"lessonPartId is not exist");
		}
		//拿到整个Lesson的Sentence集合
		Integer lessonId = editorLessonPart.getLessonId();
		List<Editor_Sentence> allEditorSentenceByLessonId = editorLessonDao.getAllEditor_SentenceByLessonId(lessonId,excludSententceId);
		return allEditorSentenceByLessonId;
	}
	
	/**
	 * 计算Sentence的时间
	 * @param editor_sentence_s
	 * @param lessonId
	 * @param editorLessonDao
	 * @throws Exception
	 */
	private void computeAndSaveTime(List<Editor_Sentence> editor_sentence_s,Integer lessonId,Editor_LessonDao editorLessonDao) throws Exception {
		// Each sentence's content goes through StringTool.computeWordTime, and the per-sentence
		// results are summed over the whole lesson.
		Integer totalCount = editor_sentence_s.stream().mapToInt(editor_sentence->{
			String content = editor_sentence.getContent();
			return StringTool.computeWordTime(content);
		}).sum();
		
		// The time is 5 plus 0.8 per counted unit, rounded up. For example, a sum of 12 gives 5.0
		// + 9.6 = 14.6, which becomes 15. The list always holds the current sentence, and a sum of
		// 0 gives 5.
		int totalTime = (int)Math.ceil(5.0+totalCount*0.8);
		// The entity is built fresh rather than loaded, with the four fields below set to null, so
		// it carries only lessonId and the new assigntime into the edit.
		Editor_Lesson editorLesson = new Editor_Lesson();
		editorLesson.setStatus(null);
		editorLesson.setVersionNo(null);
		editorLesson.setIsRecommend(null);
		editorLesson.setEditType(null);
		editorLesson.setLessonId(lessonId);
		editorLesson.setAssigntime(totalTime);
		editorLessonDao.edit(editorLesson);
	}
}
