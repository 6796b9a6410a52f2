/*
 * Contract for storing and reading Level records, which are keyed by a String level name rather
 * than a numeric id.
 */
package com.zenvafen.api.dao.Level;

import com.zenvafen.api.entity.Level;

import java.util.List;

public interface LevelDao {
	//添加单个Entity
	void add(Level level) throws Exception;

	//更新单个Entity
	void edit(Level level) throws Exception;

	//根据主键取单个Entity
	Level get(String levelName) throws Exception;

	//取所有的Entity
	List<Level> getAll() throws Exception;

}
