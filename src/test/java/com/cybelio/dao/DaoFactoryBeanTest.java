/*
 * Builds a DaoFactoryBean from a Spring bean definition and checks two ways of configuring it: a
 * Properties object loaded from the classpath, and separate setter properties. It also checks the
 * error raised when a required key is absent.
 */
package com.cybelio.dao;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;

import com.cybelio.dao.impl.NoTransactionDaoImpl;
import com.cybelio.dao.impl.TransactionDaoImpl;

public class DaoFactoryBeanTest {

	private static Properties dbProperties() throws Exception {
		Properties props = new Properties();
		props.load(DaoFactoryBeanTest.class.getResourceAsStream("/db.properties"));
		return props;
	}

	/**
	 * A fresh bean factory for each call keeps each test's configuration separate, and the bean is
	 * fetched as DaoFactory, the type the tests use.
	 */
	private static DaoFactory daoFactory(BeanDefinitionBuilder definition) {
		DefaultListableBeanFactory beanFactory = new DefaultListableBeanFactory();
		beanFactory.registerBeanDefinition("daoFactory", definition.getBeanDefinition());
		return beanFactory.getBean("daoFactory", DaoFactory.class);
	}

	@Test
	public void daoPropertiesConfigureTheFactory() throws Exception {
		DaoFactory factory = daoFactory(BeanDefinitionBuilder.genericBeanDefinition(DaoFactoryBean.class)
				.addPropertyValue("daoProperties", dbProperties()));
		Dao dao = factory.createDao();
		try {
			assertTrue(dao instanceof TransactionDaoImpl);
			// The default kind is transactional, so a transaction must be open before the query
			// runs.
			dao.beginTransaction();
			assertNotNull(dao.queryInteger("select count(*) from student"));
		} finally {
			dao.close();
		}
	}

	@Test
	public void settersAloneConfigureTheFactory() throws Exception {
		// Setting use_transaction to the string false selects the non-transactional kind, which
		// can query without beginTransaction.
		DaoFactory factory = daoFactory(BeanDefinitionBuilder.genericBeanDefinition(DaoFactoryBean.class)
				.addPropertyValue("driver_class", "org.h2.Driver")
				.addPropertyValue("url", dbProperties().getProperty("connection.url"))
				.addPropertyValue("user", "sa").addPropertyValue("password", "")
				.addPropertyValue("use_transaction", "false"));
		Dao dao = factory.createDao();
		try {
			assertTrue(dao instanceof NoTransactionDaoImpl);
			assertNotNull(dao.queryInteger("select count(*) from student"));
		} finally {
			dao.close();
		}
	}

	@Test
	public void aMissingKeyIsRefused() throws Exception {
		Properties props = dbProperties();
		props.remove("connection.url");
		// getBean succeeds without the key; the missing connection.url is reported only by
		// createDao, as a DaoException whose message names the key.
		DaoFactory factory = daoFactory(BeanDefinitionBuilder.genericBeanDefinition(DaoFactoryBean.class)
				.addPropertyValue("daoProperties", props));
		try {
			factory.createDao();
			fail();
		} catch (DaoException e) {
			assertTrue(e.getMessage().contains("connection.url"));
		}
	}
}
