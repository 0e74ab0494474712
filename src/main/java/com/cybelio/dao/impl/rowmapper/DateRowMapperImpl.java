/*
 * Maps column 1 of the current row to a Date through one shared instance. The value is a
 * Timestamp, which keeps the time of day, and SQL NULL gives null.
 */
package com.cybelio.dao.impl.rowmapper;

import com.cybelio.dao.DaoException;
import com.cybelio.dao.RowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * 这个真不用new，可以预先创一个实例来用
 *
 */
public class DateRowMapperImpl implements RowMapper<Date>{
	
	private static DateRowMapperImpl instance = new DateRowMapperImpl();
	
	public static DateRowMapperImpl getInstance(){
		return instance;
	}
	
	private DateRowMapperImpl(){}
	
	public Date getObjectFromCurrentRow(ResultSet rs) throws SQLException, DaoException {
		return rs.getTimestamp(1);
	}
	
}
