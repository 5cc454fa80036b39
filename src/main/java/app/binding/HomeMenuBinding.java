/*
 * Abstract holder for the eight views of the home menu layout. It also keeps a nullable
 * titleResId, which HomeBinding reads when it sets the scroll view background. Subclasses supply
 * the views through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeMenuBinding extends ViewDataBinding {

    public final LinearLayout audioBar;
    public final ImageButton btnPlay;
    public final ImageButton btnVideo;
    public final ImageView ivHomeAudio;
    public final ImageView ivHomeVideo;
    public final LinearLayout linearLayout;
    public final ScrollView scrollView;
    public final LinearLayout videoBar;
    /**
     * Never assigned in this class. Subclasses read it on each executeBindings pass.
     */
    @Nullable
    protected Integer titleResId;
    /**
     * Stores each view exactly as passed. localFieldCount goes to ViewDataBinding, which sizes its
     * observable-field tracking from it.
     */
    protected HomeMenuBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout audioBar, ImageButton btnPlay, ImageButton btnVideo, ImageView ivHomeAudio, ImageView ivHomeVideo, LinearLayout linearLayout, ScrollView scrollView, LinearLayout videoBar) {
        super(bindingComponent, root, localFieldCount);
        this.audioBar = audioBar;
        this.btnPlay = btnPlay;
        this.btnVideo = btnVideo;
        this.ivHomeAudio = ivHomeAudio;
        this.ivHomeVideo = ivHomeVideo;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.videoBar = videoBar;

    }
}
