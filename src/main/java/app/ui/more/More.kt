/*
 * Renders the More screen. MoreScreen collects the view model's state and hands its sorted item
 * list to MoreList, which lays the items out lazily as rows separated by dividers. Each MoreItem
 * row shows a 28 dp icon beside the item's text. Clicks travel back up unchanged through the
 * onMoreItemClicked callback to whoever called MoreScreen.
 */
package app.ui.more

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.garbeno.abssstations.ui.component.MoreItemPresenter
import app.component.ListDivider
import app.theme.ListBackground
import app.theme.StationNameColor
import app.theme.StationsTheme

@Composable
fun MoreScreen(
    viewModel: MoreViewModel,
    onMoreItemClicked: (item: MoreItemPresenter) -> Unit,
) {
    // Collection runs only while the lifecycle is at least started, so a new list from updateItems
    // recomposes the screen through this delegated value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    StationsTheme {
        MoreList(moreItems = state.moreItems, onMoreItemClicked = onMoreItemClicked)
    }
}

@Composable
fun MoreList(
    moreItems: List<MoreItemPresenter>,
    onMoreItemClicked: (item: MoreItemPresenter) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = ListBackground,
    ) {
        LazyColumn(
            contentPadding = PaddingValues(0.dp),
        ) {
            // Item keys from itemId must be unique within the list, because Compose rejects
            // duplicate keys; they also let rows keep their state when the order changes.
            items(moreItems,
                key = { item -> item.itemId() }) { item ->
                MoreItem(
                    moreItem = item,
                    modifier = Modifier.fillParentMaxWidth(),
                    onMoreItemClicked = onMoreItemClicked
                )
                // Drawn after every row, including the last one.
                ListDivider()
            }
        }
    }
}

@Composable
fun MoreItem(
    moreItem: MoreItemPresenter,
    modifier: Modifier = Modifier,
    onMoreItemClicked: (item: MoreItemPresenter) -> Unit,
) {
    Row(
        modifier = modifier
            .clickable {
                onMoreItemClicked.invoke(moreItem)
            }
            .padding(18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Previews show a plain placeholder instead of loading the image
        if (LocalInspectionMode.current) {
            Box(
                modifier = Modifier
                    .background(Color.Gray)
                    .size(28.dp)
            )
        } else {
            // A null content description marks the icon as decorative for accessibility services,
            // and FillHeight scales the image to fill the 28 dp height.
            AsyncImage(
                model = moreItem.image.url,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                contentScale = ContentScale.FillHeight,
            )
        }

        Spacer(modifier = Modifier.size(14.dp))

        // Keeps the theme's bodyMedium style but fixes its font size at 15 sp.
        Text(
            text = moreItem.text,
            color = StationNameColor,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 15.sp),
        )
    }
}
