/*
 * Wraps one shared TextToSpeech engine in a lazily created singleton. Speech is queued only after
 * onInit reports success. Each normal speak call first reapplies the rate, pitch and language
 * saved in Pref, then queues the text sentence by sentence. The other methods pass straight
 * through to the engine and swallow its exceptions.
 */
package com.evlavel.Grammar.helper;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class Speaker implements TextToSpeech.OnInitListener {

	private TextToSpeech tts;
	private static Speaker speaker;
	private boolean ready = false;
	private Context context;

	public static Speaker getInstance(Context context) {
		if (speaker == null)
			speaker = new Speaker();
		// init runs on every call and replaces the stored context, but the engine is built only on
		// the first call, with the context given then.
		speaker.init(context);
		return speaker;
	}

	private void init(Context context) {
		try {
			if (tts == null)
				this.tts = new TextToSpeech(context, this);
			this.context = context;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			tts.setLanguage(Locale.US);
			// Until this runs with SUCCESS, speak does nothing.
			this.ready = true;
		} else {
			this.ready = false;
		}
	}

	public void speak(String text) {
		speak(text, false);
	}

	public void speak(String speach, boolean editSettings) {
		try {
			if (this.ready) {
				// editSettings true skips reapplying the saved settings and keeps whatever rate,
				// pitch or language was set directly.
				if (!editSettings) {
					try {
						// Setting speech rate
						speaker.setSpeechRate(Pref.getSpeechRate(context));
						speaker.setPitch(Pref.getPichRate(context));
						// Setting speech language
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							String lan = Pref.getLanguage(context);
							Set<Locale> lans = tts.getAvailableLanguages();
							boolean set = true;
							// set turns false after the first locale whose Utils.getLanguage value
							// equals the saved language, so only that first match is applied; a
							// null saved language matches none and leaves the current language.
							for (Locale l : lans) {
								if (set) {
									if (Utils.getLanguage(l).equals(lan)) {
										tts.setLanguage(l);
										set = false;
									}
								}
							}
						}
					} catch (Exception e) {
					}
				}
				HashMap<String, String> params = new HashMap<>();
				params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId");
				params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
				// Text is split on periods and each piece is queued with QUEUE_ADD, e.g. "Hi.
				// Bye." gives "Hi" and " Bye", because split drops trailing empty pieces.
				String[] parts = speach.split("\\.");
				for (String part : parts)
					tts.speak(part, TextToSpeech.QUEUE_ADD, params);
			}
		} catch (Exception e) {
			// An exception while queuing leads here, which opens the TTS data install screen and
			// shows a toast.
			Intent intent = new Intent();
			intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
			context.startActivity(intent);
			Toast.makeText(context, "TTS Engine not found please download first from playstore", Toast.LENGTH_SHORT).show();

		}
	}

	public TextToSpeech getTts() {
		return tts;
	}

	public void setSpeechRate(float rate) {
		try {
			tts.setSpeechRate(rate);
		} catch (Exception e) {
		}
	}

	public void setPitch(float rate) {
		try {
			tts.setPitch(rate);
		} catch (Exception e) {
		}
	}

	public void pause() {
		try {
			tts.stop();
		} catch (Exception e) {
		}
	}

	/**
	 * Stops current speech, the same as pause.
	 */
	public void destroy() {
		try {
			tts.stop();
		} catch (Exception e) {
		}
	}

	public void setLanguage(Locale locale) {
		try {
			tts.setLanguage(locale);
		} catch (Exception e) {
		}
	}
	public Set<Locale> getAvailableLanguages() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return tts.getAvailableLanguages();
		} else {
			// Below Lollipop this returns null, and callers must check for it.
			return null;
		}
	}

}
