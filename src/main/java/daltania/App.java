/*
 * Sets up process-wide state when the app starts. It builds a SourceFilter from stored preferences
 * and a cached conf209.json, enqueues a one-time DownloadConf work request, and then publishes the
 * filter, the preferences and the cache directory through static fields. Below API 31 it also
 * applies a theme taken from preferences. The static fields stay null until onCreate has run.
 */
package daltania;

import kotlinx.serialization.json.Json;

import androidx.work.WorkRequest;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;

import androidx.work.WorkManager;

import kotlin.collections.EmptySet;

import sources.SourceNames;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import config.JsonHolder;
import app.ads.SourceFilter;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import daltania.model.Conf;
import daltania.util.AppConfig.DownloadConf;

import theme.ThemeHelper;

import java.io.File;
import java.util.Collections;
import java.util.Set;

/**
 * Subclass of {@link Application} which holds the central/global parts and caches of this app
 */
public final class App extends Application {
	/**
	 * Assigned only after the filter is fully populated and the download work is enqueued.
	 */
	public static SourceFilter settings;
	public static File cacheDir;
	public static SharedPreferences preferences;

	@Override
	public final void onCreate() {
		super.onCreate();

		String s = getPackageName();
		preferences = App.this.getSharedPreferences(s + "_preferences", Context.MODE_PRIVATE);

		// restore common settings

		SourceFilter filter = new SourceFilter();
		filter.sourceWeight = 14F;

		Conf conf = null;
		try {
			// readText throws when the file is missing, which sends control to the cleanup branch;
			// a decode failure instead leaves conf null and deletes nothing.
			s = FilesKt.readText(new File(getFilesDir(), "conf209.json"), Charsets.UTF_8);
			if (!TextUtils.isEmpty(s)) try {
				conf = (Conf) ((Json) JsonHolder.json.getValue()).decodeFromString(Conf.Companion.serializer(), s);
			} catch (Exception e) {
				e.getMessage();
			}
		} catch (Exception e) {
			try {
				// remove older downloaded conf files
				String[] a = getFilesDir().list();
				if (a != null)
					for (String x : a)
						if (x.contains("conf") && x.contains(".json") && !x.contains("209")) {
							File f = new File(getFilesDir(), x);
							if (f.isFile())
								f.delete();
						}
			} catch (Exception ignored) {
			}
		}
		filter.config = conf;

		s = SourceFilter.getPrefString(App.this, R.string.rai_xtra);
		// Defaults to 14 when nothing is stored; a stored value that is not numeric throws
		// NumberFormatException, which is not caught here.
		filter.sourceWeight = s != null ? Float.parseFloat(s) : filter.sourceWeight;
		// migrate 15 to 14
		if (filter.sourceWeight == 15F) {
			SharedPreferences.Editor ed = preferences.edit();
			ed.putString(getString(R.string.rai_xtra), "14");
			ed.apply();
			filter.sourceWeight = 14F;
		}
		// migrate 16 and 18 to 17
		if (filter.sourceWeight == 16F || filter.sourceWeight == 18F) {
			SharedPreferences.Editor ed = preferences.edit();
			ed.putString(getString(R.string.rai_xtra), "17");
			ed.apply();
			filter.sourceWeight = 17F;
		}
		filter.sourceKey = SourceFilter.getPrefString(App.this, R.string.fallback_source);
		// With no stored key, the raiplay string is used as the lookup key; a key missing from the
		// map gives a null fallbackSource.
		filter.fallbackSource = (String) SourceNames.BY_KEY.get(filter.sourceKey != null ? filter.sourceKey : getString(R.string.raiplay));
		Set<String> fb = preferences.getStringSet(getString(R.string.fallbacks), null);
		// A missing set is treated as empty.
		filter.enabledSources = filter.excludeSources(fb == null ? EmptySet.INSTANCE : fb);

		// conf download
		// WorkManager is set up here: its own initializer is not in the manifest
		WorkManager.initialize(App.this, new Configuration.Builder().build());
		WorkRequest downloadWork = new OneTimeWorkRequest.Builder(DownloadConf.class).build();
		WorkManager.getInstance(App.this).enqueue(Collections.singletonList(downloadWork));

		settings = filter;

		// The stored theme is applied only on API levels below 31.
		if (Build.VERSION.SDK_INT < 31) {
			String r = SourceFilter.getPrefString(this, R.string.open_source);
			ThemeHelper.apply(r);
		}

		cacheDir = getCacheDir();
	}
}
