/*
 * Declares an empty class with no members or behavior.
 */
package com.jalsaren.homelibrary.familydynamics

class ViewStubWarpper
