/*
 * An empty class in the util package, with no fields or methods.
 */
package com.selviro.wyboem.util;

public class AccountManager {

}
