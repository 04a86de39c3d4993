package com.welnolio.ratingapi.util;

import java.io.Serializable;

/**
 * A rating request, built by the library's caller and passed by value to the rating server.
 */
public interface IRequestParameters extends Serializable {
}
