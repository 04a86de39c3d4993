/*
 * Local home creating ICrestelRatingOfflineSessionBeanLocal. Its two constants are the same
 * java:comp/env name, resolvable only where this reference is declared.
 */
package com.welnolio.ejb.rating.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ICrestelRatingOfflineSessionBeanLocalHome extends EJBLocalHome{
	public static final String COMP_NAME = "java:comp/env/ejb/CrestelRatingOfflineSessionBeanLocal";
	public static final String JNDI_NAME = "java:comp/env/ejb/CrestelRatingOfflineSessionBeanLocal";
	
	public ICrestelRatingOfflineSessionBeanLocal create() throws CreateException; 
}
