/*
 * Declares storage operations for university students: single and batch inserts, updates of the
 * whole record, the password or the avatar, lookups by key or recognize code, and paged searches
 * by school, class, true name, recognize code or email. Each paged search has a count method that
 * takes the same filter value, so a caller can size its pages. The study-state queries take a
 * caller-built map and return UnivStudentStudyState rows, with a matching count.
 */
package com.zenvafen.api.dao.UnivStudent;

import com.zenvafen.api.dto.UnivStudentStudyState;
import com.zenvafen.api.entity.UnivStudent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface UnivStudentDao {
    public void add(UnivStudent univStudent) throws Exception;

    public void edit(UnivStudent univStudent) throws Exception;

    public UnivStudent get(Long studentId) throws Exception;

    public List<UnivStudent> getAll() throws Exception;

    public void adds(List<UnivStudent> students) throws Exception;

    public Integer getSeqId() throws Exception;

    public Integer getCountBySchoolId(Long schoolId) throws Exception;

    public List<UnivStudent> getsBySchoolId(Long schoolId, Integer pageNum, Integer pageSize) throws Exception;

    public void updatePwd(Long uid, String password) throws Exception;

    public void updateAvatar(Long uid, String avatar) throws Exception;

    public Integer getCountByClassesId(Long classesId) throws Exception;

    public List<UnivStudent> getsByClassesId(Long classesId, Integer pageNum, Integer pageSize) throws Exception;

    /**
     * Returns raw HashMap rows rather than UnivStudent entities, so the keys are whatever columns
     * the query selects.
     */
    public List<HashMap> getMapByTrueName(String trueName, Integer pageNum, Integer pageSize) throws Exception;

    public List<HashMap> getMapByRecognizeCode(String recognizecode, Integer pageNum, Integer pageSize) throws Exception;

    public Integer getMapCountByTrueName(String trueName) throws Exception;

    public Integer getMapCountByRecognizeCode(String recognizeCode) throws Exception;

    public List<HashMap> getMapByEmail(String email, Integer pageNum, Integer pageSize) throws Exception;

    public Integer getMapCountByEmail(String email) throws Exception;

    /**
     * Unlike the other methods above, declares no checked exception.
     */
    public UnivStudent getUniverStudentByRecognizeCode(String recognizecode);

    //获取所有的识别号码
    public List<String> getAllRecoginizeCode();

    //获取大学生的学习情况
    public List<UnivStudentStudyState> getUnivStudentStudyState(Map<String, Object> map);

    //获取大学生的学习情况数目
    public Integer getUnivStudentStudyStateCount(Map<String, Object> map);
}
