/*
 * Each test binds a mocked rating API home, whose create() returns a mocked remote, then builds
 * the delegate through the factory with a chosen pool size. It drives the delegate and checks both
 * the answer and how often create() ran on each home. Together the tests cover pool filling, reuse
 * of one delegate, the mapping of each delegate operation to its remote method, an empty pool and
 * an unbound name. They also cover a bean lost with NoSuchObjectException and any other
 * RemoteException. Two pieces of shared state are reset after each test: the factory's static
 * delegate and the JNDI binding.
 */
package com.welnolio.api.rating.delegate;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.welnolio.api.rating.data.BeanInstanceData;
import com.welnolio.api.rating.factory.RatingDelegateFactory;
import com.welnolio.api.rating.interfaces.IRatingDelegate;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanRemote;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanRemoteHome;
import com.welnolio.ratingapi.data.ReprocessRequestKey;
import com.welnolio.ratingapi.data.ReratingRequestKey;
import com.welnolio.ratingapi.util.IBatchRequestData;
import com.welnolio.ratingapi.util.IRequestParameters;
import com.welnolio.ratingapi.util.IResponseObject;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the delegate as a caller does: RatingDelegateFactory, RatingDelegate, ServiceLocator and
 * the in-memory JNDI, where a mocked rating API home is bound.
 */
class RatingDelegateTest {

	private static final String NAME = ICrestelRatingApiSessionBeanRemoteHome.JNDI_NAME;

	/**
	 * Mocks, so every answer and argument can be checked by identity with assertSame.
	 */
	private final IRequestParameters request = mock(IRequestParameters.class);
	private final IBatchRequestData batch = mock(IBatchRequestData.class);
	private final IResponseObject response = mock(IResponseObject.class);

	private InitialContext ctx;
	private ICrestelRatingApiSessionBeanRemoteHome home;
	private ICrestelRatingApiSessionBeanRemote remote;

	/**
	 * Lets one lambda run the same operation on the remote, for stubbing and verifying, and on the
	 * delegate, while still throwing checked exceptions.
	 */
	private interface Call<T> {
		Object on(T target) throws Exception;
	}

	@BeforeEach
	void bindServer() throws Exception {
		ctx = new InitialContext();
		remote = mock(ICrestelRatingApiSessionBeanRemote.class);
		home = bindHome(remote);
	}

	@AfterEach
	void reset() throws NamingException {
		// Without this, the next test's getRatingDelegate(n) would return the old delegate, whose
		// pool holds this test's mocks.
		RatingDelegateFactory.ratingDelegate = null;
		try {
			// A test may leave nothing bound, and the NamingException is ignored in that case.
			ctx.unbind(NAME);
		} catch (NamingException alreadyUnbound) {
			// nothing bound
		}
	}

	private ICrestelRatingApiSessionBeanRemoteHome bindHome(ICrestelRatingApiSessionBeanRemote created) throws Exception {
		ICrestelRatingApiSessionBeanRemoteHome bound = mock(ICrestelRatingApiSessionBeanRemoteHome.class);
		// Every create() returns the same remote, so a pool of 3 holds three references to one
		// mock.
		when(bound.create()).thenReturn(created);
		// rebind replaces any earlier home, which is how the tests stand in for a restarted server
		// bound under the same name.
		ctx.rebind(NAME, bound);
		return bound;
	}

	@Test
	void factoryHandsOutOneDelegateWithItsPoolFilled() throws Exception {
		IRatingDelegate delegate = RatingDelegateFactory.getInstance().getRatingDelegate(3);

		// Pool size 3 means three create() calls up front.
		verify(home, times(3)).create();
		assertSame(delegate, RatingDelegateFactory.getInstance().getRatingDelegate());
		// The size 5 is ignored once a delegate exists.
		assertSame(delegate, RatingDelegateFactory.getInstance().getRatingDelegate(5));

		when(remote.authorizationRequest(request)).thenReturn(response);
		// Four calls against three pooled beans still need no further create(), so each bean goes
		// back to the pool after use.
		for (int i = 0; i < 4; i++) {
			assertSame(response, delegate.authorizationRequest(request));
		}
		verify(home, times(3)).create();
	}

