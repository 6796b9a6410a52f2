/*
 * Declares storage for refund log entries: sequence ids, insert, update, and lookup by id either
 * as an entity or as a plain map. It also lists entries by importer and status, gives counted,
 * paged, date-bounded listings filtered by several statuses, and counts entries matching an order
 * number.
 */
package com.zenvafen.api.dao.RefundLog;

import com.zenvafen.api.entity.RefundLog;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface RefundLogDao {
    Integer getSeqId() throws SQLException;
    void add(RefundLog refundLog) throws SQLException;
    void edit(RefundLog refundLog) throws SQLException;
    RefundLog get(Integer id) throws SQLException;
    HashMap getRefundLogDto(Integer id) throws SQLException;
    List<RefundLog> getRefundLogs(Long importerId, Integer status) throws SQLException;
    /**
     * Takes the same filters as getRefundLogList without paging, giving the total that its pages
     * are cut from.
     */
    Integer getRefundLogListCount(Long importerId, Integer[] states, Date startTime, Date endTime) throws SQLException;
    List<HashMap> getRefundLogList(Long importerId, Integer[] states, Integer pageIndex, Integer pageSize, Date startTime, Date endTime) throws SQLException;
    Integer getRefundLogByRecognizeCodeCount(String orderNo) throws SQLException;
    Integer getRefundLogByOrderNoCount(String orderNo) throws SQLException;
}
