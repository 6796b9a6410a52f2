/*
 * Defines the storage contract for app version records: writing and updating them, and reading one
 * by id or the newest one of a given type. It also draws the next id from a sequence and reads one
 * page of a type's versions. Implementations report storage failures through the checked Exception
 * each method declares.
 */
package com.zenvafen.api.dao.Version;

import com.zenvafen.api.entity.Version;

import java.util.List;

public interface VersionDao {
	/**
	 * 新增版本
	 * @param version
	 * @throws Exception
	 */
	public void add(Version version) throws Exception;

	/**
	 * 更新版本
	 * @param version
	 * @throws Exception
	 */
	public void edit(Version version) throws Exception;

	/**
	 * 查询指定id的版本信息
	 * @param versionId
	 * @return
	 * @throws Exception
	 */
	public Version get(Integer versionId) throws Exception;

	/**
	 * 得到版本序列id
	 * @return
	 * @throws Exception
	 */
	public Integer getSeqId() throws Exception;

	/**
	 * 根据类型查询最新版本
	 * @param versionType
	 * @return
	 * @throws Exception
	 */
	public Version getlLastVersion(Integer versionType) throws Exception;

	/**
	 * 查询版本列表
	 * @param versionType
	 * @param pageSize
	 * @param pageNum
	 * @return
	 * @throws Exception
	 */
	List<Version> getVersions(Integer versionType,Integer pageSize,Integer pageNum) throws Exception;
}
