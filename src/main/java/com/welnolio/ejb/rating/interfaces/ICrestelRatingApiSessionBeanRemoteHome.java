/*
 * Remote home creating ICrestelRatingApiSessionBeanRemote. JNDI_NAME is a bare global name;
 * COMP_NAME resolves only in a component environment that declares this reference.
 */
package com.welnolio.ejb.rating.interfaces;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ICrestelRatingApiSessionBeanRemoteHome extends EJBHome{
	public static final String COMP_NAME = "java:comp/env/ejb/CrestelRatingApiSessionBean";
	public static final String JNDI_NAME = "CrestelRatingApiSessionBean";
	
	public ICrestelRatingApiSessionBeanRemote create() throws CreateException, RemoteException; 
}
