/*
 * Inflates the shared welcome_page layout, whose root must be a TextView for the cast to work, and
 * formats the welcome_page string with 3; the tour test expects "Nostrum NFC, 3 / 4".
 */
package com.torravel.nostrumnfc.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torravel.nostrumnfc.R;

public class Page3Fragment extends Fragment {

	@Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
		final Bundle savedInstanceState) {
		TextView text = (TextView) inflater.inflate(R.layout.welcome_page, container, false);
		text.setText(getString(R.string.welcome_page, 3));
		return text;
	}
}
