/*
 * Single-method factory returning a new Dao; DaoFactoryBean supplies the implementation.
 */
package com.cybelio.dao;

public interface DaoFactory {
	Dao createDao();
}
