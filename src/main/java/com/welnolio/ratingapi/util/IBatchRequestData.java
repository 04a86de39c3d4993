package com.welnolio.ratingapi.util;

import java.io.Serializable;

/**
 * A batch of rating data, built by the library's caller and passed by value to the rating server.
 */
public interface IBatchRequestData extends Serializable {
}
