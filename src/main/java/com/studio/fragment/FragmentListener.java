/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.studio.fragment;

public interface FragmentListener {
}
