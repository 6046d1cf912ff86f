/*
 * Renders one note as a rounded, clickable card in a lazy list, driven entirely by a
 * NoteItemState. The layout branches on two optional inputs, the note type and the note text, to
 * decide where the date appears and which spacers surround it. With a type, the date shares a row
 * with the type icon and name. With text but no type, the date sits above the text. With neither,
 * the date gets its own padded row. A strip of image thumbnails sits at the top whenever the state
 * lists image URIs, and clicks reach onItemClick with null for the card or the tapped URI for an
 * image.
 */
package io.syvino.scouting.ui.lazyLists.items.notes

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.notes.NoteItemState

/**
 * The card and its images report clicks through the same callback, and callers tell them apart by
 * whether the Uri argument is null.
 */
@Composable
fun NoteItem(
    emptyNoteMessage: String,
    noteItemExtendedState: NoteItemState,
    onItemClick: (Uri?) -> Unit
) {
    // The background and the clip use the same large shape, so thumbnails and the click ripple are
    // cut to the rounded corners. The clip is placed before clickable so the ripple stays inside
    // that shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.tertiaryContainer,
                shape = MaterialTheme.shapes.large
            )
            .clip(MaterialTheme.shapes.large)
            .clickable { onItemClick(null) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (noteItemExtendedState.imagesUris.isNotEmpty()) {
            // One shimmer with window bounds is shared by every placeholder box in the strip, so
            // all loading slots animate in step.
            val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
            // Each slot takes weight 1f, so the 140dp row is split evenly. For example, three URIs
            // give each slot a third of the width minus the two 2dp gaps.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp),
                horizontalArrangement =  Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // A null entry is drawn as a grey shimmering placeholder rather than skipped, so
                // the number of slots always equals the size of imagesUris.
                noteItemExtendedState.imagesUris.forEach { uri ->
                    if (uri == null) {
                        Box(modifier = Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .shimmer(shimmerInstance)
                            .background(Color.LightGray))
                    } else {
                        // Crop fills the slot while keeping the aspect ratio. The image's own
                        // clickable passes its uri, and as the innermost handler it takes the tap
                        // instead of the card.
                        AsyncImage(
                            model = uri,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .weight(1f)
                                .clickable { onItemClick(uri) }
                        )
                    }
                }
            }
        }

        //Spacers setup
        when(noteItemExtendedState.noteTypeState) {
            // A type always gets this top spacer before its row. Without a type, the spacer is
            // added only when there is text, because a date-only card gets its vertical space from
            // the date row's own padding.
            null -> { if (!noteItemExtendedState.noteText.isNullOrBlank()) Spacer(
                modifier = Modifier.height(
                    Padding.Large
                )
            ) }
            else -> Spacer(modifier = Modifier.height(Padding.Large))
        }

        noteItemExtendedState.noteTypeState?.let { noteType ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Padding.Large),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f lets the date take the leftover width, pushing the icon and the type
                // name to the right end.
                Text(
                    text = noteItemExtendedState.fullFormatedDate,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.secondary,
                    modifier = Modifier.weight(1f)
                )
                // The icon and the label share the warning color, so the type reads as a single
                // badge.
                Icon(
                    painter = painterResource(id = noteType.iconResId),
                    contentDescription = null,
                    tint = colorResource(R.color.warning),
                    modifier = Modifier.size(14.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = noteType.typeDisplayName,
                    style = MaterialTheme.typography.labelMedium,
                    color = colorResource(R.color.warning)
                )
            }
            //appends a Spacer whenever we have a note type associated and some text description
            if (!noteItemExtendedState.noteText.isNullOrBlank()) Spacer(modifier = Modifier.height(Padding.Small))
        }

        // Blank text is treated like null here, which matches the isNullOrBlank checks that drive
        // the spacers.
        noteItemExtendedState.noteText?.takeIf { it.isNotBlank() }?.let { noteText ->
            //only include the date in this row if there's no note type associated. It avoids repeating the same information.
            if (noteItemExtendedState.noteTypeState == null) {
                Text(
                    text = noteItemExtendedState.fullFormatedDate,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.secondary,
                    modifier = Modifier.padding(start = Padding.Large, bottom = Padding.Medium)
                )
            }
            // Long notes are cut to two lines with an ellipsis, which keeps the card height
            // bounded.
            Text(
                text = noteText,
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.padding(start = Padding.Large, end = Padding.Large)
            )
        }

        //with neither a note type nor some note text, the date gets a row of its own
        if (noteItemExtendedState.noteTypeState == null && noteItemExtendedState.noteText.isNullOrBlank()) {
            // Medium vertical padding on the date takes the place of the top and bottom spacers,
            // since both are skipped in this case.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Padding.Large),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = noteItemExtendedState.fullFormatedDate,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.secondary,
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = Padding.Medium)
                )
            }
            if (!noteItemExtendedState.noteText.isNullOrBlank()) Spacer(modifier = Modifier.height(Padding.Small))
        }

        //if we have a note type or some note text we add a spacer to provide the bottom padding
        if (!(noteItemExtendedState.noteTypeState == null
                    && noteItemExtendedState.noteText.isNullOrBlank())
        ) {
            // Together with the top spacer, this gives equal Large padding above and below the
            // type and text sections.
            Spacer(modifier = Modifier.height(Padding.Large))
        }
    }
}
