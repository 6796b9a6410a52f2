/*
 * Implements refund log storage over the MyBatis SqlSession inherited from BaseDao, mapping each
 * method to a named statement and wrapping multi-value filters in a HashMap. getRefundLogList and
 * getRefundLogListCount put the same importerId, statuses, startTime and endTime keys, so the
 * count describes the unpaged list. The list adds paging keys only when a page size is given. The
 * two order-number counts pass their string straight through as the only parameter.
 */
package com.zenvafen.api.dao.RefundLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.RefundLog;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class RefundLogDaoImpl extends BaseDao implements RefundLogDao {
    public RefundLogDaoImpl() throws Exception {
        super();
    }

    /**
     * Uses the given session for every statement instead of the inherited one.
     */
    public RefundLogDaoImpl(SqlSession sqlSession) throws Exception {
        super();
        this.sqlSession = sqlSession;
    }

    public Integer getSeqId() throws SQLException {
        Integer id = sqlSession.selectOne("getSeqRefundLog");
        return id;
    }

    public void add(RefundLog refundLog) throws SQLException{
        sqlSession.insert("insertRefundLog",refundLog);
    }

    public RefundLog get(Integer id) throws SQLException {
        RefundLog refundLog = sqlSession.selectOne("getRefundLog",id);
        return refundLog;
    }

    public List<RefundLog> getRefundLogs(Long importerId, Integer status) throws SQLException {
        Map map = new HashMap();
        map.put("importerId",importerId);
        // A null status is still put into the map; whether it narrows the result is up to the
        // mapped statement.
        map.put("status",status);
        return sqlSession.selectList("getRefundLogs",map);
    }

    public List<HashMap> getRefundLogList(Long importerId, Integer[] states, Integer pageIndex, Integer pageSize, Date startTime, Date endTime) throws SQLException  {
        Map map = new HashMap();
        map.put("importerId",importerId);
        // The whole states array goes in under statuses for the statement to read as a set of
        // values.
        map.put("statuses",states);
        // When pageSize is null no paging keys are put at all; when only pageIndex is null,
        // pageSize is put without an offset.
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if (pageIndex != null){
                // pageIndex counts from 1: pageIndex 2 with pageSize 20 gives offset 20, the 21st
                // row onward.
                int offset = (pageIndex-1) * pageSize;
                map.put("offset",offset);
            }
        }
        map.put("endTime",endTime);
        map.put("startTime",startTime);
        return sqlSession.selectList("getRefundLogList",map);
    }

    @Override
    public Integer getRefundLogListCount(Long importerId, Integer[] states, Date startTime, Date endTime) throws SQLException{
        Map map = new HashMap();
        map.put("importerId",importerId);
        map.put("statuses",states);
        map.put("endTime",endTime);
        map.put("startTime",startTime);
        return sqlSession.selectOne("getRefundLogListCount",map);
    }

    public Integer getRefundLogByRecognizeCodeCount(String orderNo) throws SQLException{
        return sqlSession.selectOne("getRefundLogByRecognizeCodeCount", orderNo);
    }

    public Integer getRefundLogByOrderNoCount(String orderNo) throws SQLException {
        return sqlSession.selectOne("getRefundLogByOrderNoCount", orderNo);
    }


    public void edit(RefundLog refundLog) throws SQLException{
        sqlSession.update("editRefundLog",refundLog);
    }

    public HashMap<String, Object> getRefundLogDto(Integer id) throws SQLException{
        // Returns one row as a map of column values instead of a RefundLog; null when no row
        // matches.
        HashMap<String, Object> refundLogDto = sqlSession.selectOne("getRefundLogDto",id);
        return refundLogDto;
    }
}
