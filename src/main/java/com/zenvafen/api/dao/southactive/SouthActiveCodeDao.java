/*
 * Declares storage for SouthActive activation codes: an insert, an update of a code's time, and
 * three list queries by code, for an existence check, or by the fields of a SouthActive.
 */
package com.zenvafen.api.dao.southactive;

import com.zenvafen.api.entity.south.SouthActive;

import java.util.List;

public interface SouthActiveCodeDao {

    public Integer updateSouthActiveCodeTimeByActiveCode(SouthActive southActive)throws Exception;
    public List<SouthActive> getSoutnActiveCodeByActiveCode(String activeCode)throws Exception;
    public List<SouthActive> getSoutnActiveCodeByActiveCodeForExists(String activeCode)throws Exception;
    public List<SouthActive> getSoutnActiveCodeByConditiond(SouthActive southActive)throws Exception;
    public Integer insertSoutnActiveCode(SouthActive southActive)throws Exception;
}
