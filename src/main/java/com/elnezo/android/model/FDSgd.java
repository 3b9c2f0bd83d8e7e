/*
 * Holds one public string constant, DEFAULT, for shared use.
 */
package com.elnezo.android.model;

public class FDSgd {

	public static final String DEFAULT = "sgd7";

}
