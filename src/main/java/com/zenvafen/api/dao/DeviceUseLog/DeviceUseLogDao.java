/*
 * Contract for storing device-use log records: insert, update, lookup by integer key, and fetching
 * a sequence id.
 */
package com.zenvafen.api.dao.DeviceUseLog;

import com.zenvafen.api.entity.DeviceUseLog;

public interface DeviceUseLogDao {
    void add(DeviceUseLog deviceUseLog) throws Exception;

    void edit(DeviceUseLog deviceUseLog) throws Exception;

    DeviceUseLog get(Integer deviceUseLogId) throws Exception;

    Long getSeqId() throws Exception;
}
