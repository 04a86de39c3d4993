/*
 * Local EJB view of the rating API. It offers request and batch operations that return
 * IResponseObject, and agent-style pairs in which one call returns an array of keys and a
 * companion call takes one such key. It also offers long-valued interval getters. Same-JVM callers
 * pass arguments and receive results by reference, under EJB local-interface rules.
 */
package com.welnolio.ejb.rating.interfaces;

import com.welnolio.ratingapi.data.EventProcessKey;
import com.welnolio.ratingapi.data.HotSettlementRequestKey;
import com.welnolio.ratingapi.data.InvoiceDataKey;
import com.welnolio.ratingapi.data.ReprocessRequestKey;
import com.welnolio.ratingapi.data.ReratingRequestKey;
import com.welnolio.ratingapi.util.IBatchRequestData;
import com.welnolio.ratingapi.util.IRequestParameters;
import com.welnolio.ratingapi.util.IResponseObject;

import javax.ejb.EJBLocalObject;

public interface ICrestelRatingApiSessionBeanLocal extends EJBLocalObject{
    /**
     * Unlike the void init(), reloadCache reports its outcome through an IResponseObject.
     */
    public IResponseObject                        reloadCache();
    public void                                   init();
    public IResponseObject                        authorizationRequest(IRequestParameters reqParam);
    public IResponseObject                        reAuthorizationRequest(IRequestParameters reqParam);
    public IResponseObject                        accountingRequest(IRequestParameters reqParam);
    public IResponseObject                        batchAccountingRequest(IBatchRequestData batchRequestData);
    public IResponseObject                        addCustomerUsageDetail(IBatchRequestData batchRequestData);
    public IResponseObject                        deleteCustomerUsageDetail(IBatchRequestData batchRequestData);
    public IResponseObject                        updateCustomerUsageDetail(IBatchRequestData batchRequestData);
    /**
     * Returns ReprocessRequestKey[]. Each element matches the parameter type of reProcessRequest,
     * so callers can pass the keys back one at a time.
     */
    public ReprocessRequestKey[]                  reProcessAgentRequest();
    public void                                   reProcessRequest(ReprocessRequestKey requestKey);
    public void                                   reProcessBatchRequest(IBatchRequestData batchRequestData);
    /**
     * The reRating, crestelEventProcess, usageCycleCloser and hotSettlement pairs below share this
     * shape: an array-returning call whose element type is the parameter of its companion void
     * call.
     */
    public ReratingRequestKey[]                   reRatingAgentRequest();
    public void                                   reRatingRequest(ReratingRequestKey requestKey);
    public EventProcessKey[]                      crestelEventProcessAgentRequest();
	public void                                   crestelEventProcessRequest(EventProcessKey requestKey);
	public InvoiceDataKey[]                       usageCycleCloserEntitiesRequest();
	public void                                   usageCycleCloserRequest(InvoiceDataKey requestKey);
	/**
	 * Takes no key, unlike usageCycleCloserRequest, and returns nothing.
	 */
	public void                                   usageCycleSettlementRequest(); 
	public HotSettlementRequestKey[]              hotSettlementEntitiesRequest();
	public void                                   hotSettlementRequest(HotSettlementRequestKey requestKey);
	/**
	 * Takes two Strings and returns a String rather than an IResponseObject.
	 */
	public String			        		      ratingConfigRequest(String requestParamString, String serverAlias);
	/**
	 * These five getters return bare long values; the unit is set by the implementation, not by
	 * this signature.
	 */
	public long		                              getCacheInterval();
	public long                                   getRecurringChargeInterval();
	public long                                   getBalanceExpiryInterval();
	public long                                   getReporcessingInterval();
	public long                                   getReRatingInterval();
	public void                                   updateReRatingAgentRequest();
	public void                                   test();
	
	public IResponseObject                        insertUCPDetail(IBatchRequestData batchRequestData);
	public IResponseObject                        updateCDR(IBatchRequestData batchRequestData);
	public IResponseObject                        getUnbilledUsage(IBatchRequestData batchRequestData);
	public IResponseObject                        recurringChargerequest(IBatchRequestData batchRequestData);
	/**
	 * All eight parameters are Strings, including p_out_parms, and the return type is void, so no
	 * result comes back through this signature.
	 */
	public void getUnbilledUsageProc(String p_user_key, String p_ucp_key, String p_begin_dttm, String p_end_dttm, String p_batch_size, String p_task_id, String p_log_level, String p_out_parms);
}
