/*
 * Maps column 1 of the current row to a Long through one shared instance. getLong gives 0 for SQL
 * NULL, so null is never returned.
 */
package com.cybelio.dao.impl.rowmapper;

import com.cybelio.dao.DaoException;
import com.cybelio.dao.RowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 这个真不用new，可以预先创一个实例来用
 *
 */
public class LongRowMapperImpl implements RowMapper<Long>{
	
	private static LongRowMapperImpl instance = new LongRowMapperImpl();
	
	public static LongRowMapperImpl getInstance(){
		return instance;
	}
	
	private LongRowMapperImpl(){}
	
	public Long getObjectFromCurrentRow(ResultSet rs) throws SQLException, DaoException {
		return rs.getLong(1);
	}
	
}
