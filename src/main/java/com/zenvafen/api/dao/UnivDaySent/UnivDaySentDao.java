/*
 * Declares insert, update and lookup-by-day operations for UnivDaySent records keyed by a day
 * string.
 */
package com.zenvafen.api.dao.UnivDaySent;

import com.zenvafen.api.entity.UnivDaySent;

public interface UnivDaySentDao {

    void add(UnivDaySent univDaySent) throws Exception ;

    void edit(UnivDaySent univDaySent)throws Exception ;

    UnivDaySent get(String theDay)throws Exception ;

}
