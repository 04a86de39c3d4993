/*
 * Local home creating ICrestelRatingApiSessionBeanLocal. Both constants are the same java:comp/env
 * name, resolvable only where the caller's environment declares this reference.
 */
package com.welnolio.ejb.rating.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ICrestelRatingApiSessionBeanLocalHome extends EJBLocalHome{
	public static final String COMP_NAME = "java:comp/env/ejb/CrestelRatingApiSessionBeanLocal";
	public static final String JNDI_NAME = "java:comp/env/ejb/CrestelRatingApiSessionBeanLocal";
	
	public ICrestelRatingApiSessionBeanLocal create() throws CreateException; 
}
