/*
 * Maps column 1 of the current row to a Boolean through one shared instance that holds no state.
 * SQL NULL comes back as false, so it cannot be told apart from a real false.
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
public class BooleanRowMapperImpl implements RowMapper<Boolean>{
	
	
	private static BooleanRowMapperImpl instance = new BooleanRowMapperImpl();
	
	public static BooleanRowMapperImpl getInstance(){
		return instance;
	}
	
	private BooleanRowMapperImpl(){}
	
	public Boolean getObjectFromCurrentRow(ResultSet rs) throws SQLException, DaoException {
		return rs.getBoolean(1);
	}
	
}
