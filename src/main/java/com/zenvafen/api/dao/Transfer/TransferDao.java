/*
 * Declares the data operations for student transfers: creating and reading transfer records,
 * getting ids, finishing a transfer from one student to others, and moving many kinds of student
 * records to another area. The area-moving methods all share one signature, so a caller can run
 * them in turn with the same area id and transfer area id.
 */
package com.zenvafen.api.dao.Transfer;

import com.zenvafen.api.entity.Transfer;

import java.util.List;

public interface TransferDao {
    /**
     * 新增
     * @param transfer 实体类
     */
    public void add(Transfer transfer) throws Exception;

    /**
     * 编辑
     * @param transfer 实体类
     */
    public void edit(Transfer transfer) throws Exception;

    /**
     * 根据主键查询
     * @param id    主键
     */
    public Transfer get(Integer id, Long studentId, Integer transferAreaId) throws Exception;

    /**
     * Takes no arguments and returns an Integer id from the store itself, unlike get, which needs
     * its key parts passed in.
     */
    Integer getSeqId() throws Exception;

    /**
     * Inserts a whole list in one call; the single-record form is add.
     */
    void adds(List<Transfer> transferList) throws Exception;

    /**
     * Lists the transfers for one student within one transfer area; unlike get, no transfer id
     * narrows the result.
     */
    List<Transfer> getTransfersByStudentId(Long t1StudentId, Integer transferAreaId) throws Exception;

    /**
     * Takes one source student and a list of target students, so one call finishes the transfer
     * for every target at once.
     */
    void finishTransfer(Long t1StudentId, List<Long> t2StudentIdList) throws Exception;

    /**
     * Each update...OfAreaId method takes the same pair, an area id and a transfer area id, and
     * applies it to one kind of record, from achievements through to dubbing voices.
     */
    void updateAchivementOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateBadgeLogOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateBindInfoOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateBlackListOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateConnectlogOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateDeviceUseLogOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateEmoneyLogOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateExamAnswerOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateFinishAssignStatOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateFinishLessonStatOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateFinishWordsStatOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateFollowshipOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateHearAnswerOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateLeaveMessageOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateLeaveMessMasterOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateOrderInfoOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateOrderOwnGoodsOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updatePointLogAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updatePronoStatOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateRaceScoreOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateReplyMessageOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;

    /**
     * The transfer records themselves are handled with the same signature as the other record
     * kinds.
     */
    void updateTransferOfAreaId(Long areaId, Integer transferAreaId) throws Exception;

    void updateUserHonorOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateUserOwnLessonOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateWordAchiveOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateDubCriticOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
    void updateDubUserVoiceOfAreaId(Long areaId, Integer transferAreaId)  throws Exception;
}
