/*
 * Answers a parameter query on one SQL session by branching on the request's queryType (default,
 * single, list or otherSystemOwnSchools), and the list branch branches again on type (int, long or
 * array). Each branch fills the shared parametersJSONArray and total, which are written to the
 * response as items and total after the branches. The int list with isDubTag instead builds tag
 * groups for each type and returns early. Exceptions become error codes, the session is closed in
 * finally on every path, and apiCode 2288 is set.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.DubVideoTag.DubVideoTagDao;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ParameterQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        DubVideoTagDao dubVideoTagDao = sqlSession.getMapper(DubVideoTagDao.class);
        try {
            // The branches are separate ifs that compare the same string, so at most one runs. An
            // unknown queryType answers with an empty items array and total 0.
            Integer total = 0;
            JSONArray parametersJSONArray = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("default")) {
                Integer paraType = request.getInt("paraType");
                List<Parameter> parameters = parameterDao.getParameterByParaIntAndParaType(0, paraType);
                // The whole list is added as one element, so items is an array holding a single
                // inner array of parameters, while total counts the inner parameters.
                parametersJSONArray.put(new JSONArray(parameters));
                total = parameters.size();
            }
            if (queryType.equals("single")) {
                // paraId is required, and a missing key makes getInt throw into the outer catch.
                // total stays 0 even when a row is found.
                Parameter  parameter = parameterDao.get(request.getInt("paraId"));
                if (parameter != null) {
                    parametersJSONArray.put(new JSONObject(parameter));
                }
            }
            // 列表查询
            if (queryType.equals("list")) {
                String type = request.getString("type");
                Integer pageSize = null;
                Integer pageNum = null;
                // Only pageSize turns on paging. Once pageSize is present pageNum is required too;
                // otherwise both stay null.
                if (request.has("pageSize")) {
                    pageSize = request.getInt("pageSize");
                    pageNum = request.getInt("pageNum");
                }
                if (type.equals("int")) {
                    Integer paraInt = null;
                    if (request.has("paraInt")) {
                        paraInt = request.getInt("paraInt");
                    }
                    Integer paraType = null;
                    if (request.has("paraType")) {
                        paraType = request.getInt("paraType");
                    }
                    List<Parameter> parameters;

                    if (request.has("isDubTag")) {//如果是视频打标的类型跟标签
                        // videoId is required in this branch, and a value of 0 skips the lookup of
                        // that video's tags, leaving existsTags empty.
                        Long videoId = request.getLong("videoId");
                        List<Map> dubTagType = Repository.getDubTagType();
                        for (Map map : dubTagType) {
                            // Each entry's type is parsed as an int, so a non-numeric type throws
                            // NumberFormatException and fails the whole request.
                            int paraIntM = Integer.parseInt(map.get("type").toString());
                            List<Integer> existsTags = new ArrayList<>();
                            if (videoId != null && videoId != 0) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("paraInt", paraIntM);
                                params.put("videoId", videoId);
                                existsTags = dubVideoTagDao.findAll(params);
                                map.put("existsTags", existsTags);
                            }
                            map.put("existsTags", existsTags);
                            //再查询是该类型下所有标签
                            try {
                                // Tags are fetched with paraType 35 and no paging. The
                                // RuntimeException wrapper sends even a MyException from the DAO
                                // to the outer catch as PARAMETERQUERYREQUEST_ERROR.
                                map.put("tags", parameterDao.getParametersByParaInt(paraIntM, 35, null, null));
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                        // The early return skips items and total. finally still closes the
                        // session, and apiCode is put here because the trailing put is bypassed.
                        response.put("dubTagType", dubTagType);
                        response.put("errorCode", ErrorCode.RIGHT);
                        response.put("apiCode", 2288);
                        return response;
                    }
                    parameters = parameterDao.getParametersByParaInt(paraInt, paraType, pageNum, pageSize);
                    // The count uses only paraInt and paraType, so total covers every match while
                    // the list may be a single page.
                    total = parameterDao.getParametersByParaIntCount(paraInt, paraType);
                    parametersJSONArray = new JSONArray(parameters);
                } else if (type.equals("long")) {
                    Long paraLong = null;
                    if (request.has("paraLong")) {
                        paraLong = request.getLong("paraLong");
                    }
                    Integer paraType = null;
                    if (request.has("paraType")) {
                        paraType = request.getInt("paraType");
                    }
                    List<Parameter> parameters = parameterDao.getParametersByParaLong(paraLong, paraType, pageSize, pageNum);
                    // The third argument is null here; the otherSystemOwnSchools branch reuses
                    // this count with isCommonVersion in that slot.
                    total = parameterDao.getParametersByParaLongCount(paraLong, paraType, null);
                    parametersJSONArray = new JSONArray(parameters);
                } else if (type.equals("array")) {
                    Long paraLong = null;
                    List<Long> paraLongs = new ArrayList<>();
                    Integer paraType = null;
                    if (request.has("paraLong")) {
                        // paraLong is a comma-separated string: "3,7" yields [3, 7]. An empty
                        // piece or a space makes Long.parseLong throw. If paraLong is absent, an
                        // empty list is passed.
                        String[] paraLongStrings = request.getString("paraLong").split(",");
                        for (String p : paraLongStrings) {
                            paraLongs.add(Long.parseLong(p));
                        }
                    }
                    if (request.has("paraType")) {
                        paraType = request.getInt("paraType");
                    }
                    List<Parameter> parameters = parameterDao.getParametersByParaLongs(paraType, paraLongs);
                    parametersJSONArray = new JSONArray(parameters);
                    total = parameters.size();
                }
            }
            if (queryType.equals("otherSystemOwnSchools")) {
                int paraType = request.getInt("paraType");
                // paraType and isCommonVersion are both required, and pageNum is required only
                // when pageSize is sent.
                int isCommonVersion = request.getInt("isCommonVersion");
                Integer pageSize = null;
                Integer pageNum = null;
                if (request.has("pageSize")) {
                    pageSize = request.getInt("pageSize");
                    pageNum = request.getInt("pageNum");
                }
                List<HashMap<String, Object>> permanents = parameterDao.getOtherSystemOwnSchools(paraType, isCommonVersion, pageSize, pageNum);
                total = parameterDao.getParametersByParaLongCount(null, paraType, isCommonVersion);
                parametersJSONArray = new JSONArray(permanents);
            }
            response.put("items", parametersJSONArray);
            response.put("total", total);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            // A MyException keeps its own error code. Any other exception is reported as
            // PARAMETERQUERYREQUEST_ERROR with the exception passed along.
            if (e instanceof MyException) {
                MyException ex = (MyException) e;
                error(ex.getErrorCode());
            } else {
                error(ErrorCode.PARAMETERQUERYREQUEST_ERROR,e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2288);
        return response;
    }
}
