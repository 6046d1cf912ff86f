/*
 * Draws a row of selectable tabs from the success state, placed between the start and end button
 * groups. The caller owns selectedIndex, and each tab compares it with its own index to pick a
 * lime or background colour. Tapping a tab stores its index there. Tapping index 0 also swaps the
 * current destination for the add-fields screen and passes the source string along.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.syvino.scouting.R
import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsScreenState

@Composable
internal fun ConstraintLayoutScope.TabsContent(
    modifier: Modifier,
    tabsRef: ConstrainedLayoutReference,
    startButtonsRef: ConstrainedLayoutReference,
    endButtonsRef: ConstrainedLayoutReference,
    success: DrawFieldsScreenState.Success,
    fragment: DrawFieldsFragment,
    source: String,
    selectedIndex: MutableIntState
) {
    Row(
        modifier = modifier
            .constrainAs(
                tabsRef,
                constrainBlock = remember(startButtonsRef, endButtonsRef) {
                    SpacedConstraints(startButtonsRef, endButtonsRef)
                }
            )
            .background(colorResource(R.color.dashboard_background)),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The list index is the value that selectedIndex holds, and index 0 carries the navigation
        // below. If there are no tab items, the row stays empty.
        success.tabItems.forEachIndexed { index, tab ->
            val isSelected = selectedIndex.intValue == index
            // The modifier order matters here. The 4 dp vertical padding sits outside the
            // clickable area and the background, while the 12 dp padding sits inside the pill
            // shape.
            Box(
                modifier = Modifier
                    .width(130.dp)
                    .padding(horizontal = 0.dp, vertical = 4.dp)
                    .clickable { selectedIndex.intValue = index
                                // The first tab leaves drawing and opens the regular field-creation screen
                                if (index == 0){
                                    // The current destination is popped before the add-fields
                                    // screen is pushed, so the two are not stacked.
                                    fragment.findNavController().popBackStack()
                                    fragment.findNavController().navigate(R.id.addFieldsFragment, bundleOf(Pair("SOURCE_START_CREATE_FIELD_KEY",source)))
                                    }
                    }
                    .background(
                        color = if (isSelected) colorResource(R.color.lime_4) else
                            colorResource(
                                R.color.dashboard_background
                            ),
                        shape = MaterialTheme.shapes.extraLarge
                    )
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title also serves as the icon's content description. Both icon and text
                    // stay white whether or not the tab is selected.
                    Icon(
                        painter = painterResource(id = tab.imageRes),
                        contentDescription = tab.title,
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The text gets about 130 − 2×12 padding − 24 icon − 8 spacer = 74 dp. A
                    // longer title stays on one line and ends in an ellipsis.
                    Text(
                        text = tab.title,
                        style = MaterialTheme.typography.titleSmall,
                        color = Color.White,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false
                    )
                }
            }
        }
    }
}
