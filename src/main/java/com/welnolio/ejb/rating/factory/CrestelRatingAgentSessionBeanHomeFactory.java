package com.welnolio.ejb.rating.factory;

import com.welnolio.ejb.rating.interfaces.ICrestelRatingAgentSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingAgentSessionBeanRemoteHome;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * 
 * Factory that knows how to look up the home interface
 * 
 */
public class CrestelRatingAgentSessionBeanHomeFactory {

	/**
	 * Cache the EJBHome so we don't have to perform a JNDI lookup each time it is
	 * used.
	 */
	private static ICrestelRatingAgentSessionBeanRemoteHome cachedRemoteHome = null;

	/**
	 * Cache the EJBLocalHome so we don't have to perform a JNDI lookup each time
	 * it is used.
	 */
	private static ICrestelRatingAgentSessionBeanLocalHome cachedLocalHome = null;

	/**
	 * Find/create the remote home.
	 */
	public static ICrestelRatingAgentSessionBeanRemoteHome getHome() throws NamingException {
		// Cached after the first successful lookup. A failure leaves it null so a later call
		// retries.
		if (cachedRemoteHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				Object objRef = initialContext.lookup(ICrestelRatingAgentSessionBeanRemoteHome.JNDI_NAME);
				cachedRemoteHome = (ICrestelRatingAgentSessionBeanRemoteHome) PortableRemoteObject.narrow(objRef, ICrestelRatingAgentSessionBeanRemoteHome.class);
			} finally {
				// Runs even when the lookup or narrow throws, so no context is left open.
				initialContext.close();
			}
		}
		return cachedRemoteHome;
	}

	/**
	 * Find/create the remote home.
	 */
	public static ICrestelRatingAgentSessionBeanRemoteHome getHome(Hashtable environment) throws NamingException {
		// Uncached. Each call does its own lookup with the given environment and does not touch
		// cachedRemoteHome.
		InitialContext initialContext = new InitialContext(environment);
		try {
			Object objRef = initialContext.lookup(ICrestelRatingAgentSessionBeanRemoteHome.JNDI_NAME);
			return (ICrestelRatingAgentSessionBeanRemoteHome) PortableRemoteObject.narrow(objRef, ICrestelRatingAgentSessionBeanRemoteHome.class);
		} finally {
			initialContext.close();
		}
	}

	/**
	 * Find/create the local home.
	 */
	public static ICrestelRatingAgentSessionBeanLocalHome getLocalHome() throws NamingException {
		if (cachedLocalHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				// Looked up in the caller's component environment, so it resolves only where that
				// reference is declared. Plain cast, no narrow.
				cachedLocalHome = (ICrestelRatingAgentSessionBeanLocalHome) initialContext.lookup(ICrestelRatingAgentSessionBeanLocalHome.COMP_NAME);
			} finally {
				initialContext.close();
			}
		}
		return cachedLocalHome;
	}
}
