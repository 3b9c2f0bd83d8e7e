/*
 * Holds typed references to the views of the fragment_getting_started_video layout: an ExoPlayer
 * PlayerView, a fallback image view and a title text view. The static inflate overloads build a
 * new tree from R.layout.fragment_getting_started_video, and the bind overloads wrap a tree that
 * already exists. Overloads without a component add DataBindingUtil.getDefaultComponent() and
 * delegate to those that take one, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. A concrete subclass assigns the three final view fields once, through the
 * protected constructor.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class FragmentGettingStartedVideoBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatImageView playerViewFallback;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores the player, the fallback image and the title as given; the first three arguments go to
   * ViewDataBinding.
   */
  protected FragmentGettingStartedVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayerView playerView, AppCompatImageView playerViewFallback,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.playerViewFallback = playerViewFallback;
    this.title = title;
  }

  @NonNull
  public static FragmentGettingStartedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the shared default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGettingStartedVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGettingStartedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the tree to root and only taking layout parameters from
    // it.
    return ViewDataBinding.<FragmentGettingStartedVideoBinding>inflateInternal(inflater, R.layout.fragment_getting_started_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGettingStartedVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding that is cast here, so the view must come from this
    // layout.
    return (FragmentGettingStartedVideoBinding)bind(component, view, R.layout.fragment_getting_started_video);
  }

  @NonNull
  public static FragmentGettingStartedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGettingStartedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the new tree detached.
    return ViewDataBinding.<FragmentGettingStartedVideoBinding>inflateInternal(inflater, R.layout.fragment_getting_started_video, null, false, component);
  }
}
