/*
 * Declares the reads and writes on Parameter rows and related lookups, which MyBatis runs instead
 * of hand-written code. Many reads filter on the same few columns (paraType, paraInt, paraLong, a
 * value string, status) in different combinations. Paged reads come in pairs: a list method that
 * takes offset and limit, and a Count method that takes the same filters so a caller can work out
 * page totals.
 */
package com.zenvafen.api.dao.Parameter;

import com.zenvafen.api.dto.AreaDto;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.dub.DubSearchTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ParameterDao {
    /**
     * Most methods declare throws Exception, so callers must catch or rethrow it, even though
     * MyBatis reports its own failures as unchecked exceptions.
     */
    public void add(Parameter parameter) throws Exception;
    public void edit(Parameter parameter) throws Exception;
    public Parameter get(Integer paraId) throws Exception;
    public Integer getParameterId() throws Exception;
    public List<Parameter> getParameterByParaLongAndParaTypeForPrice(Long valueLong, Integer paratype) throws Exception;
    public List<Parameter> getParameterByParaTypeAndVlueInt(Integer paraType,Integer valueInt) throws Exception;
    public List<DubSearchTag> getDubSearchTagsByParaTypeAndParaInt(Integer uid,Integer paraType) throws Exception;
    public List<Parameter> getParameterByParaIntAndParaType(Integer paraInt,Integer paraType) throws Exception;
    /**
     * offset and limit page this list, and getParametersByParaIntCount with the same paraInt and
     * areaId gives the total; for example, a count of 45 with limit 20 means three pages.
     */
    public List<Parameter> getParametersByParaInt(Integer paraInt,Integer areaId,Integer offset,Integer limit) throws Exception;
    public Integer getParametersByParaIntCount(Integer paraInt,Integer areaId) throws Exception;
    /**
     * These batch forms of edit and add take the whole list in one call instead of one call per
     * Parameter.
     */
    public void edits(List<Parameter> parameters ) throws Exception;
    public void adds(List<Parameter> parameters) throws Exception;
    public List<Parameter> getParametersByParaLong(Long paraLong , Integer paraInt, Integer offset, Integer limit) throws Exception;
    public Integer getParametersByParaLongCount(Long paraLong, Integer paraInt,Integer areaId) throws Exception;
    /**
     * Takes seven filters plus offset and limit, and getExamPaperDetailsCount takes the same seven
     * filters in the same order, so a change to one must be made in the other to keep counts in
     * line with pages.
     */
    public List<HashMap<String,Object>> getExamPaperDetails(Integer examLibraryId, String paraInt, Integer questionType, Long uid, String recognizeCode, List<String> paraLongs, String identity,Integer offset, Integer limit) throws Exception;
    public Integer getExamPaperDetailsCount(Integer examLibraryId, String paraInt, Integer questionType, Long uid, String recognizeCode, List<String> paraLongs, String identity) throws Exception;
    public List<HashMap<String,Object>> getTags(Integer examLibraryId, Integer code) throws Exception;
    public Integer getTagsCount() throws Exception;
    public HashMap<String,Object> getTag(Integer tagId) throws Exception;
    public List<HashMap<String,Object>> getOtherSystemOwnSchools(Integer classId, Integer classLevel, Integer province, Integer city) throws Exception;
    /**
     * Removes every Parameter whose id is in paraIds in a single call.
     */
    public void deleleParameterByParaIds(List<Integer> paraIds) throws Exception;
    public Parameter getTemporaryRespackage(Integer uid,String recognizeCode) throws Exception;
    public List<Parameter> getTemporaryRespackages() throws Exception;
    public Parameter getStorageBag(Long paraLong,Integer paraInt) throws Exception;
    /**
     * Unlike most methods here, these three declare no checked exception, so callers need not
     * catch one, though MyBatis errors still arrive as runtime exceptions.
     */
    public Integer judgeRaceQt(Long paraLong,Integer paraInt);
    public Parameter getParameterByRecognizeCode(String recognizeCode,Integer paraType);
    public List<Parameter> getParametersByParaLongs(Integer paraInt, List<Long> paraLongs);
    public List<Parameter> getParameterByParaIntAndParaTypeForPrice(Integer pathId,Integer goodsIntId) throws Exception;
    public List<Parameter> getParameterByValuestrAndParaintAndStatus(Integer code,String recognizeCode, Integer id) throws Exception;
    public List<Map<String,Object>> getParameterByValueLongAndParaintAndStatus(Long paraLong, Integer paraType, Integer status) throws Exception;
    public List<Long> getAllLogoutStudentByClassesId(Long classesId, Long classLevel) throws Exception;
    public List<Long> getAllSuccessLogoutStudentByClassesId(Long classesId, Long classLevel) throws Exception;
    /**
     * Both lookups take the same six arguments, and the one a caller picks decides which mapped
     * statement runs.
     */
    List<Parameter> getParameterByKeys(Long paraLongKey,Integer paraTypeKey,Integer paraIntKey, Long paraLongValue,Integer status, Integer paraIntOrderBy) throws Exception;
    List<Parameter> getParameterByKeysForGoodsVersion(Long paraLongKey,Integer paraTypeKey,Integer paraIntKey, Long paraLongValue,Integer status, Integer paraIntOrderBy) throws Exception;
    public List<Map<String,Object>> getClassmatesInfoForPass(Integer classesId,List<Long> uids) throws Exception;
    public List<Parameter> getParameterByKeyForTags(Integer paraType, Integer provinceId,Integer cityId,Integer orderby) throws Exception;
    public List<AreaDto> getParentAreaForAreaTag(Integer cityId,Integer paraType, Integer provinceId,Integer status) throws Exception;
    public List<Parameter> getParameterForAreaTag(Integer areaTagId) throws Exception;
    /**
     * The raw Map carries named values that the mapped SQL reads by key, so the caller's keys must
     * match those names exactly.
     */
    public List<Parameter> getProvinceList(Map params) throws Exception;
    public List<Parameter> getCityList(Map params) throws Exception;
    public List<Map<String,Object>> getDefaultClassLevelName(Long classLevel) throws Exception;
    public List<Map<String,Object>> getDefaultGoodsidName(Long goodsid) throws Exception;
    public List<Map<String,Object>> getDefaultCityAreaidName(String cityAreaIds) throws Exception;
    public List<Parameter> getTeacherPaperTags(Integer examLibraryId, Integer questionType, Integer code, Long uid) throws Exception;

}
