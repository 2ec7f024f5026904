/*
 * Static helpers shared by the app's screens, keeping no state between calls. They build
 * per-chapter image and sound paths under the app's external files directory, look up raw resource
 * ids by name through reflection, and style snackbars and an empty-state message. They also swap
 * fragments in a container and wire the navigation drawer, whose header spinner logs the current
 * Parse user out and then posts an OnLogOutEvent on the default EventBus. setupDrawerLayout reads
 * the email of ParseUser.getCurrentUser(), so a current user must exist when it runs.
 */
package com.valrovex.miraispanish.util;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.event.OnLogOutEvent;
import com.parse.LogOutCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonHelper{

	/**
	 * Method to return image file
	 * @param context
	 * @param iFileName image file name
	 * @param chapter chapter number
	 * @return the image file
	 */
	public static File
	getImageFile(Context context, String iFileName, int chapter) {
		// Chapter numbers are zero-padded to three digits: chapter 7 gives "iss-chapter007/image"
		// and chapter 12 gives "iss-chapter012/image", while a chapter of 100 or more gets four
		// digits, as in "iss-chapter0100".
		if (chapter < 10) {
			return new File(context.getExternalFilesDir(null).getAbsolutePath()
							+ "/iss-chapter00" + chapter + "/image"
					, iFileName);
		} else {
			return new File(context.getExternalFilesDir(null).getAbsolutePath()
							+ "/iss-chapter0" + chapter + "/image"
					, iFileName);
		}
	}

	/**
	 * Method to return Uri from the sound file directory
	 * @param context
	 * @param sFileName sound file name
	 * @param chapter chapter number
	 * @return the Uri of the sound file
	 */
	public static Uri
	getURIFromSoundFile (Context context, String sFileName, int chapter) {

		// Same padding rule as getImageFile but under the "sound" folder, and the file is wrapped
		// in a file Uri.
		if (chapter < 10) {
			return Uri.fromFile(new File(context.getExternalFilesDir(null).getAbsolutePath()
					+ "/iss-chapter00"+chapter+"/sound", sFileName));
		} else {
			return Uri.fromFile(new File(context.getExternalFilesDir(null).getAbsolutePath()
					+ "/iss-chapter0"+chapter+"/sound", sFileName));
		}

	}

	/**
	 * Method to return resource id of the sound file from string representation
	 * @param resourceName
	 * @return the resource id, or 0 if it is not found
	 */
	public static int getRawResourceId(String resourceName) {
		try {
			// Reads the static int field named resourceName from the generated R.raw class; getInt
			// takes null because the field is static.
			Field field = R.raw.class.getField(resourceName);
			return field.getInt(null);
		} catch (Exception e) {
			// Any failure, such as a name with no matching field, is logged and falls through to
			// returning 0.
			Log.e("CommonHelper", e.getMessage(), e);
		}
		return 0;
	}

	public static final int LOGIN_REQUEST_CODE = 3213;

	/**
	 * Carried by the OnLogOutEvent posted after logout, so subscribers can recognise that event by
	 * this key.
	 */
	public static final String LOGOUT_EVENT_KEY = "MIRAISPANISH_LOGOUTEVENTKEY";

	public static void
	setupDrawerLayout(final AppCompatActivity activity, DrawerLayout drawerLayout,
					  Toolbar toolbar, NavigationView navigationView,
					  NavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener) {

		// The toolbar becomes the support action bar first, and the toggle then drives the drawer
		// from the toolbar's navigation button.
		activity.setSupportActionBar(toolbar);

		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

		drawerLayout.addDrawerListener(toggle);

		// Makes the toggle's icon match the drawer's current open or closed state.
		toggle.syncState();

		navigationView.setNavigationItemSelectedListener(onNavigationItemSelectedListener);

		// The header at index 0 must contain both the menu text and the logout spinner.
		final View headerView = navigationView.getHeaderView(0);
		TextView menuText = headerView.findViewById(R.id.drawer_menu_text);
		final ParseUser parseUser = ParseUser.getCurrentUser();
		Spinner spinner = headerView.findViewById(R.id.drawer_logout_spinner);
		// A user with no email is shown as "Anonymous" in the spinner's first entry.
		setupLogOutText(activity, parseUser.getEmail(), spinner);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// skips the selection fired when the spinner is first set up
			int check = 0;

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				check += 1;
				// Position 1 is the "Log Out" entry. The first callback arrives with check equal
				// to 1 and is ignored, so only a later pick of that entry logs out.
				if (position == 1 && check > 1)
					ParseUser.logOutInBackground(new LogOutCallback() {
						@Override
						public void done(ParseException e) {
							// Posted whenever logout finishes, because e is not inspected.
							EventBus.getDefault().post(new OnLogOutEvent(LOGOUT_EVENT_KEY));
						}
					});
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		// The spinner takes the header's place and the plain menu text is hidden.
		spinner.setVisibility(View.VISIBLE);
		menuText.setVisibility(View.GONE);

	}

	public static void
	setupLogOutText(Context context, String email, Spinner spinner) {

		// Position 0, which the spinner shows as selected, is the email, and position 1 is the
		// logout action; Arrays.asList gives a fixed-size list.
		List<String> list = Arrays.asList(
				(email == null ? "Anonymous" : email),
				"Log Out");


		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.drawer_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);


	}

	public static void
	changeFragment(FragmentManager fragmentManager, Fragment frag, int container,
		   boolean shouldReplace, boolean backStack) {

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Null when the container holds no fragment yet.
		Fragment findFrag = fragmentManager.findFragmentById(container);
		// Adds when the container is empty, otherwise replaces its current fragment. Without
		// shouldReplace the fragment is added over the current one.
		if (shouldReplace) {
			if(findFrag == null)
				fragmentTransaction.add(container, frag);
			else
				fragmentTransaction.replace(container, frag);
		} else {
			fragmentTransaction.add(container, frag);
		}
		// A null name is used, so backStackFragment can undo this transaction with popBackStack.
		if (backStack) fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	public static void
	setupEmptyStateTextView (TextView emptyView){
		Spannable wordtoSpan = new SpannableString(
				"Start adding your favorite events,\nthey will appear here!");
		// The span covers indices 27 to 33 because the end is exclusive, so the word "events,"
		// including its comma, is shown bold.
		wordtoSpan.setSpan(
				new StyleSpan(Typeface.BOLD), 27, 34,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		emptyView.setText(wordtoSpan);
	}

	public static void backStackFragment(FragmentManager fragmentManager) {

		// Pops the top back-stack entry asynchronously, and has no effect when the back stack is
		// empty.
		fragmentManager.popBackStack();

	}

	public static void showSnackBar(Context context, View parentView, String text) {

		Snackbar snackbar = Snackbar.make(parentView, text, Snackbar.LENGTH_SHORT);
		// The snackbar's view is cast to ViewGroup so that its inner message view can be found by
		// the Material id snackbar_text.
		ViewGroup group = (ViewGroup) snackbar.getView();
		TextView textView = group.findViewById(R.id.snackbar_text);
		textView.setTextColor(ActivityCompat.getColor(context, R.color.text_dark_grey));
		// Resources.getColor with a Theme argument needs API level 23 or later.
		group.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary, context
				.getTheme()));
		snackbar.show();

	}

	public static Snackbar makeSnackBar(Context context, View parentView, String text,
						   int duration) {

		// Styled exactly like showSnackBar but returned unshown, so the caller chooses the
		// duration and must call show() itself.
		Snackbar snackbar = Snackbar.make(parentView, text, duration);
		ViewGroup group = (ViewGroup) snackbar.getView();
		TextView textView = group.findViewById(R.id.snackbar_text);
		textView.setTextColor(ActivityCompat.getColor(context, R.color.text_dark_grey));
		group.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary, context
				.getTheme()));
		return snackbar;

	}

}
