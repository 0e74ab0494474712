/*
 * Spring FactoryBean exposing one DaoFactory whose createDao reads the shared lazy DaoConfig
 * singleton and returns a TransactionDaoImpl or NoTransactionDaoImpl built with it. The property
 * setters write straight into that singleton when Spring calls them, so all beans of this type in
 * one JVM share one configuration.
 */
package com.cybelio.dao;

import com.cybelio.dao.impl.DaoConfig;
import com.cybelio.dao.impl.NoTransactionDaoImpl;
import com.cybelio.dao.impl.TransactionDaoImpl;

import java.util.Properties;

import org.springframework.beans.factory.FactoryBean;

public class DaoFactoryBean implements FactoryBean<DaoFactory> {

	/**
	 * Read on each createDao call rather than captured in getObject, so a later setDaoProperties
	 * still takes effect.
	 */
	private Properties daoProperties;

	@Override
	public DaoFactory getObject() throws Exception {
		return new DaoFactory() {
			@Override
			public Dao createDao() {
				// When daoProperties were given, every createDao call re-initialises the shared
				// lazy DaoConfig from them, overriding values the setters below put into the same
				// singleton.
				if (daoProperties != null) {
					DaoConfig.getLazyInstance().init(daoProperties);
				}
				return DaoConfig.getLazyInstance().useTransaction() ? new TransactionDaoImpl(
						DaoConfig.getLazyInstance()) : new NoTransactionDaoImpl(
						DaoConfig.getLazyInstance());
			}
		};
	}

	@Override
	public Class<DaoFactory> getObjectType() {
		return DaoFactory.class;
	}

	@Override
	public boolean isSingleton() {
		// Spring caches the returned factory, but each createDao call still builds a new Dao.
		return true;
	}

	public void setDaoProperties(Properties daoProperties) {
		this.daoProperties = daoProperties;
	}

	public void setDriver_class(String driver_class) {
		DaoConfig.getLazyInstance().setDriver_class(driver_class);
	}

	public void setUrl(String url) {
		DaoConfig.getLazyInstance().setUrl(url);
	}

	public void setUser(String user) {
		DaoConfig.getLazyInstance().setUser(user);
	}

	public void setPassword(String password) {
		DaoConfig.getLazyInstance().setPassword(password);
	}

	public void setUse_transaction(boolean use_transaction) {
		DaoConfig.getLazyInstance().setUse_transaction(use_transaction);
	}
}
