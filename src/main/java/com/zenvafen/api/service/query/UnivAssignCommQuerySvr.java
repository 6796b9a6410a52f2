/*
 * Answers assignment-comment queries from the inherited request JSON in three modes: one comment
 * by id, comments for an assignment filtered by objectId or classesId, or per-class rows from
 * getIsCommByClassesId. Every mode fills items, and errorCode is set to RIGHT once the branch
 * finishes. A single SqlSession from BaseDao backs the DAO and is closed in finally. Failures go
 * to error with either the MyException's code or the assignment-comment code, and apiCode is
 * appended afterwards on both paths.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAssignComm.UnivAssignCommDao;
import com.zenvafen.api.dao.UnivAssignComm.UnivAssignCommDaoImpl;
import com.zenvafen.api.entity.UnivAssignComm;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivAssignCommQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = null;
        sqlSession = BaseDao.getSqlSession();
        UnivAssignCommDao univAssignCommDao = new UnivAssignCommDaoImpl(sqlSession);
        try {
            UnivAssignComm univAssignComm = null;
            JSONArray items = new JSONArray();
            String queryType = request.getString("queryType");
            // An else-if chain, so exactly one mode runs; any other queryType returns empty items
            // with ErrorCode.RIGHT.
            if(queryType.equals("single")){
                Integer assignCommId = request.getInt("assignCommId");
                univAssignComm = univAssignCommDao.get(assignCommId);
                // A missing record gives empty items rather than an error.
                if(univAssignComm != null){
                    items.put(new JSONObject(univAssignComm));
                }
            }
            else if(queryType.equals("list")){
                Integer assignmentId = request.getInt("assignmentId");
                // With both objectId and classesId present, the classesId result is assigned last
                // and replaces the objectId result; with neither, items stays empty.
                if (request.has("objectId")) {
                    Long objectId = request.getLong("objectId");
                    List<UnivAssignComm> univAssignComms = univAssignCommDao.getAssignComm(objectId,assignmentId);
                    if(univAssignComms != null){
                        items = new JSONArray(univAssignComms);
                    }
                }
                if(request.has("classesId")){
                    Long classesId = request.getLong("classesId");
                    List<UnivAssignComm> univAssignComms = univAssignCommDao.getAssignComms(classesId,assignmentId);
                    if(univAssignComms != null){
                        items = new JSONArray(univAssignComms);
                    }
                }
            }
            else if(queryType.equals("isComm")){
                // This mode reads the class id from the objectId key, not classesId; each HashMap
                // row is wrapped as a JSON object in items.
                Integer assignmentId = request.getInt("assignmentId");
                Long classesId = request.getLong("objectId");
                List<HashMap> isComms = univAssignCommDao.getIsCommByClassesId(classesId,assignmentId);
                items = new JSONArray(isComms);
            }
            response.put("items", items);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ASSIGNCOMMQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Set outside the try, so it appears on success and error responses alike.
        response.put("apiCode",2310);
        return response;
    }
}
