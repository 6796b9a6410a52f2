/*
 * Saves one batch of lesson roles and sentences from the request inside a single SqlSession, then
 * stores a recomputed assign time on the lesson. Roles are matched to stored ones by lesson and
 * name, and sentences by part, role, content and order. Matches keep their id and are updated; the
 * rest get sequence ids and are inserted. A role sign map built from the role pass links each
 * sentence to its role id. All writes are committed together, and any exception rolls the whole
 * batch back before the error code is set.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDaoImpl;
import com.zenvafen.api.dao.Editor_LessonRole.Editor_LessonRoleDao;
import com.zenvafen.api.dao.Editor_LessonRole.Editor_LessonRoleDaoImpl;
import com.zenvafen.api.dao.Editor_Sentence.Editor_SentenceDao;
import com.zenvafen.api.dao.Editor_Sentence.Editor_SentenceDaoImpl;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.entity.Editor_LessonRole;
import com.zenvafen.api.entity.Editor_Sentence;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.StringTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class Editor_SentenceBatchSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            Editor_LessonRoleDao lessonRoleDao = new Editor_LessonRoleDaoImpl(sqlSession);
            Editor_SentenceDao sentenceDao = new Editor_SentenceDaoImpl(sqlSession);
            Editor_LessonDao lessonDao = new Editor_LessonDaoImpl(sqlSession);
            Integer lessonId = request.getInt("lessonId");
            Integer lessonPartId = request.getInt("lessonPartId");
            Integer lessonRoleId = 0;

            JSONArray json_roles = request.getJSONArray("roles");
            List<Editor_LessonRole> lessonRoles = new ArrayList<>();
            List<Editor_LessonRole> addLessonRoles = new ArrayList<>();
            List<Editor_LessonRole> updateLessonRoles = new ArrayList<>();
            for (int i = 0; i < json_roles.length(); i++) {
                JSONObject jRole = json_roles.getJSONObject(i);
                String roleName = jRole.getString("name");
                Editor_LessonRole lessonRole = new Editor_LessonRole();
                Editor_LessonRole editor_lessonRole = checkLessonRoleIsExits(lessonRoleDao, lessonId, roleName);
                if (jRole.has("rolecnname")) {
                    lessonRole.setRolecnname(jRole.getString("rolecnname"));
                }
                lessonRole.setLessonId(lessonId);
                lessonRole.setName(roleName);
                // usedGif is required: getString throws a JSONException when the key is missing,
                // which ends in the catch block and rolls the batch back.
                lessonRole.setUsedGif(jRole.getString("usedGif"));
                lessonRole.setStatus(Constant.NORMAL_TRUE);
                if (null != editor_lessonRole) {
                    lessonRole.setLessonRoleId(editor_lessonRole.getLessonRoleId());
                    updateLessonRoles.add(lessonRole);
                } else {
                    // Ids are drawn from the sequence up front, before any insert, so the sign map
                    // below can point sentences at roles that are only written later in this same
                    // transaction.
                    lessonRoleId = lessonRoleDao.getSeqId();
                    lessonRole.setLessonRoleId(lessonRoleId);
                    addLessonRoles.add(lessonRole);
                }
            }
            // If at least one request role already exists, the stored roles for the lesson are
            // reloaded and the new ones appended, so the list may also hold stored roles the
            // request did not name. Otherwise the list is just the new roles. An empty roles array
            // leaves it empty and ends in SentenceBatch_NOROLES.
            if(updateLessonRoles.size()>0){
                lessonRoles = lessonRoleDao.getLessonRolesByLessonId(lessonId,1);
                lessonRoles.addAll(addLessonRoles);
            }else{
                lessonRoles = addLessonRoles;
            }

            if (lessonRoles == null || lessonRoles.size() == 0) {
                throw new MyException(ErrorCode.SentenceBatch_NOROLES);
            }

            List<Editor_Sentence> sentences = new ArrayList<>();
            List<Editor_Sentence> updateSentences = new ArrayList<>();
            List<Integer> updateSentencesId = new ArrayList<>();
            List<Integer> sentencesId = new ArrayList<>();
            // role sign -> lesson role id
            HashMap<String, Integer> map = new HashMap<>();
            for (int i = 0; i < json_roles.length(); i++) {
                JSONObject jRole = json_roles.getJSONObject(i);
                String roleSign = jRole.getString("roleSign");
                String roleName = jRole.getString("name");
                // Matching is by name only; if several roles share a name, the one later in the
                // list wins the sign.
                for (int k = 0; k < lessonRoles.size(); k++) {
                    Editor_LessonRole tempRole = lessonRoles.get(k);
                    if (tempRole.getName().equals(roleName)) {
                        map.put(roleSign, tempRole.getLessonRoleId());
                    }
                }
            }
            JSONArray json_sents = request.getJSONArray("sentences");
            for (int j = 0; j < json_sents.length(); j++) {
                JSONObject jsent = json_sents.getJSONObject(j);
                String content = jsent.getString("content");
                // Content that is blank after trim is skipped: for example, "  " gets no id and is
                // not stored.
                if (content.trim().length() == 0) {
                    continue;
                }
                Editor_Sentence sent = new Editor_Sentence();
                String roleSign = jsent.getString("roleSign");
                // map.get returns null when no request role carries this sign, and that null is
                // used both for the role id and for the existence lookup.
                sent.setLessonRoleId(map.get(roleSign));
                // A sentence counts as existing only when part, role id, content and orderId all
                // match. Editing the text or moving it to another order gives it a fresh sequence
                // id and an insert instead of an update.
                Editor_Sentence editor_sentence = checkSentenceIsExists(sentenceDao, lessonPartId, map.get(roleSign), content,jsent.getInt("orderId"));

                Integer sentenceId = 0;
                int orderId = jsent.getInt("orderId");
                if(null!=editor_sentence){
                    sentenceId = editor_sentence.getSentenceId();

                }else{
                    sentenceId = sentenceDao.getSeqId();
                }
                sent.setOrderId(orderId);
                sent.setSentenceId(sentenceId);
                sent.setLessonPartId(lessonPartId);
                sent.setContent(content);
                // origiVoice is reset to an empty string for inserted and updated sentences alike.
                sent.setOrigiVoice("");
                if (jsent.has("translate")) {
                    String  translate = jsent.getString("translate");
                    sent.setTranslate(translate);
                }
                sent.setStatus(Constant.NORMAL_TRUE);
                if (null!=editor_sentence) {
                    updateSentencesId.add(sent.getSentenceId());
                    updateSentences.add(sent);
                } else {
                    sentencesId.add(sent.getSentenceId());
                    sentences.add(sent);
                }
            }
            // Stored sentences are read before any write below, leaving out the ids being updated.
            // The new and updated in-memory sentences are then appended, so each sentence of the
            // lesson is counted once in the time sum.
            List<Editor_Sentence> editorSentencesByLessonId = getEditor_SentencesByLessonId(lessonDao,lessonId,updateSentencesId);
            editorSentencesByLessonId.addAll(sentences);
            editorSentencesByLessonId.addAll(updateSentences);

            // Roles are written before sentences, all through the same session, and nothing is
            // made permanent until the commit below.
            if (addLessonRoles.size()>0) {
                lessonRoleDao.adds(addLessonRoles);
            }
            if (updateLessonRoles.size() > 0) {
                lessonRoleDao.updateEditor_LessonRoles(updateLessonRoles);
            }
            if (sentences.size() > 0) {
                sentenceDao.adds(sentences);
            }
            if (updateSentences.size() > 0) {
                sentenceDao.updateEditor_Sentences(updateSentences);
            }

            computeAndSaveTime(editorSentencesByLessonId,lessonId,lessonDao);

            sqlSession.commit();
            response.put("errorCode",ErrorCode.RIGHT);
        } catch (Exception e) {
            // The rollback discards every insert and update of this batch. A MyException keeps its
            // own error code, while any other exception is reported as SentenceBatch_ERROR with
            // its cause.
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.SentenceBatch_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is added after the finally block, so it appears in both success and error
        // responses.
        response.put("apiCode", 1778);

        return response;
    }

    private List<Editor_Sentence> getEditor_SentencesByLessonId(Editor_LessonDao editorLessonDao, Integer lessonId,List<Integer> updateSentencesId) throws Exception {
        List<Editor_Sentence> allEditorSentenceByLessonId = editorLessonDao.getAllNotChangeEditor_SentenceByLessonId(lessonId,updateSentencesId);
        return allEditorSentenceByLessonId;
    }

    /**
     * Returns the first of possibly several matches, or null when the DAO finds none.
     */
    private Editor_Sentence checkSentenceIsExists(Editor_SentenceDao editor_sentenceDao, Integer lessonPartId, Integer lessonRoleId, String content, int orderId) throws Exception {
        List<Editor_Sentence> editor_sentences =
                editor_sentenceDao.getEditor_SentenceBylessonPartIdAndLessonRoleIdAndContent(lessonPartId,lessonRoleId,content,orderId);
        int i = 0;
        if (editor_sentences.size() > 0) {
            return editor_sentences.get(i);
        }
        return null;
    }

    /**
     * Passes lessonId and name to the DAO in a parameter map. The role it returns, or null,
     * decides whether the request role is updated or inserted.
     */
    private Editor_LessonRole checkLessonRoleIsExits(Editor_LessonRoleDao editor_lessonRoleDao, Integer lessonId,String name) throws Exception{
        Map map = new HashedMap();
        map.put("lessonId",lessonId);
        map.put("name",name);
        return editor_lessonRoleDao.getEditor_LessonRolesByLessonIdAndName(map);
    }

    // lesson time = ceil(5 + 0.8 * sum of word times of all sentences)
    private void  computeAndSaveTime(List<Editor_Sentence> editor_sentences,Integer lessonId,Editor_LessonDao editorLessonDao) throws Exception{
        // Example: word times summing to 10 give ceil(5 + 8) = 13, a sum of 3 gives ceil(7.4) = 8,
        // and an empty list gives 5.
        Integer totalCount = editor_sentences.stream().mapToInt(editor_sentence -> {
            String content = editor_sentence.getContent();
            return StringTool.computeWordTime(content);
        }).sum();
        int totalTime = (int)Math.ceil(5+(totalCount* 0.8));
        // Status, versionNo, isRecommend and editType are set to null explicitly, so the object
        // passed to edit carries only lessonId and assigntime.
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
