/*
 * Maintains tag rows in the parameter table, always written with paraType 5, on one SqlSession,
 * and picks one of three paths from the request. With isDelete, the listed ids and the rows found
 * for them are deleted. Otherwise a single tag is added or edited, unless paraInt is the AREA or
 * VERSION tag type; then the active set is disabled and rebuilt from the tags array. All writes
 * commit together at the end, any exception rolls back and becomes an error code, and every
 * response gets apiCode 2404.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.enums.TagTypeEnum;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamPaperTagSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        try {
            // A missing paraInt stays -1, and that value is still written to rows and used as a
            // query key.
            int paraInt = -1;
            if (request.has("paraInt")) {
                paraInt = request.getInt("paraInt");
            }

            if (!request.has("isDelete")) {
                // Single-tag path: the optional fields default to an empty string or 0, while
                // valueStr is required and getString throws when it is absent.
                if (paraInt != TagTypeEnum.AREA.getValue() && paraInt != TagTypeEnum.VERSION.getValue()) {
                    String memo = "";
                    if (request.has("memo")) {
                        memo = request.getString("memo");
                    }
                    int valueInt = 0;
                    if (request.has("valueInt")) {
                        valueInt = request.getInt("valueInt");
                    }
                    String valueStr = request.getString("valueStr");
                    String description = "";
                    if (request.has("description")) {
                        description = request.getString("description");
                    }
                    Integer paraId = 0;
                    Parameter parameter;
                    // With paraId, the existing row is loaded and every listed field is
                    // overwritten. Without it, a new row gets an id from getParameterId and a
                    // creation date.
                    if (request.has("paraId")) {
                        paraId = request.getInt("paraId");
                        parameter = parameterDao.get(paraId);
                    } else {
                        parameter = new Parameter();
                    }
                    parameter.setParaInt(paraInt);
                    parameter.setParaType(5);
                    parameter.setMemo(memo);
                    parameter.setDescription(description);
                    parameter.setValueStr(valueStr);
                    parameter.setValueInt(valueInt);
                    // paraId is set again before edit, so the update targets the id the request
                    // named.
                    if (request.has("paraId")) {
                        parameter.setParaId(paraId);
                        parameterDao.edit(parameter);
                    } else {
                        parameter.setParaId(parameterDao.getParameterId());
                        parameter.setCreated(new Date());
                        parameterDao.add(parameter);
                    }
                } else {
                    //先停用已有的非零标签，再按请求中的标签启用或新增
                    List<Parameter> parameters = parameterDao.getParameterByKeys(null, paraInt, 1, null, 5, null);
                    JSONArray tags = request.getJSONArray("tags");
                    // Only rows with a non-zero valueInt are disabled, so a valueInt 0 row in the
                    // active set stays enabled through the rebuild.
                    for (Parameter parameter : parameters) {
                        if (parameter.getValueInt() != 0) {
                            parameter.setStatus(0);
                            parameterDao.edit(parameter);
                        }
                    }
                    int length = tags.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = tags.getJSONObject(i);
                        int valueInt = jsonObject.getInt("valueInt");
                        String valueStr = jsonObject.getString("valueStr");
                        // This lookup passes no status key, so a previously disabled tag with the
                        // same valueInt is re-enabled rather than duplicated; when several rows
                        // match, only the first is used.
                        List<Parameter> existing = parameterDao.getParameterByKeys(null, paraInt, null, null, 5, valueInt);
                        if (existing.size() > 0) {
                            Parameter parameter = existing.get(0);
                            parameter.setStatus(1);
                            // The stored memo is replaced only when the tag's memo passes this
                            // check; otherwise the existing memo is kept.
                            if (jsonObject.has("memo") && jsonObject.getJSONObject("memo").optInt("examlevel", 0) != 0) {
                                parameter.setMemo(jsonObject.getJSONObject("memo").toString());
                            }
                            parameterDao.edit(parameter);
                        } else { //没有，add
                            // New tags get a fresh id and a creation date; status is not set here,
                            // unlike in the re-enable branch.
                            Parameter parameter = new Parameter();
                            parameter.setParaId(parameterDao.getParameterId());
                            parameter.setCreated(new Date());
                            parameter.setParaInt(paraInt);
                            if (jsonObject.has("memo") && jsonObject.getJSONObject("memo").optInt("examlevel", 0) != 0) {
                                parameter.setMemo(jsonObject.getJSONObject("memo").toString());
                            }
                            parameter.setParaType(5);
                            parameter.setValueStr(valueStr);
                            parameter.setValueInt(valueInt);
                            parameterDao.add(parameter);
                        }
                    }
                }
            } else {
                //删除表里面的内容
                JSONArray paraIds = request.getJSONArray("paraIds");
                // For example, paraIds [{id:7}] deletes row 7 plus the rows that
                // getParameterByKeys returns for this paraInt with 7 as the value key, all in one
                // delete call; the list may hold an id twice.
                int length = paraIds.length();
                List<Integer> deleteParaIds = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    int paraId = paraIds.getJSONObject(i).getInt("id");
                    deleteParaIds.add(paraId);
                    //连同查询到的关联参数一并删除
                    List<Parameter> parameters = parameterDao.getParameterByKeys(null, paraInt, 1, null, 5, paraId);
                    for (Parameter parameter : parameters) {
                        deleteParaIds.add(parameter.getParaId());
                    }
                }
                parameterDao.deleleParameterByParaIds(deleteParaIds);
            }

            // This single commit covers every edit, add or delete above, so a failure partway
            // through leaves the table unchanged after the rollback.
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.EXAMPAPERTAG_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // It is set after the finally block, so both success and error responses carry it.
        response.put("apiCode", 2404);
        return response;
    }
}
