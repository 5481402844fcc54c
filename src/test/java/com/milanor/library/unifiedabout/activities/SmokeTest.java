package com.milanor.library.unifiedabout.activities;

import static org.junit.Assert.assertNotNull;

import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.example.ExampleAboutActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void opens() {
		ExampleAboutActivity a = Robolectric.buildActivity(ExampleAboutActivity.class).setup().get();
		assertNotNull(a.findViewById(IdRes.fragment_toolbar));
		assertNotNull(a.findViewById(IdRes.list));
	}
}
