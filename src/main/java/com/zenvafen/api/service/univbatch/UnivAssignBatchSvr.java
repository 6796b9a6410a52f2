/*
 * Creates one assignment from a request that names classes and lessons, and stores it together
 * with its class links and per-lesson detail rows. process builds every entity in memory first,
 * then inserts the three kinds of row in one session and commits once. Only after the commit are
 * the assignment and its details pushed into a per-class cache. Any exception rolls the session
 * back and is reported through error().
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.ResPackage.ResPackageDao;
import com.zenvafen.api.dao.ResPackage.ResPackageDaoImpl;
import com.zenvafen.api.dao.UnivAssignDetail.UnivAssignDetailDao;
import com.zenvafen.api.dao.UnivAssignDetail.UnivAssignDetailDaoImpl;
import com.zenvafen.api.dao.UnivAssignToClass.UnivAssignToClassDao;
import com.zenvafen.api.dao.UnivAssignToClass.UnivAssignToClassDaoImpl;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDao;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDaoImpl;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.entity.ResPackage;
import com.zenvafen.api.entity.UnivAssignDetail;
import com.zenvafen.api.entity.UnivAssignToClass;
import com.zenvafen.api.entity.UnivAssignment;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivAssignBatchSvr extends BaseSvr{

	public UnivAssignBatchSvr() {
	}

	@Override
	public JSONObject process() throws Exception {
		// Every DAO below is built on this one session, so the inserts share a single transaction;
		// the finally block closes it.
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivAssignmentDao assignmentDao = new UnivAssignmentDaoImpl(sqlSession);
		try {
			if(!request.has("classess")) {
				throw new MyException(ErrorCode.ASSIGNMENTBatch_CLASSNOTEXISTS);//前台传递进来的班级信息不存在
			}
			if(!request.has("lessons")) {
				throw new MyException(ErrorCode.ASSIGNMENTBatch_LESSONNOTEXISTS);//前台传递进来的课程信息不存在
			}
			
			UnivAssignment assignment=new UnivAssignment();
			// The id is taken from the sequence before any insert so that class rows and detail
			// rows can reference it while still in memory.
			Integer assignmentId = assignmentDao.getSeqId();
			assignment.setAssignmentId(assignmentId);
			Long teacherId=request.getLong("teacherId");
			Integer area = AreaUtil.getAreaIdByUid(teacherId);
			assignment.setTeacherId(teacherId);
			assignment.setContent(request.getString("content"));
			assignment.setAreaId(area);
			String str_startTime=request.getString("startTime");
			Date date_startTime=TimeTool.getDateByFormatStr(str_startTime);
			assignment.setStartTime(date_startTime);
			String str_endTime=request.getString("endTime");
			Date date_endTime=TimeTool.getDateByFormatStr(str_endTime);
			assignment.setEndTime(date_endTime);
			assignment.setStatus(Constant.NORMAL_TRUE);
			// Holds a readable summary that each lesson entry adds to, capped near 3000 characters
			// further down.
			String description="";
			
			// The assignment-level type defaults to "L", and it decides whether each detail reads
			// a lessonId or is stored with lessonId 0.
			if(request.has("assignType")){
				assignment.setAssignType(request.getString("assignType"));
			}else{
				assignment.setAssignType("L");
			}
			
			
			JSONArray classesArray = request.getJSONArray("classess");
			// A present but empty array is rejected with the same code as a missing key.
			if(classesArray.length()<=0) {
				throw new MyException(ErrorCode.ASSIGNMENTBatch_CLASSNOTEXISTS);//前台传递进来的作业没有指派班级信息
			}
			
			List<UnivAssignToClass> assignToClasss = new ArrayList<UnivAssignToClass>();
			for(int i=0;i < classesArray.length(); i++) {
				JSONObject data = classesArray.getJSONObject(i);
				Long classesId = data.getLong("classesId");
				// The area is looked up per class, so class rows can carry a different area from
				// the teacher-derived one on the assignment.
				Integer areaid = AreaUtil.getAreaIdByUnivClass(classesId);
				UnivAssignToClass assignToClass = new UnivAssignToClass();
				assignToClass.setAssignmentId(assignmentId);
				assignToClass.setClassesId(classesId);
				assignToClass.setAreaid(areaid);
				assignToClasss.add(assignToClass);
			}
			UnivAssignDetailDao assignDetailDao = new UnivAssignDetailDaoImpl(sqlSession);
			
			ResPackageDao respackagedao=new ResPackageDaoImpl(sqlSession);
			JSONArray lessonsArray = request.getJSONArray("lessons");
			if(lessonsArray.length()<=0){
				throw new MyException(ErrorCode.ASSIGNMENTBatch_LESSONNOTEXISTS);
			}
			List<UnivAssignDetail> assignDetails = new ArrayList<UnivAssignDetail>();
			LessonDao lessonDao = new LessonDaoImpl(sqlSession);
			Map<Integer, Integer> map=new HashMap<Integer, Integer>();
			for(int i=0;i < lessonsArray.length(); i++) {
				JSONObject data = lessonsArray.getJSONObject(i);
				UnivAssignDetail assignDetail = new UnivAssignDetail();
				// One sequence value is drawn per lesson entry, so a batch of n lessons uses n
				// detail ids.
				Integer assignDetailId = assignDetailDao.getSeqId();
				assignDetail.setAssignDetailId(assignDetailId);
				assignDetail.setAssignmentId(assignmentId);
				String assignType = data.getString("assignType");
				Integer unitId = data.getInt("unitId");
				assignDetail.setAssignType(assignType);
				assignDetail.setUnitId(unitId);
				String lessonTitle="";
				String unitTitle = lessonDao.get(unitId).getLessonName();
				// For type "L" the title is the lesson name with a trailing space; otherwise it is
				// the unit's own name.
				if(assignment.getAssignType().equals("L")){
					Integer lessonId = data.getInt("lessonId");
					assignDetail.setLessonId(lessonId);
					lessonTitle = lessonDao.get(lessonId).getLessonName()+" ";
					assignDetail.setTitle(lessonTitle);
				}else{
					assignDetail.setLessonId(0);
					assignDetail.setTitle(unitTitle);
				}
				assignDetail.setAreaid(area);
				
				String lessonname="";
					// lessonname is the name of the unit's parent row, which is written into the
					// description ahead of the unit name.
					Lesson lesson=lessonDao.get(unitId);
					if(lesson!=null){
						lessonname=lessonDao.get(lesson.getParentId()).getLessonName();
					}
				
				if(assignment.getAssignType().equals("L")){
					assignDetail.setTitle(lessonTitle);
				}
					
				// The length is checked before appending, so the text can pass 3000 characters by
				// one entry. After that, "..." is added once. For example, at 3005 characters it
				// becomes 3008, and later entries see the "..." ending and add nothing.
				if(description.length()<3000){
					// For an entry typed "U", the unit text is added only for the first entry with
					// that unitId; the map records units already seen. Two entries with unitId 7
					// add the text once. Other entries add parent, unit and lesson names every
					// time.
					if(assignType.equals("U")){
						Integer tempId=map.get(unitId);
						if(tempId==null){
							description=description+" "+lessonname+" "+unitTitle+" ";
							map.put(unitId, unitId);
						}
					}else{
						description=description+" "+lessonname+" "+unitTitle+" "+lessonTitle;
					}
					
				}else{
					if(!description.endsWith("...")){
						description=description+"...";
					}
				}
				
				// The package name comes from the parent id's "L" package. Each entry that finds
				// one overwrites it, so the last entry with a package wins.
				Integer bookId=lesson.getParentId();
				ResPackage respackage=respackagedao.get(bookId,"L");
				if(respackage!=null){
					assignment.setPackageName(respackage.getPackageName());
				}
				
				assignDetails.add(assignDetail);
			}
			assignment.setDescription(description);
			
			// 插入到数据库 开始,加入到同一事务中
			UnivAssignmentDao assignmentDao2 = new UnivAssignmentDaoImpl(sqlSession);
			UnivAssignToClassDao assignToClassDao2 = new UnivAssignToClassDaoImpl(sqlSession);
			UnivAssignDetailDao assignDetailDao2 = new UnivAssignDetailDaoImpl(sqlSession);
			// Insert order is assignment, then class links, then details, followed by a single
			// commit.
			assignmentDao2.add(assignment);
			assignToClassDao2.adds(assignToClasss);
			assignDetailDao2.adds(assignDetails);
			sqlSession.commit();
			//插入到数据库 结束
			
			// 操作缓存开始
			Iterator<UnivAssignToClass> iters = assignToClasss.iterator();
			while(iters.hasNext()) {
				UnivAssignToClass assignToClass = iters.next();
				Long classesId = assignToClass.getClassesId();
				assignmentDao2.putLastInCache(classesId, assignment);
				assignDetailDao2.putLastAssignDetailsInCache(classesId, assignDetails);
			}
			// 操作缓存结束
			
			response.put("errorCode", ErrorCode.RIGHT);
		} catch(Exception e){
			// A MyException keeps its own code; any other exception is reported as
			// UnivAssignBatch_ERROR.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UnivAssignBatch_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// Set after the try block, so errors also carry api code 1732.
		response.put("apiCode", 1732);
		return response;
	}
	
	
}
