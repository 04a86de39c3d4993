package com.welnolio.ratingapi.util;

import java.io.Serializable;

/**
 * The rating server's answer, passed back by value.
 */
public interface IResponseObject extends Serializable {
}
