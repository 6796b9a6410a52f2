/*
 * Creates or updates a Words row from request fields inside one MyBatis session. A wordsId of 0
 * means insert under a fresh sequence id; any other value loads and edits the existing row. The
 * session commits on success, rolls back and reports WORDS_ERROR on any exception, and is closed
 * in every path.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Words.WordsDao;
import com.zenvafen.api.dao.Words.WordsDaoImpl;
import com.zenvafen.api.entity.Words;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class WordsSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// 创建session
		SqlSession sqlSession = BaseDao.getSqlSession();
		WordsDao wordsDao = new WordsDaoImpl(sqlSession);
		try {
			boolean isUpdate = false;
			Integer wordsId = request.getInt("wordsId");
			int orderId = 0;
			if (request.has("orderId")) {
				// orderId defaults to 0 and is written on updates too, so an update without
				// orderId sets the row's orderId to 0.
				orderId = request.getInt("orderId");
			}
			Words words = null;
			if (wordsId == 0) {
				wordsId = wordsDao.getSeqId();
				// 新建
				words = new Words();
				words.setWordsId(wordsId);
			} else {
				// If get returns null, the first setter below throws NullPointerException, which
				// is caught and rolled back.
				words = wordsDao.get(wordsId);
				isUpdate = true;
			}
			words.setOrderId(orderId);
			words.setLessonId(request.getInt("lessonId"));
			words.setContent(request.getString("content"));
			words.setPhonetic(request.getString("phonetic"));
			words.setPicture(request.getString("picture"));
			words.setTranslate(request.getString("translate"));
			words.setExample1(request.getString("example1"));
			words.setExample2(request.getString("example2"));
			words.setExample3(request.getString("example3"));

			if (isUpdate) {
				wordsDao.edit(words);
			} else {
				wordsDao.add(words);
			}
			// Commit runs only after add or edit returns without throwing.
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.WORDS_ERROR, e);
		} finally {
			// Closing in finally releases the session even after a rollback.
			sqlSession.close();
		}
		response.put("apiCode", 70);
		return response;
	}
}
