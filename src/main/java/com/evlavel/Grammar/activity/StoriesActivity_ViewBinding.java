/*
 * Wires StoriesActivity's @BindView fields to views found by id, and clears them in unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType throws when an
 * id is missing or has the wrong view type, naming the field in the message.
 */
package com.evlavel.Grammar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.evlavel.Grammar.R;

public class StoriesActivity_ViewBinding implements Unbinder {
  private StoriesActivity target;

  @UiThread
  public StoriesActivity_ViewBinding(StoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoriesActivity_ViewBinding(StoriesActivity target, View source) {
    this.target = target;

    // Ids must match StoriesActivity's @BindView annotations. Each field assigned here is nulled
    // again in unbind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.storiesRV, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.lyt_not_found, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws IllegalStateException.
    StoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.adView = null;
    target.errorLayout = null;
  }
}
