/*
 * Local EJB view exposing two void operations and two getters that return long values to same-JVM
 * callers.
 */
package com.welnolio.ejb.rating.interfaces;

import javax.ejb.EJBLocalObject;

public interface ICrestelOffLineRatingSessionBeanLocal extends EJBLocalObject {

	public void initializeAttributes();
	public void startProcessing();
	public long getInitialTimeDelayForTask();
	public long getExecutionIntervalForTask();
}
