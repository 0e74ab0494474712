/*
 * Indexed, sized collection of Record rows from one query.
 */
package com.cybelio.dao;

public interface Records
{
	Record getRecord(int index) throws DaoException;
	int size();
}
