package com.welnolio.api.rating;

/**
 * Thrown by ServiceLocator when a home cannot be looked up.
 */
public class ServiceLocatorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceLocatorException(String message) {
		super(message);
	}
}
