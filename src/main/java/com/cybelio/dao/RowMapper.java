/*
 * Callback that turns the ResultSet's current row into one object.
 */
package com.cybelio.dao;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 将结果集中的一行映射成对象的规则接口。
 */
public interface RowMapper<T>
{
	T getObjectFromCurrentRow(ResultSet rs) throws SQLException, DaoException;
}
