/*
 * Builds a whole course unit from one request in a single database transaction: a unit Lesson
 * under an existing parent and, for each entry of the lessons array, a child Lesson with one
 * LessonPart, its LessonRoles and its Sentences. All four DAOs share one SqlSession, and each
 * entity takes its id from the matching DAO's getSeqId while the JSON is walked, so children can
 * reference parent ids before anything is inserted. Rows are collected in lists and written by
 * batch adds only after all parsing succeeds; a commit follows, and any exception rolls the whole
 * set back.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.LessonPart.LessonPartDao;
import com.zenvafen.api.dao.LessonPart.LessonPartDaoImpl;
import com.zenvafen.api.dao.LessonRole.LessonRoleDao;
import com.zenvafen.api.dao.LessonRole.LessonRoleDaoImpl;
import com.zenvafen.api.dao.Sentence.SentenceDao;
import com.zenvafen.api.dao.Sentence.SentenceDaoImpl;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.entity.LessonPart;
import com.zenvafen.api.entity.LessonRole;
import com.zenvafen.api.entity.Sentence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyEtBatchSvr extends BaseSvr {
	
	@Override
	public JSONObject process() throws Exception {
		// The session is owned by this method: it is committed or rolled back below and always
		// closed in finally, so DAOs built on it must not outlive the call.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			LessonDao lessonDao = new LessonDaoImpl(sqlSession);
			LessonPartDao lessonPartDao = new LessonPartDaoImpl(sqlSession);
			LessonRoleDao lessonRoleDao = new LessonRoleDaoImpl(sqlSession);
			SentenceDao sentenceDao = new SentenceDaoImpl(sqlSession);
			
			String parentCode = request.getString("parent");
			// If get returns null for an unknown code, the next line throws a
			// NullPointerException, which the catch turns into a rollback and an error response.
			Lesson parent = lessonDao.get(parentCode);
			Lesson unit = new Lesson();
			// The unit id is taken before the loop so every child lesson can point its parentId at
			// it.
			Integer unitId = lessonDao.getSeqId();
			unit.setLessonId(unitId);
			unit.setParentId(parent.getLessonId());
			unit.setLessonType("U");
			String courseCode = request.getString("CourseID");
			String courseTitle = request.getString("CourseTitle");
			String courseIntro = request.getString("CourseIntro");
			unit.setCourseCode(courseCode);
			unit.setLessonName(courseTitle);
			unit.setDescription(courseIntro);
			unit.setOrderId(1);
			unit.setStatus(1);
			unit.setBigIcon("");
			unit.setVersion("1.0.1");
			unit.setVersionNo(1);
			unit.setUrl("");
			unit.setIsRecommend(0);
			
			JSONArray jsonLessons = request.getJSONArray("lessons");
			List<Lesson> lessons = new ArrayList<>();
			List<LessonPart> lessonParts = new ArrayList<>();
			List<LessonRole> lessonRoles = new ArrayList<>();
			List<Sentence> sentences = new ArrayList<>();
			// Nothing is written inside this loop; a missing key in any lesson makes org.json
			// throw, aborting before any add.
			for (int i = 0 ; i < jsonLessons.length() ; i++){
				JSONObject jsonLesson = (JSONObject) jsonLessons.get(i);
				String lessonTitle = jsonLesson.getString("LessonTitle");
				String lessonIntro = jsonLesson.getString("LessonIntro");
				String couseCode = jsonLesson.getString("couseCode");
				Integer orderId = jsonLesson.getInt("lessonOrderId");
				
				//lesson
				Lesson newLesson = new Lesson();
				Integer lessonId = lessonDao.getSeqId();
				newLesson.setLessonId(lessonId);
				newLesson.setParentId(unitId);
				newLesson.setLessonType("L");
				newLesson.setCourseCode(couseCode);
				newLesson.setLessonName(lessonTitle);
				newLesson.setDescription(lessonIntro);
				newLesson.setOrderId(orderId);
				newLesson.setStatus(1);
				newLesson.setBigIcon("");
				newLesson.setVersion("1.0.1");
				newLesson.setVersionNo(1);
				newLesson.setUrl("");
				newLesson.setIsRecommend(0);
				lessons.add(newLesson);
				
				//lesson_part
				LessonPart lessonPart = new LessonPart();
				Integer lessonPartId = lessonPartDao.getSeqId();
				lessonPart.setLessonPartId(lessonPartId);
				lessonPart.setLessonId(lessonId);
				lessonPart.setTitle("first part");
				lessonPart.setDescription("");
				lessonPart.setBackground("");
				lessonPart.setStatus(1);
				lessonParts.add(lessonPart);
				
				JSONObject jsonRole = jsonLesson.getJSONObject("role");
				
				// roleMap is rebuilt for each lesson and maps the JSON role keys to the new
				// lessonRoleIds; for a role object with key "1" naming Tom, sentences with roleId
				// "1" get Tom's generated id.
				HashMap<String,Integer> roleMap = new HashMap<String, Integer>();
				Iterator<String> iterator = jsonRole.keys();
	            while(iterator.hasNext()) {
	            	String roleId = iterator.next();
	            	String rolename = jsonRole.getString(roleId);
					Integer lessonRoleId = lessonRoleDao.getSeqId();
	            	roleMap.put(roleId, lessonRoleId);
					LessonRole lessonRole = new LessonRole();
					lessonRole.setLessonRoleId(lessonRoleId);
					lessonRole.setLessonId(lessonId);
					lessonRole.setName(rolename);
					lessonRole.setUsedGif("cartoon");
					lessonRole.setStatus(1);
					lessonRoles.add(lessonRole);
	            }
				
				JSONArray jsonSentences = jsonLesson.getJSONArray("sentences");
				for (int j = 0 ; j < jsonSentences.length() ; j++){
					JSONObject jsonSentence = (JSONObject) jsonSentences.get(j);
					String roleId = jsonSentence.getString("roleId");
					String content = jsonSentence.getString("content");
					Integer sentenceOrder = jsonSentence.getInt("sentenceOrder");
					
					Sentence sentence = new Sentence();
					Integer sentenceId = sentenceDao.getSeqId();
					sentence.setSentenceId(sentenceId);
					sentence.setLessonPartId(lessonPartId);
					// A roleId absent from this lesson's role object yields null from the map, so
					// the sentence is stored with a null lessonRoleId.
					sentence.setLessonRoleId(roleMap.get(roleId));
					sentence.setContent(content);
					sentence.setOrigiVoice("");
					sentence.setTranslate("");
					sentence.setOrderId(sentenceOrder);
					sentence.setStatus(Constant.NORMAL_TRUE);
					
					sentences.add(sentence);
				}
			}
			// The unit joins the lessons list last, so it is inserted by the same adds call as its
			// child lessons.
			lessons.add(unit);
			lessonDao = new LessonDaoImpl(sqlSession);
			lessonPartDao = new LessonPartDaoImpl(sqlSession);
			lessonRoleDao = new LessonRoleDaoImpl(sqlSession);
			sentenceDao = new SentenceDaoImpl(sqlSession);
			
			log.info("lessons count is " + lessons.size());
			
			// Inserts run lessons, parts, roles, then sentences, all on the shared session, so one
			// commit or rollback covers every row.
			lessonDao.adds(lessons);
			
			lessonPartDao.adds(lessonParts);
			
			lessonRoleDao.adds(lessonRoles);
			
			sentenceDao.adds(sentences);
			
			sqlSession.commit();
			
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e){
			sqlSession.rollback();
			error(ErrorCode.MyEtBatch_ERROR,e);
		}finally{
			sqlSession.close();
		}
		
		// apiCode is set after finally, so it is in the response on both the success and the error
		// path.
		response.put("apiCode", 1010);
		return response;
	}
}
