/*
 * MyBatis data source factory that swaps the inherited pooled source for a Druid pool in the
 * constructor, so the configured properties are applied to that pool.
 */
package com.zenvafen.api.factorys;

import com.alibaba.druid.pool.DruidDataSource;

import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.ibatis.datasource.pooled.PooledDataSourceFactory;

/**
 * 自定义阿里数据库连接工厂
 *
 */
public class DruidDataSourceFactory extends PooledDataSourceFactory {

    public DruidDataSourceFactory() {
        this.dataSource = new DruidDataSource();
    }

    @Override
    public DataSource getDataSource() {
    	// Druid's init runs before the pool is handed out; a SQLException is rethrown wrapped in
    	// an unchecked RuntimeException.
    	try {
			((DruidDataSource) dataSource).init();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
        return dataSource;
    }
}
