/*
 * Declares insert, update, batch insert and a lookup by class id and exam id for UnivClassOwnHear
 * records, with no areaid key.
 */
package com.zenvafen.api.dao.UnivClassOwnHear;

import com.zenvafen.api.entity.UnivClassOwnHear;

import java.util.List;

public interface UnivClassOwnHearDao {
    void add(UnivClassOwnHear classOwnHear) throws Exception;
    void edit(UnivClassOwnHear classOwnHear) throws Exception;
    UnivClassOwnHear get(Long classesId, Integer examId) throws Exception;
    void adds(List<UnivClassOwnHear> classOwnHear) throws Exception;
}
