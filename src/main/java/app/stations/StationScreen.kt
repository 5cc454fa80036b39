/*
 * Renders a scrollable station list from a view model's state and reports taps back to the caller.
 * StationScreen collects the state stream, wraps the content in StationsTheme and hands the
 * station list to StationsList. StationsList draws one StationItem per station in a LazyColumn.
 * StationItem shows an icon and the station name. The caller owns the click callback and the
 * scroll state, so it can keep or reset the scroll position.
 */
package app.stations

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.component.ListDivider
import app.theme.ListBackground
import app.theme.StationNameColor
import app.theme.StationsTheme
import com.garbeno.abssstations.ui.component.Station

@Composable
fun StationItem(
    stationItem: Station,
    modifier: Modifier = Modifier,
    onStationItemClicked: (Station) -> Unit
) {
    // clickable comes before padding, so the whole 18dp padded area takes taps, not just the icon
    // and text; the tapped station is passed to the callback unchanged.
    Row(
        modifier = modifier
            .clickable { onStationItemClicked(stationItem) }
            .padding(18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the name text beside it.
        Image(
            painter = painterResource(stationItem.imageResource()),
            modifier = Modifier
                .size(28.dp),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.size(14.dp))

        Text(
            text = stationItem.name,
            color = StationNameColor,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 15.sp
            )
        )
    }
}

@Composable
fun StationScreen(
    viewModel: StationViewModel,
    onStationItemClicked: (Station) -> Unit,
    listState: LazyListState
) {
    // Collection pauses while the lifecycle is below STARTED. Reading state.value during
    // composition makes every new state recompose the list.
    val state = viewModel.state.collectAsStateWithLifecycle()

    StationsTheme {
        StationsList(
            stations = state.value.stations,
            onStationItemClicked = onStationItemClicked,
            listState = listState
        )
    }
}

@Composable
fun StationsList(
    stations: List<Station>,
    onStationItemClicked: (Station) -> Unit,
    listState: LazyListState = rememberLazyListState()
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = ListBackground,
    ) {
        // The 60dp bottom content padding lets the last row scroll that far above the list's
        // bottom edge.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(bottom = 60.dp)
        ) {
            // Keys from itemId() must be unique within the list, or LazyColumn throws. They keep
            // scroll position and item state with the same station when the list changes.
            // Returning null as contentType for every index puts all rows in one reuse group.
            items(
                count = stations.size,
                key = { index ->
                    stations[index].itemId()
                },
                contentType = { index ->
                    null
                }
            ) { index ->
                StationItem(
                    stationItem = stations[index],
                    modifier = Modifier.fillParentMaxWidth(),
                    onStationItemClicked = onStationItemClicked
                )
                // The divider sits inside each item, so one follows every row, including the last.
                ListDivider()
            }
        }
    }
}
