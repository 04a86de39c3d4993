/*
 * Local home creating ICrestelOffLineRatingSessionBeanLocal. Both name constants are the same
 * java:comp/env name, usable only where the caller's environment declares this reference.
 */
package com.welnolio.ejb.rating.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ICrestelOffLineRatingSessionBeanLocalHome extends EJBLocalHome{
	public static final String COMP_NAME = "java:comp/env/ejb/CrestelOffLineRatingSessionBeanLocal";
	public static final String JNDI_NAME = "java:comp/env/ejb/CrestelOffLineRatingSessionBeanLocal";
	
	public ICrestelOffLineRatingSessionBeanLocal create() throws CreateException; 
}
