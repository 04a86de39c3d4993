/*
 * Serializable holder for a rating API session bean's remote home and a remote reference. Both are
 * null until set, and nothing ties the two together, so either may be stored alone.
 */
package com.welnolio.api.rating.data;

import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanRemote;
import com.welnolio.ejb.rating.interfaces.ICrestelRatingApiSessionBeanRemoteHome;

import java.io.Serializable;

public class BeanInstanceData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ICrestelRatingApiSessionBeanRemoteHome home = null;
	private ICrestelRatingApiSessionBeanRemote remote = null;

	public ICrestelRatingApiSessionBeanRemoteHome getHome() {
		return home;
	}

	public void setHome(ICrestelRatingApiSessionBeanRemoteHome home) {
		this.home = home;
	}

	public ICrestelRatingApiSessionBeanRemote getRemote() {
		return remote;
	}

	public void setRemote(ICrestelRatingApiSessionBeanRemote remote) {
		this.remote = remote;
	}
}
