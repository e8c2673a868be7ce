package com.stephentuso.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the welcome library's activity: shows the configured pages in a ViewPager. With
 * swipeToDismiss an empty page follows the last one, and reaching it closes the tour.
 */
public abstract class WelcomeActivity extends FragmentActivity {

	protected abstract WelcomeConfiguration configuration();

	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final WelcomeConfiguration configuration = configuration();
		ViewPager pager = new ViewPager(this);
		pager.setId(View.generateViewId());
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override public Fragment getItem(final int position) {
				return position < configuration.pages.size()
					? configuration.pages.get(position).fragment() : new Fragment();
			}

			@Override public int getCount() {
				return configuration.pages.size() + (configuration.swipeToDismiss ? 1 : 0);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override public void onPageSelected(final int position) {
				if (position == configuration.pages.size()) {
					finish();
				}
			}
		});
		// The library inflates its own layout with navigation buttons and a page indicator; this
		// stub shows only a bare ViewPager.
		setContentView(pager);
	}
}
