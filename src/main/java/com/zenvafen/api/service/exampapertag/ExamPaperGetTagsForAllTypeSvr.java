/*
 * Builds the tag options for the exam-paper filter in one response. It returns class-level tags
 * for the requesting teacher, textbook-version tags and a province-to-city area tree, plus default
 * picks when the request carries "defaultTag". All DAOs share the SqlSession opened at the start,
 * which is closed in the finally block, so every query, including those in the helpers, must run
 * inside the try. The area tree is built from parameter rows once and stored in CacheSvr under a
 * fixed key, so later calls skip the per-province city queries. Failures become an error code
 * through error(), and apiCode is added in every case.
 */
package com.zenvafen.api.service.exampapertag;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.Teacher;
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

public class ExamPaperGetTagsForAllTypeSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        TeacherDao teacherDao=new TeacherDaoImpl(sqlSession);
        try {
            // "uid" is the teacher id used by both the class-level tag query and the default-tag
            // lookup.
            Long teacherId =request.getLong("uid");
            //班级层次标签
            List<Parameter> parameterByKeyForTags = parameterDao.getTeacherPaperTags(TagTypeEnum.EXAM.getValue(),1, 5, teacherId);
           //获取班级、教材版本、地区默认标签
            if (request.has("defaultTag")) {
                // The teacher's areaId feeds only the area default; each helper adds one entry
                // ("classLevels", "goods", "areas") to defaultTags.
                Teacher teacher = teacherDao.get(teacherId);
                Map defaultTags =  new HashMap<>();
                getDefaultTags(teacherId, teacher.getAreaId(), parameterDao, defaultTags);
                response.put("defaultTags", defaultTags);
            }
            //地区标签
            String key = "CT_PROVINCE_CITY";
            JSONArray jsonArray = new JSONArray();
            // On a hit, the cached string is parsed back into the array. On a miss, the tree is
            // rebuilt and written back below.
            boolean exists =  CacheSvr.keyExists(key);
            if (exists) {
                jsonArray = new JSONArray((String) CacheSvr.getObj(key));
            } else {
                List<Parameter>  list2 = null;
                Map<String, Object> areaIdMap = new HashMap<>();
                areaIdMap.put("paraType", 24);
                List<Parameter> provinceList = parameterDao.getProvinceList(areaIdMap);
                if (provinceList != null && provinceList.size() > 0) {
                    for (Parameter parameter : provinceList) {
                        // Cities are matched by the first two digits of the province's paraInt, so
                        // a paraInt of 120000 gives "12". The same map is reused, so paraType
                        // stays set for every city query.
                        areaIdMap.put("startString", String.valueOf(parameter.getParaInt()).substring(0, 2) );
                        list2 = parameterDao.getCityList(areaIdMap);
                        JSONObject item = new JSONObject();
                        item.put("areaid", parameter.getParaInt());
                        item.put("name", parameter.getValueStr());
                        JSONArray kj= new JSONArray();
                        if (list2 != null && list2.size() > 0) {
                            for (Parameter parameter1 : list2) {
                                JSONObject item2 = new JSONObject();
                                item2.put("areaid", parameter1.getParaInt());
                                item2.put("name", parameter1.getValueStr());
                                kj.put(item2);
                            }
                        }
                        item.put("cityList", kj);
                        jsonArray.put(item);
                    }
                    // A catch-all entry with areaid 0 and an empty cityList goes last, and it is
                    // added only when at least one province row exists.
                    JSONObject item3 = new JSONObject();
                    item3.put("areaid", 0);
                    item3.put("name", "全国通用");
                    item3.put("cityList",new JSONArray());
                    jsonArray.put(item3);
                }
                // The lifetime is 31 * 24 * 3600 = 2,678,400 seconds (31 days). If no provinces
                // were found, an empty array is what gets cached.
                CacheSvr.putICacheWithTime(key, jsonArray.toString(), 31 * 24 * 3600L);
            }
            //教材版本标签
            List<Parameter> parameterByKeyForTagsForOther = parameterDao.getParameterByKeysForGoodsVersion(null,TagTypeEnum.VERSION.getValue() , 1,  null, 5,  null);
            // org.json turns each Parameter bean into a JSON object through its getters.
            response.put("classLevels", new JSONArray(parameterByKeyForTags));
            response.put("goods",new JSONArray(parameterByKeyForTagsForOther));
            response.put("areas",jsonArray);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            // A MyException carries its own error code, and any other exception falls back to
            // ExamPaperTagsCondition_ERROR.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode(), e);
            } else {
                error(ErrorCode.ExamPaperTagsCondition_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // This runs after the finally block, so apiCode is present on both success and error
        // responses.
        response.put("apiCode", 2418);
        return response;
    }

    /**
     * The helpers run in order: class level, textbook, area. An exception from any of them
     * propagates to process(), and the whole response becomes an error.
     */
    private void getDefaultTags(Long teacherId, Integer areaId, ParameterDao parameterDao, Map<String,Object> map) throws Exception {
        //获取班级默认标签
        getExamLevelTagId(parameterDao, teacherId, map);
        //获取教材默认标签
        getGoodsTagId(parameterDao, teacherId, map);
        //获取地区默认标签
        getAreaTagId(parameterDao, areaId, map);
    }
    /**
     * 获取班级默认标签
     *
     * @param teacherId 教师ID
     */
    private static Map<String, Object> getExamLevelTagId(ParameterDao parameterDao, Long teacherId,Map<String,Object> map) throws Exception {
        // Only the first row is used, and its lower-case keys paraid and valuestr are renamed to
        // paraId and valueStr in the output.
        List<Map<String, Object>> list = parameterDao.getDefaultClassLevelName(teacherId);
        Map<String, Object> map1 = new HashMap();
        Map<String, Object> map2 = list.size() > 0 ? list.get(0) : new HashMap<>();
        map1.put("paraId", map2.get("paraid"));
        map1.put("valueStr", map2.get("valuestr"));
        map.put("classLevels",map1);
        return map1;
    }

    /**
     * 获取教材默认标签
     *
     * @param teacherId 教师ID
     */
    private static Map<String, Object> getGoodsTagId(ParameterDao parameterDao, Long teacherId,Map<String,Object> map) throws Exception {

        List<Map<String, Object>> list = parameterDao.getDefaultGoodsidName(teacherId);
        Map<String, Object> map1 = new HashMap();
        // With no default textbook row for the teacher, valueInt 0 and a fixed label are used
        // instead.
        if(list.size()>0) {
            map1.put("valueInt", list.get(0).get("valueint"));
            map1.put("valueStr", list.get(0).get("valuestr"));
        }else{
            map1.put("valueInt", 0);
            map1.put("valueStr", "通用版");
        }
        map.put("goods",map1);
        return map1;
    }

    /**
     * 获取地区默认标签
     *
     * @param areaId 地区ID
     */
    private static Map<String, Object> getAreaTagId(ParameterDao parameterDao, Integer areaId,Map<String,Object> map) throws Exception {
        // The area id is cut to its first four digits as the lookup prefix, so 120105 gives
        // "1201". With no match, or an id shorter than four digits, areaId 0 and the same
        // catch-all label as the area tree's last entry are used.
        String areaStr = String.valueOf(areaId);
        List<Map<String, Object>> list = areaStr.length() >= 4 ? parameterDao.getDefaultCityAreaidName(areaStr.substring(0, 4)) : new ArrayList<>();
        Map<String, Object> map1 = new HashMap();
        if(list.size()>0) {
            map1.put("areaId", list.get(0).get("areaid"));
            map1.put("name", list.get(0).get("valuestr"));
        }else{
            map1.put("areaId", 0);
            map1.put("name", "全国通用");
        }
        map.put("areas",map1);
        return map1;
    }

}
