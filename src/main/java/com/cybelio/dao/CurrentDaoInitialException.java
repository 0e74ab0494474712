/*
 * Thrown by DaoCreater.currentDao to wrap a DaoException raised while creating the thread's Dao or
 * opening its transaction; each constructor just forwards to DaoException.
 */
package com.cybelio.dao;

/**
 * 当前DAO初始化异常类
 */
public class CurrentDaoInitialException extends DaoException {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 5926743963880968035L;

	public CurrentDaoInitialException() {
		super();
	}

	public CurrentDaoInitialException(String message, Throwable cause) {
		super(message, cause);
	}

	public CurrentDaoInitialException(String message) {
		super(message);
	}

	public CurrentDaoInitialException(Throwable cause) {
		super(cause);
	}

}
