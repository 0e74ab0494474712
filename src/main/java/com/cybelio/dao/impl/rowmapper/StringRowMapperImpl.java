/*
 * Maps column 1 of the current row to a String through one shared instance. Unlike the numeric
 * mappers, SQL NULL comes back as null.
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
public class StringRowMapperImpl implements RowMapper<String>{
	
	private static StringRowMapperImpl instance = new StringRowMapperImpl();
	
	public static StringRowMapperImpl getInstance(){
		return instance;
	}
	
	private StringRowMapperImpl(){}
	
	public String getObjectFromCurrentRow(ResultSet rs) throws SQLException, DaoException {
		return rs.getString(1);
	}
	
}
