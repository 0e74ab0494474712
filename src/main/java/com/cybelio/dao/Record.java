/*
 * Contract for one row returned by a query: each value is read by field name, either raw or
 * converted to a number, boolean, string or date, with an optional date pattern.
 */
package com.cybelio.dao;

import java.util.Date;

/**
 * query得到的一条记录接口
 */
public interface Record
{
	Object get(String fieldName) throws DaoException;
	int getInt(String fieldName) throws DaoException;
	long getLong(String fieldName) throws DaoException;
	float getFloat(String fieldName) throws DaoException;
	double getDouble(String fieldName) throws DaoException;
	boolean getBoolean(String fieldName) throws DaoException;
	String getString(String fieldName) throws DaoException;
	Date getDate(String fieldName) throws DaoException;
	Date getDate(String fieldName, String datePattern) throws DaoException;
}
