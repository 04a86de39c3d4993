package com.welnolio.ejb.rating.factory;

import com.welnolio.ejb.rating.interfaces.ICrestelRatingOfflineSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingOfflineSessionBeanRemoteHome;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * 
 * Factory that knows how to look up the home interface
 * 
 */
public class CrestelRatingOfflineSessionBeanHomeFactory {

	/**
	 * Cache the EJBHome so we don't have to perform a JNDI lookup each time it is
	 * used.
	 */
	private static ICrestelRatingOfflineSessionBeanRemoteHome cachedRemoteHome = null;

	/**
	 * Cache the EJBLocalHome so we don't have to perform a JNDI lookup each time
	 * it is used.
	 */
	private static ICrestelRatingOfflineSessionBeanLocalHome cachedLocalHome = null;

	/**
	 * Find/create the remote home.
	 */
	public static ICrestelRatingOfflineSessionBeanRemoteHome getHome() throws NamingException {
		// Only a successful lookup fills the cache. After a failure it stays null, so a later call
		// tries again.
		if (cachedRemoteHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				Object objRef = initialContext.lookup(ICrestelRatingOfflineSessionBeanRemoteHome.JNDI_NAME);
				cachedRemoteHome = (ICrestelRatingOfflineSessionBeanRemoteHome) PortableRemoteObject.narrow(objRef, ICrestelRatingOfflineSessionBeanRemoteHome.class);
			} finally {
				// Closed in finally so the context is released even when the lookup or narrow
				// throws.
				initialContext.close();
			}
		}
		return cachedRemoteHome;
	}

	/**
	 * Find/create the remote home.
	 */
	public static ICrestelRatingOfflineSessionBeanRemoteHome getHome(Hashtable environment) throws NamingException {
		// Bypasses and never fills the cache. Each call looks the home up with the environment it
		// is given.
		InitialContext initialContext = new InitialContext(environment);
		try {
			Object objRef = initialContext.lookup(ICrestelRatingOfflineSessionBeanRemoteHome.JNDI_NAME);
			return (ICrestelRatingOfflineSessionBeanRemoteHome) PortableRemoteObject.narrow(objRef, ICrestelRatingOfflineSessionBeanRemoteHome.class);
		} finally {
			initialContext.close();
		}
	}

	/**
	 * Find/create the local home.
	 */
	public static ICrestelRatingOfflineSessionBeanLocalHome getLocalHome() throws NamingException {
		if (cachedLocalHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				// A java:comp/env name, resolvable only where the caller's component declares this
				// reference. Plain cast, no narrow.
				cachedLocalHome = (ICrestelRatingOfflineSessionBeanLocalHome) initialContext.lookup(ICrestelRatingOfflineSessionBeanLocalHome.COMP_NAME);
			} finally {
				initialContext.close();
			}
		}
		return cachedLocalHome;
	}
}
