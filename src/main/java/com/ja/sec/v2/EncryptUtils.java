/*
 * Declares an empty public class with no fields or methods.
 */
package com.ja.sec.v2;

public class EncryptUtils {

}
