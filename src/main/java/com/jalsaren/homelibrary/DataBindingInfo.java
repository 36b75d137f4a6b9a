/*
 * Declares an empty class with no fields or methods in this package.
 */
package com.jalsaren.homelibrary;

public class DataBindingInfo {
}