	@Test
	void eachOperationReachesTheRemoteAndBringsBackItsAnswer() throws Exception {
		IRatingDelegate delegate = RatingDelegateFactory.getInstance().getRatingDelegate(1);
		ReprocessRequestKey reprocessKey = new ReprocessRequestKey();
		ReratingRequestKey reratingKey = new ReratingRequestKey();
		ReprocessRequestKey[] reprocessKeys = {reprocessKey};
		ReratingRequestKey[] reratingKeys = {reratingKey};
		// Carries the remote for the two-argument reAuthorizationRequest overload, which is handed
		// a pair instead of taking one from the pool.
		BeanInstanceData pair = new BeanInstanceData();
		pair.setRemote(remote);

		check(r -> r.authorizationRequest(request), d -> d.authorizationRequest(request), response);
		check(r -> r.reAuthorizationRequest(request), d -> d.reAuthorizationRequest(request), response);
		check(r -> r.reAuthorizationRequest(request), d -> ((RatingDelegate) d).reAuthorizationRequest(request, pair), response);
		check(r -> r.accountingRequest(request), d -> d.accountingRequest(request), response);
		check(r -> r.batchAccountingRequest(batch), d -> d.batchAccountingRequest(batch), response);
		check(r -> r.addCustomerUsageDetail(batch), d -> d.addCustomerUsageDetail(batch), response);
		check(r -> r.updateCustomerUsageDetail(batch), d -> d.updateCustomerUsageDetail(batch), response);
		check(r -> r.deleteCustomerUsageDetail(batch), d -> d.deleteCustomerUsageDetail(batch), response);
		check(r -> r.reProcessAgentRequest(), d -> d.reProcessAgentRequest(), reprocessKeys);
		check(r -> { r.reProcessRequest(reprocessKey); return null; }, d -> { d.reProcessRequest(reprocessKey); return null; }, null);
		check(r -> r.reRatingAgentRequest(), d -> d.reRatingAgentRequest(), reratingKeys);
		check(r -> { r.reRatingRequest(reratingKey); return null; }, d -> { d.reRatingRequest(reratingKey); return null; }, null);
		check(r -> { r.updateReRatingAgentRequest(); return null; }, d -> { d.updateReRatingAgentRequest(); return null; }, null);
		check(r -> r.ratingConfigRequest("rating.currency", "server1"), d -> d.ratingConfigRequest("rating.currency", "server1"), "EUR");
		// The delegate's name differs from the remote's here, reloadCache, and for
		// recurringChargeBatchRequest, recurringChargerequest.
		check(r -> r.reloadCache(), d -> d.cacheReload(), response);
		check(r -> r.insertUCPDetail(batch), d -> d.insertUCPDetail(batch), response);
		check(r -> r.updateCDR(batch), d -> d.updateCDR(batch), response);
		check(r -> r.getUnbilledUsage(batch), d -> d.getUnbilledUsage(batch), response);
		check(r -> { r.getUnbilledUsageProc("a", "b", "c", "d", "e", "f", "g", "h"); return null; },
				d -> { d.getUnbilledUsageProc("a", "b", "c", "d", "e", "f", "g", "h"); return null; }, null);
		check(r -> r.recurringChargerequest(batch), d -> { d.recurringChargeBatchRequest(batch); return null; }, null);
	}

	private void check(Call<ICrestelRatingApiSessionBeanRemote> remoteCall, Call<IRatingDelegate> delegateCall, Object answer) throws Exception {
		// Earlier check calls used the same remote, so its invocations are cleared and the verify
		// below sees only this call.
		clearInvocations(remote);
		// Void operations are wrapped to return null, and Mockito cannot stub those with when(),
		// so they are only verified.
		if (answer != null) {
			when(remoteCall.on(remote)).thenReturn(answer);
		}
		assertSame(answer, delegateCall.on(RatingDelegateFactory.getInstance().getRatingDelegate()));
		// verify expects exactly one call with these same arguments.
		remoteCall.on(verify(remote));
	}

