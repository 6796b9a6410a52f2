/*
 * Declares insert, update and lookup-by-id operations for UnivDeviceUseLog records, plus reading a
 * sequence value through getSeqId.
 */
package com.zenvafen.api.dao.UnivDeviceUseLog;

import com.zenvafen.api.entity.UnivDeviceUseLog;

public interface UnivDeviceUseLogDao {
    void add(UnivDeviceUseLog univDeviceUseLog)throws Exception ;
    void edit(UnivDeviceUseLog univDeviceUseLog)throws Exception ;
    UnivDeviceUseLog get(Integer deviceUseLogId)throws Exception ;
    Integer getSeqId()throws Exception ;
}
