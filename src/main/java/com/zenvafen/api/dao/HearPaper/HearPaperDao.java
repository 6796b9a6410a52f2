package com.zenvafen.api.dao.HearPaper;

import com.zenvafen.api.entity.HearPaper;

import java.util.HashMap;
import java.util.List;

/**
 * @program: spoken-web
 *
 **/
public interface HearPaperDao {


    /**
     * 插入HearPaper
     */
    void add(HearPaper hearPaper) throws Exception;

    /**
     * 更新HearPaper
     */
    void edit(HearPaper hearPaper) throws Exception;

    /**
     * 通过 Id 获得HearPaper
     */
    HearPaper get(Integer hearPaperId) throws Exception;

    /**
     * 获得HearPaper的序列Id
     */
    Integer getSeqId() throws Exception;

    /**
     * 通过 teacherId、title, 获得 HearPaper列表
     */
    List<HearPaper> getHearPaperByPaperName(Long teacherId, String title, Integer pageNum, Integer pageSize) throws Exception;

    /**
     * 获得 byPaperName 列表的总条数
     */
    Integer getHearPaperCountByPaperName(Long teacherId, String title) throws Exception;

    /**
     * 通过 teacherId、title, 获得 HearPaper列表
     */
    List<HearPaper> getHearPaperByPaperNameByAuth(Long teacherId, String title, Integer pageNum, Integer pageSize) throws Exception;

    /**
     * 获得 byPaperName 列表的总条数
     */
    Integer getHearPaperCountByPaperNameByAuth(Long teacherId, String title) throws Exception;

    /**
     * 通过 HearPaperId 批量更新
     */
    void hearPaperBatchUpdateByHearPaperId(List<Integer> hearPaperIds) throws Exception;

    /**
     * 通过 name、teacherId、schoolId、areaId，获得HearPaper的总条数
     */
    Integer getHearPaperCountByName(String name, Long teacherId, Long schoolId, Integer areaId) throws Exception;

    /**
     * 通过 name、teacherId、schoolId、areaId，获得HearPaper列表
     */
    List<HearPaper> getHearPaperByName(String name, Long teacherId, Long schoolId, Integer areaId, Integer pageNum, Integer pageSize) throws Exception;

    /**
     * 通过 teacherId、title，获得HearPaper的总条数
     */
    Integer getCountByUnivTeacherIdByAuth(Long teacherId, String title) throws Exception;

    /**
     * 通过 teacherId、title, 获得 HearPaper列表
     */
    List<HearPaper> getsByUnivTeacherIdByAuth(Long teacherId, String title, Integer pageNum, Integer pageSize) throws Exception;

    /**
     * 获取Excel的数据
     */
    List<HashMap<String, Object>> getHearPapersForExcel(Integer examLevel) throws Exception;
}
