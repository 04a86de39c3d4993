/*
 * Local EJB view with a no-argument prepareBatches and two calls that take IBatchRequestData and
 * declare RatingBLException.
 */
package com.welnolio.ejb.rating.interfaces;

import com.welnolio.ratingapi.RatingBLException;
import com.welnolio.ratingapi.util.IBatchRequestData;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface ICrestelRecurringChargeAgentSessionBeanLocal extends EJBLocalObject{
	public void prepareBatches();
	public void processSingleBatch(IBatchRequestData batchRequestKey) throws RatingBLException; 
	/**
	 * Returns a raw Collection, so callers cast each element to the type they expect.
	 */
	public Collection recurringChargeBatchRequest(IBatchRequestData batchRequestData) throws RatingBLException;
}
