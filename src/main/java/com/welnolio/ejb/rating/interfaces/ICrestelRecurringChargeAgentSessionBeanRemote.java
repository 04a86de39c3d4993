/*
 * Remote EJB view of the same three operations, each adding RemoteException; IBatchRequestData
 * goes over by value and must be serializable.
 */
package com.welnolio.ejb.rating.interfaces;

import com.welnolio.ratingapi.RatingBLException;
import com.welnolio.ratingapi.util.IBatchRequestData;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface ICrestelRecurringChargeAgentSessionBeanRemote extends EJBObject{
	public static final long serialVersionUID = 1L;

	public void prepareBatches() throws RemoteException;
	public void processSingleBatch(IBatchRequestData batchRequestData) throws RatingBLException, RemoteException; 
	/**
	 * The returned raw Collection and its elements arrive as copies, so they must be serializable,
	 * and changes to them stay on the caller's side.
	 */
	public Collection recurringChargeBatchRequest(IBatchRequestData batchRequestKey) throws RatingBLException,RemoteException;
}
