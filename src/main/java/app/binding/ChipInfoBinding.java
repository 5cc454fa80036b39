/*
 * Binds a layout that holds a chip and its info views. The static bind() looks up five child views
 * of a given root by resource id and, if all are found, wraps them with the root in an immutable
 * holder whose public fields give callers direct access to the views. Lookup stops at the first id
 * that is missing and throws an exception naming that id, so the private constructor is only
 * reached with every view present.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import mz.radio.miramar.R;

public final class ChipInfoBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Chip infoChip;

    @NonNull
    public final TextView infoTitle;

    @NonNull
    public final TextView infoView;

    @NonNull
    public final View infoDivider;

    private ChipInfoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
            @NonNull Chip infoChip, @NonNull TextView infoTitle,
                            @NonNull TextView infoView, @NonNull View infoDivider) {
        this.rootView = rootView;
        this.container = container;
        this.infoChip = infoChip;
        this.infoTitle = infoTitle;
        this.infoView = infoView;
        this.infoDivider = infoDivider;
    }

    @NonNull
    public static ChipInfoBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id;
        // Labeled block: any break jumps past the return to the error path below it.
        missingId:
        {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.infoViewChip;
            Chip infoChip = ViewBindings.findChildViewById(rootView, id);
            if (infoChip == null) {
                break missingId;
            }

            id = R.id.tvInfoTitle;
            TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
            if (infoTitle == null) {
                break missingId;
            }

            id = R.id.tvInfoView;
            TextView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.view3;
            View infoDivider = ViewBindings.findChildViewById(rootView, id);
            if (infoDivider == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout fails
            // here with ClassCastException rather than with the missing-view error.
            return new ChipInfoBinding((ConstraintLayout) rootView, container, infoChip,
                    infoTitle, infoView, infoDivider);
        }
        // Turns the numeric id of the failed lookup into its resource name, so the message is
        // readable; for example, a missing title view is reported by the name of R.id.tvInfoTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
