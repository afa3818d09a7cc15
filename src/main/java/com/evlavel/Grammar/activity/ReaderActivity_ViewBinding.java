/*
 * Wires ReaderActivity's @BindView fields to views found by id, and clears them again in unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType throws
 * when an id is missing or the view has another type, and puts the quoted field name in the
 * message. unbind works only once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.evlavel.Grammar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.evlavel.Grammar.R;

public class ReaderActivity_ViewBinding implements Unbinder {
  private ReaderActivity target;

  @UiThread
  public ReaderActivity_ViewBinding(ReaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderActivity_ViewBinding(ReaderActivity target, View source) {
    this.target = target;

    // Each id here must match the field's @BindView annotation in ReaderActivity. A new bound
    // field needs a line both here and in unbind.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.titleIv, "field 'titleImg'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.storyTV = Utils.findRequiredViewAsType(source, R.id.storyTV, "field 'storyTV'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.titleImg = null;
    target.titleTV = null;
    target.storyTV = null;
    target.toolbar = null;
    target.adView = null;
    target.playBtn = null;
  }
}
