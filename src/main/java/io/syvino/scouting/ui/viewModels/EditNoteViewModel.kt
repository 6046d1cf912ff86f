/*
 * Backs the note create/edit screens with state built from preferences, field and note data, map
 * setup and image caches. Two screen-state builders combine preference and field flows and run all
 * their lookups again on each emission. They expose the result as a StateFlow that starts as
 * Loading and keeps running for five seconds after the last collector leaves. Photo URIs and
 * decoded bitmaps live in separate holders that the UI observes. Bitmaps are filled from disk
 * while the image-source state is built, or in parallel batches when the UI asks for specific
 * URLs.
 */
package io.syvino.scouting.ui.viewModels

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.NDVIRasterEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.datamanager.FieldDataManger
import io.syvino.scouting.datamanager.MapBoxManager
import io.syvino.scouting.datamanager.NoteDataManager
import io.syvino.scouting.datamanager.models.NoteColor
import io.syvino.scouting.managers.ImageCacheManager
import io.syvino.scouting.managers.ImageManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.ui.viewModels.states.MapZoomCenterState
import io.syvino.scouting.ui.viewModels.states.field_details.LayerButtonState
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesImageSourceState
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesScreenState
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesTranslateState
import io.syvino.scouting.ui.viewModels.states.notes.NoteMode
import io.syvino.scouting.utils.CalculateNdviLegend
import io.syvino.scouting.utils.DispatchersWrapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

/**
 * Hilt supplies every collaborator. The view model keeps no note draft itself and only holds
 * loading, photo and bitmap state plus the flows returned by its builders.
 */
