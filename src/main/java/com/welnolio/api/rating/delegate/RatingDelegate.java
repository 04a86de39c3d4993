/*
 * Forwards rating, accounting, usage, reprocessing, rerating and configuration calls to a remote
 * session bean, using a pool of holders that each carry a home and a remote reference. Each public
 * call takes a holder from the head of one shared list, builds a remote through reValidate when
 * the holder has none, makes one remote call, and in a finally block puts the holder back at the
 * tail. A NoSuchObjectException drops both home and remote before rebuilding, while any other
 * exception drops only the remote. Six calls then send the request once more on the rebuilt
 * holder, and the rest end with null or no result. Failures of the remote call are logged, not
 * thrown.
 */
package com.welnolio.api.rating.delegate;

import com.welnolio.api.rating.ServiceLocator;
import com.welnolio.api.rating.ServiceLocatorException;
import com.welnolio.api.rating.data.BeanInstanceData;
import com.welnolio.api.rating.interfaces.IRatingDelegate;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanRemote;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanRemoteHome;
import com.welnolio.ratingapi.data.ReprocessRequestKey;
import com.welnolio.ratingapi.data.ReratingRequestKey;
import com.welnolio.ratingapi.util.IBatchRequestData;
import com.welnolio.ratingapi.util.IRequestParameters;
import com.welnolio.ratingapi.util.IResponseObject;
import com.welnolio.ratingapi.util.logger.Logger;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.LinkedList;

import javax.ejb.CreateException;

/**
 * Each instance owns its own list, so two RatingDelegate objects never share holders. Every thread
 * calling into one instance shares that instance's list.
 */
public class RatingDelegate implements IRatingDelegate {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Tag passed as the first argument of every Logger call in this class, so all its trace, warn
	 * and info lines carry the same module name.
	 */
	private static final String MODULE = "RATING_DELEGATE";
	
	/**
	 * Pool of idle holders; the head is handed out and returned holders go to the tail. get, put
	 * and initRatingDelegate lock on this list object, which is never replaced, for every read
	 * and update.
	 */
	final LinkedList<BeanInstanceData> list=new LinkedList<BeanInstanceData>();
	
	/**
	 * Builds a pool of 100 holders by the same path as the int constructor. Lookup and create
	 * failures of the three caught types are swallowed inside initRatingDelegate, so construction
	 * still completes with a smaller or empty pool.
	 */
	public RatingDelegate() {
		initRatingDelegate(100);
	}
	
	/**
	 * maxThread sets how many holders are built up front. It is not an upper bound, because calls
	 * that find the list empty build extra holders and put those back too.
	 */
	public RatingDelegate(int maxThread) {
		initRatingDelegate(maxThread);
	}
	
