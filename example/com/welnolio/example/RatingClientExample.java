/*
 * Binds the rating server's homes into the in-memory naming service and seeds it with two pending
 * reprocess keys, two re-rating keys and one configuration value. It then gets a delegate from
 * RatingDelegateFactory and calls each of its operations once, printing every answer. The
 * reprocess and re-rating keys are listed, handled one by one and listed again.
 * RatingServer.restart then makes every bean created so far throw NoSuchObjectException, so the
 * last authorization call runs against lost beans. RatingServer.CALLS is printed at the end as the
 * server's record of what reached it.
 */
package com.welnolio.example;

import com.welnolio.api.rating.factory.RatingDelegateFactory;
import com.welnolio.api.rating.interfaces.IRatingDelegate;
import com.welnolio.ratingapi.data.ReprocessRequestKey;
import com.welnolio.ratingapi.data.ReratingRequestKey;
import com.welnolio.ratingapi.util.IBatchRequestData;
import com.welnolio.ratingapi.util.IRequestParameters;
import com.welnolio.stub.RatingServer;

/**
 * A caller of the library: starts the stand-in rating server (stubs/) and runs every rating
 * operation once through RatingDelegateFactory.
 */
public class RatingClientExample {

	/**
	 * The caller's own request; one class serves both as request parameters and as batch data.
	 */
	static class Request implements IRequestParameters, IBatchRequestData {

		private static final long serialVersionUID = 1L;

		private final String text;

		Request(String text) {
			this.text = text;
		}

		/**
		 * The server's Response and its call log print the request through this, so an answer
		 * reads as the operation followed by the quoted text.
		 */
		public String toString() {
			return "'" + text + "'";
		}
	}

	public static void main(String[] args) throws Exception {
		// Must run before getRatingDelegate below, because filling the pool looks the rating API
		// home up by its JNDI name and calls create() on it.
		RatingServer.start();
		// Two separate instances: the key classes keep Object's equals, so the server's remove in
		// reProcessRequest takes out only the key it is handed.
		RatingServer.REPROCESS_KEYS.add(new ReprocessRequestKey());
		RatingServer.REPROCESS_KEYS.add(new ReprocessRequestKey());
		RatingServer.RERATING_KEYS.add(new ReratingRequestKey());
		RatingServer.RERATING_KEYS.add(new ReratingRequestKey());
		// Read back by ratingConfigRequest below; the server answers CONFIG.get(key), so an unset
		// key would print null.
		RatingServer.CONFIG.put("rating.currency", "EUR");

		// Pool size 2. The factory keeps this delegate, so a later call with another size returns
		// this same delegate.
		IRatingDelegate delegate = RatingDelegateFactory.getInstance().getRatingDelegate(2);

		print("authorizationRequest", delegate.authorizationRequest(new Request("subscriber 1001, 60 s voice")));
		print("reAuthorizationRequest", delegate.reAuthorizationRequest(new Request("subscriber 1001, 60 s more")));
		print("accountingRequest", delegate.accountingRequest(new Request("subscriber 1001, 95 s used")));
		print("batchAccountingRequest", delegate.batchAccountingRequest(new Request("batch of 3 CDRs")));
		print("addCustomerUsageDetail", delegate.addCustomerUsageDetail(new Request("usage of customer 7")));
		print("updateCustomerUsageDetail", delegate.updateCustomerUsageDetail(new Request("usage of customer 7, corrected")));
		print("deleteCustomerUsageDetail", delegate.deleteCustomerUsageDetail(new Request("usage of customer 7")));

		ReprocessRequestKey[] reprocessKeys = delegate.reProcessAgentRequest();
		print("reProcessAgentRequest", reprocessKeys.length + " keys pending");
		for (ReprocessRequestKey key : reprocessKeys) {
			delegate.reProcessRequest(key);
		}
		print("reProcessAgentRequest after reprocessing", delegate.reProcessAgentRequest().length + " keys pending");

		ReratingRequestKey[] reratingKeys = delegate.reRatingAgentRequest();
		print("reRatingAgentRequest", reratingKeys.length + " keys pending");
		for (ReratingRequestKey key : reratingKeys) {
			delegate.reRatingRequest(key);
		}
		delegate.updateReRatingAgentRequest();
		print("reRatingAgentRequest after re-rating", delegate.reRatingAgentRequest().length + " keys pending");

		print("ratingConfigRequest rating.currency", delegate.ratingConfigRequest("rating.currency", "server1"));
		print("cacheReload", delegate.cacheReload());
		print("insertUCPDetail", delegate.insertUCPDetail(new Request("UCP of plan 12")));
		print("updateCDR", delegate.updateCDR(new Request("CDR 4711, duration 95 s")));
		print("getUnbilledUsage", delegate.getUnbilledUsage(new Request("account 7")));
		delegate.getUnbilledUsageProc("7", "20261201", "20261231", "monthly", "N", "run-1", "Y", "voice");
		delegate.recurringChargeBatchRequest(new Request("monthly fee of plan 12"));

		RatingServer.restart();
		print("authorizationRequest after a server restart", delegate.authorizationRequest(new Request("subscriber 1002, 30 s voice")));

		System.out.println("Calls the rating server handled:");
		// Each entry is the method name plus Arrays.toString of its arguments, or [] when there
		// are none. A call on a lost bean throws before it is recorded.
		for (String call : RatingServer.CALLS) {
			System.out.println("  " + call);
		}
	}

	private static void print(String operation, Object answer) {
		System.out.println(operation + " -> " + answer);
	}
}
