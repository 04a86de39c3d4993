package com.welnolio.ejb.rating.factory;

import com.welnolio.ejb.rating.interfaces.IConnectionFatorySessionLocalHome;
import com.welnolio.ejb.rating.interfaces.IConnectionFatorySessionRemoteHome;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 *
 * Factory that knows how to look up the home interface
 * 
 */
public class ConnectionFatorySessionHomeFactory {

	/**
	 * Cache the EJBHome so we don't have to perform a JNDI lookup each time it is
	 * used.
	 */
	private static IConnectionFatorySessionRemoteHome cachedRemoteHome = null;

	/**
	 * Cache the EJBLocalHome so we don't have to perform a JNDI lookup each time
	 * it is used.
	 */
	private static IConnectionFatorySessionLocalHome cachedLocalHome = null;

	/**
	 * Find/create the remote home.
	 */
	public static IConnectionFatorySessionRemoteHome getHome() throws NamingException {
		// The first successful lookup is kept for the life of the class. A failed lookup leaves
		// the cache null, so the next call tries again.
		if (cachedRemoteHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				Object objRef = initialContext.lookup(IConnectionFatorySessionRemoteHome.JNDI_NAME);
				cachedRemoteHome = (IConnectionFatorySessionRemoteHome) PortableRemoteObject.narrow(objRef, IConnectionFatorySessionRemoteHome.class);
			} finally {
				// The context is closed in finally, so it is released even when the lookup or
				// narrow throws.
				initialContext.close();
			}
		}
		return cachedRemoteHome;
	}

	/**
	 * Find/create the remote home.
	 */
	public static IConnectionFatorySessionRemoteHome getHome(Hashtable environment) throws NamingException {
		// Not cached and leaves cachedRemoteHome untouched. Each call does a fresh lookup against
		// the given environment.
		InitialContext initialContext = new InitialContext(environment);
		try {
			Object objRef = initialContext.lookup(IConnectionFatorySessionRemoteHome.JNDI_NAME);
			return (IConnectionFatorySessionRemoteHome) PortableRemoteObject.narrow(objRef, IConnectionFatorySessionRemoteHome.class);
		} finally {
			initialContext.close();
		}
	}

	/**
	 * Find/create the local home.
	 */
	public static IConnectionFatorySessionLocalHome getLocalHome() throws NamingException {
		if (cachedLocalHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				// Resolves only where the caller's component environment declares this ejb
				// reference. Cast directly, without narrow.
				cachedLocalHome = (IConnectionFatorySessionLocalHome) initialContext.lookup(IConnectionFatorySessionLocalHome.COMP_NAME);
			} finally {
				initialContext.close();
			}
		}
		return cachedLocalHome;
	}
}
