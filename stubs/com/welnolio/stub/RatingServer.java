package com.welnolio.stub;

import com.welnolio.ejb.rating.interfaces.IConnectionFatorySessionLocalHome;
import com.welnolio.ejb.rating.interfaces.IConnectionFatorySessionRemoteHome;
import com.welnolio.ejb.rating.interfaces.ICrestelOffLineRatingSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelOffLineRatingSessionBeanRemoteHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingAgentSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingAgentSessionBeanRemoteHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanRemote;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanRemoteHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingOfflineSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingOfflineSessionBeanRemoteHome;
import com.welnolio.ejb.rating.interfaces.ICrestelReRatingAgentSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelReRatingAgentSessionBeanRemoteHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRecurringChargeAgentSessionBeanLocalHome;
import com.welnolio.ejb.rating.interfaces.ICrestelRecurringChargeAgentSessionBeanRemoteHome;
import com.welnolio.ratingapi.data.ReprocessRequestKey;
import com.welnolio.ratingapi.data.ReratingRequestKey;
import com.welnolio.ratingapi.util.IResponseObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.NoSuchObjectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * STAND-IN for the rating server (its EJB container and session beans), which is not here and is
 * not rebuilt. start() binds a home for each of the seven session beans into the in-memory naming
 * service that stubs/jndi.properties configures, so the library finds them through InitialContext
 * as it would find the real server's. Only the rating API bean does work: from what each call
 * hands it. The other homes have no behaviour.
 */
public final class RatingServer {

	/** Reprocess keys pending on the server; the caller puts them here. */
	public static final List<ReprocessRequestKey> REPROCESS_KEYS = new CopyOnWriteArrayList<ReprocessRequestKey>();

	/** Re-rating keys pending on the server; the caller puts them here. */
	public static final List<ReratingRequestKey> RERATING_KEYS = new CopyOnWriteArrayList<ReratingRequestKey>();

	/** Rating configuration values by key; the caller sets them. */
	public static final Map<String, String> CONFIG = new ConcurrentHashMap<String, String>();

	/** Every call the rating API beans handled, with its arguments. */
	public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

	private static final AtomicInteger generation = new AtomicInteger();

	private static final InvocationHandler NO_BEHAVIOUR = (proxy, method, args) -> {
		throw new UnsupportedOperationException(method.getName() + " is not served by the stand-in");
	};

	private RatingServer() {

	}

