/*
 * Remote EJB view of the same three operations, each adding RemoteException. The
 * ReratingRequestKey argument travels by value, so it must be serializable, and edits made by the
 * bean do not reach the caller.
 */
package com.welnolio.ejb.rating.interfaces;

import com.welnolio.ratingapi.RatingBLException;
import com.welnolio.ratingapi.data.ReratingRequestKey;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ICrestelReRatingAgentSessionBeanRemote extends EJBObject{
	public static final long serialVersionUID = 1L;
	
	public void 	prepareBatches() throws RemoteException;
	public void 	processSingleBatch(ReratingRequestKey batchRequestKey) throws RatingBLException, RemoteException; 
	public void     reRatingBatchExecRequest(ReratingRequestKey requestKey) throws RemoteException;
}
