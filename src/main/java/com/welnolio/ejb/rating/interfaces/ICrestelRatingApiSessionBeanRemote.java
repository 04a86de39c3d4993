/*
 * Remote EJB view of the rating API, with the same operations as the local view, each also
 * declaring RemoteException. Under EJB remote rules, arguments and results cross the wire by
 * value. The IResponseObject, key and batch types used here must therefore be serializable, and
 * changes the bean makes to an argument are not seen by the caller.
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

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ICrestelRatingApiSessionBeanRemote extends EJBObject{
	public static final long serialVersionUID = 1L;
	
	/**
	 * RemoteException on each member signals transport or container failure, separate from any
	 * outcome carried in IResponseObject.
	 */
	public IResponseObject                        reloadCache() throws RemoteException;
	public void                                   init() throws RemoteException;
	public IResponseObject                        authorizationRequest(IRequestParameters reqParam) throws RemoteException;
	public IResponseObject                        reAuthorizationRequest(IRequestParameters reqParam) throws RemoteException;
	public IResponseObject                        accountingRequest(IRequestParameters reqParam) throws RemoteException;
	public IResponseObject                        batchAccountingRequest(IBatchRequestData batchRequestData) throws RemoteException;
	public IResponseObject                        addCustomerUsageDetail(IBatchRequestData batchRequestData) throws RemoteException;
	public IResponseObject                        deleteCustomerUsageDetail(IBatchRequestData batchRequestData) throws RemoteException;
	public IResponseObject                        updateCustomerUsageDetail(IBatchRequestData batchRequestData) throws RemoteException;
	/**
	 * Returns copies of the keys. Passing one back to reProcessRequest sends it by value again, so
	 * the bean receives its own copy.
	 */
	public ReprocessRequestKey[]                  reProcessAgentRequest() throws RemoteException;
	public void                                   reProcessRequest(ReprocessRequestKey requestKey) throws RemoteException;
	public void                                   reProcessBatchRequest(IBatchRequestData batchRequestData) throws RemoteException;
	/**
	 * The reRating, crestelEventProcess, usageCycleCloser and hotSettlement pairs use the same
	 * array-then-single-key shape as the reprocess pair.
	 */
	public ReratingRequestKey[]                   reRatingAgentRequest() throws RemoteException;
	public void                                   reRatingRequest(ReratingRequestKey requestKey) throws RemoteException;
	public EventProcessKey[]                      crestelEventProcessAgentRequest() throws RemoteException;
	public void                                   crestelEventProcessRequest(EventProcessKey requestKey) throws RemoteException;
	public InvoiceDataKey[]                       usageCycleCloserEntitiesRequest() throws RemoteException;
	public void                                   usageCycleCloserRequest(InvoiceDataKey requestKey) throws RemoteException;
	/**
	 * Takes no argument, so it is the one usage-cycle call that needs no key from
	 * usageCycleCloserEntitiesRequest.
	 */
	public void                                   usageCycleSettlementRequest() throws RemoteException; 
	public HotSettlementRequestKey[]              hotSettlementEntitiesRequest() throws RemoteException;
	public void                                   hotSettlementRequest(HotSettlementRequestKey requestKey) throws RemoteException;
	/**
	 * Exchanges plain Strings, so unlike the other request calls it returns text instead of an
	 * IResponseObject.
	 */
	public String			        		      ratingConfigRequest(String requestParamString, String serverAlias) throws RemoteException;
	/**
	 * Each of these five getters returns a bare long through the remote stub, so callers that poll
	 * them pay a remote round trip on every read.
	 */
	public long		                              getCacheInterval() throws RemoteException;
	public long                                   getRecurringChargeInterval() throws RemoteException;
	public long                                   getBalanceExpiryInterval() throws RemoteException;
	public long                                   getReporcessingInterval() throws RemoteException;
	public long                                   getReRatingInterval() throws RemoteException;
	/**
	 * Void and argument-free, like test() below, so callers learn of a failure only through an
	 * exception.
	 */
	public void                                    updateReRatingAgentRequest() throws RemoteException;
	public void                                   test() throws RemoteException;
	
	public IResponseObject                        insertUCPDetail(IBatchRequestData batchRequestData) throws RemoteException;
	public IResponseObject                        updateCDR(IBatchRequestData batchRequestData) throws RemoteException;
	public IResponseObject                        getUnbilledUsage(IBatchRequestData batchRequestData) throws RemoteException;
	public IResponseObject                        recurringChargerequest(IBatchRequestData batchRequestData) throws RemoteException;
	/**
	 * p_out_parms is passed by value like the other seven Strings and the method returns nothing,
	 * so no output reaches the caller through this signature.
	 */
	public void getUnbilledUsageProc(String p_user_key, String p_ucp_key, String p_begin_dttm, String p_end_dttm, String p_batch_size, String p_task_id, String p_log_level, String p_out_parms) throws RemoteException;
	
}
