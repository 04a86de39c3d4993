/*
 * Runs one parameterized test for each of seven home factories. Each home interface's name
 * constants are read by reflection, and Mockito mocks are bound under them in the in-memory JNDI.
 * The test checks that the no-argument getHome keeps returning the first home it found, that
 * getHome(Hashtable) looks up whatever is bound at that moment, and that getLocalHome finds the
 * local home. Both names are unbound in finally, so a failed assertion leaves no binding behind.
 */
package com.welnolio.ejb.rating.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.Mockito.mock;

import com.welnolio.ejb.rating.interfaces.IConnectionFatorySessionLocalHome;
import com.welnolio.ejb.rating.interfaces.IConnectionFatorySessionRemoteHome;
import com.welnolio.ejb.rating.interfaces.ICrestelOffLineRatingSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelOffLineRatingSessionBeanRemoteHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingAgentSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingAgentSessionBeanRemoteHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanRemoteHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingOfflineSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingOfflineSessionBeanRemoteHome;
import com.welnolio.ejb.rating.interfaces.ICrestelReRatingAgentSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelReRatingAgentSessionBeanRemoteHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRecurringChargeAgentSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRecurringChargeAgentSessionBeanRemoteHome;

import java.util.Hashtable;
import java.util.stream.Stream;

import javax.naming.InitialContext;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class HomeFactoriesTest {

	/**
	 * Each row is the factory class, its remote home interface and its local home interface. They
	 * are used only through reflection, so covering another factory takes only a new row.
	 */
	static Stream<Arguments> factories() {
		return Stream.of(
				Arguments.of(ConnectionFatorySessionHomeFactory.class, IConnectionFatorySessionRemoteHome.class, IConnectionFatorySessionLocalHome.class),
				Arguments.of(CrestelOffLineRatingSessionBeanHomeFactory.class, ICrestelOffLineRatingSessionBeanRemoteHome.class, ICrestelOffLineRatingSessionBeanLocalHome.class),
				Arguments.of(CrestelRatingAgentSessionBeanHomeFactory.class, ICrestelRatingAgentSessionBeanRemoteHome.class, ICrestelRatingAgentSessionBeanLocalHome.class),
				Arguments.of(CrestelRatingApiSessionBeanHomeFactory.class, ICrestelRatingApiSessionBeanRemoteHome.class, ICrestelRatingApiSessionBeanLocalHome.class),
				Arguments.of(CrestelRatingOfflineSessionBeanHomeFactory.class, ICrestelRatingOfflineSessionBeanRemoteHome.class, ICrestelRatingOfflineSessionBeanLocalHome.class),
				Arguments.of(CrestelReRatingAgentSessionBeanHomeFactory.class, ICrestelReRatingAgentSessionBeanRemoteHome.class, ICrestelReRatingAgentSessionBeanLocalHome.class),
				Arguments.of(CrestelRecurringChargeAgentSessionBeanHomeFactory.class, ICrestelRecurringChargeAgentSessionBeanRemoteHome.class, ICrestelRecurringChargeAgentSessionBeanLocalHome.class));
	}

	@ParameterizedTest
	@MethodSource("factories")
	void factoryFindsTheRemoteHomeCachedOrFreshAndTheLocalHome(Class<?> factory, Class<?> remoteHome, Class<?> localHome) throws Exception {
		InitialContext ctx = new InitialContext();
		// Static fields, hence get(null).
		String remoteName = (String) remoteHome.getField("JNDI_NAME").get(null);
		String localName = (String) localHome.getField("COMP_NAME").get(null);
		// The local home's COMP_NAME and JNDI_NAME must be equal, so the single binding under
		// COMP_NAME covers both names.
		assertEquals(localName, localHome.getField("JNDI_NAME").get(null));
		try {
			Object first = bind(ctx, remoteName, remoteHome);
			assertSame(first, factory.getMethod("getHome").invoke(null));
			// The rebind replaces first, yet the no-argument getHome still returns first from its
			// cache.
			Object second = bind(ctx, remoteName, remoteHome);
			assertSame(first, factory.getMethod("getHome").invoke(null));
			// With an empty environment the lookup goes to the default in-memory context and
			// returns the home bound now.
			assertSame(second, factory.getMethod("getHome", Hashtable.class).invoke(null, new Hashtable<String, String>()));
			Object third = bind(ctx, remoteName, remoteHome);
			// A third binding is found too, so each getHome(Hashtable) call looks up again.
			assertSame(third, factory.getMethod("getHome", Hashtable.class).invoke(null, new Hashtable<String, String>()));

			Object local = bind(ctx, localName, localHome);
			assertSame(local, factory.getMethod("getLocalHome").invoke(null));
		} finally {
			ctx.unbind(remoteName);
			ctx.unbind(localName);
		}
	}

	/**
	 * Returns the bound mock so the caller can compare it by identity. rebind replaces any mock
	 * bound earlier under the name.
	 */
	private static Object bind(InitialContext ctx, String name, Class<?> type) throws Exception {
		Object home = mock(type);
		ctx.rebind(name, home);
		return home;
	}
}
