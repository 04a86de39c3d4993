/*
 * Hands out one shared IRatingDelegate kept in a public static field and created on the first
 * getRatingDelegate call under the class lock.
 */
package com.welnolio.api.rating.factory;

import com.welnolio.api.rating.delegate.RatingDelegate;
import com.welnolio.api.rating.interfaces.IRatingDelegate;

public final class RatingDelegateFactory {
	public static IRatingDelegate ratingDelegate = null;
	
	private RatingDelegateFactory(){
		
	}
	
	/**
	 * Returns a new factory each time; all factories share the static delegate.
	 */
	public static RatingDelegateFactory getInstance(){
		return new RatingDelegateFactory();
	}
	
	public IRatingDelegate getRatingDelegate(){
		synchronized (RatingDelegateFactory.class) {
			if ( ratingDelegate == null){
				ratingDelegate = new RatingDelegate();
			}
		}
		return ratingDelegate;
	}
	
	/**
	 * maxThread takes effect only if this call creates the delegate; once either overload has made
	 * one, the argument is ignored.
	 */
	public IRatingDelegate getRatingDelegate(int maxThread){
		synchronized (RatingDelegateFactory.class) {
			if ( ratingDelegate == null){
				ratingDelegate = new RatingDelegate(maxThread);
			}
		}
		return ratingDelegate;
	}
	
}
