/*
 * Declares the operations a rating delegate offers. These are single authorization,
 * reauthorization and accounting requests; batch operations on customer usage, UCP details, CDRs,
 * unbilled usage and recurring charges; fetching and replaying reprocess and rerating keys; a
 * configuration lookup; and a cache reload. Most return an IResponseObject, while the replay,
 * update and recurring calls return nothing.
 */
package com.welnolio.api.rating.interfaces;

import com.welnolio.ratingapi.data.ReprocessRequestKey;
import com.welnolio.ratingapi.data.ReratingRequestKey;
import com.welnolio.ratingapi.util.IBatchRequestData;
import com.welnolio.ratingapi.util.IRequestParameters;
import com.welnolio.ratingapi.util.IResponseObject;

public interface IRatingDelegate {
	
	public IResponseObject authorizationRequest(IRequestParameters iRequestParameters);
	
	public IResponseObject reAuthorizationRequest(IRequestParameters iRequestParameters);
	
	public IResponseObject accountingRequest(IRequestParameters iRequestParameters);
		
	public IResponseObject batchAccountingRequest(IBatchRequestData iBatchRequest);
	
	public void initRatingDelegate (int maxThread);
	
	/**
	 * Each key returned can be passed back, one at a time, to reProcessRequest.
	 */
	public ReprocessRequestKey[] reProcessAgentRequest();
	
	public void reProcessRequest(ReprocessRequestKey reprocessRequestKey);
	
	/**
	 * Each key returned can be passed back, one at a time, to reRatingRequest.
	 */
	public ReratingRequestKey[] reRatingAgentRequest();
	
	public void reRatingRequest(ReratingRequestKey reRatingRequestKey);
	
	public void updateReRatingAgentRequest();
	
	public IResponseObject addCustomerUsageDetail(IBatchRequestData iBatchRequest);
	
	public IResponseObject deleteCustomerUsageDetail(IBatchRequestData iBatchRequest);
	
	public IResponseObject updateCustomerUsageDetail(IBatchRequestData iBatchRequest);

	/**
	 * The only operation that returns a plain String rather than a response object.
	 */
	public String ratingConfigRequest(String keyField, String instanceId);
	

	/**
	 * Refreshes Rating Services Cache
	 */
	public IResponseObject cacheReload();
	
	public IResponseObject insertUCPDetail(IBatchRequestData iBatchRequest);
	
	public IResponseObject updateCDR(IBatchRequestData iBatchRequest);
	
	public IResponseObject getUnbilledUsage(IBatchRequestData iBatchRequest);
	
	/**
	 * Unlike getUnbilledUsage, takes its filters as separate strings and returns nothing.
	 */
	public void getUnbilledUsageProc(String serviceKey, String planId, String gateway, String startReqTime, String endReqTime,String customerId, String iscid ,String ratingGroupId);

	/* recurring charge*/
	public void recurringChargeBatchRequest(IBatchRequestData iBatchRequest);
}
