/*
 * Wires SettingsActivity's @BindView fields to views found by id, and clears them in unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType throws when an
 * id is missing or has the wrong view type, naming the field in the message.
 */
package com.evlavel.Grammar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.evlavel.Grammar.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // These ids must stay in step with SettingsActivity's @BindView annotations. Each field
    // assigned here is also nulled in unbind.
    target.sbPitch = Utils.findRequiredViewAsType(source, R.id.sb_pitch, "field 'sbPitch'", SeekBar.class);
    target.sbSpeech = Utils.findRequiredViewAsType(source, R.id.sb_speech, "field 'sbSpeech'", SeekBar.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarText'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: target is nulled before the fields, so a second call throws
    // IllegalStateException instead of touching a released activity.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbPitch = null;
    target.sbSpeech = null;
    target.tvLanguage = null;
    target.toolbar = null;
    target.toolbarText = null;
    target.adView = null;
  }
}
