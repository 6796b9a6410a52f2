/*
 * Creates, updates or soft-deletes one vocabulary word of a lesson from the JSON request. It
 * shifts the orderId of neighbouring words so positions stay in sequence, then rewrites the
 * lesson's assigned time from the word count. The DAO implementation, the mapper obtained from the
 * same session and the lesson DAO all share one SqlSession, which is committed once at the end or
 * rolled back on any exception. Order shifting always runs before the word itself is saved, so the
 * range queries see the word still at its previous position, or not at all on insert.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDaoImpl;
import com.zenvafen.api.dao.Editor_Words.Editor_WordsDao;
import com.zenvafen.api.dao.Editor_Words.Editor_WordsDaoImpl;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.entity.Editor_Words;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class Editor_WordsSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		Editor_WordsDao wordsDao = new Editor_WordsDaoImpl(sqlSession);
		Editor_LessonDao editorLessonDao = new Editor_LessonDaoImpl(sqlSession);
		// wordMapper is the MyBatis mapper proxy on the same session; it serves the order-range
		// queries, while wordsDao performs every write.
		Editor_WordsDao wordMapper = sqlSession.getMapper(Editor_WordsDao.class);
		try {
			boolean exist = false;//判断是新增还是刷新
			Integer id = request.getInt("wordsId");
			//记录更新前的OrderId
			Integer preOrderId = 0;
			Editor_Words words;
			if(id!=null&&id!=0){
				words = wordsDao.get(id);
				exist = true;
				preOrderId = words.getOrderId();
			}else{
				id = wordsDao.getSeqId();
				words = new Editor_Words();
				words.setWordsId(id);
				exist = false;//id=0时也是新增
			}
			
			//json摘取
			int lessonId = request.getInt("lessonId");
			words.setLessonId(lessonId);
			words.setContent(request.getString("content"));
			words.setPhonetic(request.getString("phonetic"));
			words.setPicture(request.getString("picture"));
			words.setTranslate(request.getString("translate"));
			words.setExample1(request.getString("example1"));
			words.setExample2(request.getString("example2"));
			words.setExample3(request.getString("example3"));
			// Without an orderId in the request, the word gets position 0 and that value drives
			// the shift queries.
			Integer orderId = 0;
			if(request.has("orderId")){
				orderId = request.getInt("orderId");
			}
			words.setOrderId(orderId);//未加的时候设置为0
			if(request.has("status")){
				int status = request.getInt("status");
				// A status of 0 keeps the row but rewrites its content with "#" and the current
				// epoch milliseconds appended. Content longer than 15 characters is first cut to
				// its first 15 and followed by "...". For example, a 20-character word becomes its
				// first 15 characters, then "...#" and the millis. This replaces the content set
				// above.
				if(status==0){//删除 --> 修改content, 追加时间戳
					String content = request.getString("content");
					if(content.length()>15){
						words.setContent(content.substring(0, 15)+"...#"+new Date().getTime());
					}else{
						words.setContent(content+"#"+new Date().getTime());
					}
				}
				words.setStatus(request.getInt("status"));
			}
			
			//获取该Lesson的所有Words
			List<Editor_Words> wordssByLessonId = wordsDao.getWordssByLessonId(lessonId,1);
			if(exist){//刷新
				//更新orderId 
				updateWordsOrderForRefresh(wordMapper,wordsDao,lessonId,orderId,preOrderId);
				wordsDao.edit(words);
				if(request.has("status")&&request.getInt("status")==0){
					for (int i = wordssByLessonId.size()-1; i >= 0; i--) {
						if(id.equals(wordssByLessonId.get(i).getWordsId())){
							wordssByLessonId.remove(i);
						}
					}
				}
			}else{//新增
				//更新orderId 
				updateWordsOrderForInsert(wordMapper,wordsDao,lessonId,orderId);
				wordssByLessonId.add(words);
				wordsDao.add(words);
			}
			//总是计算!computeAndSaveTime
			computeAndSaveTime(lessonId,wordssByLessonId.size(),editorLessonDao);//计算所有Words的时间并保存
			// A single commit makes the shifted neighbours, the word itself and the lesson time
			// persist together.
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// The rollback also reverts any order shifts already issued; apiCode 334 is still set
			// afterwards.
			sqlSession.rollback();
			error(ErrorCode.WORDS_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 334);
		return response;
	}
	
	/**
	 * 更新orderId 
	 * @param wordsMapper
	 * @param wordsDao
	 * @param lessonId
	 * @param orderId
	 * @throws Exception 
	 */
	private void updateWordsOrderForInsert(Editor_WordsDao wordsMapper,Editor_WordsDao wordsDao, Integer lessonId, Integer orderId) throws Exception {
		// Each word the query returns has its orderId raised by one before the new word is added.
		// For example, returned positions 3 and 4 become 4 and 5.
		List<Editor_Words> wordssByLessonIdAndOrderId = wordsMapper.getWordssByLessonIdAndOrderId(lessonId,1,orderId);
		for (int i = 0; i < wordssByLessonIdAndOrderId.size(); i++) {
			Editor_Words editor_words = wordssByLessonIdAndOrderId.get(i);
			editor_words.setOrderId(editor_words.getOrderId()+1);
			wordsDao.edit(editor_words);
		}
	}
	/**
	 * 刷新单词的更新排序
	 * @param wordsMapper
	 * @param wordsDao
	 * @param lessonId
	 * @param orderId
	 * @param preOrderId
	 * @throws Exception
	 */
	private void updateWordsOrderForRefresh(Editor_WordsDao wordsMapper,Editor_WordsDao wordsDao, Integer lessonId, Integer orderId, Integer preOrderId) throws Exception {
		// mark is true only when the word moves to a smaller orderId (preOrderId > orderId); an
		// unchanged position counts as moving back.
		boolean mark = true;
		if(preOrderId<=orderId){
			mark = false;
		}
		
		List<Editor_Words> wordssByLessonIdAndOrderId = new ArrayList<>();
		// Both branches pass the bounds smaller first. Moving from 5 to 2 queries (2,5) and raises
		// each returned word by one. Moving from 2 to 5 queries (2,5) and lowers each returned
		// word by one.
		if(mark){//往前移动
			wordssByLessonIdAndOrderId = wordsMapper.getWordssByLessonIdAndOrderIdMiddle(lessonId,1,orderId,preOrderId);
		}else{//向后移动
			wordssByLessonIdAndOrderId = wordsMapper.getWordssByLessonIdAndOrderIdMiddle(lessonId,1,preOrderId,orderId);
		}
		Integer orderIdPre = 0;
		for (int i = 0; i < wordssByLessonIdAndOrderId.size(); i++) {
			Editor_Words editor_words = wordssByLessonIdAndOrderId.get(i);
			orderIdPre = editor_words.getOrderId();
			if(mark){//前移动
				editor_words.setOrderId(orderIdPre+1);
			}else{//后移动
				editor_words.setOrderId(orderIdPre-1);
			}
			wordsDao.edit(editor_words);
		}
	}
	
	/**
	 * 计算Words的时间
	 * @param lessonId
	 * @param wordsCount
	 * @param editorLessonDao
	 * @throws Exception
	 */
	private void computeAndSaveTime(Integer lessonId,Integer wordsCount,Editor_LessonDao editorLessonDao) throws Exception {
		// Both constants are truncated by intValue before the arithmetic, so the sum is already an
		// integer and ceil changes nothing.
		int totalTime = (int)Math.ceil(Constant.WORD_STANDARD_TIME_PARAMETER.intValue()+wordsCount*Constant.WORD_STANDARD_TIME_PARAMETER_COE.intValue());
		// As in the sentence service, only lessonId and assigntime are filled; the other four
		// fields are explicitly nulled.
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
