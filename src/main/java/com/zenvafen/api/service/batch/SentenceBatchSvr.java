/*
 * Imports a lesson's sentences in one transaction. It reuses the lesson's stored roles or, when
 * there are none, builds new roles from the request's roles array. Each request roleSign is mapped
 * to a role id by role name, and one Sentence is built per non-blank entry. Roles and sentences
 * are saved together, so a failure rolls both back. apiCode 1028 is set on every outcome.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.LessonRole.LessonRoleDao;
import com.zenvafen.api.dao.LessonRole.LessonRoleDaoImpl;
import com.zenvafen.api.dao.Sentence.SentenceDao;
import com.zenvafen.api.dao.Sentence.SentenceDaoImpl;
import com.zenvafen.api.entity.LessonRole;
import com.zenvafen.api.entity.Sentence;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 句子批量导入接口。SentenceBatchSvr。
 */
public class SentenceBatchSvr extends BaseSvr {

	/* 主体方法 */
	@Override
	public JSONObject process() throws Exception {
		// 管理session
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			LessonRoleDao lessonRoleDao = new LessonRoleDaoImpl(sqlSession);
			SentenceDao sentenceDao = new SentenceDaoImpl(sqlSession);
			// 1. 取出参数
			Integer lessonId = request.getInt("lessonId");
			Integer lessonPartId = request.getInt("lessonPartId");
			Integer lessonRoleId = 0;

			boolean hasRoles = false;

			// 取出角色roles
			JSONArray jsonRoles = request.getJSONArray("roles");
			// 2. 取出roles, 判断是否有roles
			List<LessonRole> lessonRoles = lessonRoleDao.getLessonRolesByLessonId(lessonId);
			// A lesson that already has roles keeps them; the request's roles then only translate
			// roleSign values and no role is inserted.
			if (lessonRoles.size() > 0) {
				hasRoles = true;
			} else {
				lessonRoles = new ArrayList<LessonRole>();
				hasRoles = false;

				// 3. 创建LessonRole
				for (int i = 0; i < jsonRoles.length(); i++) {
					JSONObject jRole = jsonRoles.getJSONObject(i);
					String roleName = jRole.getString("name");
					LessonRole lessonRole = new LessonRole();
					// New roles take their sequence id before insert, so the roleSign map below
					// can point sentences at roles not yet saved.
					lessonRoleId = lessonRoleDao.getSeqId();
					lessonRole.setLessonRoleId(lessonRoleId);
					lessonRole.setLessonId(lessonId);
					lessonRole.setName(roleName);
					lessonRole.setUsedGif(jRole.getString("usedGif"));
					lessonRole.setStatus(Constant.NORMAL_TRUE);
					lessonRoles.add(lessonRole);
				}
			}

			// An empty list gets here only when the lesson had no roles and the request's roles
			// array was empty as well.
			if (lessonRoles == null || lessonRoles.size() == 0) {
				throw new MyException(ErrorCode.SentenceBatch_NOROLES);
			}

			List<Sentence> sentences = new ArrayList<Sentence>();

			// 4. 创建Sentence
			HashMap<String, Integer> map = new HashMap<String, Integer>();// 用来存放roleSign和roleId的对应关系
			// 预先hold住
			for (int i = 0; i < jsonRoles.length(); i++) {
				JSONObject jRole = jsonRoles.getJSONObject(i);
				String roleSign = jRole.getString("roleSign");// 前台新建的角色的时候新建的临时替代号
				String roleName = jRole.getString("name");// roleName
				for (int k = 0; k < lessonRoles.size(); k++) {
					LessonRole tempRole = lessonRoles.get(k);
					// Names must match exactly; if two roles share a name, the later one wins
					// because put overwrites the earlier id.
					if (tempRole.getName().equals(roleName)) {
						map.put(roleSign, tempRole.getLessonRoleId());
					}
				}
			}

			JSONArray jsonSentences = request.getJSONArray("sentences");
			for (int j = 0; j < jsonSentences.length(); j++) {
				JSONObject jsent = jsonSentences.getJSONObject(j);
				String content = jsent.getString("content");
				// 去除空行，剔除掉之后，继续循环。
				if (content.trim().length() == 0) {
					continue;
				} else {
					Integer sentenceId = sentenceDao.getSeqId();
					Sentence sent = new Sentence();
					sent.setSentenceId(sentenceId);
					sent.setLessonPartId(lessonPartId);
					// 与角色建立关联
					String roleSign = jsent.getString("roleSign");
					sent.setLessonRoleId(map.get(roleSign));
					sent.setContent(content);
					sent.setOrigiVoice("");
					sent.setTranslate("");
					sent.setOrderId(jsent.getInt("orderId"));
					sent.setStatus(Constant.NORMAL_TRUE);
					sentences.add(sent);
				}
			}

			// 5. 保存
			if (!hasRoles) {
				// Roles are inserted before the sentences that refer to them, and only when they
				// were built here.
				LessonRoleDao lessonRoleDao2 = new LessonRoleDaoImpl(sqlSession);
				lessonRoleDao2.adds(lessonRoles);
			}
			SentenceDao sentenceDao2 = new SentenceDaoImpl(sqlSession);
			sentenceDao2.adds(sentences);

			sqlSession.commit();
			// 6.返回
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// Rolls back both inserts; a MyException keeps its own error code, and anything else
			// gets the generic batch error.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.SentenceBatch_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1028);
		return response;
	}
}
