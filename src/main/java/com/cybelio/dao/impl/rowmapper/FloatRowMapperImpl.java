/*
 * Maps column 1 of the current row to a Float through one shared instance. getFloat gives 0.0 for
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
public class FloatRowMapperImpl implements RowMapper<Float>{
	
	private static FloatRowMapperImpl instance = new FloatRowMapperImpl();
	
	public static FloatRowMapperImpl getInstance(){
		return instance;
	}
	
	private FloatRowMapperImpl(){}
	
	public Float getObjectFromCurrentRow(ResultSet rs) throws SQLException, DaoException {
		return rs.getFloat(1);
	}
	
}
