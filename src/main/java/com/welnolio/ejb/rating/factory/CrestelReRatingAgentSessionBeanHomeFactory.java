package com.welnolio.ejb.rating.factory;

import com.welnolio.ejb.rating.interfaces.ICrestelReRatingAgentSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelReRatingAgentSessionBeanRemoteHome;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * 
 * Factory that knows how to look up the home interface
 * 
 */
public class CrestelReRatingAgentSessionBeanHomeFactory {

	/**
	 * Cache the EJBHome so we don't have to perform a JNDI lookup each time it is
	 * used.
	 */
	private static ICrestelReRatingAgentSessionBeanRemoteHome cachedRemoteHome = null;

	/**
	 * Cache the EJBLocalHome so we don't have to perform a JNDI lookup each time
	 * it is used.
	 */
	private static ICrestelReRatingAgentSessionBeanLocalHome cachedLocalHome = null;

	/**
	 * Find/create the remote home.
	 */
	public static ICrestelReRatingAgentSessionBeanRemoteHome getHome() throws NamingException {
		// Kept after the first successful lookup. A failed lookup leaves it null and the next call
		// retries.
		if (cachedRemoteHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				Object objRef = initialContext.lookup(ICrestelReRatingAgentSessionBeanRemoteHome.JNDI_NAME);
				cachedRemoteHome = (ICrestelReRatingAgentSessionBeanRemoteHome) PortableRemoteObject.narrow(objRef, ICrestelReRatingAgentSessionBeanRemoteHome.class);
			} finally {
				// Runs whether the lookup and narrow succeed or throw, so the context is always
				// closed.
				initialContext.close();
			}
		}
		return cachedRemoteHome;
	}

	/**
	 * Find/create the remote home.
	 */
	public static ICrestelReRatingAgentSessionBeanRemoteHome getHome(Hashtable environment) throws NamingException {
		// Not cached. Each call does a fresh lookup with the supplied environment and leaves
		// cachedRemoteHome alone.
		InitialContext initialContext = new InitialContext(environment);
		try {
			Object objRef = initialContext.lookup(ICrestelReRatingAgentSessionBeanRemoteHome.JNDI_NAME);
			return (ICrestelReRatingAgentSessionBeanRemoteHome) PortableRemoteObject.narrow(objRef, ICrestelReRatingAgentSessionBeanRemoteHome.class);
		} finally {
			initialContext.close();
		}
	}

	/**
	 * Find/create the local home.
	 */
	public static ICrestelReRatingAgentSessionBeanLocalHome getLocalHome() throws NamingException {
		if (cachedLocalHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				// Found through the caller's component environment, so it resolves only where that
				// reference is declared. Cast without narrow.
				cachedLocalHome = (ICrestelReRatingAgentSessionBeanLocalHome) initialContext.lookup(ICrestelReRatingAgentSessionBeanLocalHome.COMP_NAME);
			} finally {
				initialContext.close();
			}
		}
		return cachedLocalHome;
	}
}
