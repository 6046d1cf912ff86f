/*
 * Shows a note's photos full screen as a swipeable pager, with a top bar that shows the current
 * position and navigates back. The fragment reads its navigation arguments, asks the shared
 * edit-note view model to load the photo URIs for the given note, and renders a Compose screen.
 * That screen collects the view model's photo URI flow and builds one page per URI. The arguments
 * must be available before composition, because both the photo load and the starting page are
 * taken from them.
 */
package io.syvino.scouting.ui.note

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.compose.AsyncImage
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.ui.composables.ImageViewer
import io.syvino.scouting.ui.viewModels.EditNoteViewModel

/**
 * Hilt annotation that lets this fragment receive injected dependencies, including those for the
 * view model obtained below.
 */
@AndroidEntryPoint
class ImageViewerFragment : Hilt_ImageViewerFragment() {

    /**
     * This view model is scoped to this fragment, so its photo list lives only as long as this
     * viewer does.
     */
    private val viewModel by viewModels<EditNoteViewModel>()

    /**
     * Set in onCreateView before it returns; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewContainer: ComposeView
    /**
     * Parsed lazily from the fragment's arguments on first access, which here happens during
     * composition.
     */
    val navArgs: ImageViewerFragmentArgs by navArgs()

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ImageViewerScreen(initialPage: Int){
        // Collecting as state recomposes the pager and the page counter each time the view model
        // emits a new URI list.
        val imageUris by viewModel.photoUris.collectAsState()

        // The page count is a lambda, so it follows the current list size. For example, three URIs
        // give pages 0 to 2.
        val pagerState = rememberPagerState(
            pageCount = { imageUris.size },
            initialPage = initialPage
        )

        Scaffold(
            topBar = {
                TopAppBar(
                    modifier = Modifier,
                    title = {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                            // Static label placed at the start of the title, next to the arrow
                            // icon.
                            Text(
                                text = "Back", modifier = Modifier.align(Alignment.CenterStart),
                                color = MaterialTheme.colorScheme.background,
                                fontSize = 17.sp,
                                fontFamily = FontFamily.SansSerif,
                            )
                            // Converts the zero-based page to a one-based position: page 1 of 3
                            // URIs reads "2 out of 3".
                            Text(
                                text = "${pagerState.currentPage + 1} out of ${imageUris.size}",
                                modifier = Modifier.align(Alignment.Center),
                                color = MaterialTheme.colorScheme.background,
                                fontSize = 17.sp,
                                fontFamily = FontFamily.SansSerif,
                            )
                        }
                    },
                    navigationIcon = {
                        IconButton(onClick = {
                            findNavController().navigateUp()
                        }) {
                            // The icon has no content description, so the button has no spoken
                            // label for accessibility.
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.onBackground,
                        titleContentColor = MaterialTheme.colorScheme.background,
                    )
                )
            }){ paddingValues ->
            // Screen content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = android.R.color.black))
                    .padding(top = paddingValues.calculateTopPadding())
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) gives the pager all the column height left below the top bar padding.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f).fillMaxWidth()
                ) { page ->
                    ImageViewer(content = {
                        AsyncImage(
                            model = imageUris[page],
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit
                        )
                    })
                }
            }
        }
    }

    /**
     * Builds the view entirely in Compose with no XML layout, and wires up back handling.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            // The optional URI array becomes a list, and a null array stays null. This call sits
            // inside the composition block, so it runs each time this content composes.
            viewModel.fetchNotesPhotos(navArgs.noteUuid, navArgs.listImageUri?.toList())
            // The imageCount argument is used as the starting page index.
            ImageViewerScreen(navArgs.imageCount.toInt())
        }
        viewContainer = view

        // Add a back navigation callback, registered disabled
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            false
        ) {
            // Because the callback is registered disabled, it does not intercept back presses
            // until something enables it. It is removed when the view lifecycle ends.
            findNavController().navigateUp()
        }
        return viewContainer
    }

}
