/*
 * Tests ServiceLocator's home lookups. A null JNDI name or class fails with one fixed message
 * before any lookup. An unbound name fails with the naming service's own message. An environment
 * set through ServiceLocatorEnvironment decides which naming service answers. That environment
 * lives in a shared singleton, so it is cleared after each test and does not leak into the next
 * one.
 */
package com.welnolio.api.rating;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanRemoteHome;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ServiceLocatorTest {

	/**
	 * Expected message for a missing name or class, for getHome and getLocalHome alike.
	 */
	private static final String NOT_SET = "JNDI look-up name for Home or Class type is not set";

	/** Naming service that a caller's environment names in place of the default one. */
	public static class CallersContextFactory implements InitialContextFactory {
		/**
		 * Static because JNDI builds this factory itself from the class name in the environment,
		 * so the test can only hand it the mocked context through a field set before the lookup.
		 */
		static Context context;

		public Context getInitialContext(Hashtable<?, ?> environment) {
			return context;
		}
	}

	@AfterEach
	void reset() {
		// Clears the environment that homeIsLookedUpWithTheEnvironmentTheCallerSets installs.
		ServiceLocatorEnvironment.getInstance().setServiceLocatorEnv(null);
	}

	@Test
	void missingNameOrClassFailsBeforeAnyLookup() {
		ServiceLocator locator = ServiceLocator.getInstance();

		assertEquals(NOT_SET, assertThrows(ServiceLocatorException.class, () -> locator.getHome(null, ICrestelRatingApiSessionBeanRemoteHome.class)).getMessage());
		assertEquals(NOT_SET, assertThrows(ServiceLocatorException.class, () -> locator.getHome(ICrestelRatingApiSessionBeanRemoteHome.JNDI_NAME, null)).getMessage());
		assertEquals(NOT_SET, assertThrows(ServiceLocatorException.class, () -> locator.getLocalHome(null, ICrestelRatingApiSessionBeanLocalHome.class)).getMessage());
	}

	@Test
	void unboundNameFailsWithTheNamingMessage() throws Exception {
		// Takes the exact message the default in-memory naming service gives for this unbound
		// name, so the test does not hard-code it.
		NamingException naming = assertThrows(NamingException.class, () -> new InitialContext().lookup("NoSuchBean"));

		assertEquals(naming.getMessage(), assertThrows(ServiceLocatorException.class,
				() -> ServiceLocator.getInstance().getHome("NoSuchBean", ICrestelRatingApiSessionBeanRemoteHome.class)).getMessage());
		assertEquals(naming.getMessage(), assertThrows(ServiceLocatorException.class,
				() -> ServiceLocator.getInstance().getLocalHome("NoSuchBean", ICrestelRatingApiSessionBeanLocalHome.class)).getMessage());
	}

	@Test
	void homeIsLookedUpWithTheEnvironmentTheCallerSets() throws Exception {
		ICrestelRatingApiSessionBeanRemoteHome home = mock(ICrestelRatingApiSessionBeanRemoteHome.class);
		CallersContextFactory.context = mock(Context.class);
		when(CallersContextFactory.context.lookup(ICrestelRatingApiSessionBeanRemoteHome.JNDI_NAME)).thenReturn(home);
		Hashtable<String, String> env = new Hashtable<String, String>();
		// Names the factory class, so an InitialContext built with this environment gets the
		// mocked context.
		env.put(Context.INITIAL_CONTEXT_FACTORY, CallersContextFactory.class.getName());
		ServiceLocatorEnvironment.getInstance().setServiceLocatorEnv(env);

		// Identity proves that the home came from the caller's context and not from the default
		// one.
		assertSame(home, ServiceLocator.getInstance().getHome(ICrestelRatingApiSessionBeanRemoteHome.JNDI_NAME, ICrestelRatingApiSessionBeanRemoteHome.class));
	}
}
