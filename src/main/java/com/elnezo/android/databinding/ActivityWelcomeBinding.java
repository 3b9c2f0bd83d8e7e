/*
 * Exposes the welcome layout's fallback background, logo, login and register buttons and ExoPlayer
 * PlayerView as typed fields. It also provides static factories that inflate activity_welcome or
 * bind a view inflated from it. Short overloads add the default binding component and forward, and
 * the deprecated overloads pass the layout resource to ViewDataBinding and cast the binding it
 * returns.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView fallbackBackground;
    @NonNull
    public final ImageView elnezoLogo;
    @NonNull
    public final Button login;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final Button register;

    /**
     * Keeps the five views the subclass resolved. The two Buttons are told apart only by position,
     * so login must come before register.
     */
    protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView fallbackBackground, ImageView elnezoLogo, Button login,
            PlayerView playerView, Button register) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fallbackBackground = fallbackBackground;
        this.elnezoLogo = elnezoLogo;
        this.login = login;
        this.playerView = playerView;
        this.register = register;
    }

    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the default component from DataBindingUtil.getDefaultComponent() when none is supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with a null root and attachToRoot false, so the caller adds the
        // returned root to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelcomeBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_welcome; the layout resource passed along
        // picks the binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot are handed to the inflater: a non-null root with false only lends
        // layout parameters, and true adds the layout to root.
        return (ActivityWelcomeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityWelcomeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
    }

    @Deprecated
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
    }
}
