/*
 * Configures a four-page welcome screen showing Page1Fragment through Page4Fragment in that order,
 * with swipe-to-dismiss turned off.
 */
package com.torravel.nostrumnfc.welcome;

import android.support.v4.app.Fragment;

import com.stephentuso.welcome.FragmentWelcomePage;
import com.stephentuso.welcome.WelcomeActivity;
import com.stephentuso.welcome.WelcomeConfiguration;

public class NostrumWelcomeActivity extends WelcomeActivity {

	@Override protected WelcomeConfiguration configuration() {
		// Each page is an anonymous FragmentWelcomePage whose fragment() creates a new fragment
		// instance on every call rather than reusing one.
		return new WelcomeConfiguration.Builder(this)
				.page(new FragmentWelcomePage() {
					@Override
					protected Fragment fragment() {
						return new Page1Fragment();
					}
				})
				.page(new FragmentWelcomePage() {
					@Override
					protected Fragment fragment() {
						return new Page2Fragment();
					}
				})
				.page(new FragmentWelcomePage() {
					@Override
					protected Fragment fragment() {
						return new Page3Fragment();
					}
				})
				.page(new FragmentWelcomePage() {
					@Override
					protected Fragment fragment() {
						return new Page4Fragment();
					}
				})
				.swipeToDismiss(false)
				.build();
	}
}