	/**
	 * Fills the pool with maxThread home/remote pairs. A failure stops the loop and is logged only
	 * at trace level. Entries built before the failure stay in the pool, and the rest are built on
	 * demand by reValidate. With maxThread of zero or less the pool starts empty, and each early
	 * call builds its own holder. Calling this again empties the pool before filling it, and
	 * holders in use at that moment are put back into it when their callers finish.
	 */
	public void initRatingDelegate(int maxThread){
		ICrestelRatingApiSessionBeanRemote remote = null;
		ICrestelRatingApiSessionBeanRemoteHome home = null;
		BeanInstanceData beanInstanceData = null;
		
		try {
			// The locator is fetched before the list is cleared, so if this call throws, the
			// existing holders stay in the pool untouched.
			ServiceLocator locator = ServiceLocator.getInstance();
			
			// The list is emptied before the loop, so a failure partway through still leaves the
			// entries built so far in the pool.
			synchronized (list) {
				list.clear();
			}
			
			// Start of the timing shown in the trace line after the loop. The time covers every
			// lookup and create call.
			long startTime = System.nanoTime();
			
			for (int i = 0; i < maxThread; i++) {
				// The home is looked up again on every pass rather than once before the loop, and
				// each holder stores the reference returned on its own pass.
				home = (ICrestelRatingApiSessionBeanRemoteHome) locator.getHome(ICrestelRatingApiSessionBeanRemoteHome.JNDI_NAME,ICrestelRatingApiSessionBeanRemoteHome.class);
				// A RemoteException or CreateException here ends the loop at once. For example,
				// with maxThread 100 and a failure on pass 40, the pool keeps the 39 holders
				// already added.
				remote = home.create();
				
				beanInstanceData = new BeanInstanceData();
				beanInstanceData.setHome(home);
				beanInstanceData.setRemote(remote);
				
				// Each holder is added under its own short lock, so request threads can already
				// take holders while later ones are still being built.
				put(beanInstanceData);
			}

			// Reached only when every pass succeeded. The elapsed nanoseconds are divided by
			// 1,000,000.0 and rounded up, so 2,300,000 ns is logged as 3.0 ms. Every timing line
			// below uses the same formula.
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "List Size :" + list.size() + "List Creation Time : "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
			}
		}catch(ServiceLocatorException e){
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : RatingDelegate" + e.getMessage());
			}
		}catch(RemoteException e){
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : RatingDelegate" + e.getMessage());
			}
		}catch(CreateException e){
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : RatingDelegate" + e.getMessage());
			}
		}
	}
	
	/**
	 * Takes the head holder out of the pool, or returns null when the pool is empty. The caller
	 * then holds that holder until it gives it back through put.
	 */
	private BeanInstanceData get(){
		BeanInstanceData beanInstanceData = null;
		synchronized (list) {
			if(list.isEmpty() == false){
				// The read and the removal happen under one lock, so two threads can never be
				// handed the same holder.
				beanInstanceData = list.get(0);
				list.remove(0);
			}
		}
		return beanInstanceData;
	}
	
	/**
	 * Appends a holder at the tail, where the next get can take it. Holders come back behind the
	 * ones still waiting, so the pool hands them out in turn.
	 */
	private void put(BeanInstanceData beanInstanceData){
		
		synchronized (list) {
			// A null holder is ignored, so a caller that never obtained one leaves the pool size
			// unchanged.
			if(beanInstanceData != null){
				list.add(beanInstanceData);
			}
		}	
	}
	
	/**
	 * Gives a holder a fresh remote, looking up the home first when the holder has none. A null
	 * argument gets a new holder. The result is never null. On success it carries both references,
	 * and after a lookup or create failure both are set to null, so the next reValidate starts
	 * again from the lookup.
	 */
	private BeanInstanceData reValidate(BeanInstanceData beanInstanceData){
		
		ICrestelRatingApiSessionBeanRemote remote = null;
		ICrestelRatingApiSessionBeanRemoteHome home = null;
		
		try{
			// An existing home is kept, so a failure that cleared only the remote costs one create
			// call and no new lookup.
			if(beanInstanceData != null){
				home = beanInstanceData.getHome();
			} else {
				// The holder is created inside the try before anything that can throw, so the
				// catch blocks below never see a null holder.
				beanInstanceData = new BeanInstanceData();
			}
			
			if(home == null){
				ServiceLocator locator = ServiceLocator.getInstance();
				home = (ICrestelRatingApiSessionBeanRemoteHome) locator.getHome(ICrestelRatingApiSessionBeanRemoteHome.JNDI_NAME,ICrestelRatingApiSessionBeanRemoteHome.class);
				beanInstanceData.setHome(home);
			}
			// Always creates a new remote, replacing whatever remote the holder had. Every caller
			// reaches this only when the remote is null or was just cleared.
			remote = home.create();	
			beanInstanceData.setRemote(remote);
		}catch(ServiceLocatorException sle) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : reValidate" + sle.getMessage());
			}
			// Each failure type clears both references, so the holder goes back to the pool marked
			// as needing a full rebuild from the locator.
			beanInstanceData.setHome(null);
			beanInstanceData.setRemote(null);
		}catch(RemoteException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : reValidate" + e.getMessage());
			}
			beanInstanceData.setHome(null);
			beanInstanceData.setRemote(null);
		}catch(CreateException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : reValidate" + e.getMessage());
			}
			beanInstanceData.setHome(null);
			beanInstanceData.setRemote(null);
		}
		// The returned holder replaces the caller's local variable. For a null argument it is the
		// new holder; otherwise it is the same object passed in.
		return beanInstanceData;
		
	}
	
	/**
	 * Sends an authorization request through a pooled remote, building a remote first when the
	 * pool is empty or the holder has none. A NoSuchObjectException rebuilds home and remote and
	 * sends the request once more through the private overload. Any other failure rebuilds only
	 * the remote and returns null. Example: with a pool of 2 and both holders taken, a third
	 * caller builds a new holder, and once all three calls finish the pool holds 3.
	 */
	public IResponseObject authorizationRequest(IRequestParameters requestParameters) { 
		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		// Started before get, so the startup trace line below includes the time spent waiting for
		// the list lock and building the remote.
		long startTime = System.nanoTime();
						
		try {	
			beanInstanceData = get();
	
			// Covers an empty pool, which gives a null holder, and a holder left without a remote
			// by a failed initRatingDelegate or an earlier failed reValidate.
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			responseObject = remote.authorizationRequest(requestParameters);
		
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : authorizationRequest " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			// With home and remote both null, reValidate looks the home up again and creates a new
			// remote.
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		  	
		  	// The second attempt runs inside this catch block. The overload catches every
		  	// Exception itself, so a second failure yields null instead of an exception.
		  	responseObject = authorizationRequest(requestParameters, beanInstanceData);
		  
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, e);
			}

			if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE, "ERROR : authorizationRequest" + e.getMessage());
		  	}
			
		  	// This path also catches the NullPointerException from the remote call above when
		  	// reValidate could not build a remote. Home is kept and only the remote is dropped, so
		  	// reValidate just calls create again. The request is not sent again, and the caller gets null.
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  // Runs on success and after either handler, so every holder taken by get goes back.
		  // Because reValidate never returns null, a call that started with an empty pool adds one
		  // more holder to it.
		  put(beanInstanceData);
		}

		// Measured from the first line of the method, so it includes get, any rebuild and the
		// resend.
		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "Authorization Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}
	
	/**
	 * Makes one call on the given holder's remote with no rebuild. A null holder or null remote
	 * causes a NullPointerException that is caught here, and the method returns null. A failure
	 * here does not clear the remote, so the caller's finally block returns the holder to the pool
	 * with its remote unchanged.
	 */
	private IResponseObject authorizationRequest(IRequestParameters requestParameters,BeanInstanceData beanInstanceData) { 
		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		long startTime = System.nanoTime();
		
		try {
			remote = beanInstanceData.getRemote();
			responseObject = remote.authorizationRequest(requestParameters);
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : authorizationRequest" + e.getMessage());
			}
		}
		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "authorizationRequest Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}

		
	/**
	 * Same flow as authorizationRequest, applied to a reauthorization. A NoSuchObjectException
	 * leads to one resend through the two-argument overload; any other failure leads to a rebuilt
	 * remote and a null result.
	 */
	public IResponseObject reAuthorizationRequest(IRequestParameters requestParameters) {
		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();
						
		try {	
			beanInstanceData = get();
	
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			// If reValidate could not build a remote, this holds null, and the call below throws a
			// NullPointerException. The Exception handler turns that into a null result after
			// another rebuild attempt.
			remote = beanInstanceData.getRemote();
			responseObject = remote.reAuthorizationRequest(requestParameters);
		
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : reAuthorizationRequest " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		  	
		  	// The request is resent only once. The overload's own catch means that a second
		  	// failure is logged and returns null.
		  	responseObject = reAuthorizationRequest(requestParameters, beanInstanceData);
		  
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE, "ERROR : reAuthorizationRequest" + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "reAuthorizationRequest Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}
	
	/**
	 * Unlike the other single-call overloads this one is public, so any caller can pass its own
	 * holder. It neither takes from nor returns to the pool, and a holder without a remote makes
	 * it return null.
	 */
	public IResponseObject reAuthorizationRequest(IRequestParameters requestParameters,BeanInstanceData beanInstanceData) {
		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;		
		long startTime = System.nanoTime();

		try {
			remote = beanInstanceData.getRemote();
			responseObject = remote.reAuthorizationRequest(requestParameters);
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : reAuthorizationRequest" + e.getMessage());
			}
		}
		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "reAuthorizationRequest Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}
	
	/**
	 * Sends an accounting request using the same take, rebuild, call and give-back steps as
	 * authorizationRequest, and resends once after a NoSuchObjectException.
	 */
	public IResponseObject accountingRequest(IRequestParameters requestParameters) {
		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();

		try{	
			beanInstanceData = get();
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			responseObject = remote.accountingRequest(requestParameters);
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : accountingRequest " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);

			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
			}
			
			// The resend uses the holder just rebuilt. If that rebuild failed, its remote is null,
			// and the overload returns null without another rebuild.
			responseObject = accountingRequest(requestParameters, beanInstanceData);
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, e);
			}

			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : accountingRequest " + e.getMessage());
			}

			// Keeping the home here means the rebuild skips the locator unless the home was
			// already missing.
			if(beanInstanceData != null){
				beanInstanceData.setRemote(null);
			}

			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);

			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE,"Revalidate :" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
			}
		}finally{
			put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "Accounting Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}

		return responseObject;
	}
	
	/**
	 * Makes one call on the given holder. Every exception is logged at trace level and turned into
	 * a null result.
	 */
	private IResponseObject accountingRequest(IRequestParameters requestParameters,BeanInstanceData beanInstanceData) {
		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		long startTime = System.nanoTime();

		try {
			remote = beanInstanceData.getRemote();
			responseObject = remote.accountingRequest(requestParameters);
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : accountingRequest" + e.getMessage());
			}
		}
		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "Accounting Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
		return responseObject;
	}
	
	/**
	 * Sends a batch of accounting data. A NoSuchObjectException rebuilds the holder but does not
	 * resend the batch, so the caller gets null. Other failures also rebuild only the remote and
	 * return null.
	 */
	public IResponseObject batchAccountingRequest(IBatchRequestData batchRequestData) {
		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();

		try {
			beanInstanceData = get();
						
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			responseObject = remote.batchAccountingRequest(batchRequestData);
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : batchAccountingRequest " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		  	
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, e);
			}
			// This message is logged at warn level, so it appears even when trace is off, unlike
			// the failure messages of most other calls here.
			if(Logger.isWarnEnabled()){
				Logger.logWarn(MODULE, "ERROR : batchAccountingRequest " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate :" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "Batch Accounting Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}
	
	/**
	 * Sends customer usage detail data in a batch. It follows the authorizationRequest flow,
	 * including one resend after a NoSuchObjectException.
	 */
	public IResponseObject addCustomerUsageDetail(IBatchRequestData batchRequestData) {
		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();

		try {
			beanInstanceData = get();
						
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			responseObject = remote.addCustomerUsageDetail(batchRequestData);
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : addCustomerUsageDetail " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		  	
		  	// Second attempt on the rebuilt holder. A failure there is logged inside the overload,
		  	// and the result stays null.
		  	responseObject = addCustomerUsageDetail(batchRequestData, beanInstanceData);
		  	
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, e);
			}
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : addCustomerUsageDetail " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate :" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "addCustomerUsageDetail Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}
	
	/**
	 * Makes a single call on a given holder and is used only for the resend above. It does not
	 * touch the pool.
	 */
	private IResponseObject addCustomerUsageDetail(IBatchRequestData batchRequestData,BeanInstanceData beanInstanceData) {

		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		long startTime = System.nanoTime();

		try {
			remote = beanInstanceData.getRemote();
			responseObject = remote.addCustomerUsageDetail(batchRequestData);
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : addCustomerUsageDetail" + e.getMessage());
			}
		}
		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "addCustomerUsageDetail Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}
	
	/**
	 * Deletes customer usage detail through the pool, with the same rule of one resend after a
	 * NoSuchObjectException.
	 */
	public IResponseObject deleteCustomerUsageDetail(IBatchRequestData batchRequestData) {
		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();

		try {
			beanInstanceData = get();
						
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			responseObject = remote.deleteCustomerUsageDetail(batchRequestData);
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : deleteCustomerUsageDetail " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		  	
		  	// If the rebuild just before this line failed, the holder's remote is null, and the
		  	// overload returns null.
		  	responseObject = deleteCustomerUsageDetail(batchRequestData, beanInstanceData);
		  	
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, e);
			}
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : deleteCustomerUsageDetail " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate :" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "deleteCustomerUsageDetail Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}
	
	/**
	 * Private single-call variant used for the resend. Any exception, including a
	 * NullPointerException from a holder whose rebuild failed, ends in null.
	 */
	private IResponseObject deleteCustomerUsageDetail(IBatchRequestData batchRequestData,BeanInstanceData beanInstanceData) {

		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		long startTime = System.nanoTime();

		try {
			remote = beanInstanceData.getRemote();
			responseObject = remote.deleteCustomerUsageDetail(batchRequestData);
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : deleteCustomerUsageDetail" + e.getMessage());
			}
		}
		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "deleteCustomerUsageDetail Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}

	
	/**
	 * Updates customer usage detail using the shared flow. After a NoSuchObjectException the
	 * request is sent a second time.
	 */
	public IResponseObject updateCustomerUsageDetail(IBatchRequestData batchRequestData) {
		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();

		try {
			beanInstanceData = get();
						
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			responseObject = remote.updateCustomerUsageDetail(batchRequestData);
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : updateCustomerUsageDetail " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		  	
		  	responseObject = updateCustomerUsageDetail(batchRequestData, beanInstanceData);
		  	
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, e);
			}
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : updateCustomerUsageDetail " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate :" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "updateCustomerUsageDetail Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}
	
	/**
	 * Private single-call variant that logs and swallows every exception.
	 */
	private IResponseObject updateCustomerUsageDetail(IBatchRequestData batchRequestData,BeanInstanceData beanInstanceData) {
		IResponseObject responseObject = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		long startTime = System.nanoTime();

		try {
			remote = beanInstanceData.getRemote();
			responseObject = remote.updateCustomerUsageDetail(batchRequestData);
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : updateCustomerUsageDetail" + e.getMessage());
			}
		}
		
		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "updateCustomerUsageDetail Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
		
		return responseObject;
	}
	
	
	
	/**
	 * Fetches the keys of requests to reprocess from the remote. Any failure, including a
	 * NoSuchObjectException, ends with a rebuilt holder and a null array, since no resend follows.
	 * A null return therefore stands for every failure case.
	 */
	public ReprocessRequestKey[] reProcessAgentRequest() {
		ReprocessRequestKey[] reProcessRequestKeys = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();

		try{
			beanInstanceData = get();
			
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			remote = beanInstanceData.getRemote();
			reProcessRequestKeys = remote.reProcessAgentRequest();
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : reProcessAgentRequest " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		  	
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : reProcessAgentRequest " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
	
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "Reprocess Agent Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return reProcessRequestKeys;
	}
	

	/**
	 * Asks the remote to reprocess the request for one key. The method returns nothing, so a
	 * failure shows only in the trace log, and the request is not sent again after a rebuild.
	 */
	public void reProcessRequest(ReprocessRequestKey reProcessRequestKey) {
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();

		try {
			beanInstanceData = get();
						
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			remote.reProcessRequest(reProcessRequestKey);
		
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : reProcessRequest " + e.getMessage());
			}
		  
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
	  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
	  
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
			}
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : reProcessRequest " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setRemote(null);
			}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
			}
		}finally{
			put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "Reprocess Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	}
	
	

	/**
	 * Fetches rerating request keys. As in reProcessAgentRequest, a null array is the only sign of
	 * failure, and no resend follows a rebuild.
	 */
	public ReratingRequestKey[] reRatingAgentRequest() {
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		ReratingRequestKey[] reratingRequestKeys = null;
		long startTime = System.nanoTime();

		try{
			beanInstanceData = get();
						
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			reratingRequestKeys = remote.reRatingAgentRequest();
		
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : reRatingAgentRequest  " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : reRatingAgentRequest " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "Re-Rating Agent Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return reratingRequestKeys;		
	}


	/**
	 * Triggers the remote's rerating agent update, which takes no arguments and returns nothing.
	 * Both failure messages are logged at warn level, and the call is not repeated after the
	 * holder is rebuilt.
	 */
	public void updateReRatingAgentRequest() {
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();

		try {
			beanInstanceData = get();
						
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			remote.updateReRatingAgentRequest();
		
		}catch (NoSuchObjectException e) {
			if(Logger.isWarnEnabled()){
				Logger.logWarn(MODULE, "ERROR : updateReRatingAgentRequest " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}catch (Exception e) {
			if(Logger.isWarnEnabled()){
				Logger.logWarn(MODULE, "ERROR : updateReRatingAgentRequest " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "updateReRatingAgentRequest Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	}


	/**
	 * Sends one rerating key to the remote. On failure the message is logged at trace level, the
	 * holder is rebuilt and the request is dropped.
	 */
	public void reRatingRequest(ReratingRequestKey reRatingRequestKey) {
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();
		
		try {
			beanInstanceData = get();
						
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			remote.reRatingRequest(reRatingRequestKey);
		
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : reRatingRequest " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE, "ERROR : reRatingRequest " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "Re-Rating Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	}

	/**
	 * Returns null on any failure. No retry follows a revalidation.
	 */
	public String ratingConfigRequest(String keyField, String instanceId) {
		// Stays null unless the remote call returns a value. keyField and instanceId are passed
		// through unchanged.
		String value = null;
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();

		try {
			beanInstanceData = get();
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			value = remote.ratingConfigRequest(keyField, instanceId);
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : ratingConfigRequest " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			// The rebuild only helps the next caller that takes this holder. This call still
			// returns null.
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : ratingConfigRequest " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "RatingConfig Request Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return value;
	}

	/**
	 * Calls the remote's reloadCache method. Failures of both kinds are logged at warn level and
	 * end in a null response with no retry.
	 */
	public IResponseObject cacheReload() {
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();
		IResponseObject responseObject =null;
		try {
			beanInstanceData = get();
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			responseObject = remote.reloadCache();
		}catch (NoSuchObjectException e) {
			if(Logger.isWarnEnabled()){
				Logger.logWarn(MODULE, "ERROR : cacheReload " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}catch (Exception e) {
			if(Logger.isWarnEnabled()){
				Logger.logWarn(MODULE, "ERROR : cacheReload " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "Cache Reload Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}

	
	
	/**
	 * Passes the batch to the remote insertUCPDetail call. As in the other calls without a resend,
	 * any failure leaves responseObject null after the holder is rebuilt.
	 */
	public IResponseObject insertUCPDetail(IBatchRequestData iBatchRequestData) {
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		IResponseObject responseObject =null;
		long startTime = System.nanoTime();

		try {
			beanInstanceData = get();
			
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			responseObject = remote.insertUCPDetail(iBatchRequestData);
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : insertUCPDetail " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : insertUCPDetail " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE,"insertUCPDetail Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}

	 
	/**
	 * Passes the batch to the remote updateCDR call and returns its response, or null after any
	 * failure, with no resend.
	 */
	public IResponseObject updateCDR(IBatchRequestData iBatchRequestData) {
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();
		IResponseObject responseObject =null;
		try {
			beanInstanceData = get();
			
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			responseObject = remote.updateCDR(iBatchRequestData);
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : updateCDR " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : updateCDR " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE,"updateCDR Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}
	
	/**
	 * Passes the batch to getUnbilledUsage on the remote and returns its response, or null after
	 * any failure.
	 */
	public IResponseObject getUnbilledUsage(IBatchRequestData iBatchRequestData) {
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();
		IResponseObject responseObject =null;
		try {
			beanInstanceData = get();
			
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			responseObject = remote.getUnbilledUsage(iBatchRequestData);
			
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : getUnbilledUsage " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
			  Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : getUnbilledUsage " + e.getMessage());
		  	}
			
		  	if(beanInstanceData != null){
		  		beanInstanceData.setRemote(null);
		  	}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
		  	if(Logger.isTraceEnabled()){
		  		Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
		  	}
		}finally{
		  put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE,"getUnbilledUsage Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	  
		return responseObject;
	}

	/**
	 * Passes all eight strings unchanged and in the same order to the remote call. Nothing is
	 * returned, so failures surface only in the log, and none is retried.
	 */
	public void getUnbilledUsageProc(String accountId,String cycleStartTime,String cycleStopTime,String billingCycle,String generateBill,String billRunId, String backDatedCDRSupport, String serviceName) {
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();

		try {
			beanInstanceData = get();
					
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			remote.getUnbilledUsageProc(accountId,cycleStartTime,cycleStopTime,billingCycle,generateBill,billRunId,backDatedCDRSupport,serviceName);
			
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : getUnbilledUsageProc " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
	  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
	  
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
			}
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : getUnbilledUsageProc " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setRemote(null);
			}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
			}
		}finally{
			put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "getUnbilledUsageProc Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
	}

	/**
	 * The remote method called is recurringChargerequest. This method returns nothing and does not
	 * resend after a rebuild.
	 */
	public void recurringChargeBatchRequest(IBatchRequestData iBatchRequestData) {
		ICrestelRatingApiSessionBeanRemote remote = null;
		BeanInstanceData beanInstanceData = null;
		long startTime = System.nanoTime();

		try {
			beanInstanceData = get();
					
			if(beanInstanceData == null || beanInstanceData.getRemote() == null){
				
				beanInstanceData = reValidate(beanInstanceData);
				
				if(Logger.isTraceEnabled()){		
					Logger.logTrace(MODULE, "Revalidate because of server startup Problem "+ Math.ceil((System.nanoTime() - startTime) / 1000000.0));
				}
			}
			
			remote = beanInstanceData.getRemote();
			remote.recurringChargerequest(iBatchRequestData);
			
		}catch (NoSuchObjectException e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : recurringChargeBatchRequest " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setHome(null);
				beanInstanceData.setRemote(null);
			}  
	  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
	  
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE,"Revalidate because of NoSuchObject Exception" + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
			}
		}catch (Exception e) {
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE, "ERROR : recurringChargeBatchRequest " + e.getMessage());
			}
			
			if(beanInstanceData != null){
				beanInstanceData.setRemote(null);
			}
		  
			long exceptionTime = System.nanoTime();
			beanInstanceData = reValidate(beanInstanceData);
		  
			if(Logger.isTraceEnabled()){
				Logger.logTrace(MODULE,"Revalidate : " + Math.ceil((System.nanoTime() - exceptionTime) / 1000000.0));
			}
		}finally{
			// As in every public call, the holder goes back even after a failed rebuild. It then
			// carries a null home and remote, so the next caller that takes it rebuilds it
			// starting from the lookup.
			put(beanInstanceData);
		}

		if(Logger.isInfoEnabled()){
			Logger.logInfo(MODULE, "recurringChargeBatchRequest Stop Time : Rating Delegate " + Math.ceil((System.nanoTime() - startTime) / 1000000.0));
		}
		
	}
}
