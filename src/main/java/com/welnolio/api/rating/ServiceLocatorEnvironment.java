/*
 * Holds one shared JNDI environment table that ServiceLocator.getHome reads; null, the initial
 * state, selects the default naming context.
 */
package com.welnolio.api.rating;

import java.util.Hashtable;

public final class ServiceLocatorEnvironment {

	Hashtable htEnv;
	static ServiceLocatorEnvironment serviceEnv = null;

	private ServiceLocatorEnvironment() {

	}
	
	public static ServiceLocatorEnvironment getInstance() {
		if (serviceEnv == null) {
			serviceEnv = new ServiceLocatorEnvironment();
		}
		return serviceEnv;
	}

	public Hashtable getServiceLocatorEnv() {
		return htEnv;
	}

	public void setServiceLocatorEnv(Hashtable ht) {
		htEnv = ht;
	}

}
