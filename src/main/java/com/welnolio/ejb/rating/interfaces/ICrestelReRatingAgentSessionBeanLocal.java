/*
 * Local EJB view with a no-argument prepareBatches and two void calls that each take a
 * ReratingRequestKey; only processSingleBatch declares RatingBLException.
 */
package com.welnolio.ejb.rating.interfaces;

import com.welnolio.ratingapi.RatingBLException;
import com.welnolio.ratingapi.data.ReratingRequestKey;

import javax.ejb.EJBLocalObject;

public interface ICrestelReRatingAgentSessionBeanLocal extends EJBLocalObject{
	
	public void 				prepareBatches();
	public void 				processSingleBatch(ReratingRequestKey batchRequestKey) throws RatingBLException;
	public void                 reRatingBatchExecRequest(ReratingRequestKey requestKey);
}
