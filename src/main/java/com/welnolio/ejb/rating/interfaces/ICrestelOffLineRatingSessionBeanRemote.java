/*
 * Remote EJB view of the same four operations as the local view, each declaring RemoteException,
 * so even the long getters cost a remote call and can fail in transport.
 */
package com.welnolio.ejb.rating.interfaces;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ICrestelOffLineRatingSessionBeanRemote extends EJBObject {
	public static final long serialVersionUID = 1L;
	
	public void initializeAttributes() throws RemoteException;
	public void startProcessing() throws RemoteException;
	public long getInitialTimeDelayForTask() throws RemoteException;
	public long getExecutionIntervalForTask() throws RemoteException;
}
