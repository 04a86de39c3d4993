/*
 * Remote EJB view of the same seven batch operations as the local view, each also declaring
 * RemoteException. IBatchRequestData, ReprocessRequestKey and the key array cross by value, so
 * they must be serializable, and changes the bean makes to them never reach the caller.
 */
package com.welnolio.ejb.rating.interfaces;

import com.welnolio.ratingapi.RatingBLException;
import com.welnolio.ratingapi.data.ReprocessRequestKey;
import com.welnolio.ratingapi.util.IBatchRequestData;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ICrestelRatingAgentSessionBeanRemote extends EJBObject{
	public static final long serialVersionUID = 1L;

	public void 				                  prepareBatches() throws RemoteException;
	public void 				                  prepareBatches(ReprocessRequestKey[] reprocessRequestKeysArray) throws RemoteException;
	/**
	 * Beyond RemoteException, only the processSingleBatch overloads declare RatingBLException,
	 * which lets callers tell that exception apart from a transport failure.
	 */
	public void 				                  processSingleBatch(IBatchRequestData batchRequestData) throws RatingBLException, RemoteException; 
	public void 				                  processSingleBatch(ReprocessRequestKey repProcessRequestKey) throws RatingBLException, RemoteException;
	public void                                   updateCDRFailureStatusToReprocess() throws RemoteException;
	public void                                   reProcessBatchRequest(ReprocessRequestKey repReqkey) throws RemoteException;
	public void                                   autoBalanceExpiryRequest() throws RemoteException;
}
