/*
 * Remote home creating ICrestelRatingAgentSessionBeanRemote. JNDI_NAME is a bare global name;
 * COMP_NAME is a java:comp/env name that resolves only where this reference is declared.
 */
package com.welnolio.ejb.rating.interfaces;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ICrestelRatingAgentSessionBeanRemoteHome extends EJBHome{
	public static final String COMP_NAME = "java:comp/env/ejb/CrestelRatingAgentSessionBean";
	public static final String JNDI_NAME = "CrestelRatingAgentSessionBean";
	
	public ICrestelRatingAgentSessionBeanRemote create() throws CreateException, RemoteException; 
}