	/**
	 * Binds each bean's remote home under its JNDI_NAME and its local home under its COMP_NAME.
	 */
	public static void start() throws NamingException {
		InitialContext ctx = new InitialContext();
		ctx.rebind(ICrestelRatingApiSessionBeanRemoteHome.JNDI_NAME, proxy(ICrestelRatingApiSessionBeanRemoteHome.class, (self, method, args) -> {
			if (!method.getName().equals("create")) {
				return NO_BEHAVIOUR.invoke(self, method, args);
			}
			return proxy(ICrestelRatingApiSessionBeanRemote.class, new RatingApiBean());
		}));
		ctx.rebind(ICrestelRatingApiSessionBeanLocalHome.COMP_NAME, proxy(ICrestelRatingApiSessionBeanLocalHome.class, NO_BEHAVIOUR));
		ctx.rebind(IConnectionFatorySessionRemoteHome.JNDI_NAME, proxy(IConnectionFatorySessionRemoteHome.class, NO_BEHAVIOUR));
		ctx.rebind(IConnectionFatorySessionLocalHome.COMP_NAME, proxy(IConnectionFatorySessionLocalHome.class, NO_BEHAVIOUR));
		ctx.rebind(ICrestelOffLineRatingSessionBeanRemoteHome.JNDI_NAME, proxy(ICrestelOffLineRatingSessionBeanRemoteHome.class, NO_BEHAVIOUR));
		ctx.rebind(ICrestelOffLineRatingSessionBeanLocalHome.COMP_NAME, proxy(ICrestelOffLineRatingSessionBeanLocalHome.class, NO_BEHAVIOUR));
		ctx.rebind(ICrestelRatingAgentSessionBeanRemoteHome.JNDI_NAME, proxy(ICrestelRatingAgentSessionBeanRemoteHome.class, NO_BEHAVIOUR));
		ctx.rebind(ICrestelRatingAgentSessionBeanLocalHome.COMP_NAME, proxy(ICrestelRatingAgentSessionBeanLocalHome.class, NO_BEHAVIOUR));
		ctx.rebind(ICrestelRatingOfflineSessionBeanRemoteHome.JNDI_NAME, proxy(ICrestelRatingOfflineSessionBeanRemoteHome.class, NO_BEHAVIOUR));
		ctx.rebind(ICrestelRatingOfflineSessionBeanLocalHome.COMP_NAME, proxy(ICrestelRatingOfflineSessionBeanLocalHome.class, NO_BEHAVIOUR));
		ctx.rebind(ICrestelReRatingAgentSessionBeanRemoteHome.JNDI_NAME, proxy(ICrestelReRatingAgentSessionBeanRemoteHome.class, NO_BEHAVIOUR));
		ctx.rebind(ICrestelReRatingAgentSessionBeanLocalHome.COMP_NAME, proxy(ICrestelReRatingAgentSessionBeanLocalHome.class, NO_BEHAVIOUR));
		ctx.rebind(ICrestelRecurringChargeAgentSessionBeanRemoteHome.JNDI_NAME, proxy(ICrestelRecurringChargeAgentSessionBeanRemoteHome.class, NO_BEHAVIOUR));
		ctx.rebind(ICrestelRecurringChargeAgentSessionBeanLocalHome.COMP_NAME, proxy(ICrestelRecurringChargeAgentSessionBeanLocalHome.class, NO_BEHAVIOUR));
	}

	/**
	 * Restarts the server: every bean created before this call is lost and answers each call with
	 * NoSuchObjectException.
	 */
	public static void restart() {
		generation.incrementAndGet();
	}

	private static Object proxy(Class<?> type, InvocationHandler work) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			switch (method.getName()) {
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			case "toString":
				return type.getSimpleName();
			default:
				return work.invoke(proxy, method, args);
			}
		});
	}

	/**
	 * One rating API session bean, behind ICrestelRatingApiSessionBeanRemote.
	 */
	private static final class RatingApiBean implements InvocationHandler {

		private final int born = generation.get();

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (born != generation.get()) {
				throw new NoSuchObjectException("bean lost in a restart of the rating server");
			}
			String name = method.getName();
			CALLS.add(name + (args == null ? "[]" : Arrays.toString(args)));
			switch (name) {
			case "reProcessAgentRequest":
				return REPROCESS_KEYS.toArray(new ReprocessRequestKey[0]);
			case "reProcessRequest":
				REPROCESS_KEYS.remove(args[0]);
				return null;
			case "reRatingAgentRequest":
				return RERATING_KEYS.toArray(new ReratingRequestKey[0]);
			case "reRatingRequest":
				RERATING_KEYS.remove(args[0]);
				return null;
			case "ratingConfigRequest":
				return CONFIG.get(args[0]);
			case "updateReRatingAgentRequest":
			case "getUnbilledUsageProc":
				return null;
			default:
				if (method.getReturnType() == IResponseObject.class) {
					return new Response(name, args == null ? null : args[0]);
				}
				return NO_BEHAVIOUR.invoke(proxy, method, args);
			}
		}
	}

	/**
	 * The answer of a rating API call: the operation, and the request it was given.
	 */
	public static final class Response implements IResponseObject {

		private static final long serialVersionUID = 1L;

		private final String operation;
		private final Object request;

		Response(String operation, Object request) {
			this.operation = operation;
			this.request = request;
		}

		public String toString() {
			return operation + (request == null ? " done" : " done for " + request);
		}
	}
}
