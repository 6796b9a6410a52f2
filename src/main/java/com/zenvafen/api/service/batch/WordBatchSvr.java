/*
 * Creates a batch of words under an existing lesson, taking the lesson's course code and a "words"
 * array from the request JSON. It uses one SqlSession for the whole batch. It first checks that
 * the lesson exists and that the array is not empty. It then gives each entry a sequence id and
 * saves all entries with a single bulk add followed by a commit. Any failure rolls back the
 * session and is turned into an error code.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.Words.WordsDao;
import com.zenvafen.api.dao.Words.WordsDaoImpl;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.entity.Words;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;
import org.postgresql.util.PSQLException;

public class WordBatchSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			LessonDao lessonDao = new LessonDaoImpl(sqlSession);
			WordsDao wordsDao = new WordsDaoImpl(sqlSession);
			List<Words> words = new ArrayList<Words>();
			String courseCode = "";
			courseCode = request.getString("courseCode");
			// 判断该unit是否存在
			Lesson lesson = lessonDao.get(courseCode);
			// A missing lesson throws MyException, which the catch below turns into its own error
			// code after the rollback.
			if (lesson == null) {
				throw new MyException(ErrorCode.WORDBATCH_UNIT_NOTEXIST);
			}
			Integer lessonId = lesson.getLessonId();
			JSONArray json_words = request.getJSONArray("words");
			// getJSONArray throws if "words" is absent, which leads to the generic error code; a
			// present but empty array is rejected here instead.
			if (json_words.length() == 0) {
				throw new MyException(ErrorCode.WORDBATCH_WORD_NULL);
			}
			for (int j = 0; j < json_words.length(); j++) {
				JSONObject json_word = json_words.getJSONObject(j);
				Words word = new Words();
				// Each word takes its id from the DAO's sequence before anything is inserted.
				Integer wordId = wordsDao.getSeqId();
				word.setWordsId(wordId);
				word.setLessonId(lessonId);
				// orderId defaults to 0 when absent, but the text fields use getString, so one
				// entry missing any of them aborts the whole batch.
				Integer orderId = 0;
				if (json_word.has("orderId")) {
					orderId = json_word.getInt("orderId");
				}
				word.setOrderId(orderId);
				word.setContent(json_word.getString("content"));
				word.setPhonetic(json_word.getString("phonetic"));
				word.setPicture(json_word.getString("picture"));
				word.setTranslate(json_word.getString("translate"));
				word.setExample1(json_word.getString("example1"));
				word.setExample2(json_word.getString("example2"));
				word.setExample3(json_word.getString("example3"));
				words.add(word);
			}
			// Inserts happen only after every entry has parsed, in one adds call inside the
			// transaction.
			wordsDao.adds(words);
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
		// This is set after the finally block, so success and error responses both carry it.
		response.put("apiCode", 1008);
		return response;
	}

}
