/*
 * Declares the views and variables of the home video layout for a generated subclass, which
 * implements the setters. The static inflate methods go through ViewDataBinding.inflateInternal
 * with home_video_fragment, so the binding created matches the layout variant that was inflated.
 * The getters return whatever the protected fields hold, which is null until a setter has run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.media.MediaPlayerView;

import core.ImageViewModel;
import mz.radio.miramar.R;

/**
 * Base binding for home_video_fragment. The landscape variant holds only the player, so the
 * wallpaper image, the video button and the footer web view are null there.
 */
public abstract class FragmentHomeVideoBinding extends ViewDataBinding {

    /**
     * Present in every variant, which is why it is the only non-null view.
     */
    @NonNull
    public final MediaPlayerView mediaPlayerView;
    @Nullable
    public final ImageView placeholderImage;
    @Nullable
    public final Button videoButton;
    @Nullable
    public final WebView webView;

    /** Background colour of the screen. */
    @Nullable
    protected Integer firstColor;
    /** Background colour of the video button. */
    @Nullable
    protected Integer secondColor;
    /** The wallpaper shown behind the player. */
    @Nullable
    protected ImageViewModel viewModel;

    /**
     * localFieldCount is the number of observable fields the subclass tracks. The views come from
     * the subclass's mapped bindings and are stored as given.
     */
    protected FragmentHomeVideoBinding(Object bindingComponent, View root, int localFieldCount,
            MediaPlayerView mediaPlayerView, ImageView placeholderImage, Button videoButton, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.mediaPlayerView = mediaPlayerView;
        this.placeholderImage = placeholderImage;
        this.videoButton = videoButton;
        this.webView = webView;
    }

    @Nullable
    public Integer getFirstColor() {
        return firstColor;
    }

    @Nullable
    public Integer getSecondColor() {
        return secondColor;
    }

    @Nullable
    public ImageViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setFirstColor(@Nullable Integer firstColor);

    public abstract void setSecondColor(@Nullable Integer secondColor);

    public abstract void setViewModel(@Nullable ImageViewModel viewModel);

    @NonNull
    public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_video_fragment, root, attachToRoot, component);
    }
}
