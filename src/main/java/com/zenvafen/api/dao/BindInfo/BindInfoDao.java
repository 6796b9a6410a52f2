/*
 * Declares persistence operations for account binding records keyed by an openId and a user type,
 * including lookups by class id and by user id, and a removal that also takes a type.
 */
package com.zenvafen.api.dao.BindInfo;

import com.zenvafen.api.dto.WeixinName;
import com.zenvafen.api.entity.BindInfo;

import java.util.List;

public interface BindInfoDao {

    public void add(BindInfo bindInfo) throws Exception;

    public void edit(BindInfo bindInfo) throws Exception;

    public BindInfo get(String openId, Integer userType) throws Exception;

    public List<WeixinName> getBindInfoByClassesId(Long classesid) throws Exception;

    public void del(String openId, Integer userType, Integer type) throws Exception;

    public List<String> getBindInfoByUid(Long uid) throws Exception;

    public BindInfo getNOStatus(String openId, Integer userType, Integer type) throws Exception;
}
