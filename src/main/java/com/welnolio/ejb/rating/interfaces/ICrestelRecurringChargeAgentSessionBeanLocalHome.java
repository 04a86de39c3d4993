/*
 * Local home creating ICrestelRecurringChargeAgentSessionBeanLocal. Both constants are the same
 * java:comp/env name, so a lookup works only in a component that declares this reference.
 */
package com.welnolio.ejb.rating.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ICrestelRecurringChargeAgentSessionBeanLocalHome extends EJBLocalHome{
	
	public static final String COMP_NAME = "java:comp/env/ejb/CrestelRecurringChargeAgentSessionBeanLocal";
	public static final String JNDI_NAME = "java:comp/env/ejb/CrestelRecurringChargeAgentSessionBeanLocal";
	
    public ICrestelRecurringChargeAgentSessionBeanLocal create() throws CreateException;
}
