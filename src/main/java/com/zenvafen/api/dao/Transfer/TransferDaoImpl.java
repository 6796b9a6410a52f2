/*
 * Implements TransferDao by running one named MyBatis statement per method on the caller's
 * SqlSession. Several arguments go into a HashMap whose keys the mapped SQL reads. Nothing here
 * commits or closes the session; that stays with the caller.
 */
package com.zenvafen.api.dao.Transfer;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Transfer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class TransferDaoImpl extends BaseDao implements TransferDao {

    /**
     * Keeps the caller's session in the sqlSession field inherited from BaseDao. Every statement
     * below runs on it, so this object is usable only while that session is open.
     */
    public TransferDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(Transfer transfer) throws Exception {
        // The row count that insert returns is dropped here and in the other write methods, so a
        // write that touches no rows gives no sign to the caller.
        sqlSession.insert("insertTransfer", transfer);
    }

    @Override
    public void edit(Transfer transfer) throws Exception {
        sqlSession.update("updateTransfer", transfer);
    }

    @Override
    public Transfer get(Integer id, Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("transferId", id);
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        return sqlSession.selectOne("getTransferByKey", map);
    }

    @Override
    public Integer getSeqId() throws Exception {
        // Returns null if getSeqTransfer yields no row. The value is typed as Integer here, while
        // the ConnectLog sequence above is a Long.
        return sqlSession.selectOne("getSeqTransfer");
    }

    @Override
    public void adds(List<Transfer> transferList) throws Exception {
        // The whole list is the parameter object, and MyBatis exposes a List parameter to the
        // statement under the name list. The statement therefore has to iterate that name, and the
        // list goes in as a single insert call.
        sqlSession.insert("insertTransferBatch", transferList);
    }

    @Override
    public List<Transfer> getTransfersByStudentId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        return sqlSession.selectList("getTransfersByStudentId", map);
    }

    /**
     * TransInBatchSvr passes the class the students move into first, then the students, so the
     * keys are named for what the caller sends.
     */
    @Override
    public void finishTransfer(Long classesId, List<Long> studentIds) throws Exception {
        // One update call covers every id in studentIds. The list sits in the map under that key,
        // so the statement reads it by name alongside classesId.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classesId", classesId);
        map.put("studentIds", studentIds);
        sqlSession.update("finishTransfer", map);
    }

    /**
     * TransferSchoolSvr passes a student id as the first argument of every update...OfAreaId
     * method; the statements read it as studentId.
     */
    @Override
    public void updateAchivementOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        // This method and every one below build the same two-key map and differ only in the
        // statement id. Renaming either key here would break each statement that reads studentId
        // or transferAreaId.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateAchivementOfAreaId", map);
    }

    @Override
    public void updateBadgeLogOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateBadgeLogOfAreaId", map);
    }

    @Override
    public void updateBindInfoOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateBindInfoOfAreaId", map);
    }

    @Override
    public void updateBlackListOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        // Each call is a separate statement on the shared session. An exception from any one of
        // them propagates out, and the updates already issued stay in the caller's session for the
        // caller to commit or roll back.
        sqlSession.update("updateBlackListOfAreaId", map);
    }

    @Override
    public void updateConnectlogOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateConnectlogOfAreaId", map);
    }

    @Override
    public void updateDeviceUseLogOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateDeviceUseLogOfAreaId", map);
    }

    @Override
    public void updateEmoneyLogOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        // Statement ids are plain strings resolved only when the call runs, so a misspelt id fails
        // at that point with a MyBatis exception, not at compile time.
        sqlSession.update("updateEmoneyLogOfAreaId", map);
    }

    @Override
    public void updateExamAnswerOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateExamAnswerOfAreaId", map);
    }

    @Override
    public void updateFinishAssignStatOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateFinishAssignStatOfAreaId", map);
    }

    @Override
    public void updateFinishLessonStatOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateFinishLessonStatOfAreaId", map);
    }

    @Override
    public void updateFinishWordsStatOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateFinishWordsStatOfAreaId", map);
    }

    @Override
    public void updateFollowshipOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateFollowshipOfAreaId", map);
    }

    @Override
    public void updateHearAnswerOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateHearAnswerOfAreaId", map);
    }

    @Override
    public void updateLeaveMessageOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateLeaveMessageOfAreaId", map);
    }

    @Override
    public void updateLeaveMessMasterOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        // The id reads LeaveMessMaster, unlike the LeaveMessage id above it. Each id is looked up
        // by its exact string, so the two cannot be swapped.
        sqlSession.update("updateLeaveMessMasterOfAreaId", map);
    }

    @Override
    public void updateOrderInfoOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateOrderInfoOfAreaId", map);
    }

    @Override
    public void updateOrderOwnGoodsOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateOrderOwnGoodsOfAreaId", map);
    }

    @Override
    public void updatePointLogAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        // Unlike its neighbours, this statement id has no "Of". It is looked up by exactly this
        // string, so it must match the mapper id as spelled.
        sqlSession.update("updatePointLogAreaId", map);
    }

    @Override
    public void updatePronoStatOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updatePronoStatOfAreaId", map);
    }

    @Override
    public void updateRaceScoreOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateRaceScoreOfAreaId", map);
    }

    @Override
    public void updateReplyMessageOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateReplyMessageOfAreaId", map);
    }

    @Override
    public void updateTransferOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        // Like the others, this passes studentId and transferAreaId to its own statement. A
        // student with no rows in the statement's table passes without error, because the returned
        // count is dropped.
        sqlSession.update("updateTransferOfAreaId", map);
    }

    @Override
    public void updateUserHonorOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateUserHonorOfAreaId", map);
    }

    @Override
    public void updateUserOwnLessonOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateUserOwnLessonOfAreaId", map);
    }

    @Override
    public void updateWordAchiveOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        // The id is spelled updateWordAchiveOfAreaId, and it must stay spelled that way to match
        // the mapper.
        sqlSession.update("updateWordAchiveOfAreaId", map);
    }

    @Override
    public void updateDubCriticOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        sqlSession.update("updateDubCriticOfAreaId", map);
    }

    @Override
    public void updateDubUserVoiceOfAreaId(Long studentId, Integer transferAreaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("transferAreaId", transferAreaId);
        // Each call builds a fresh local HashMap, so no map is shared between calls or threads.
        // Only the session is shared.
        sqlSession.update("updateDubUserVoiceOfAreaId", map);
    }
}
