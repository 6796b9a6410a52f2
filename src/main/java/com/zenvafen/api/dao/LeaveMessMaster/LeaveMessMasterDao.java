/*
 * Persistence contract for LeaveMessMaster records keyed by a Long uid: insert, update and fetch.
 */
package com.zenvafen.api.dao.LeaveMessMaster;

import com.zenvafen.api.entity.LeaveMessMaster;

public interface LeaveMessMasterDao {

    void add(LeaveMessMaster master) throws Exception;

    void edit(LeaveMessMaster master) throws Exception;

    LeaveMessMaster get(Long uid) throws Exception;

}