	@Test
	void emptyPoolBuildsAPairThatThenStaysInThePool() throws Exception {
		// Pool size 0: nothing is created up front. The first call creates one pair and the second
		// reuses it, so create() runs exactly once.
		IRatingDelegate delegate = RatingDelegateFactory.getInstance().getRatingDelegate(0);
		verify(home, never()).create();

		when(remote.accountingRequest(request)).thenReturn(response);
		assertSame(response, delegate.accountingRequest(request));
		assertSame(response, delegate.accountingRequest(request));
		verify(home, times(1)).create();
	}

	@Test
	void unboundServerGivesNullUntilItIsBound() throws Exception {
		// Unbound before the factory runs, so the pool cannot be filled. Calls must then return
		// null, or return without throwing, and work once a home is bound again.
		ctx.unbind(NAME);
		IRatingDelegate delegate = RatingDelegateFactory.getInstance().getRatingDelegate(2);

		assertNull(delegate.authorizationRequest(request));
		assertNull(delegate.reProcessAgentRequest());
		delegate.reRatingRequest(new ReratingRequestKey());

		ICrestelRatingApiSessionBeanRemote started = mock(ICrestelRatingApiSessionBeanRemote.class);
		when(started.authorizationRequest(request)).thenReturn(response);
		bindHome(started);
		assertSame(response, delegate.authorizationRequest(request));
	}

	/**
	 * authorizationRequest retries: the pooled remote throws NoSuchObjectException, the rebound
	 * home is looked up and creates fresh, and fresh answers. batchAccountingRequest does not
	 * retry: fresh throws, the newest home is looked up and creates newest, but that call returns
	 * null. Only the next call reaches newest.
	 */
	@Test
	void lostBeanIsLookedUpAgainAndRetriedOnlyWhereTheCallRetries() throws Exception {
		IRatingDelegate delegate = RatingDelegateFactory.getInstance().getRatingDelegate(1);
		when(remote.authorizationRequest(request)).thenThrow(new NoSuchObjectException("lost"));
		ICrestelRatingApiSessionBeanRemote fresh = mock(ICrestelRatingApiSessionBeanRemote.class);
		when(fresh.authorizationRequest(request)).thenReturn(response);
		when(fresh.batchAccountingRequest(batch)).thenThrow(new NoSuchObjectException("lost"));
		ICrestelRatingApiSessionBeanRemoteHome restarted = bindHome(fresh);

		assertSame(response, delegate.authorizationRequest(request));
		verify(restarted, times(1)).create();

		ICrestelRatingApiSessionBeanRemote newest = mock(ICrestelRatingApiSessionBeanRemote.class);
		when(newest.batchAccountingRequest(batch)).thenReturn(response);
		ICrestelRatingApiSessionBeanRemoteHome again = bindHome(newest);

		assertNull(delegate.batchAccountingRequest(batch));
		verify(again, times(1)).create();
		verify(newest, never()).batchAccountingRequest(batch);
		assertSame(response, delegate.batchAccountingRequest(batch));
	}

	/**
	 * A plain RemoteException gives null and a new remote from the same home. create() runs twice,
	 * once for the pool and once after the failure, and the rebound home is never used.
	 */
	@Test
	void otherFailureGivesNullAndKeepsTheHomeForANewRemote() throws Exception {
		IRatingDelegate delegate = RatingDelegateFactory.getInstance().getRatingDelegate(1);
		ICrestelRatingApiSessionBeanRemote second = mock(ICrestelRatingApiSessionBeanRemote.class);
		when(second.accountingRequest(request)).thenReturn(response);
		when(remote.accountingRequest(request)).thenThrow(new RemoteException("busy"));
		when(home.create()).thenReturn(second);
		ICrestelRatingApiSessionBeanRemoteHome rebound = bindHome(mock(ICrestelRatingApiSessionBeanRemote.class));

		assertNull(delegate.accountingRequest(request));
		verify(home, times(2)).create();
		verify(rebound, never()).create();
		assertSame(response, delegate.accountingRequest(request));
	}
}
