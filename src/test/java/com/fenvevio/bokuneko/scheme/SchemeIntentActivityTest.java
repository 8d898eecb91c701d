/*
 * Robolectric tests for SchemeIntentActivity. One test sends a browsable VIEW link, checks that
 * the manifest resolves it to that activity alone, and expects the whole link to be saved in
 * preferences. The other starts the activity without data and expects nothing to be saved. Both
 * rely on startAndExpectUnity to check that UnityPlayerActivity is launched and the activity
 * finishes.
 */
package com.fenvevio.bokuneko.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SchemeIntentActivityTest
{
	/**
	 * Preferences file the activity writes to; both tests read it back.
	 */
	private static final String PREFS = "com.fenvevio.bokuneko.en.v2.playerprefs";

	/** Starts the activity as Android would for the intent, lets 10 ms pass and checks that Unity follows. */
	private static void startAndExpectUnity(Intent intent) {
		ActivityController<SchemeIntentActivity> controller = Robolectric.buildActivity(SchemeIntentActivity.class, intent).setup();
		SchemeIntentActivity activity = controller.get();
		// The Unity start is checked only after the main looper has run 10 ms of posted work, so a
		// longer delay would fail the assertions.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void linkIsStoredUnderItsSchemeThenUnityStarts() {
		Context context = RuntimeEnvironment.getApplication();
		String link = "bokuneko://invite?code=ab12";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);

		// Resolving through the package manager tests the manifest's intent filter, not just the
		// class.
		List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 0);
		assertEquals(1, handlers.size());
		assertEquals(SchemeIntentActivity.class.getName(), handlers.get(0).activityInfo.name);
		intent.setClassName(context, handlers.get(0).activityInfo.name);

		startAndExpectUnity(intent);
		// The key is the URI's scheme and the value is the full link unchanged.
		assertEquals(link, context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("bokuneko", null));
	}

	@Test
	public void startedWithoutLinkStoresNothingAndStillStartsUnity() {
		startAndExpectUnity(new Intent(RuntimeEnvironment.getApplication(), SchemeIntentActivity.class));
		// An empty map means no key was written at all.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll().isEmpty());
	}
}
