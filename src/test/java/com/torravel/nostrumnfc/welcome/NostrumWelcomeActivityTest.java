/*
 * Walks the tour's ViewPager, the content view's only child, page by page and checks each
 * fragment's class and text. Fragments are looked up by FragmentPagerAdapter's
 * "android:switcher:<pager id>:<position>" tag after idling the main looper has committed them.
 */
package com.torravel.nostrumnfc.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NostrumWelcomeActivityTest {

	@Test public void showsFourPagesInOrderAndNoSwipeDismisses() {
		NostrumWelcomeActivity activity = Robolectric.buildActivity(NostrumWelcomeActivity.class)
			.setup().get();
		ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content))
			.getChildAt(0);
		Class<?>[] pages = {Page1Fragment.class, Page2Fragment.class, Page3Fragment.class,
			Page4Fragment.class};
		for (int i = 0; i < pages.length; i++) {
			pager.setCurrentItem(i);
			shadowOf(Looper.getMainLooper()).idle();
			Fragment page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
			assertEquals(pages[i], page.getClass());
			assertEquals("Nostrum NFC, " + (i + 1) + " / 4", ((TextView) page.getView()).getText().toString());
		}

		// With only four items, ViewPager clamps position 4 to 3, so no dismiss page is reached
		// and the activity keeps running.
		pager.setCurrentItem(4);
		assertEquals(3, pager.getCurrentItem());
		assertFalse(activity.isFinishing());
	}
}
