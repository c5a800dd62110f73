/*
 * Declares an empty public class with no fields or methods.
 */
package com.ja.sec.demo;

public class EncryptUtils
{

}
