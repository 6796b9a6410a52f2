/*
 * Declares lookup queries returning lists of books, materials, exams, hear exams and races, keyed
 * by user, student, class or the whole net. Paged queries pair with count methods taking the same
 * filters, and finished races load in two steps: a page of ids, then stats for those ids.
 */
package com.zenvafen.api.dao.Display;

import com.zenvafen.api.dto.RaceStatDto;
import com.zenvafen.api.dto.UserOwnBook;
import com.zenvafen.api.dto.UserOwnMaterial;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.entity.HearExam;
import com.zenvafen.api.entity.Race;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DisplayDao {
    List<UserOwnBook> UserOwnBooksByUid(Long userId) throws Exception;

    List<UserOwnBook> RecommBooksByUid(Long userId) throws Exception;

    List<UserOwnMaterial> UserOwnMaterialsByUid(Long userId) throws Exception;

    List<UserOwnMaterial> UserOwnMaterialsByUidByNet() throws Exception;

    List<Exam> simulatedExamByStudentId(Long studentId, Integer examType,Integer examInterval)throws Exception;

    List<Exam> simulatedExamByNet(Integer examInterval) throws Exception;

    List<Exam> officialExam(Long studentId, Integer examIntervalType) throws Exception;

    List<Exam> recommendExamByStudentId(Long studentId,Integer examIntervalType) throws Exception;
    List<Exam> recommendExamByNet(Integer examIntervalType) throws Exception;

    Integer unFinishedRacesCount() throws Exception;
    /**
     * offset and limit page the rows, and unFinishedRacesCount gives the total for the same set.
     */
    List<RaceStatDto> unFinishedRaces(Integer offset, Integer limit) throws Exception;
    Integer finishedRacesCount() throws Exception;
    /**
     * Takes the ids returned by finishedRaceIds, so paging is applied to ids before the stat rows
     * are loaded.
     */
    List<RaceStatDto> finishedRaces(List<Integer> finishedRaceIds) throws Exception;
    List<Integer> finishedRaceIds(Integer offset, Integer limit) throws Exception;
    List<Race> getRacesByRaceType(Integer raceType) throws Exception;

    List<HearExam> simulatedHearExamByStudentId(Long studentId)throws Exception;

    List<HearExam> simulatedHearExamByNet() throws Exception;

    List<HearExam> officialHearExam(Long studentId) throws Exception;

    List<HearExam> recommendHearExamByStudentId(Long studentId) throws Exception;
    List<HearExam> recommendHearExamByNet() throws Exception;

    List<Exam> getExamsByClassesIdByType(Long classesId, Integer examType,Integer examInterval)throws Exception;

    List<HearExam> getHearsByClassesIdByType(Long classesId, Integer type)throws Exception;

    List<Exam> getNewHearsByClassesIdByType(Long classesId,Integer examType)throws Exception;

    /**
     * userType is a String here, while the other exam queries take only numeric filters.
     */
    List<Exam> newHearExam(Long studentId,String userType,Integer interval) throws Exception;
    List<Exam> simulatedNewHearExamByNet() throws Exception;

    /**
     * 用户每周使用教材，从多到少，排序
     */
    List<UserOwnBook> userOwnBooksByUidOrderByUse(Long uId, Integer limit,Long bookIdByWord,Date nowWeek,Boolean isTest,Integer page,Integer countPerPage)throws Exception;

    /**
     * Takes the same filters as userOwnBooksByUidOrderByUse, without page and countPerPage, giving
     * the total that paging works against.
     */
    Integer userOwnBooksByUidOrderByUseCount(Long uId, Integer limit,Long bookIdByWord,Date nowWeek,Boolean isTest)throws Exception;

    List<UserOwnBook> outsideBooks(Long uId)throws Exception;
    List<UserOwnBook> userOwnBooksByUidNew(Long studentId)throws Exception;
    List<UserOwnBook> userOwnBooksByUidForWordClassRoom(Long uId,String classRoomName)throws Exception;


    List<Race> getRacesByRaceTypeForStatusAndNet(@Param("netRaceType") int netRaceType, @Param("statusRaceType") int statusRaceType);
}
