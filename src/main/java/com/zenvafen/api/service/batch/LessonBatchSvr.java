/*
 * Creates a two-level lesson tree under parentId from a request shaped as units, then lessons,
 * then a part count. Units and lessons are both Lesson rows. Each lesson gets partCount LessonPart
 * rows. Ids are drawn from sequences while the rows are built, so children can name their parents
 * before anything is inserted. Everything is then written with two batch inserts and one commit.
 * For example, 2 units with 3 lessons each and partCount 2 give 8 Lesson rows and 12 LessonPart
 * rows.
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
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.entity.LessonPart;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;
import org.postgresql.util.PSQLException;

public class LessonBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
	    try{
	    	LessonDao lessonDao = new LessonDaoImpl(sqlSession);
	    	LessonPartDao lessonPartDao = new LessonPartDaoImpl(sqlSession);	    
			
			// This is the parent of the top-level units only; lessons point to their unit instead.
			Integer parentId =request.getInt("parentId");
			
			List<Lesson> lessons = new ArrayList<Lesson>();
			List<LessonPart> lessonParts = new ArrayList<LessonPart>();	
			
			JSONArray unitsArray = request.getJSONArray("units");
			for(int i = 0;i<unitsArray.length();i++){
					JSONObject unitObject = (JSONObject)unitsArray.get(i);
					
					// The unit id is taken from the sequence up front so its lessons can set
					// parentId to it before either row is inserted.
					Integer unitId = lessonDao.getSeqId();
					Lesson unit = new Lesson();
					unit.setLessonId(unitId);
					unit.setParentId(parentId);
					unit.setCourseCode(unitObject.getString("coursecode"));
					unit.setLessonType(unitObject.getString("lessonType"));
					unit.setLessonName(unitObject.getString("lessonName"));
					unit.setDescription(unitObject.getString("description"));
					unit.setOrderId(unitObject.getInt("orderId"));			
					// Every generated row starts active and not recommended, with empty icon,
					// version and url, and versionNo set to NORMAL_FALSE.
					unit.setStatus(Constant.NORMAL_TRUE);
					unit.setIsRecommend(Constant.NORMAL_FALSE);
					unit.setBigIcon("");
					unit.setVersion("");
					unit.setVersionNo(Constant.NORMAL_FALSE);
					unit.setUrl("");
					lessons.add(unit);
				
					JSONArray lessonsArray = unitObject.getJSONArray("lessons");
					for(int j = 0;j<lessonsArray.length();j++){
						JSONObject lessonObject = (JSONObject)lessonsArray.get(j);
						
						Integer  lessonId= lessonDao.getSeqId();
						Lesson lesson = new Lesson();
						lesson.setLessonId(lessonId);
						// The parent is the unit just built, not the request's parentId.
						lesson.setParentId(unitId);
						lesson.setCourseCode(lessonObject.getString("coursecode"));
						lesson.setLessonType(lessonObject.getString("lessonType"));
						lesson.setLessonName(lessonObject.getString("lessonName"));
						lesson.setDescription(lessonObject.getString("description"));
						lesson.setOrderId(lessonObject.getInt("orderId"));			
						lesson.setStatus(Constant.NORMAL_TRUE);
						lesson.setIsRecommend(Constant.NORMAL_FALSE);
						lesson.setBigIcon("");
						lesson.setVersion("");
						lesson.setVersionNo(Constant.NORMAL_FALSE);
						lesson.setUrl("");
						lessons.add(lesson);
						
						Integer partCount = lessonObject.getInt("partCount");
						
						// k runs from 1 to partCount inclusive, giving titles "Part 1" to "Part n"
						// with orderId equal to k. A partCount of 0 or less creates no parts for
						// that lesson.
						for(int k = 1;k<=partCount;k++){
							LessonPart lessonPart = new LessonPart();
							Integer lessonPartId = lessonPartDao.getSeqId();
							lessonPart.setLessonPartId(lessonPartId);
							lessonPart.setLessonId(lessonId);
							lessonPart.setTitle("Part "+k);
							lessonPart.setDescription("");
							lessonPart.setBackground("");
							lessonPart.setOrderId(k);
							lessonPart.setStatus(Constant.NORMAL_TRUE);
							lessonParts.add(lessonPart);
						}
						
					}
			}	
			
			
			// These DAOs use the same session as the sequence reads, so the inserts and the commit
			// below act on one transaction.
			LessonDao lessonDao2 = new LessonDaoImpl(sqlSession);	    
	    	LessonPartDao lessonPartDao2 = new LessonPartDaoImpl(sqlSession);
			
	    	// Lessons are inserted before parts. Within the list, each unit comes before its own
	    	// lessons.
	    	lessonDao2.adds(lessons);
	    	lessonPartDao2.adds(lessonParts);
			
			sqlSession.commit();
			
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(PSQLException sqlE){
			sqlSession.rollback();
			error(ErrorCode.LessonBatch_SQLERROR, sqlE);
		}catch(Exception e){
			sqlSession.rollback();
			error(ErrorCode.LessonBatch_ERROR, e);
		}finally{
			sqlSession.close();
		}
	    // This is sent whether the batch succeeded or not.
	    response.put("apiCode", 1026);
		return response;
	}

}
