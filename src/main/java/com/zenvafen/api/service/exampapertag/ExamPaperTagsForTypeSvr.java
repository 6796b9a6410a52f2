/*
 * Lists exam paper tag categories for the type given in paraInt. Exam tags are filtered by
 * examLevel, and other types are listed by optional parentId. For the area type it returns a
 * province list in which each province nests its cities. That tree is built from the database once
 * and then served from a shared cache under a fixed key until the entry expires. All branches use
 * one SQL session, which is closed in finally.
 */
package com.zenvafen.api.service.exampapertag;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.enums.TagTypeEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：  试卷标签类别列表
 ***/

public class ExamPaperTagsForTypeSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession session = BaseDao.getSqlSession();
        try {
            ParameterDao parameterDao = new ParameterDaoImpl(session);
            int paraInt = -1;
            if (this.request.has("paraInt")) {
                paraInt = this.request.getInt("paraInt");
            }
            List<Map<String, Object>> results = new ArrayList<>();
            // examLevel must be present. A missing value throws and is reported as
            // ExamPaperTagsForType_ERROR.
            if (paraInt == TagTypeEnum.EXAM.getValue()) {
                //考试类型
                int examLevel = this.request.getInt("examLevel");
                List<Parameter> parameterList = parameterDao.getParameterByKeyForTags(paraInt, 1, 5, examLevel);
                this.response.put("items", new JSONArray(parameterList));
            } else if (paraInt == TagTypeEnum.AREA.getValue()) {
                //地区类型（父地区下的子地区）
                //首次添加缓存
                String key = "CT_PROVINCE_CITY";
                JSONArray result = new JSONArray();
                // The key is shared across all requests. A hit skips every database query below.
                if (CacheSvr.keyExists(key)) {
                    result = new JSONArray((String)CacheSvr.getObj(key));
                } else {
                    // The same map is reused for every city query. paraType stays fixed while
                    // startString is replaced for each province.
                    Map<String,Object> paramMap = new HashMap<>();
                    paramMap.put("paraType",24);
                    List<Parameter> provinceList = parameterDao.getProvinceList(paramMap);
                    if(provinceList != null && provinceList.size() >0){
                        for(Parameter p:provinceList){
                            // The first two digits of the province's paraInt form the city prefix.
                            // For example, 440000 gives "44". A value with fewer than two digits
                            // throws StringIndexOutOfBoundsException, which fails the whole
                            // request.
                            paramMap.put("startString",String.valueOf(p.getParaInt()).substring(0,2));
                            List<Parameter> cityList = parameterDao.getCityList(paramMap);
                            JSONObject item = new JSONObject();
                            item.put("areaId",p.getParaInt());
                            item.put("name",p.getValueStr());
                            JSONArray cityArr = new JSONArray();
                            // A province with no cities still gets an empty cityList array.
                            if(cityList != null && cityList.size() >0){
                                for(Parameter c:cityList){
                                    JSONObject cItem = new JSONObject();
                                    cItem.put("areaId",c.getParaInt());
                                    cItem.put("name",c.getValueStr());
                                    cityArr.put(cItem);
                                }
                            }
                            item.put("cityList",cityArr);
                            result.put(item);
                        }
                    }
                    // This runs only on a cache miss. An empty province list is cached as an empty
                    // array as well. The product 2,678,400 is 31 days counted in seconds, and the
                    // long literal keeps the multiplication in long arithmetic.
                    CacheSvr.putICacheWithTime(key, result, 31L * 24 * 60 * 60);
                }
                this.response.put("items", result);
            } else {
                //其余类型标签
                Integer parentId = null;
                // A missing parentId is passed to the query as null.
                if (this.request.has("parentId")) {
                    parentId = this.request.getInt("parentId");
                }
                List<Parameter> parameterList = parameterDao.getParameterByKeys(null, paraInt, 1, null, 5, parentId);
                this.response.put("items", new JSONArray(parameterList));
            }
            this.response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof MyException) {
                this.error(((MyException) e).getErrorCode());
            } else {
                this.error(ErrorCode.ExamPaperTagsForType_ERROR, e);
            }
        } finally {
            // The session is closed on every path, including cache hits that made no query.
            session.close();
        }
        // JSONObject.put returns the same object, so the response itself is returned with apiCode
        // added.
        return this.response.put("apiCode", 2414);
    }
}
