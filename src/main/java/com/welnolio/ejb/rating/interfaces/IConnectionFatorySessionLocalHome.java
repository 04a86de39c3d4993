/*
 * Local home through which same-JVM callers obtain IConnectionFatorySessionLocal via create().
 */
package com.welnolio.ejb.rating.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface IConnectionFatorySessionLocalHome extends EJBLocalHome{
	/**
	 * COMP_NAME and JNDI_NAME hold the same java:comp/env name, so a lookup resolves only inside a
	 * component environment that declares this reference.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/ConnectionFatorySessionLocal";
	public static final String JNDI_NAME = "java:comp/env/ejb/ConnectionFatorySessionLocal";
	
	public IConnectionFatorySessionLocal create() throws CreateException; 
}
