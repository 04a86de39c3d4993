package com.welnolio.ejb.rating.factory;

import com.welnolio.ejb.rating.interfaces.ICrestelRecurringChargeAgentSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRecurringChargeAgentSessionBeanRemoteHome;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * 
 * Factory that knows how to look up the home interface
 * 
 */
public class CrestelRecurringChargeAgentSessionBeanHomeFactory {

	/**
	 * Cache the EJBHome so we don't have to perform a JNDI lookup each time it is
	 * used.
	 */
	private static ICrestelRecurringChargeAgentSessionBeanRemoteHome cachedRemoteHome = null;

	/**
	 * Cache the EJBLocalHome so we don't have to perform a JNDI lookup each time
	 * it is used.
	 */
	private static ICrestelRecurringChargeAgentSessionBeanLocalHome cachedLocalHome = null;

	/**
	 * Find/create the remote home.
	 */
	public static ICrestelRecurringChargeAgentSessionBeanRemoteHome getHome() throws NamingException {
		// Cached once a lookup succeeds. A failure leaves it null, and the next call performs the
		// lookup again.
		if (cachedRemoteHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				Object objRef = initialContext.lookup(ICrestelRecurringChargeAgentSessionBeanRemoteHome.JNDI_NAME);
				cachedRemoteHome = (ICrestelRecurringChargeAgentSessionBeanRemoteHome) PortableRemoteObject.narrow(objRef, ICrestelRecurringChargeAgentSessionBeanRemoteHome.class);
			} finally {
				// The finally block releases the context even if the lookup or narrow throws.
				initialContext.close();
			}
		}
		return cachedRemoteHome;
	}

	/**
	 * Find/create the remote home.
	 */
	public static ICrestelRecurringChargeAgentSessionBeanRemoteHome getHome(Hashtable environment) throws NamingException {
		// Uncached. Every call looks the home up with the given environment and does not update
		// cachedRemoteHome.
		InitialContext initialContext = new InitialContext(environment);
		try {
			Object objRef = initialContext.lookup(ICrestelRecurringChargeAgentSessionBeanRemoteHome.JNDI_NAME);
			return (ICrestelRecurringChargeAgentSessionBeanRemoteHome) PortableRemoteObject.narrow(objRef, ICrestelRecurringChargeAgentSessionBeanRemoteHome.class);
		} finally {
			initialContext.close();
		}
	}

	/**
	 * Find/create the local home.
	 */
	public static ICrestelRecurringChargeAgentSessionBeanLocalHome getLocalHome() throws NamingException {
		if (cachedLocalHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				// Uses a java:comp/env name, so it resolves only inside a component that declares
				// this reference. Cast directly, without narrow.
				cachedLocalHome = (ICrestelRecurringChargeAgentSessionBeanLocalHome) initialContext.lookup(ICrestelRecurringChargeAgentSessionBeanLocalHome.COMP_NAME);
			} finally {
				initialContext.close();
			}
		}
		return cachedLocalHome;
	}
}
