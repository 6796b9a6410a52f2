/*
 * Soft-deletes a teacher's assignment by setting its status to 0, then removes the cached
 * assignment list of every class the assignment was given to. The assignment must exist and belong
 * to the requesting teacherId; otherwise a permission error is returned. All DAO calls share one
 * SqlSession, which is committed only after the cache keys are removed. Any exception rolls the
 * session back and is turned into an error code, and the session is closed on every path.
 */
package com.zenvafen.api.service.dubbing;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDao;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.entity.AssignToClass;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingDelDubAssignmentSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        int assignmentId=request.getInt("assignmentId");
        AssignmentDao assignmentDao=new AssignmentDaoImpl(sqlSession);
        AssignToClassDao assignToClassDao=new AssignToClassDaoImpl(sqlSession);
        long tid =request.getLong("teacherId");
        try {
            Assignment assignment=assignmentDao.get(assignmentId);
            // A missing assignment and a teacher mismatch give the same error, so callers cannot
            // tell which one occurred.
            if(assignment==null||!Long.valueOf(tid).equals(assignment.getTeacherId())){
                throw new MyException(ErrorCode.DUBBING_NOTHAVEAUTHFORASSIGNMENT_ERROR);
            }
            //删除作业
            assignment.setStatus(0);
            assignmentDao.edit(assignment);
            //删除相关班级已缓存的作业列表
            List<AssignToClass> assignToClasses=assignToClassDao.getAssignToClass(assignmentId);
            if(assignToClasses.size()>0){
                for(AssignToClass assignToClass:assignToClasses){
                    // The key is built from the class id: class 15 gives "pad_classownassign_15".
                    String key = "pad_classownassign_" + assignToClass.getClassesId();
                    CacheSvr.deleteICache(key);
                }
            }
            sqlSession.commit();
            response.put("result", true);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException reports its own code without a stack trace; any other exception is
            // reported as DUBBING_DELDUBASSIGNMENT_ERROR along with the exception.
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.DUBBING_DELDUBASSIGNMENT_ERROR, e);
                e.printStackTrace();
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is added on both the success path and the error path.
        response.put("apiCode", 2390);
        return response;
    }
}
