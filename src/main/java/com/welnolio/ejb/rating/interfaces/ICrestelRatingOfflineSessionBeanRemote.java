/*
 * Remote EJB view of the two void operations taking IRequestParameters. The argument is copied by
 * value, so it must be serializable and the bean's edits stay invisible to the caller.
 */
package com.welnolio.ejb.rating.interfaces;

import com.welnolio.ratingapi.util.IRequestParameters;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ICrestelRatingOfflineSessionBeanRemote extends EJBObject{
	public static final long serialVersionUID = 1L;

	public void pushMessage(IRequestParameters requestParameters) throws RemoteException;
	public void terminationExecRequest(IRequestParameters requestParameters) throws RemoteException;
}
