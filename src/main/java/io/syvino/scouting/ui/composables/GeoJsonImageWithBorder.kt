/*
 * Draws a field outline into a bitmap and shows it in a rounded, fixed-size tile, picking one of
 * three drawing paths from the GeoJsonRenderMode variant. Border mode loads a raster from a URL
 * off the main thread, clips it to the GeoJSON polygon rings with a mask and strokes the rings.
 * Create-field mode draws a list of lat/lon points as a filled outline in the theme's primary
 * colour, and crop mode centres the outer rings of a MultiPolygon in a square. produceState owns
 * the download, and a LaunchedEffect rebuilds the bitmap whenever an input changes. The composed
 * output reads only the bitmap and loading states.
 */
package io.syvino.scouting.ui.composables

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import io.syvino.scouting.managers.ImageCacheManager
import io.syvino.scouting.ui.viewModels.states.GeoJsonRenderMode
import io.syvino.scouting.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * borderColor is the stroke colour in border mode and the fill colour in crop mode. strokeColor is
 * read only in crop mode. sizeDp sizes the tile and also sets the upscaling thresholds in border
 * mode.
 */
@Composable
fun GeoJsonImageWithBorder(
    mode: GeoJsonRenderMode,
    borderColor: String = "#000000",
    strokeWidth: Float = 8f,
    sizeDp: Dp = 64.dp,
    strokeColor: String? = null,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
    
    // Modes other than border give an empty URL, so produceState takes its blank branch and never
    // shows the loading placeholder for them.
    val ndviUrlState = rememberUpdatedState(
        if (mode is GeoJsonRenderMode.RenderBorderMode) mode.ndviUrl else ""
    )
    val borderGeoJsonState = rememberUpdatedState(
        if (mode is GeoJsonRenderMode.RenderBorderMode) mode.geoJson else null
    )

    val cropGeoJsonState = rememberUpdatedState(
        if (mode is GeoJsonRenderMode.RenderCropMode) mode.geoJson else null
    )
    val borderColorState = rememberUpdatedState(borderColor)
    val strokeColorState = rememberUpdatedState(strokeColor)

    // Holds the finished image for the current inputs; null leaves the tile showing only its
    // background.
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
    val loadingState = remember { mutableStateOf(false) }

    // Restarts only when the URL changes; a blank URL clears the bitmap and the loading flag.
    val bitmapResource = produceState<Bitmap?>(initialValue = null, key1 = ndviUrlState.value) {
        if (ndviUrlState.value.isBlank()) {
            value = null
            loadingState.value = false
            return@produceState
        }
        
        loadingState.value = true
        val loaded = withContext(Dispatchers.IO) {
            // A cached entry is used only when it is a BitmapDrawable; any other cached drawable
            // falls through to a download.
            val imageCacheManager = ImageCacheManager(context)
            val cached = imageCacheManager.loadDrawable(ndviUrlState.value)
            
            if (cached is BitmapDrawable) {
                return@withContext cached.bitmap
            }

            // Download errors become null, so a failed load keeps whatever bitmap was produced
            // before.
            try {
                imageCacheManager.getOrDownloadBitmap(ndviUrlState.value)
            } catch (e: Exception) {
                null
            }
        }
        // On failure the previous value is left as it is
        if (loaded != null) {
            value = loaded
        }
        loadingState.value = false
    }

    // Any change in these keys cancels the running body and starts it again with the new values.
    LaunchedEffect(
        mode,
        bitmapResource.value,
        borderGeoJsonState.value,
        cropGeoJsonState.value,
        borderColorState.value,
        strokeColorState.value
    ) {
        // The old image is cleared first, so an early return below leaves the tile empty instead
        // of showing a stale shape.
        bitmapState.value = null

        when (mode) {
            is GeoJsonRenderMode.RenderCreateFieldMode -> {
                val primaryColor = ContextCompat.getColor(
                    context,
                    io.syvino.scouting.R.color.md_theme_primary
                )
                // Masking with 0xFFFFFF drops the alpha byte, so the result always has six digits,
                // e.g. 0xFF112233 becomes "#112233".
                val fillHex = "#%06X".format(0xFFFFFF and primaryColor)

                val coordinates = mode.coordinates
                // Points here are [lat, lon] pairs: index 0 is averaged as latitude and index 1 is
                // treated as longitude.
                val (latBounds, lonBounds) = Utils.getCoordinateBounds(coordinates)
                val (minLat, maxLat) = latBounds
                val (minLon, maxLon) = lonBounds
                
                val latRange = maxLat - minLat
                
                // The longitude span is multiplied by the cosine of the mean latitude so that
                // east-west and north-south spans are comparable, e.g. at 60° the cosine is 0.5
                // and 0.02° of longitude counts as 0.01.
                val cosLat = Math.cos(Math.toRadians(coordinates.map { it[0] }.average()))
                
                val lonRange = (maxLon - minLon) * cosLat
                
                val baseDimension = 300f
                val scale = (baseDimension * context.resources.displayMetrics.density).toInt()
                
                // The longer side gets the full size, e.g. a scale of 900 px (300 dp at density 3)
                // with a ratio of 2 gives 900×450. A zero span drives one side to 0, and the
                // takeIf clamps it to 1.
                val aspectRatio = lonRange / latRange
                val (finalWidth, finalHeight) = if (aspectRatio >= 1.0) {
                    scale to (scale / aspectRatio).toInt()
                } else {
                    (scale * aspectRatio).toInt() to scale
                }

                val croppedBitmap = Bitmap.createBitmap(
                    finalWidth.takeIf { it >= 1 } ?: 1,
                    finalHeight.takeIf { it >= 1 } ?: 1,
                    Bitmap.Config.ARGB_8888,
                )
                val canvas = Canvas(croppedBitmap)

                val fillColor = Color.parseColor(fillHex)
                val fillPaint = Paint().apply {
                    // 153 of 255 is 60% opacity. The outline below uses the same colour at full
                    // opacity and a fixed 20 px width, independent of the strokeWidth parameter.
                    color = Color.argb(153, Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) // 60% alpha
                    isAntiAlias = true
                    style = Paint.Style.FILL
                }

                val borderPaint = Paint().apply {
                    color = fillColor
                    this.strokeWidth = 20f
                    isAntiAlias = true
                    style = Paint.Style.STROKE
                }

                val path = Path()
                
                coordinates.forEachIndexed { index, coord ->                        
                    val xPos = (finalWidth * ((coord[1] - minLon) * cosLat / lonRange)).toFloat()
                    // The y axis is flipped so that higher latitudes land nearer the top of the
                    // bitmap.
                    val yPos = (finalHeight * (1 - (coord[0] - minLat) / latRange)).toFloat()
                    
                    if (index == 0) {
                        path.moveTo(xPos, yPos)
                    } else {
                        path.lineTo(xPos, yPos)
                    }
                }
                
                path.close()
                canvas.drawPath(path, fillPaint)
                canvas.drawPath(path, borderPaint)

                // A 90° rotation followed by a vertical mirror swaps the bitmap's width and
                // height, mirroring it across its anti-diagonal. createBitmap shifts the result
                // back to positive coordinates.
                val matrix = Matrix().apply {
                    postRotate(90f)
                    postScale(1f, -1f, croppedBitmap.width / 2f, croppedBitmap.height / 2f)
                }
                
                val finalBitmap = Bitmap.createBitmap(croppedBitmap, 0, 0, croppedBitmap.width, croppedBitmap.height, matrix, true)
                bitmapState.value = finalBitmap
            }
            is GeoJsonRenderMode.RenderBorderMode -> {
                val bitmap = bitmapResource.value ?: return@LaunchedEffect
                val geoJson = borderGeoJsonState.value ?: return@LaunchedEffect

                // Smaller rasters are upscaled more, so the mask and stroke get enough pixels. For
                // example, a 64 dp tile at density 3 is 192 px: a 100×150 raster is scaled 8× to
                // 800×1200, a 300×300 raster 6×, and anything larger 2×.
                val targetSize = with(density) { sizeDp.toPx() }
                val scale = when {
                    bitmap.width <= targetSize && bitmap.height <= targetSize -> 8
                    bitmap.width <= 2 * targetSize && bitmap.height <= 2 * targetSize -> 6
                    else -> 2
                }

                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    bitmap.width * scale,
                    bitmap.height * scale,
                    true,
                )

                // The coordinates are read with MultiPolygon nesting (polygons, then rings, then
                // [lon, lat] points). The first point seeds the bounds, so an empty array makes
                // getJSONArray throw.
                val coordinates = geoJson.getJSONArray("coordinates")
                var minLat = coordinates.getJSONArray(0).getJSONArray(0).getJSONArray(0).getDouble(1)
                var maxLat = coordinates.getJSONArray(0).getJSONArray(0).getJSONArray(0).getDouble(1)
                var minLon = coordinates.getJSONArray(0).getJSONArray(0).getJSONArray(0).getDouble(0)
                var maxLon = coordinates.getJSONArray(0).getJSONArray(0).getJSONArray(0).getDouble(0)

                // Bounds cover every ring of every polygon, inner rings included.
                for (i in 0 until coordinates.length()) {
                    val polygon = coordinates.getJSONArray(i)
                    for (j in 0 until polygon.length()) {
                        val ring = polygon.getJSONArray(j)
                        for (k in 0 until ring.length()) {
                            val point = ring.getJSONArray(k)
                            val lon = point.getDouble(0)
                            val lat = point.getDouble(1)
                            minLat = minOf(minLat, lat)
                            maxLat = maxOf(maxLat, lat)
                            minLon = minOf(minLon, lon)
                            maxLon = maxOf(maxLon, lon)
                        }
                    }
                }

                // Every ring, inner ones too, is filled solid black in the same way; only this
                // mask's alpha matters for the composite step below.
                val maskBitmap = Bitmap.createBitmap(
                    scaledBitmap.width,
                    scaledBitmap.height,
                    Bitmap.Config.ARGB_8888,
                )
                val maskCanvas = Canvas(maskBitmap)
                val fillPaint = Paint().apply {
                    color = Color.BLACK
                    style = Paint.Style.FILL
                    isAntiAlias = true
                }

                for (i in 0 until coordinates.length()) {
                    val polygon = coordinates.getJSONArray(i)
                    for (j in 0 until polygon.length()) {
                        val ring = polygon.getJSONArray(j)
                        val path = Path()
                        for (k in 0 until ring.length()) {
                            val point = ring.getJSONArray(k)
                            val lon = point.getDouble(0)
                            val lat = point.getDouble(1)
                            // The bounding box is stretched over the whole bitmap without any
                            // latitude correction, so the outline takes on the raster's aspect. A
                            // point at the box midpoint maps to half the width and half the
                            // height.
                            val pixel = PointF(
                                ((lon - minLon) / (maxLon - minLon) * maskBitmap.width).toFloat(),
                                ((maxLat - lat) / (maxLat - minLat) * maskBitmap.height).toFloat(),
                            )
                            if (k == 0) path.moveTo(pixel.x, pixel.y)
                            else path.lineTo(pixel.x, pixel.y)
                        }
                        path.close()
                        maskCanvas.drawPath(path, fillPaint)
                    }
                }

                val resultBitmap = Bitmap.createBitmap(
                    scaledBitmap.width,
                    scaledBitmap.height,
                    Bitmap.Config.ARGB_8888,
                )
                val resultCanvas = Canvas(resultBitmap)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)

                // DST_IN keeps raster pixels only where the mask is opaque, so everything outside
                // the rings becomes transparent.
                resultCanvas.drawBitmap(scaledBitmap, 0f, 0f, null)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                resultCanvas.drawBitmap(maskBitmap, 0f, 0f, paint)
                // Cleared so that later draws with this paint use normal blending.
                paint.xfermode = null

                // Alpha is forced to 255, so a colour given with an alpha byte, e.g. "#80FF0000",
                // still strokes as solid red.
                val color = Color.parseColor(borderColor)
                val opaqueColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color))

                val strokePaint = Paint().apply {
                    this.color = opaqueColor
                    this.strokeWidth = strokeWidth
                    style = Paint.Style.STROKE
                    isAntiAlias = true
                }

                // This uses the same projection as the mask, so the stroke is centred on the
                // clipped edge, with half its width inside the shape and half outside.
                for (i in 0 until coordinates.length()) {
                    val polygon = coordinates.getJSONArray(i)
                    for (j in 0 until polygon.length()) {
                        val ring = polygon.getJSONArray(j)
                        val path = Path()
                        for (k in 0 until ring.length()) {
                            val point = ring.getJSONArray(k)
                            val lon = point.getDouble(0)
                            val lat = point.getDouble(1)
                            val pixel = PointF(
                                ((lon - minLon) / (maxLon - minLon) * resultBitmap.width).toFloat(),
                                ((maxLat - lat) / (maxLat - minLat) * resultBitmap.height).toFloat(),
                            )
                            if (k == 0) path.moveTo(pixel.x, pixel.y)
                            else path.lineTo(pixel.x, pixel.y)
                        }
                        path.close()
                        resultCanvas.drawPath(path, strokePaint)
                    }
                }
                
                bitmapState.value = resultBitmap
            }
            is GeoJsonRenderMode.RenderCropMode -> {
                val geoJson = cropGeoJsonState.value ?: return@LaunchedEffect
                val fillHex = borderColorState.value
                val strokeHex = strokeColorState.value
                
                // Any other geometry type throws out of the effect body.
                if (geoJson.getString("type") != "MultiPolygon")
                    throw IllegalArgumentException("Only MultiPolygon is supported")

                val coordinates = geoJson.getJSONArray("coordinates")
                // Outer ring points of every polygon as [lat, lon]
                val polygonCoords = mutableListOf<List<Double>>()
                // These are the indexes in the flat list where each polygon's points begin, used
                // to split the single path into subpaths. For example, polygons of 5 and 4 points
                // give {0, 5}.
                val ringStarts = mutableSetOf<Int>()

                for (i in 0 until coordinates.length()) {
                    val polygon = coordinates.getJSONArray(i)
                    // Only ring 0, the outer boundary, is read, so holes are not drawn.
                    val outerRing = polygon.getJSONArray(0)
                    ringStarts.add(polygonCoords.size)
                    for (j in 0 until outerRing.length()) {
                        val point = outerRing.getJSONArray(j)
                        polygonCoords.add(listOf(point.getDouble(1), point.getDouble(0)))
                    }
                }

                val (latBounds, lonBounds) = Utils.getCoordinateBounds(polygonCoords)
                val cosLat = Math.cos(Math.toRadians(polygonCoords.map { it[0] }.average()))
                
                val geoHeight = latBounds.second - latBounds.first
                val geoWidth = (lonBounds.second - lonBounds.first) * cosLat
                // Scaling by the larger span keeps the whole shape inside the square. For example,
                // 330 dp at density 2 is 660 px, and a 0.01° span gives 66000 px per degree.
                val maxGeoDimension = maxOf(geoHeight, geoWidth)
                
                val baseImageSize = 330f
                val imageSize = (baseImageSize * context.resources.displayMetrics.density).toInt()
                val scale = imageSize / maxGeoDimension

                val croppedBitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(croppedBitmap)

                // A pure white fill is swapped for this eight-digit ARGB value. The fill paint
                // below replaces its alpha with 127, so only its RGB is used for the fill.
                val correctedFillHex = if (fillHex.equals("#FFFFFF", ignoreCase = true)) "#1C1C1E1A" else fillHex

                val fillColor = Color.parseColor(correctedFillHex)
                val fillPaint = Paint().apply {
                    color = Color.argb(127, Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) // 50% alpha
                    isAntiAlias = true
                    style = Paint.Style.FILL
                }

                // Without a strokeColor, the outline uses the corrected fill colour with its own
                // alpha byte intact.
                val strokeColor = Color.parseColor(strokeHex ?: correctedFillHex)
                val borderPaint = Paint().apply {
                    color = strokeColor
                    this.strokeWidth = strokeWidth
                    isAntiAlias = true
                    style = Paint.Style.STROKE
                }

                // The shorter dimension is padded equally on both sides. For example, a width of
                // 0.006° against a height of 0.01° shifts x by 0.002° times the scale.
                val offsetX = ((maxGeoDimension - geoWidth) / 2) * scale
                val offsetY = ((maxGeoDimension - geoHeight) / 2) * scale

                val path = Path()
                polygonCoords.forEachIndexed { index, (lat, lon) ->
                    val xPos = (lon - lonBounds.first) * cosLat * scale + offsetX
                    val yPos = (latBounds.second - lat) * scale + offsetY
                    
                    // At each new polygon start, the previous subpath is closed before moving, so
                    // the rings are not joined by a line.
                    if (index in ringStarts) {
                        if (index != 0) path.close()
                        path.moveTo(xPos.toFloat(), yPos.toFloat())
                    } else {
                        path.lineTo(xPos.toFloat(), yPos.toFloat())
                    }
                }
                
                path.close()
                canvas.drawPath(path, fillPaint)
                canvas.drawPath(path, borderPaint)

                bitmapState.value = croppedBitmap
            }
        }
    }

    Box(
        modifier = Modifier
            .size(sizeDp)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surfaceContainer),
        contentAlignment = Alignment.Center
    ) {
        // The loading flag is set only while a URL is being fetched, and only border mode supplies
        // one.
        if (loadingState.value) {
            Box(
                modifier = Modifier.height(76.dp).width(76.dp).shimmer(shimmer),
                contentAlignment = Alignment.Center
            ) {
                // The placeholder draws the border GeoJSON as a faint crop-mode outline. The
                // nested call has no URL, so it never enters this branch again.
                GeoJsonImageWithBorder(
                    mode = GeoJsonRenderMode.RenderCropMode(borderGeoJsonState.value!!),
                    borderColor = "#1C1C1E1A",
                    strokeWidth = 25f,
                )
            }
        } else {
            // While the bitmap is null, only the tile background is shown.
            bitmapState.value?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "GeoJson with border",
                    modifier = Modifier.fillMaxSize().padding(8.dp),
                )
            }
        }
    }
}
