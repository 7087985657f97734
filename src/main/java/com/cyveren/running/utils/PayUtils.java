/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyveren.running.utils;

public class PayUtils {

}
