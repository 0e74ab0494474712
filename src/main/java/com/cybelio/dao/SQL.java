/*
 * Pairs one SQL text with its parameter values so several statements can be passed together in one
 * batch call.
 */
package com.cybelio.dao;

/**
 * 一条SQL语句及其IN参数，供FitDao.updateMulti使用
 */
public class SQL {
	private String sql;
	private Object[] args;

	public SQL(String sql, Object... args) {
		this.sql = sql;
		this.args = args;
	}

	public String getSql() {
		return sql;
	}

	public Object[] getArgs() {
		return args;
	}
}
