/*
 * Serves the wrong-answer book. "single" fetches one entry by uid, guid and examId. "list" builds
 * optional filters from the request and fetches one page of entries. It then attaches the titles
 * of each entry and runs a separate count query for the total. The response echoes queryType and
 * holds the results in "items". The SqlSession opened first serves every DAO call and is closed in
 * finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.WrongBook.WrongBookDao;
import com.zenvafen.api.dao.WrongBook.WrongBookDaoImpl;
import com.zenvafen.api.dto.WrongBookDto;
import com.zenvafen.api.entity.WrongBook;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 错题本
 */
public class WrongBookQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        WrongBookDao wrongBookDao = new WrongBookDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            // Each of examId, uid and guid is required. A missing key throws, and the generic
            // error path below handles it.
            if (queryType.equals("single")) {	//查询单个错题
                Long examId = request.getLong("examId");
                Long uid = request.getLong("uid");
                String guid = request.getString("guid");
                WrongBook wrongBook = wrongBookDao.getWrongBook(uid, guid, examId);
                mJsonList.put(new JSONObject(wrongBook));
            }
            else if (queryType.equals("list")) { //查询多个

                Long uid = request.getLong("uid");

                // A null list means the request had no partTypes key. An empty array in the
                // request yields an empty list instead, which is a different value for the DAO.
                // Each element must be an object, so [{"partType":1},{"partType":3}] becomes
                // [1,3].
                List<Integer> partTypes = null;
                if(request.has("partTypes")){
                    partTypes = new ArrayList<>();
                    JSONArray partTypesJson = request.getJSONArray("partTypes");
                    int partTypesJsonLength = partTypesJson.length();
                    for(int i =0;i<partTypesJsonLength;i++){
                        JSONObject partTypeJson = partTypesJson.getJSONObject(i);
                        partTypes.add(partTypeJson.getInt("partType"));
                    }
                }

                // Parsed the same way as partTypes, except that each object is keyed "quesType".
                List<Integer> quesTypes = null;	//题型
                if(request.has("quesTypes")){
                    quesTypes = new ArrayList<>();
                    JSONArray quesTypesJson = request.getJSONArray("quesTypes");
                    int quesTypesJsonLength = quesTypesJson.length();
                    for(int i =0;i<quesTypesJsonLength;i++){
                        JSONObject quesTypeJson = quesTypesJson.getJSONObject(i);
                        quesTypes.add(quesTypeJson.getInt("quesType"));
                    }
                }
                // The paging values, questionType and isCorrect are optional and stay null when
                // absent. isCorrect is read as a string.
                Integer pageSize = null;
                if(request.has("pageSize")){
                    pageSize = request.getInt("pageSize");
                }

                Integer pageNum = null;
                if(request.has("pageNum")){
                    pageNum = request.getInt("pageNum");
                }

                String questionType = null;
                if(request.has("questionType")){
                    questionType = request.getString("questionType");
                }

                String isCorrect = null;
                if(request.has("isCorrect")){
                    isCorrect = request.getString("isCorrect");
                }
                //查询错题列表
                List<WrongBookDto> examAnswerAnalys = wrongBookDao.getWrongBooks(partTypes,quesTypes,uid,isCorrect,pageNum,pageSize,questionType);
                mJsonList = new JSONArray(examAnswerAnalys);

                //查询每道错题的标题
                int length =  examAnswerAnalys.size();
                // Titles cost one query per row. Each result is attached at the same index i,
                // which relies on the JSONArray keeping the list's order. With 3 rows the request
                // makes 5 DAO calls: the list, 3 title lookups and the count.
                for(int i=0;i<length;i++){
                    String guid = examAnswerAnalys.get(i).getGuid();
                    List<Map<String, Object>> titles = wrongBookDao.getWrongBookTitleByGuid(uid, guid);
                    mJsonList.getJSONObject(i).put("titles", new JSONArray(titles));
                }
                //查询错题列表条数
                Integer total = wrongBookDao.getWrongBooksCount(partTypes,quesTypes,uid,isCorrect,questionType);
                // The count uses the same filters without pageNum and pageSize, so total covers
                // all matches while items holds only one page.
                response.put("total", total);
            }
            // An unrecognised queryType still returns errorCode RIGHT with an empty items array.
            response.put("queryType", queryType);
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {	//已知异常
                error(((MyException) e).getErrorCode());
            } else {	//未知异常
                error(ErrorCode.WrongBookQuery_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode",2330);
        return response;
    }
}
