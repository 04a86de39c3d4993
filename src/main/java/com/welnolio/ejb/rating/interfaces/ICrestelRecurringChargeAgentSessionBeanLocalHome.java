package com.welnolio.ejb.rating.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ICrestelRecurringChargeAgentSessionBeanLocalHome extends EJBLocalHome{
	
	public static final String COMP_NAME = "java:comp/env/ejb/CrestelRecurringChargeAgentSessionBeanLocal";
	/**
	 * JNDI_NAME lacks the Local suffix that COMP_NAME has, so the two constants resolve different
	 * names.
	 */
	public static final String JNDI_NAME = "java:comp/env/ejb/CrestelRecurringChargeAgentSessionBean";
	
    public ICrestelRecurringChargeAgentSessionBeanLocal create() throws CreateException;
}
