/*
 * Looks up EJB home interfaces by JNDI name and narrows them to the requested class, turning
 * naming failures into ServiceLocatorException. getHome builds its InitialContext from the table
 * held by the ServiceLocatorEnvironment singleton when one is set, and from the default
 * environment otherwise. getLocalHome always uses the default context. Both release the context in
 * finally through close, so it is closed whether the lookup succeeds or throws.
 */
package com.welnolio.api.rating;

import com.welnolio.ratingapi.util.logger.Logger;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public final class ServiceLocator {

	private static final String MODULE = "  SRV_LOC   ";
	/**
	 * Created on the first getInstance call; the class keeps no per-instance state, so callers
	 * share this one object.
	 */
	private static ServiceLocator locator = null;

	private ServiceLocator() {

	}
	
	public static ServiceLocator getInstance() {
		if (locator == null) {
			locator = new ServiceLocator();
		}
		return locator;
	}

	public EJBHome getHome(String strName, Class clazz) throws ServiceLocatorException {
		InitialContext ctx = null;
		try {
			ServiceLocatorEnvironment env = ServiceLocatorEnvironment.getInstance();

			// A null table means no environment was ever set, or null was set; the default JNDI
			// environment is then used.
			if (env.getServiceLocatorEnv() != null) {
				ctx = new InitialContext(env.getServiceLocatorEnv());
			} else {
				ctx = new InitialContext();
			}

			Object objRef = null;
			// A null name or class throws ServiceLocatorException here; it is not a
			// NamingException, so the catch below passes it on, but finally still closes the
			// context.
			if (strName != null && clazz != null) {
				objRef = ctx.lookup(strName);
			} else {
				throw new ServiceLocatorException("JNDI look-up name for Home or Class type is not set");
			}

			return (EJBHome) PortableRemoteObject.narrow(objRef, clazz);

		} catch (NamingException ne) {
			if (Logger.isTraceEnabled()) {
				Logger.logTrace(MODULE,ne);
			}
			// Only the message is carried over; the cause's stack appears only in the trace log.
			throw new ServiceLocatorException(ne.getMessage());
		} finally {
			close(ctx);
		}
	}

	public EJBLocalHome getLocalHome(String strName, Class clazz) throws ServiceLocatorException {
		InitialContext ctx = null;
		try {
			// Ignores the ServiceLocatorEnvironment table that getHome honours.
			ctx = new InitialContext();

			Object objRef = null;
			if (strName != null && clazz != null) {
				objRef = ctx.lookup(strName);
			} else {
				throw new ServiceLocatorException("JNDI look-up name for Home or Class type is not set");
			}

			return (EJBLocalHome) PortableRemoteObject.narrow(objRef, clazz);

		} catch (NamingException ne) {
                if (Logger.isTraceEnabled()){
                    Logger.logTrace(MODULE,ne);
                }
			throw new ServiceLocatorException(ne.getMessage());
		} finally {
			close(ctx);
		}
	}

	/**
	 * Releases the naming context on every path, as the home factories do. A failure to close
	 * does not undo the lookup.
	 */
	private static void close(InitialContext ctx) {
		if (ctx != null) {
			try {
				ctx.close();
			} catch (NamingException ne) {
				// Nothing is left to release.
			}
		}
	}
}
