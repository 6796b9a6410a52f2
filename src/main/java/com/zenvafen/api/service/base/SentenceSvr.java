/*
 * Creates or updates one lesson sentence from the request fields inside a single SqlSession
 * transaction. A non-zero sentenceId loads the existing row and edits it, while a missing or zero
 * id draws a new id from the DAO sequence and inserts a new row. The session is committed on
 * success, rolled back on any exception and closed in every case, and the response always ends
 * with apiCode 32.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Sentence.SentenceDao;
import com.zenvafen.api.dao.Sentence.SentenceDaoImpl;
import com.zenvafen.api.entity.Sentence;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * Description 课程句子设置
 *
 */
public class SentenceSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        SentenceDao sentenceDao = new SentenceDaoImpl(sqlSession);
        try {
            boolean exist = false;
            Integer id = request.getInt("sentenceId");
            Sentence sentence;
            // Zero counts as no id, so a client sends 0 to ask for a new sentence rather than an
            // update.
            if (id != null && id != 0) {
                sentence = sentenceDao.get(id);
                exist = true;
            } else {
                // The key is taken from the sequence before insert, so the new object already
                // carries its id when add runs.
                id = sentenceDao.getSeqId();
                sentence = new Sentence();
                sentence.setSentenceId(id);
                exist = false;
            }

            // Only url is guarded with has, so an edit without url keeps the stored value, while
            // every field below is overwritten on each call.
            if (request.has("url")) sentence.setUrl(request.getString("url"));
            sentence.setLessonPartId(request.getInt("lessonPartId"));
            sentence.setLessonRoleId(request.getInt("lessonRoleId"));
            sentence.setContent(request.getString("content"));
            sentence.setTranslate(request.getString("translate"));
            sentence.setOrigiVoice(request.getString("origiVoice"));
            sentence.setOrderId(request.getInt("orderId"));
            sentence.setStatus(request.getInt("status"));

            if (exist) sentenceDao.edit(sentence);
            else sentenceDao.add(sentence);

            // Commit comes after add or edit, so a failure in any setter or DAO call rolls back
            // and nothing is saved.
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.SENTENCE_ERROR, e);
        } finally {
            sqlSession.close();
        }
        // Set after finally, so both the success and the error response carry this code.
        response.put("apiCode", 32);
        return response;
    }


}
