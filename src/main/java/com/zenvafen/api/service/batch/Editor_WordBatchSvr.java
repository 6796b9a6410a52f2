/*
 * Imports a batch of words into an editor lesson found by the request's courseCode. Each uploaded
 * word is matched by content against that lesson and queued for update or insert, and the lesson's
 * assigntime is then recomputed from the word count. Both DAOs share one SqlSession, so the
 * inserts, the updates and the lesson edit commit or roll back together.
 */
package com.zenvafen.api.service.batch;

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
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;
import org.postgresql.util.PSQLException;

public class Editor_WordBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			Editor_LessonDao lessonDao = new Editor_LessonDaoImpl(sqlSession);
			Editor_WordsDao wordsDao = new Editor_WordsDaoImpl(sqlSession);
			List<Editor_Words> words = new ArrayList<Editor_Words>();
			List<Editor_Words> editor_wordss = new ArrayList<Editor_Words>();
			
			// Reused for every word: lessonId and content are overwritten on each pass, so the map
			// holds only the current word's lookup keys.
			Map paramMap = new HashMap();
			
			String courseCode = "";
			courseCode = request.getString("courseCode");
			
			Editor_Lesson lesson = lessonDao.get(courseCode);
			if(lesson == null) {
				throw new MyException(ErrorCode.WORDBATCH_UNIT_NOTEXIST);
			}
			Integer lessonId = lesson.getLessonId();
			// Read before any insert, so its size counts only the words present before this batch.
			List<Editor_Words> preWordss = wordsDao.getWordssByLessonId(lessonId,1);
			
			//获取上传的单词列表，若为空报错
			JSONArray json_words = request.getJSONArray("words");
			if(json_words.length()==0) {
				throw new MyException(ErrorCode.WORDBATCH_WORD_NULL);
			}
			for(int j=0;j<json_words.length();j++) {
				JSONObject json_word = json_words.getJSONObject(j);
				Editor_Words word = new Editor_Words();
				
				paramMap.put("lessonId",lessonId);
				paramMap.put("content",json_word.getString("content"));
				Editor_Words editor_words = wordsDao.selectEditor_WordByLessonIdAndContent(paramMap);

				// orderId defaults to 0 and status is set only when supplied. The fields read with
				// getString are required, since a missing key throws and fails the whole batch.
				Integer orderId = 0;
				if(json_word.has("orderId")) {
					orderId = json_word.getInt("orderId");
				}
				word.setOrderId(orderId);
				word.setLessonId(lessonId);
				word.setContent(json_word.getString("content"));
				word.setPhonetic(json_word.getString("phonetic"));
				word.setPicture(json_word.getString("picture"));
				word.setTranslate(json_word.getString("translate"));
				word.setExample1(json_word.getString("example1"));
				word.setExample2(json_word.getString("example2"));
				word.setExample3(json_word.getString("example3"));
				if(json_word.has("status")) {
					word.setStatus(json_word.getInt("status"));
				}
				// A word whose content already exists in the lesson goes to the update list. Only
				// unmatched words take a new sequence id and count toward assigntime.
				if(null!=editor_words) {
					editor_wordss.add(word);
				} else {
					Integer wordId = wordsDao.getSeqId();
					word.setWordsId(wordId);
					words.add(word);
				}
			}
			if(words.size()>0) wordsDao.adds(words);
			if(editor_wordss.size()>0) wordsDao.updates(editor_wordss);
			
			//按单词数更新Editor_Lesson的assigntime
			lesson.setAssigntime((int)Math.ceil(Constant.WORD_STANDARD_TIME_PARAMETER+(preWordss.size()+words.size())*Constant.WORD_STANDARD_TIME_PARAMETER_COE));
			lessonDao.edit(lesson);
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (PSQLException sqlE) {
			sqlSession.rollback();
			error(ErrorCode.WORDBATCH_SQLERROR, sqlE);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.WORDBATCH_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1218);
		return response;
	}

}
