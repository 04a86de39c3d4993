package com.welnolio.ratingapi;

/**
 * Business failure reported by the rating agent beans.
 */
public class RatingBLException extends Exception {

	private static final long serialVersionUID = 1L;
}
