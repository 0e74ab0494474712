/*
 * Maps column 1 of the current row to an Integer through one shared instance. getInt gives 0 for
 * SQL NULL, so null is never returned.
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
public class IntegerRowMapperImpl implements RowMapper<Integer>{
	
	private static IntegerRowMapperImpl instance = new IntegerRowMapperImpl();
	
	public static IntegerRowMapperImpl getInstance(){
		return instance;
	}
	
	private IntegerRowMapperImpl(){}
	
	public Integer getObjectFromCurrentRow(ResultSet rs) throws SQLException, DaoException {
		return rs.getInt(1);
	}
	
}
