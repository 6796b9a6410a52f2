/*
 * Reports assignment details for one lesson and one user. It chooses the DAO queries by the
 * assignType flag and by the user type that Ids.getUsertype derives from uid. Lesson assignments
 * return only the detail rows. Word assignments also build assignWordss, with one entry per
 * distinct assignmentid holding that assignment's words from a second query. Every DAO call shares
 * the one SQL session, which is closed in finally.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAssignDetail.UnivAssignDetailDao;
import com.zenvafen.api.dao.UnivAssignDetail.UnivAssignDetailDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivLessonAssignmentIsFinishSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            Integer lessonId = request.getInt("lessonId");
            Integer assignment = request.getInt("assignment");
            Long uid = request.getLong("uid");
            // A request without assignType is treated as a lesson assignment.
            String assignType = "L";
            if (request.has("assignType")){
                assignType = request.getString("assignType");//作业类型L课程 W词汇
            }
            // When assignment is not 1, or assignType is neither L nor W, no query runs and the
            // response holds only the success errorCode.
            if (assignment == 1 && assignType.equals("L")) {
                UnivAssignDetailDao assigndetaildao = new UnivAssignDetailDaoImpl(sqlSession);
                // User types other than 4 and 5 fall through both branches, so assignDetails is
                // left out of the response.
                if (Ids.getUsertype(uid) == 4) {
                    List<Map> list = assigndetaildao.getAssignDetailsByStudentId(uid,lessonId);
                    response.put("assignDetails", new JSONArray(list));
                } else if (Ids.getUsertype(uid) == 5 ){
                    List<Map> list = assigndetaildao.getAssignDetailsByTeacherId(uid,lessonId);
                    response.put("assignDetails", new JSONArray(list));
                }
            } else if (assignment == 1 && assignType.equals("W")) {
                UnivAssignDetailDao assigndetaildao = new UnivAssignDetailDaoImpl(sqlSession);
                // This array is built before the type check, but it is added to the response only
                // inside the branches for types 4 and 5.
                JSONArray assignWordss = new JSONArray();
                if (Ids.getUsertype(uid) == 4) {
                    List<Map<String,Object>> list = assigndetaildao.getAssignDetailsByStudentIdOfWord(uid,lessonId);
                    response.put("assignDetails", new JSONArray(list));
                    int length = list.size();
                    // The map works as a set of assignmentid values already handled, so each
                    // distinct id triggers one extra query. For example, rows with ids 7, 7, 9
                    // give two entries, 7 then 9, in first-seen order.
                    Map<Integer,Integer> map = new HashMap<>();
                    for (int i=0;i<length;i++) {
                        // The cast assumes the DAO maps assignmentid to an Integer.
                        Integer assignmentId = (Integer) list.get(i).get("assignmentid");
                        if (map.get(assignmentId) == null) {
                            JSONObject assignWords = new JSONObject();
                            map.put(assignmentId,assignmentId);
                            assignWords.put("assignmentid",assignmentId);
                            List<Map<String, Object>> assignWordsList = assigndetaildao.getFinishWordsByStudentId(uid, lessonId, assignmentId);
                            assignWords.put("unFinishWords",new JSONArray(assignWordsList));
                            assignWordss.put(assignWords);
                        }
                    }
                    response.put("assignWordss",assignWordss);
                } else if (Ids.getUsertype(uid) == 5 ){
                    List<Map<String,Object>> list = assigndetaildao.getAssignDetailsByTeacherIdOfWord(uid,lessonId);
                    response.put("assignDetails", new JSONArray(list));
                    // This uses the same de-duplication as the type 4 branch, but the word lists
                    // come from getFinishWordsByTeacherId.
                    Map<Integer,Integer> map = new HashMap<>();
                    int length = list.size();
                    for (int i=0;i<length;i++) {
                        Integer assignmentId = (Integer) list.get(i).get("assignmentid");
                        if (map.get(assignmentId) == null) {
                            map.put(assignmentId,assignmentId);
                            JSONObject assignWords = new JSONObject();
                            assignWords.put("assignmentid",assignmentId);
                            List<Map<String, Object>> assignWordsList = assigndetaildao.getFinishWordsByTeacherId(uid, lessonId, assignmentId);
                            assignWords.put("unFinishWords",new JSONArray(assignWordsList));
                            assignWordss.put(assignWords);
                        }
                    }
                    response.put("assignWordss",assignWordss);
                }
            }
            // This is reached on every path that throws nothing, including the cases where no
            // query ran.
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e ){
            if (e instanceof MyException){
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UnivLessonAssignmentIsFinish_ERROR,e);
            }
        }finally {
            sqlSession.close();
        }
        // This is set after finally, so error responses carry it as well.
        response.put("apiCode",3068);
        return response;

    }
}
