package com.stephentuso.welcome;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the welcome library's page: one page of the tour.
 */
public abstract class FragmentWelcomePage {

	protected abstract Fragment fragment();
}
