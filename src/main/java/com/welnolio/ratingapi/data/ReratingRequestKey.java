package com.welnolio.ratingapi.data;

import java.io.Serializable;

/**
 * Key handed between the rating server and its callers; it crosses remote calls by value.
 */
public class ReratingRequestKey implements Serializable {

	private static final long serialVersionUID = 1L;
}
