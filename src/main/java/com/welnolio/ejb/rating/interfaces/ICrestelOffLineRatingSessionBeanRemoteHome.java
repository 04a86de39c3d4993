/*
 * Remote home creating ICrestelOffLineRatingSessionBeanRemote. JNDI_NAME is the bare global name,
 * while COMP_NAME works only inside a component environment that declares this reference.
 */
package com.welnolio.ejb.rating.interfaces;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ICrestelOffLineRatingSessionBeanRemoteHome extends EJBHome{
	public static final String COMP_NAME = "java:comp/env/ejb/CrestelOffLineRatingSessionBean";
	public static final String JNDI_NAME = "CrestelOffLineRatingSessionBean";
	
	public ICrestelOffLineRatingSessionBeanRemote create() throws CreateException, RemoteException; 
}
