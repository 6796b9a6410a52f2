/*
 * Tells a student or teacher which assignments of a lesson exist and how far they are done. The
 * request's assignment and assignType values choose between lesson assignments ("L", the default)
 * and word assignments ("W"). Ids.getUsertype picks the student-side (1) or teacher-side (2)
 * AssignDetailDao queries, all keyed by uid, the area from AreaUtil and lessonId. Results go into
 * response as assignDetails and, for words, also assignWordss; one SqlSession serves every query
 * and is closed in finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 该课程是否已作
 */
public class LessonAssignmentIsFinishSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            //解析接收到的JSON对象
        	Integer lessonId = request.getInt("lessonId");
            Integer assignment = request.getInt("assignment");
            // assignType is optional and defaults to L; only an exact, case-sensitive L or W
            // selects a branch.
            String assignType = "L";
            if(request.has("assignType")){
            	assignType = request.getString("assignType");
            }
            
            
            Long uid = request.getLong("uid");
            Integer areaId = AreaUtil.getAreaIdByUid(uid);

            // Both branches need assignment equal to 1; with any other value, or an assignType
            // other than L or W, only errorCode and apiCode are returned.
            if (assignment == 1 && assignType.equals("L")) { //是作业则返回作业明细
            	AssignDetailDao assigndetaildao = new AssignDetailDaoImpl(sqlSession);
                // A user type other than 1 or 2 gets no assignDetails at all, yet the call still
                // reports RIGHT.
                if(Ids.getUsertype(uid) == 1){
            		 List<Map> list = assigndetaildao.getAssignDetailsByStudentId(uid, areaId, lessonId);
            		 if(list!=null && list.size()>0)
                     {
            			 for(Map map : list){
                    			map.put("studentId",uid);
                    			int number = 0;
                    			
                    			// A row without number is treated as needing 0 completions.
                    			if(map.get("number")!=null)
                    		    {
                    				number = Integer.parseInt(map.get("number").toString());
                    		    }
                    			Integer count = assigndetaildao.getCountAssignDetailsForAchivementToStudent(map);
                    			// Finished needs at least one completion and no fewer than number:
                    			// number 3 with count 2 gives 0, count 3 gives 1, and number 0
                    			// with count 0 still gives 0 because of count>0.
                    			if(count>0 && count>=number)
                    		    {
                    				map.put("finishcount", 1);
                    		    }else
                    		    {
                    				map.put("finishcount", 0);
                    		    }
                    			// The parsed number and the count are written back so each row
                    			// carries both figures beside finishcount.
                    			map.put("number", number);
                    			map.put("completeCount", count);
                    		}
                     }
            		response.put("assignDetails", new JSONArray(list));
                }else if(Ids.getUsertype(uid) == 2) {
                    List<Map> list = assigndetaildao.getAssignDetailsByTeacherId(uid,areaId,lessonId);
                    response.put("assignDetails", new JSONArray(list));
                }
            }else if(assignment == 1 && assignType.equals("W")){
            	AssignDetailDao assigndetaildao = new AssignDetailDaoImpl(sqlSession);
            	JSONArray assignWordss = new JSONArray();
            	if(Ids.getUsertype(uid) == 1){
            		 List<Map> list = assigndetaildao.getAssignDetailsByStudentIdOfWord(uid,areaId,lessonId);
            		 response.put("assignDetails", new JSONArray(list));
            		 int length = list.size();
            		 JSONObject assignWords = null;
            		 Integer assignmentId = null;
            		 // The map only serves as a set of assignment ids already handled, so rows
            		 // with ids 7, 7, 9 yield two assignWordss entries and two unfinished-word
            		 // queries, in first-seen order.
            		 Map<Integer,Integer> map = new HashMap<Integer, Integer>();
            		 List<Map> assignWordsList = null;
            		 for(int i=0;i<length;i++){
            			 assignmentId = (Integer)list.get(i).get("assignmentid");
            			 if(map.get(assignmentId) == null){
            				 assignWords = new JSONObject();
            				 map.put(assignmentId, assignmentId);
            				 assignWords.put("assignmentid", assignmentId);
            				 assignWordsList = assigndetaildao.getFinishWordsByStudentId(uid,areaId,lessonId,assignmentId);
            				 assignWords.put("unFinishWords", new JSONArray(assignWordsList));
            				 assignWordss.put(assignWords);
            			 }
            		 }
            		 response.put("assignWordss",assignWordss);
                }else if(Ids.getUsertype(uid) == 2) {
                	List<Map> list = assigndetaildao.getAssignDetailsByTeacherIdOfWord(uid,areaId,lessonId);
                	response.put("assignDetails", new JSONArray(list));
                	// Same de-duplication as the student branch, but with the teacher queries.
                	Map<Integer,Integer> map = new HashMap<Integer, Integer>();
                	int length = list.size();
               		 JSONObject assignWords = null;
               		 List<Map> assignWordsList = null;
               		 Integer assignmentId = null;
                	for(int i=0;i<length;i++){
                		assignmentId = (Integer)list.get(i).get("assignmentid");
           			 if(map.get(assignmentId) == null){
           				 map.put(assignmentId, assignmentId);
           				assignWords = new JSONObject();
           				assignWords.put("assignmentid", assignmentId);
           				assignWordsList = assigndetaildao.getFinishWordsByTeacherId(uid,areaId,lessonId,assignmentId);
       					assignWords.put("unFinishWords", new JSONArray(assignWordsList));
       					assignWordss.put(assignWords);
           			 }
           		 	}
                	response.put("assignWordss",assignWordss);
                 }
            }
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e) {
        	// The stack trace is printed to standard error before error() records the failure
        	// code.
        	e.printStackTrace();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            }else {
                error(ErrorCode.LessonAssignmentIsFinish_ERROR, e);
            }
        }finally {
            sqlSession.close();
        }

        // apiCode 1146 is added after finally, on success and error alike.
        response.put("apiCode", 1146);
        return response;
    }
}
