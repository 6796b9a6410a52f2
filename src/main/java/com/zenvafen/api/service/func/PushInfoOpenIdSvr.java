/*
 * Builds the recipient data for a push notification about a class: the class name, the WeChat
 * bindings of its members and, depending on pushType, the pushed record plus the sending teacher's
 * name and bound ids. process() reads the request, runs at most one type-specific branch, then
 * always adds the class fields. One SqlSession serves every DAO and is closed in the finally.
 * apiCode 1094 is added on every exit path, and errors go through error() from BaseSvr.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.BindInfo.BindInfoDao;
import com.zenvafen.api.dao.BindInfo.BindInfoDaoImpl;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDao;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dao.HearExam.HearExamDao;
import com.zenvafen.api.dao.HearExam.HearExamDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dto.WeixinName;
import com.zenvafen.api.entity.AssignDetail;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.ClassMessage;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.entity.HearExam;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.tools.Tool;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class PushInfoOpenIdSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		JSONArray mJsonList = new JSONArray();
		SqlSession sqlSession = BaseDao.getSqlSession();
		BindInfoDao bindinfodao=new BindInfoDaoImpl(sqlSession);
		try {
			String pushType=request.getString("pushType");
			Long classesid=request.getLong("classesid");
			// The Long unboxes, so this is a numeric comparison. A match returns only an empty
			// items array, with no class or teacher fields. apiCode is put here because this
			// return skips the line after the finally, while the finally still closes the session.
			if(Long.parseLong(Tool.getProperties("EDIT_EXAMPAPER").trim())==classesid){//万能班级
				response.put("items", mJsonList);
				response.put("errorCode", ErrorCode.RIGHT);
				response.put("apiCode", 1094);
				return response;
			}
			// The branches are separate ifs keyed on an exact pushType. An unknown type adds
			// nothing here, but className and items are still filled below.
			if("assignment".equals(pushType)){//如果是作业推送 根据作业id得到作业详情和作业布置表
				AssignmentDao assignmentdao=new AssignmentDaoImpl(sqlSession);
				Integer objectid=request.getInt("assignmentid");
				Assignment assignment=assignmentdao.get(objectid);
				mJsonList.put(new JSONObject(assignment));
				// The response keeps this array object, so pointing mJsonList at a new array on
				// the next lines leaves "assignment" unchanged.
				response.put("assignment", mJsonList);
				AssignDetailDao assigndetaildao=new AssignDetailDaoImpl(sqlSession);
				List<AssignDetail> assigndetaillist=assigndetaildao.getAssignDetailsByAssignmentId(objectid);
				mJsonList=new JSONArray(assigndetaillist);
				response.put("assigndetails", mJsonList);
				Long teacherid=assignment.getTeacherId();
				TeacherDao teacherdao=new TeacherDaoImpl(sqlSession);
				Teacher teacher=teacherdao.get(teacherid);
				// selfOpenId lists the ids bound to the teacher's uid, letting the teacher receive
				// the push too.
				List<String> teacherinfo=bindinfodao.getBindInfoByUid(teacherid);
				response.put("selfOpenId", new JSONArray(teacherinfo));
				response.put("teacherName", teacher.getTruename());
				
			}
			if("classmessage".equals(pushType)){//如果是班级通知推送 根据班级通知id得到班级通知
				ClassMessageDao classmessagedao=new ClassMessageDaoImpl(sqlSession);
				Integer objectid=request.getInt("classmessageid");
				ClassMessage classmessage=classmessagedao.get(objectid);
				mJsonList.put(new JSONObject(classmessage));
				response.put("classmessage", mJsonList);
				// For any source other than 1, the response carries no teacher fields.
				int source=classmessage.getSource();//source为1时附带老师信息
				if(source==1){
					Long teacherid=classmessage.getTeacherId();
					TeacherDao teacherdao=new TeacherDaoImpl(sqlSession);
					Teacher teacher=teacherdao.get(teacherid);
					List<String> teacherinfo=bindinfodao.getBindInfoByUid(teacherid);
					if(teacherinfo!=null){
						response.put("selfOpenId", new JSONArray(teacherinfo));
					}
					response.put("teacherName", teacher.getTruename());
				}
				
			}
			if("exam".equals(pushType)||"practice".equals(pushType)){//如果是练习或考试推送一样 根据考试id得到考试或者练习详情 
				Integer isOral=request.getInt("isOral");
				Integer examId=request.getInt("examId");
				Long teacherId=null;
				// With isOral -1 the record comes from HearExam; any other value reads Exam. Both
				// go under the same "exam" key, and teacherId comes from whichever record was
				// loaded.
				if(isOral==-1){
					HearExamDao hearExamDao=new HearExamDaoImpl(sqlSession);
					HearExam hearExam=hearExamDao.get(examId);
					teacherId=hearExam.getTeacherId();
					mJsonList.put(new JSONObject(hearExam));
					response.put("exam", mJsonList);
				}else{
					ExamDao examDao=new ExamDaoImpl(sqlSession);
					Exam exam=examDao.get(examId);
					teacherId=exam.getTeacherId();
					mJsonList.put(new JSONObject(exam));
					response.put("exam", mJsonList);
				}
				TeacherDao teacherdao=new TeacherDaoImpl(sqlSession);
				Teacher teacher=teacherdao.get(teacherId);
				// A missing teacher yields an empty selfOpenId and an empty name rather than an
				// exception.
				if(teacher==null){
					response.put("selfOpenId", new JSONArray());
					response.put("teacherName","");
				}else{
					List<String> teacherinfo=bindinfodao.getBindInfoByUid(teacherId);
					response.put("selfOpenId", new JSONArray(teacherinfo));
					response.put("teacherName", teacher.getTruename());
				}
						
					
				
			}
			if("word".equals(pushType)){//单词推送 根据老师id获取老师信息
				// Word pushes carry no record id, so the teacher id comes straight from the
				// request.
				Long teacherId=request.getLong("teacherId");
				TeacherDao teacherdao=new TeacherDaoImpl(sqlSession);
				Teacher teacher=teacherdao.get(teacherId);
				List<String> teacherinfo=bindinfodao.getBindInfoByUid(teacherId);
				response.put("selfOpenId", new JSONArray(teacherinfo));
				response.put("teacherName", teacher.getTruename());
				
			}
			
			// This runs for every pushType. A class that is not found throws here and is reported
			// by the catch.
			ClassesDao classesdao=new ClassesDaoImpl(sqlSession);
			String className=classesdao.get(classesid).getClassName();
			response.put("className", className);

			List<WeixinName> bindinfolist=bindinfodao.getBindInfoByClassesId(classesid);

			mJsonList=new JSONArray(bindinfolist);
			response.put("items", mJsonList);
			
			
			
			
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e){
			
			// Missing request keys or absent records land here. Fields already put before the
			// failure stay in the response.
			error(ErrorCode.PushInfoOpenId_ERROR,e);
		}finally{
			sqlSession.close();
		}
		response.put("apiCode", 1094);
		return response;
	}
}
