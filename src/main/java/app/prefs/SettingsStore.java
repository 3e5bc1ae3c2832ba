/*
 * Stores a SettingsInfo as JSON under one key in a private preferences file and reports changes to
 * registered listeners. The reports go through a single preferences change listener that exists
 * only while at least one listener is registered. load always returns an object and fills missing
 * bitrates with defaults.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.SettingsInfo;
import com.lanvonex.core.service.GsonProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SettingsStore {
	private final SharedPreferences prefs;
	private final GsonProvider settingsSource;
	private final List<SettingsListener> listeners = new CopyOnWriteArrayList<SettingsListener>();
	/**
	 * Kept as a field because SharedPreferences holds registered change listeners only weakly;
	 * without this reference the listener could be collected and stop firing.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener changeListener;

	public SettingsStore(final Context context, final GsonProvider settingsSource) {
		this.prefs = context.getApplicationContext().getSharedPreferences("settings.prefs", Context.MODE_PRIVATE);
		this.settingsSource = settingsSource;
	}

	public void clear() {
		save(null);
	}

	/**
	 * A null argument wipes every key; otherwise only the settings key is overwritten.
	 */
	public void save(@Nullable SettingsInfo info) {
		if (info == null) {
			prefs.edit().clear().apply();
		} else {
			final String data = settingsSource.createDefaultWrapper().toJson(info, SettingsInfo.class);
			prefs.edit().putString("settings", data).apply();
		}
	}

	public void addListener(SettingsListener listener) {
		listeners.add(listener);
		// Registration happens on the first added listener only; later calls return early. The
		// list allows duplicates, so a listener added twice is notified twice.
		registerPrefsListener();
	}

	public void removeListener(SettingsListener listener) {
		listeners.remove(listener);
		// keep notifying the remaining listeners
		if (listeners.isEmpty()) {
			unregisterPrefsListener();
		}
	}

	private void registerPrefsListener() {
		if (changeListener != null) {
			return;
		}
		changeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
				for (SettingsListener l : listeners) {
					l.onSettingsChanged();
				}
			}
		};
		prefs.registerOnSharedPreferenceChangeListener(changeListener);
	}

	private void unregisterPrefsListener() {
		if (changeListener != null) {
			prefs.unregisterOnSharedPreferenceChangeListener(changeListener);
			changeListener = null;
		}
	}

	@NonNull
	public SettingsInfo load() {
		// With nothing stored, Gson returns null, which is replaced by an empty SettingsInfo.
		SettingsInfo info = settingsSource.createDefaultWrapper().fromJson(prefs.getString("settings", null), SettingsInfo.class);

		if (info == null) {
			info = new SettingsInfo();
		}

		// Missing bitrates default to HIGH on Wi-Fi and LOW on mobile, looked up by their
		// serialized form.
		if (info.getWifiBitrate() == null) {
			info.setWifiBitrate(Bitrate.find(Bitrate.HIGH.serialized));
		}
		if (info.getMobileBitrate() == null) {
			info.setMobileBitrate(Bitrate.find(Bitrate.LOW.serialized));
		}
		return info;
	}

	public interface SettingsListener {
		void onSettingsChanged();
	}
}
