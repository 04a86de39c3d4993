/*
 * Local EJB view for batch work: preparing batches with or without an array of reprocess keys,
 * processing one batch from either batch data or a reprocess key, and three further void
 * operations.
 */
package com.welnolio.ejb.rating.interfaces;

import com.welnolio.ratingapi.RatingBLException;
import com.welnolio.ratingapi.data.ReprocessRequestKey;
import com.welnolio.ratingapi.util.IBatchRequestData;

import javax.ejb.EJBLocalObject;

public interface ICrestelRatingAgentSessionBeanLocal extends EJBLocalObject{
	public void 				                  prepareBatches();
	public void                                   prepareBatches(ReprocessRequestKey[] reprocessRequestKeysArray);
    /**
     * Only the two processSingleBatch overloads declare RatingBLException; every other member has
     * no throws clause.
     */
    public void 				                  processSingleBatch(IBatchRequestData batchRequestKey) throws RatingBLException;
    public void                                   processSingleBatch(ReprocessRequestKey repReqKey) throws RatingBLException;
    public void                                   updateCDRFailureStatusToReprocess();
    public void                                   reProcessBatchRequest(ReprocessRequestKey repReqkey);
    public void                                   autoBalanceExpiryRequest();
}
