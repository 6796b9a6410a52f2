/*
 * Declares insert, update and lookup by video id for DubVideoDynamic records; every method may
 * throw any exception.
 */
package com.zenvafen.api.dao.DubVideoDynamic;

import com.zenvafen.api.entity.DubVideoDynamic;

public interface DubVideoDynamicDao {
	public void add(DubVideoDynamic dubVideoDynamic) throws Exception;

	public void edit(DubVideoDynamic dubVideoDynamic) throws Exception;

	public DubVideoDynamic get(Long videoID) throws Exception;
}
