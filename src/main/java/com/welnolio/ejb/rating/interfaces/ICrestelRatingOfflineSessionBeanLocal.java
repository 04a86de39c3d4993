/*
 * Local EJB view with two void operations, each taking an IRequestParameters that same-JVM callers
 * pass by reference.
 */
package com.welnolio.ejb.rating.interfaces;

import com.welnolio.ratingapi.util.IRequestParameters;

import javax.ejb.EJBLocalObject;

public interface ICrestelRatingOfflineSessionBeanLocal extends EJBLocalObject{
	public void 	pushMessage(IRequestParameters requestParameters);
	public void  	terminationExecRequest(IRequestParameters requestParameters);
}