@HiltViewModel
class EditNoteViewModel @Inject constructor(
    private val notesDataManager: NoteDataManager,
    private val localizationManager: LocalizationManager,
    private val fieldsDataManger: FieldDataManger,
    private val prefManager: PrefManager,
    private val dispatchersWrapper: DispatchersWrapper,
    private val mapBoxManager: MapBoxManager,
    private val imageCacheManager: ImageCacheManager,
    private val imageManager: ImageManager,
) : ViewModel() {
    /**
     * Declared internal, so code in the same module can set it, while the UI reads it through the
     * read-only loadingState.
     */
    internal val loadingFlow = MutableStateFlow(false)
    val loadingState = loadingFlow.asStateFlow()
    /**
     * Written only by fetchNotesPhotos, which replaces the whole list on each call instead of
     * appending to it.
     */
    private val _photoUris = MutableStateFlow<List<Uri>>(emptyList())
    val photoUris: StateFlow<List<Uri>> = _photoUris

    /**
     * Keyed by image URL. Because this is a Compose snapshot map, composables that read an entry
     * recompose when a bitmap is added later.
     */
    val bitmapCache = mutableStateMapOf<String, Bitmap>()

    /**
     * Reads only the disk cache and never downloads. On a miss the cache is left unchanged, so a
     * later loadBitmapsLazy call can still fetch that URL.
     */
    suspend fun ensureBitmapLoaded(url: String) {
        val bitmap = withContext(Dispatchers.IO) {
            imageCacheManager.loadBitmapFromDisk(url)
        }
        // The logged flag is true when the disk read found nothing.
        Log.d("EditNoteFragment", "ensureBitmapLoaded url $url bitmap ${bitmap == null}")
        bitmap?.let {
            bitmapCache[url] = bitmap
        }
    }

    /**
     * Deduplicates the URLs, skips ones already cached, then fetches in chunks of ten that run in
     * parallel. For example, 23 missing URLs run as chunks of 10, 10 and 3. Each chunk waits for
     * all its downloads before the next starts, so at most ten run at once. The cache check
     * happens once at launch, so a URL cached during the run is still fetched.
     */
    fun loadBitmapsLazy(urls: ArrayList<String>) {
        viewModelScope.launch {
            val missing = urls.distinct().filter { !bitmapCache.containsKey(it) }

            missing.chunked(10).forEach { chunk ->
                val results = chunk.map { url ->
                    async(Dispatchers.IO) {
                        url to imageCacheManager.getOrDownloadBitmap(url)
                    }
                }.awaitAll()

                // Writes happen back in viewModelScope after awaitAll, not on the IO workers that
                // did the downloads. A failed download leaves no entry.
                results.forEach { (url, bitmap) ->
                    if (bitmap != null) bitmapCache[url] = bitmap
                }
            }
        }
    }

    /**
     * An explicit URI list takes precedence over the note UUID. The note is looked up only when
     * that list is null or empty.
     */
    fun fetchNotesPhotos(
        noteUuid: String?,
        notesList: List<String>?,
    ) {
        viewModelScope.launch {
            val uris = mutableListOf<Uri>()

            if (!notesList.isNullOrEmpty()) {
                Log.d("PhotosFetcher", "List mode: using ${notesList.size} image URIs")
                notesList.forEach { imageUri ->
                    try {
                        // A string that fails to parse is logged and dropped, so the other URIs
                        // are still used.
                        uris.add(Uri.parse(imageUri))
                    } catch (e: Exception) {
                        Log.w("PhotosFetcher", "Invalid URI: $imageUri")
                    }
                }
            } else if (noteUuid != null) {
                // If the note is not found, nothing is added and the empty list is still emitted
                // below.
                val note = notesDataManager.getNoteByUuid(noteUuid)
                Log.d("PhotosFetcher", "Note mode: found ${note?.images?.size} images")
                note?.images?.forEach { imageEntity ->
                    val uri = imageManager.getImageUriFromUuid(imageEntity.uuid)
                    if (uri != null) uris.add(uri)
                    else Log.w("PhotosFetcher", "No image found for UUID: ${imageEntity.uuid}")
                }
            } else {
                Log.w("PhotosFetcher", "No UUIDs or URIs provided")
            }

            Log.d("PhotosFetcher", "Total URIs collected: ${uris.size}")
            // Emits even when nothing was collected, which clears photos left over from an earlier
            // call.
            _photoUris.emit(uris)
        }
    }

    /**
     * Each call returns a new StateFlow. It recomputes when the season changes or observeFields
     * emits. The group filter is read at compute time and is not observed, so changing the group
     * alone does not trigger a rebuild.
     */
    fun initAddNotesScreenState(noteMode: NoteMode): StateFlow<AddNotesScreenState> {
        return combine(
            prefManager.selectedSeasonFlow,
            fieldsDataManger.observeFields(),
        ) { season, _ ->
            val selectedGroupId = prefManager.selectedGroupFilterId
            val allFields = fieldsDataManger.getAllNestedGroupUuids(selectedGroupId)
            val allFieldsWithCrop = fieldsDataManger.getFieldsWithLabel(season, allFields)
            val allNotesPoints = notesDataManager.getNotesMapPoints(season)

            // Create map state
            val mapState = mapBoxManager.createAddNotesMap(
                allFieldsWithCrop,
                noteMode
            )

            // Handle note points and camera center
            val filteredPoints = when (noteMode) {
                is NoteMode.Create -> allNotesPoints
                is NoteMode.Edit -> allNotesPoints.filter { it.noteUuid != noteMode.noteUuid }
            }

            // Camera center logic
            val cameraCenterPoint = when (noteMode) {
                is NoteMode.Edit -> {
                    // In edit mode the camera centers on the edited note's own point. The result
                    // is null when that note is not among the current season's points.
                    allNotesPoints.firstOrNull { it.noteUuid == noteMode.noteUuid }
                        ?.noteCentroid
                        ?.toPoint()
                }

                is NoteMode.Create -> {
                    // In create mode a supplied initial point wins; otherwise the map's default
                    // camera center is used.
                    noteMode.initialPoint ?: mapState.cameraOption.center
                }
            }

            // Get note color
            val noteColor = when (noteMode) {
                is NoteMode.Edit -> {
                    // Edit mode has no fallback: a missing stored color, or a name that matches no
                    // NoteColor, throws inside the combine block.
                    val colorName = notesDataManager.getNoteColorByUuid(noteMode.noteUuid)
                        ?: throw IllegalArgumentException("Note color with note uuid: ${noteMode.noteUuid} not found")
                    NoteColor.entries.find { it.colorName == colorName }
                        ?: throw IllegalArgumentException("Note color with name: $colorName not found")
                }

                is NoteMode.Create -> {
                    // Create mode reuses the last color saved under this preference key,
                    // defaulting to Red.
                    val lastColor = prefManager.preferences.getString(
                        "LAST_NOTE_COLOR",
                        NoteColor.Red.name
                    )
                    // This matches on the enum constant name, while edit mode matches on
                    // colorName. A stored string that is not a constant name makes valueOf throw.
                    NoteColor.valueOf(lastColor ?: NoteColor.Red.name)
                }
            }

            // The edited note is left out of existNotesList, so it is not drawn twice next to the
            // point being moved.
            AddNotesScreenState.Success(
                addNotesMapState = mapState,
                existNotesList = filteredPoints,
                editNotePoint = cameraCenterPoint,
                defaultNoteColor = noteColor.toComposeColor()
            )
        }.stateIn(
            scope = viewModelScope + dispatchersWrapper.default,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = AddNotesScreenState.Loading
        )
    }

    /**
     * Like initAddNotesScreenState, but it also observes the selected raster layer and NDVI type.
     * valueOf throws if either stored string is not an enum constant name.
     */
    fun initImageSourceNotesScreenState(noteMode: NoteMode): StateFlow<AddNotesImageSourceState> {
        return combine(
            prefManager.selectedSeasonFlow,
            prefManager.selectedRasterNdviFlow,
            prefManager.selectedRasterLayerFlow,
            fieldsDataManger.observeFields(),
        ) { season, ndviForm, layerForm, _ ->
            val selectedLayr = RasterLayerEnum.valueOf(layerForm)
            val ndviType = NDVIRasterEnum.valueOf(ndviForm)

            val selectedGroupId = prefManager.selectedGroupFilterId
            val allFields = fieldsDataManger.getAllNestedGroupUuids(selectedGroupId)
            val allFieldsWithCrop = fieldsDataManger.getFieldsWithLabel(season, allFields)
            val allNotesPoints = notesDataManager.getNotesMapPoints(season)

            // A legend is built only for the vegetation layer; every other layer shows none.
            val ndviLegend = when (selectedLayr) {
                RasterLayerEnum.VEGETATION -> {
                    CalculateNdviLegend.createNdviLegendViewState(
                        localizationManager, ndviType
                    )
                }

                else -> null
            }

            // Unlike the add-notes map, this one receives the centroids of all season notes,
            // including the one being edited.
            val mapState = mapBoxManager.createAddNoteImageSourceMap(
                allFieldsWithCrop,
                selectedLayr,
                ndviType,
                noteMode,
                allNotesPoints.map { it.noteCentroid.toPoint() },
                prefManager.baseUrl
            )

            // map is used only for its side effect. Each image-source bitmap is read from disk one
            // after another before Success is emitted, so these URLs may already be in bitmapCache
            // when the state reaches the UI.
            mapState.imageSourceModel.map {
                ensureBitmapLoaded(it.imageUrl.value)
            }

            // Labels are translated again on every emission, so they follow the current
            // localization when any combined flow changes.
            val layerString = localizationManager.translate(
                LayerEnum.toLayerLabelKey(
                    selectedLayr.toLayerEnum()
                )
            )

            val exitText = localizationManager.translate(
                "map.add_field.exit"
            )

            val exitDialogTitle = localizationManager.translate(
                "map.field.draw.exit_dialog.title"
            )

            val exitDialogText = localizationManager.translate(
                "map.field.draw.exit_dialog.text"
            )

            val loadingText = localizationManager.translate(
                "map.loading"
            )

            AddNotesImageSourceState.Success(
                addNotesMapState = mapState,
                legendViewState = ndviLegend,
                translate = AddNotesTranslateState(
                    dialogTitleText = exitDialogTitle,
                    dialogMessageText = exitDialogText,
                    dialogConfirmButton = exitText,
                    loadingState = loadingText
                ),
                layerButtonState = LayerButtonState(
                    buttonText = layerString,
                    indexIcon = LayerEnum.getLayerAltIconRes(
                        selectedLayr.toLayerEnum()
                    )
                )
            )
        }.stateIn(
            scope = viewModelScope + dispatchersWrapper.default,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = AddNotesImageSourceState.Loading
        )
    }

    /**
     * Suspends while the preference write runs on the IO dispatcher, so callers must be in a
     * coroutine and may rely on the state being saved when it returns.
     */
    suspend fun saveMapCenterState(mapZoomCenterState: MapZoomCenterState) {
        withContext(dispatchersWrapper.io) {
            prefManager.saveCenterZoomState(
                state = mapZoomCenterState
            )
        }
    }

    companion object
}
