package com.welnolio.ejb.rating.factory;

import com.welnolio.ejb.rating.interfaces.ICrestelOffLineRatingSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelOffLineRatingSessionBeanRemoteHome;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * 
 * Factory that knows how to look up the home interface
 * 
 */
public class CrestelOffLineRatingSessionBeanHomeFactory {

	/**
	 * Cache the EJBHome so we don't have to perform a JNDI lookup each time it is
	 * used.
	 */
	private static ICrestelOffLineRatingSessionBeanRemoteHome cachedRemoteHome = null;

	/**
	 * Cache the EJBLocalHome so we don't have to perform a JNDI lookup each time
	 * it is used.
	 */
	private static ICrestelOffLineRatingSessionBeanLocalHome cachedLocalHome = null;

	/**
	 * Find/create the remote home.
	 */
	public static ICrestelOffLineRatingSessionBeanRemoteHome getHome() throws NamingException {
		// Only a successful lookup is cached. After a failure the cache stays null and the next
		// call looks it up again.
		if (cachedRemoteHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				Object objRef = initialContext.lookup(ICrestelOffLineRatingSessionBeanRemoteHome.JNDI_NAME);
				cachedRemoteHome = (ICrestelOffLineRatingSessionBeanRemoteHome) PortableRemoteObject.narrow(objRef, ICrestelOffLineRatingSessionBeanRemoteHome.class);
			} finally {
				// Closed in finally so the context is released even if the lookup or narrow fails.
				initialContext.close();
			}
		}
		return cachedRemoteHome;
	}

	/**
	 * Find/create the remote home.
	 */
	public static ICrestelOffLineRatingSessionBeanRemoteHome getHome(Hashtable environment) throws NamingException {
		// Bypasses the cache entirely. Every call looks the home up again with the supplied
		// environment.
		InitialContext initialContext = new InitialContext(environment);
		try {
			Object objRef = initialContext.lookup(ICrestelOffLineRatingSessionBeanRemoteHome.JNDI_NAME);
			return (ICrestelOffLineRatingSessionBeanRemoteHome) PortableRemoteObject.narrow(objRef, ICrestelOffLineRatingSessionBeanRemoteHome.class);
		} finally {
			initialContext.close();
		}
	}

	/**
	 * Find/create the local home.
	 */
	public static ICrestelOffLineRatingSessionBeanLocalHome getLocalHome() throws NamingException {
		if (cachedLocalHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				// A java:comp/env name, so it resolves only inside a component that declares this
				// reference. Cast without narrow.
				cachedLocalHome = (ICrestelOffLineRatingSessionBeanLocalHome) initialContext.lookup(ICrestelOffLineRatingSessionBeanLocalHome.COMP_NAME);
			} finally {
				initialContext.close();
			}
		}
		return cachedLocalHome;
	}
}
