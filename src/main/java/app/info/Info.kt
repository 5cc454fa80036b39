/*
 * Renders the info screen from a stream of InfoUiState. InfoScreen collects that state from the
 * view model and hands it, inside InfoLoadingContainer, to InfoList. InfoList paints the state's
 * background colour and lays out its presenters in a LazyColumn, choosing an image header, a
 * tappable contact row or a text block by presenter type. Contact taps go to the optional
 * OnInfoClickListener, and the caller owns the scroll state. Text blocks use a platform TextView
 * so that web URLs in the text become clickable links.
 */
package app.info

import android.text.util.Linkify
import android.view.Gravity
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.InfoLoadingContainer
import app.util.DisplayUtils
import coil.compose.AsyncImage
import com.garbeno.abssstations.ui.component.InfoContactPresenter
import com.garbeno.abssstations.ui.component.InfoImagePresenter
import com.garbeno.abssstations.ui.component.InfoTextViewPresenter
import com.garbeno.abssstations.ui.component.OnInfoClickListener
import mz.radio.miramar.R

/**
 * One contact row: a tinted icon followed by the presenter's value. When listener is null the row
 * still takes taps but nothing happens.
 */
@Composable
fun InfoContactItem(
    presenter: InfoContactPresenter,
    modifier: Modifier = Modifier,
    listener: OnInfoClickListener? = null
) {
    // clickable is applied before padding, so the padded margin around the icon and text is part
    // of the touch target.
    Row(
        modifier = modifier
            .clickable { listener?.onContactClick(presenter) }
            .fillMaxWidth()
            .padding(
                dimensionResource(R.dimen.vertical_margin_info_items),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconSize = dimensionResource(R.dimen.iv_contact_info_item_size)

        // The tint recolours the drawable with contactsTintColor, so every contact icon shows in
        // that one colour whatever colours its resource has.
        Image(
            painter = painterResource(id = presenter.imageResource),
            contentDescription = "",
            modifier = Modifier.size(iconSize),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(colorResource(R.color.contactsTintColor))
        )
        Spacer(Modifier.size(16.dp))
        Text(
            text = presenter.value,
            color = colorResource(R.color.colorPrimaryText),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 15.sp,
            )
        )

    }
}

/**
 * Header block: a fixed-height logo row on the presenter's colour, closed by a thin separator
 * strip.
 */
@Composable
fun InfoImageItem(presenter: InfoImagePresenter, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(Color(presenter.color)),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.iv_info_logo_height))
        ) {
            // In an IDE preview, LocalInspectionMode is true and a bundled drawable is drawn in
            // place of the AsyncImage, because previews do not run Coil's runtime image loading.
            if (LocalInspectionMode.current) {
                Image(
                    painter = painterResource(R.drawable.image_radio),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(
                            horizontal = dimensionResource(R.dimen.iv_home_horizontal_padding),
                            vertical = dimensionResource(R.dimen.iv_home_vertical_padding)
                        ),
                    contentScale = ContentScale.Fit,
                )
            } else {
                AsyncImage(
                    model = presenter.image.model(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(
                            horizontal = dimensionResource(R.dimen.iv_home_horizontal_padding),
                            vertical = dimensionResource(R.dimen.iv_home_vertical_padding)
                        ),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // Separator strip that closes the header, middle_separator_height tall and drawn in the
        // middle_separator colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.middle_separator_height))
                .background(colorResource(R.color.middle_separator))
        )
    }
}

/**
 * Maps each presenter to a row composable. A presenter that is none of the three handled types
 * matches no branch and draws nothing.
 */
@Composable
fun InfoList(
    infoUiState: InfoUiState,
    listener: OnInfoClickListener? = null,
    listState: LazyListState = rememberLazyListState()
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color(infoUiState.backgroundColor)
    ) {
        // The 60dp bottom padding leaves empty space after the last row, so that row can scroll
        // further up than the bottom edge.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(
                start = 0.dp,
                end = 0.dp,
                top = 0.dp,
                bottom = 60.dp
            )
        ) {
            val list = infoUiState.presenters
            // itemId() gives each row its key. Compose rejects duplicate keys in a LazyColumn, so
            // the ids must be unique across presenters. Stable keys keep each row's state attached
            // to its presenter when the list changes.
            items(list.size, key = { list[it].itemId() }) { index ->
                val presenter = list[index]
                when (presenter) {
                    is InfoImagePresenter -> {
                        InfoImageItem(presenter = presenter, modifier = Modifier.fillParentMaxWidth())
                    }

                    is InfoContactPresenter -> {
                        InfoContactItem(
                            presenter = presenter,
                            modifier = Modifier.fillParentMaxWidth(),
                            listener = listener
                        )
                    }

                    is InfoTextViewPresenter -> {
                        InfoTextItem(
                            presenter = presenter,
                            modifier = Modifier.fillParentMaxWidth()
                        )
                    }
                }

            }
        }
    }
}


/**
 * The caller passes in infoListLazyListState, so the scroll position belongs to the caller and
 * outlives this composable.
 */
@Composable
fun InfoScreen(
    viewModel: InfoViewModel,
    infoListLazyListState: LazyListState,
    listener: OnInfoClickListener? = null
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // InfoUiState then recomposes InfoList.
    val uiState by viewModel.infoUiState.collectAsStateWithLifecycle()
    InfoLoadingContainer {
        InfoList(
            infoUiState = uiState,
            listener = listener,
            listState = infoListLazyListState
        )
    }
}

/**
 * A text block drawn by a wrapped TextView. factory builds and styles the view once, and update
 * runs on recomposition to set the text.
 */
@Composable
fun InfoTextItem(
    presenter: InfoTextViewPresenter,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = {
            TextView(it).apply {
                // Horizontal padding of 16 and vertical padding of 8 go through
                // DisplayUtils.dpToPx, because View.setPadding takes pixels rather than Dp.
                setPadding(DisplayUtils.dpToPx(16, context), DisplayUtils.dpToPx(8, context), DisplayUtils.dpToPx(16, context), DisplayUtils.dpToPx(8, context))
                // Linkify runs when text is set. The mask is set here in factory, which runs
                // before update assigns presenter.text, so URLs in that text become links.
                autoLinkMask = Linkify.WEB_URLS
                linksClickable = true
                gravity = if (presenter.centered)
                    Gravity.CENTER
                else
                    Gravity.START
                setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText))
                setLinkTextColor(ContextCompat.getColor(context, R.color.textColorLink))
                // TextView.textSize is read as sp, so this matches the 15.sp text of the contact
                // rows.
                textSize = 15f
            }
        },
        modifier = modifier,
        update = { view ->
            view.text = presenter.text
        }
    )
}
