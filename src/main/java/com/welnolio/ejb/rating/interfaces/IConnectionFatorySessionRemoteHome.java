/*
 * Remote home that creates IConnectionFatorySessionRemote. Its create() can fail with
 * CreateException or RemoteException.
 */
package com.welnolio.ejb.rating.interfaces;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IConnectionFatorySessionRemoteHome extends EJBHome{
	public static final String COMP_NAME = "java:comp/env/ejb/ConnectionFatorySession";
	/**
	 * Bare global name for lookups outside a component, whereas COMP_NAME resolves only in an
	 * environment that declares this reference.
	 */
	public static final String JNDI_NAME = "ConnectionFatorySession";
	
	public IConnectionFatorySessionRemote create() throws CreateException, RemoteException; 
}
