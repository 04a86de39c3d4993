package com.welnolio.ejb.rating.factory;

import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanRemoteHome;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * 
 * Factory that knows how to look up the home interface
 * 
 */
public class CrestelRatingApiSessionBeanHomeFactory {

	/**
	 * Cache the EJBHome so we don't have to perform a JNDI lookup each time it is
	 * used.
	 */
	private static ICrestelRatingApiSessionBeanRemoteHome cachedRemoteHome = null;

	/**
	 * Cache the EJBLocalHome so we don't have to perform a JNDI lookup each time
	 * it is used.
	 */
	private static ICrestelRatingApiSessionBeanLocalHome cachedLocalHome = null;

	/**
	 * Find/create the remote home.
	 */
	public static ICrestelRatingApiSessionBeanRemoteHome getHome() throws NamingException {
		// Cached after the first successful lookup. If the lookup fails the field stays null and
		// the next call retries.
		if (cachedRemoteHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				Object objRef = initialContext.lookup(ICrestelRatingApiSessionBeanRemoteHome.JNDI_NAME);
				cachedRemoteHome = (ICrestelRatingApiSessionBeanRemoteHome) PortableRemoteObject.narrow(objRef, ICrestelRatingApiSessionBeanRemoteHome.class);
			} finally {
				// The finally block closes the context whether the lookup and narrow succeed or
				// throw.
				initialContext.close();
			}
		}
		return cachedRemoteHome;
	}

	/**
	 * Find/create the remote home.
	 */
	public static ICrestelRatingApiSessionBeanRemoteHome getHome(Hashtable environment) throws NamingException {
		// No caching. Every call performs a new lookup against the supplied environment.
		InitialContext initialContext = new InitialContext(environment);
		try {
			Object objRef = initialContext.lookup(ICrestelRatingApiSessionBeanRemoteHome.JNDI_NAME);
			return (ICrestelRatingApiSessionBeanRemoteHome) PortableRemoteObject.narrow(objRef, ICrestelRatingApiSessionBeanRemoteHome.class);
		} finally {
			initialContext.close();
		}
	}

	/**
	 * Find/create the local home.
	 */
	public static ICrestelRatingApiSessionBeanLocalHome getLocalHome() throws NamingException {
		if (cachedLocalHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				// Resolves only inside a component that declares this ejb reference under
				// java:comp/env. Cast directly, without narrow.
				cachedLocalHome = (ICrestelRatingApiSessionBeanLocalHome) initialContext.lookup(ICrestelRatingApiSessionBeanLocalHome.COMP_NAME);
			} finally {
				initialContext.close();
			}
		}
		return cachedLocalHome;
	}
}
