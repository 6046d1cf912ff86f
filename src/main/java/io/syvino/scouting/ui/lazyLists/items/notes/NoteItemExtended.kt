/*
 * Renders one note as a tappable card in a list. A header row shows the field's shape thumbnail,
 * its name, a crop summary and a short date. Below it, a tinted body shows image thumbnails, the
 * note type with the full date, and up to two lines of note text. Tapping anywhere on the card
 * passes the same state object back through onItemClick. The body's spacers depend on which of
 * images, type and text are present, and when none of them is present the caller's emptyNoteTitle
 * fills the body instead.
 */
package io.syvino.scouting.ui.lazyLists.items.notes

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import io.syvino.scouting.R
import io.syvino.scouting.ui.composables.CircleMarkerBox
import io.syvino.scouting.ui.composables.GeoJsonImageWithBorder
import io.syvino.scouting.ui.theme.ItemHeight
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.GeoJsonRenderMode
import io.syvino.scouting.ui.viewModels.states.notes.NoteItemExtendedState
import io.syvino.scouting.ui.viewModels.states.notes.NoteTypeState
import org.json.JSONObject

/**
 * Everything shown is read from noteItemExtendedState; emptyNoteTitle is only used when the body
 * would otherwise have no content.
 */
@Composable
fun NoteItemExtended(
    emptyNoteTitle: String,
    noteItemExtendedState: NoteItemExtendedState,
    onItemClick: (NoteItemExtendedState) -> Unit
) {
    // remember keeps one MutableInteractionSource across recompositions, so press and ripple state
    // survive when the card recomposes mid-gesture.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = LocalIndication.current
    // clip comes before background and clickable, so both the fill and the ripple stay inside the
    // 12dp rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.background)
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = {
                    onItemClick(noteItemExtendedState)
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Box stacks its children in call order, so the circle marker is drawn on top of the
            // field geometry inside this ItemHeight square.
            Box(
                modifier = Modifier
                    .size(ItemHeight)
                    .clip(MaterialTheme.shapes.medium)
                    .background(MaterialTheme.colorScheme.surfaceContainer),
                contentAlignment = Alignment.Center
            ) {
                // Only the first crop model's color is used for the border; with an empty
                // cropModels list a fixed fallback hex is used, so a field with crops [A, B] is
                // outlined in A's color.
                val cropColorHex = noteItemExtendedState.cropModels.firstOrNull()?.cropColorHex ?: "#A1AEB1"
                // fieldGeom is parsed by JSONObject on every recomposition, and the JSONObject
                // constructor throws JSONException if the string is not a valid JSON object.
                GeoJsonImageWithBorder(
                    mode = GeoJsonRenderMode.RenderCropMode(JSONObject(noteItemExtendedState.fieldGeom)),
                    borderColor = cropColorHex,
                    strokeWidth = 25f,
                    strokeColor = "#000000",
                )
                CircleMarkerBox()
            }

            // weight(1f) gives this column only the width left after the thumbnail and the
            // trailing date, so a long field name wraps instead of pushing the date out of the
            // row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Padding.Medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null field name is shown as empty text rather than skipping the Text.
                Text(
                    text = noteItemExtendedState.fieldName ?: "",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Crop names are de-duplicated before joining, so [Wheat, Wheat, Barley]
                    // becomes "Wheat, Barley"; an empty list joins to a blank string, which
                    // ifBlank replaces with "No crops".
                    val cropNames = noteItemExtendedState.cropModels.map { it.cropName }
                    val cropNamesString = cropNames.distinct().joinToString(", ")
                    // The field area always follows an em dash, for example "No crops — 12 ha",
                    // and the whole line ellipsizes after two lines.
                    Text(
                        text = "${cropNamesString.ifBlank { "No crops" }} \u2014 ${noteItemExtendedState.fieldArea}",
                        color = MaterialTheme.colorScheme.secondary,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
            // The short date has no weight, so it keeps its natural width at the end of the header
            // row.
            Text(
                text = noteItemExtendedState.formattedDate,
                modifier = Modifier.padding(start = Padding.Small),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleSmall
            )
        }
        Spacer(modifier = Modifier.height(Padding.Small))
        // The background is drawn with the large shape directly, and the clip that follows trims
        // the image row to the same corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.tertiaryContainer, MaterialTheme.shapes.large)
                .clip(MaterialTheme.shapes.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image row and its shimmer exist only when there is at least one entry, so a note
            // without images has no fixed 140dp strip.
            if (noteItemExtendedState.imagesUris.isNotEmpty()) {
                // A single shimmer with window bounds is shared by all placeholders, so they
                // animate in step.
                val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(140.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // Each entry gets an equal weight, so three entries each take a third of the
                    // width minus the 2dp gaps. A null entry is drawn as a shimmering grey box
                    // instead of an image.
                    noteItemExtendedState.imagesUris.forEach { uri ->
                        if (uri == null) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .weight(1f)
                                    .shimmer(shimmerInstance)
                                    .background(Color.LightGray)
                            )
                        } else {
                            AsyncImage(
                                modifier = Modifier
                                    .weight(1f),
                                model = uri,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }
            // The local val lets the branches below smart-cast noteTypeState to non-null.
            val noteTypeState = noteItemExtendedState.noteTypeState
            // The top gap is Large whenever a type or text will be shown. With images only, or
            // with the empty title (which has its own vertical padding), no gap is added.
            if (noteTypeState == null && !noteItemExtendedState.noteText.isNullOrBlank()) {
                Spacer(Modifier.height(Padding.Large))
            }
            if (noteTypeState != null) Spacer(Modifier.height(Padding.Large))
            if (noteTypeState != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Padding.Large),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The full date is rendered only when present; its weight pushes the icon and
                    // type label to the row's end, and without it they sit at the start.
                    noteItemExtendedState.fullFormatedDate?.let {
                        Text(
                            text = noteItemExtendedState.fullFormatedDate ?: "",
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.secondary,
                        )
                    }
                    Icon(
                        painter = painterResource(noteTypeState.iconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp),
                        tint = colorResource(R.color.green)
                    )

                    Spacer(Modifier.width(4.dp))

                    Text(
                        text = noteTypeState.typeDisplayName,
                        color = colorResource(R.color.green),
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                // A Small gap separates the type row from the text only when text actually
                // follows.
                if (!noteItemExtendedState.noteText.isNullOrBlank()) {
                    Spacer(Modifier.height(Padding.Small))
                }
            }
            // Blank text counts as absent here and in every other check in this body, so
            // whitespace-only notes show nothing.
            if (!noteItemExtendedState.noteText.isNullOrBlank()) {
                Text(
                    text = noteItemExtendedState.noteText ?: "",
                    modifier = Modifier
                        .padding(start = Padding.Large, end = Padding.Large),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // The placeholder title appears only when images, type and text are all absent, so the
            // body is never rendered empty.
            if (noteItemExtendedState.imagesUris.isEmpty() &&
                noteTypeState == null &&
                noteItemExtendedState.noteText.isNullOrBlank()
            ) {
                Text(
                    text = emptyNoteTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Padding.Large, vertical = Padding.Small),
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // The bottom gap mirrors the top one: it is added exactly when a type or text is
            // shown, so an image-only card ends flush with its images.
            if (noteTypeState != null || !noteItemExtendedState.noteText.isNullOrBlank()) {
                Spacer(Modifier.height(Padding.Large))
            }
        }
    }
}
