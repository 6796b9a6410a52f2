/*
 * Declares the select-style queries used for display. They cover books and materials owned by or
 * recommended to a user, and simulated, official and recommended speaking and listening exams.
 * They also cover finished and unfinished races with counts and paging, races by type, and exam
 * lists for a class. Methods taking a Long uid scope their results to one user, while the ByNet
 * variants take no user argument at all.
 */
package com.zenvafen.api.dao.UnivDisplay;

import com.zenvafen.api.dto.RaceStatDto;
import com.zenvafen.api.dto.UserOwnBook;
import com.zenvafen.api.dto.UserOwnMaterial;
import com.zenvafen.api.entity.UnivExam;
import com.zenvafen.api.entity.UnivHearExam;
import com.zenvafen.api.entity.UnivRace;

import java.util.List;

public interface UnivDisplayDao {

    List<UserOwnBook> UserOwnBooksByUid(Long uid)throws Exception ;
    List<UserOwnBook> RecommBooksByUid(Long uid)throws Exception ;

    List<UserOwnMaterial> UserOwnMaterialsByUid(Long uid)throws Exception ;

    List<UserOwnMaterial> UserOwnMaterialsByUidByNet()throws Exception ;

    /**
     * isOral marks whether oral exams are wanted and reaches the query unchanged.
     */
    List<UnivExam> simulatedExamByStudentId(Long uid, Integer isOral)throws Exception ;

    List<UnivExam> simulatedExamByNet(Integer isOral)throws Exception ;

    List<UnivExam> officialExam(Long uid, Integer isOral)throws Exception ;

    List<UnivExam> recommendExamByStudentId(Long uid)throws Exception ;

    List<UnivExam> recommendExamByNet()throws Exception ;

    Integer unFinishedRacesCount()throws Exception ;


    /**
     * pageNum counts from 1. With a null pageSize no paging values are sent, and with a pageSize
     * but null pageNum only a limit is sent.
     */
    List<RaceStatDto> unFinishedRaces(Integer pageNum, Integer pageSize)throws Exception ;


    Integer finishedRacesCount()throws Exception ;

    List<RaceStatDto> finishedRaces(Integer pageNum, Integer pageSize)throws Exception ;

    /**
     * Type 1 also pulls in type 4 races, as the implementation shows.
     */
    List<UnivRace> getRacesByRaceType(Integer raceType)throws Exception ;

    List<UnivHearExam> simulatedHearExamByStudentId(Long uid)throws Exception ;

    List<UnivHearExam> simulatedHearExamByNet()throws Exception ;

    List<UnivHearExam> officialHearExam(Long uid)throws Exception ;

    List<UnivHearExam> recommendHearExamByStudentId(Long uid)throws Exception ;

    List<UnivHearExam> recommendHearExamByNet()throws Exception ;

    List<UnivExam> getUnivExamsByClassesIdAndType(Long classesId, Integer type, Integer isOral)throws Exception ;
    List<UnivExam> getUnivHearsByClassesIdAndType(Long classesId, Integer type)throws Exception ;

    List<UnivExam> simulatedNewUnivHearExamByNet()throws Exception ;

    /**
     * The implementation sends type to the query under the map key examType.
     */
    List<UnivExam> newUnivHearExam(Long uid, String type)throws Exception ;
}
