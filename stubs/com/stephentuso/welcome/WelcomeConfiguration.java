package com.stephentuso.welcome;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the welcome library's configuration: the pages in order, and whether a swipe past
 * the last one closes the tour.
 */
public class WelcomeConfiguration {

	final List<FragmentWelcomePage> pages = new ArrayList<>();
	boolean swipeToDismiss;

	public static class Builder {

		private final WelcomeConfiguration configuration = new WelcomeConfiguration();

		/**
		 * Ignores the context, which the library's builder keeps for reading resources and theme.
		 */
		public Builder(final Context context) {
		}

		public Builder page(final FragmentWelcomePage page) {
			configuration.pages.add(page);
			return this;
		}

		public Builder swipeToDismiss(final boolean swipeToDismiss) {
			configuration.swipeToDismiss = swipeToDismiss;
			return this;
		}

		public WelcomeConfiguration build() {
			return configuration;
		}
	}
}
