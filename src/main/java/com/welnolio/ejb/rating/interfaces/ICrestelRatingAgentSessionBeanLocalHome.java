/*
 * Local home creating ICrestelRatingAgentSessionBeanLocal. Both constants are the same
 * java:comp/env name, so lookups work only in a component that declares this reference.
 */
package com.welnolio.ejb.rating.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ICrestelRatingAgentSessionBeanLocalHome extends EJBLocalHome{
	public static final String COMP_NAME = "java:comp/env/ejb/CrestelRatingAgentSessionBeanLocal";
	public static final String JNDI_NAME = "java:comp/env/ejb/CrestelRatingAgentSessionBeanLocal";
	
	public ICrestelRatingAgentSessionBeanLocal create() throws CreateException; 
}
