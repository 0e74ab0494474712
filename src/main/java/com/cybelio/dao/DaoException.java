/*
 * Unchecked exception thrown by the Dao layer, whose messages the tests compare exactly; each
 * constructor passes its arguments straight to RuntimeException.
 */
package com.cybelio.dao;

/**
 * Dao操作异常类
 */
public class DaoException extends RuntimeException {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = -3528704622937413652L;

	public DaoException() {
		super();
	}

	public DaoException(String message, Throwable cause) {
		super(message, cause);
	}

	public DaoException(String message) {
		super(message);
	}

	public DaoException(Throwable cause) {
		super(cause);
	}

}
