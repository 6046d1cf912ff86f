package io.syvino.scouting.stubs.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.random.Random

// Stand-in backend: a plain stand-in for the satellite service. A field season has a scene every
// 5 days from its season's start to the season's end (or today), with NDVI figures derived from
// the field and the date; last clean dates, NDVI meta, search dates, charts and rasters come from
// those scenes. Predicted field boundaries come from a small GeoJSON file.

private class Scene(
    val id: String,
    val date: LocalDate,
    val cleanPercent: Double,
    val ndviMin: Double,
    val ndviMax: Double,
    val ndviAvg: Double,
    val ndviStd: Double
)

fun Router.satelliteRoutes() {
    route("GET", "v2/fields-users-seasons-ndvi-meta") { request, _ ->
        state.ndviMetaFailure?.let { return@route fail(it, "NDVI meta unavailable") }
        val fieldSeason = state.fieldSeasons.find(request.param("filter{field_user_season.uuid}"), state.scope(request))
            ?: return@route fail(404, "Unknown field season")
        ok(scenesOf(fieldSeason, request.param("filter{date.gte}"), request.param("filter{date.lte}")).map { scene ->
            mapOf(
                "uuid" to UUID.nameUUIDFromBytes("${fieldSeason.uuid}:${scene.id}".toByteArray()).toString(),
                "source_id" to scene.id,
                "date" to scene.date.toString(),
                "clean_percent" to scene.cleanPercent,
                "min" to scene.ndviMin,
                "max" to scene.ndviMax,
                "avg" to scene.ndviAvg
            )
        })
    }

    route("GET", "v2/fields-users-seasons/([^/]+)/search-dates") { request, (key) ->
        val fieldSeason = state.fieldSeasons.find(key, state.scope(request)) ?: return@route fail(404, "No field season $key")
        ok(scenesOf(fieldSeason, request.param("start_date"), request.param("end_date"))
            .map { mapOf("id" to it.id, "date" to it.date.toString()) })
    }

    route("GET", "v2/fields-users-seasons/([^/]+)/ndvi-chart") { request, (key) ->
        val fieldSeason = state.fieldSeasons.find(key, state.scope(request)) ?: return@route fail(404, "No field season $key")
        val scenes = scenesOf(fieldSeason, request.param("since"), request.param("to"))
        val since = scenes.firstOrNull()?.date?.toString() ?: request.param("since").orEmpty()
        val to = scenes.lastOrNull()?.date?.toString() ?: request.param("to").orEmpty()
        ok(mapOf(
            "uuid" to UUID.nameUUIDFromBytes("${fieldSeason.uuid}:$since:$to".toByteArray()).toString(),
            "since" to since,
            "to" to to,
            "status" to if (state.chartProcessingAnswers-- > 0) "processing" else "finished",
            "updated_at" to ServerState.now()
        ))
    }

    route("POST", "v2/fields-users-seasons/([^/]+)/last-clean-date") { request, (key) ->
        val fieldSeason = state.fieldSeasons.find(key, state.scope(request)) ?: return@route fail(404, "No field season $key")
        fieldSeason.lastCleanDate = lastCleanDateOf(fieldSeason)
        ok(fieldSeason.lastCleanDate)
    }

    // Starts a task that works out the last clean dates of a season's field seasons; it finishes
    // after the state's taskPolls status polls.
    route("POST", "v2/fields-users-seasons-last-clean-date-tasks/check") { request, _ ->
        val scope = state.scope(request)
        val season = state.seasons.find(request.json().str("season_uuid"), scope) ?: return@route fail(400, "Unknown season_uuid")
        val task = LastCleanDateTask(ServerState.uuid(), season.uuid, ServerState.now(), scope)
        state.tasks += task
        ok(task)
    }

    route("GET", "v2/fields-users-seasons-last-clean-date-tasks/([^/]+)") { request, (id) ->
        val scope = state.scope(request)
        val task = state.tasks.firstOrNull { it.uuid == id && it.workspaceUuids.any { w -> w in scope } }
            ?: return@route fail(404, "No task $id")
        task.polls++
        if (task.status != "finished" && task.polls >= state.taskPolls) {
            val season = state.seasons.firstOrNull { it.uuid == task.seasonUuid }
            state.fieldSeasons.filter { it.seasonId == season?.id }.forEach { it.lastCleanDate = lastCleanDateOf(it) }
            task.status = "finished"
            task.updatedAt = ServerState.now()
        }
        ok(task)
    }

    // Raster images carry no token in their URLs.
    route("GET", "v2/fields-users-seasons/([^/]+)/(ndvi|satellite)/([^/]+)/(rgb|contrasted_rgb)\\.png", auth = false) { _, (uuid, layer, sourceId, kind) ->
        val fieldSeason = state.fieldSeasons.firstOrNull { it.uuid == uuid } ?: return@route fail(404, "No field season $uuid")
        val scene = scenesOf(fieldSeason, null, null).firstOrNull { it.id == sourceId } ?: return@route fail(404, "No scene $sourceId")
        val color = when {
            layer == "satellite" -> Color(0x8D6E63)
            kind == "contrasted_rgb" -> Color(0xCDDC39)
            // The scene's mean NDVI on a red (0) to green (1) ramp
            else -> Color.getHSBColor((scene.ndviAvg / 3).toFloat(), 0.7f, 0.7f)
        }
        png(fieldSeason.bbox, 256, 256, color)
    }

    route("GET", "v2/fields-users-seasons/([^/]+)/preview") { request, (key) ->
        val fieldSeason = state.fieldSeasons.find(key, state.scope(request)) ?: return@route fail(404, "No field season $key")
        png(fieldSeason.bbox, request.param("width")?.toIntOrNull() ?: 144, request.param("height")?.toIntOrNull() ?: 144, Color(0x66BB6A))
    }

    // bbox is "lon,lat,lon,lat" of two opposite corners; answers the features that intersect it.
    route("GET", "v2/predicted/fields") { request, _ ->
        val corners = request.param("bbox")?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
            ?.takeIf { it.size == 4 } ?: return@route fail(400, "bbox needs four numbers")
        val features = state.predictedFields.map { it.asJsonObject }.filter { feature ->
            val points = coordinatesOf(feature.getAsJsonObject("geometry"))
            points.maxOf { it[0] } >= minOf(corners[0], corners[2]) && points.minOf { it[0] } <= maxOf(corners[0], corners[2]) &&
                points.maxOf { it[1] } >= minOf(corners[1], corners[3]) && points.minOf { it[1] } <= maxOf(corners[1], corners[3])
        }
        ok(mapOf("geojson" to mapOf("type" to "FeatureCollection", "features" to features)))
    }
}

/** The scenes of a field season, oldest first, optionally inside [from]..[to] (yyyy-MM-dd). */
private fun Router.scenesOf(fieldSeason: FieldSeason, from: String?, to: String?): List<Scene> {
    val season = state.seasons.firstOrNull { it.id == fieldSeason.seasonId } ?: return emptyList()
    val start = LocalDate.parse(season.startDate.take(10))
    val end = LocalDate.parse(season.endDate.take(10))
    val length = ChronoUnit.DAYS.between(start, end).coerceAtLeast(1).toDouble()
    val last = minOf(end, LocalDate.now(), to?.let { LocalDate.parse(it.take(10)) } ?: end)
    val first = from?.let { LocalDate.parse(it.take(10)) } ?: start
    return generateSequence(start) { it.plusDays(5) }
        .takeWhile { !it.isAfter(last) }
        .filter { !it.isBefore(first) }
        .map { date ->
            val random = Random("${fieldSeason.uuid}:$date".hashCode())
            val avg = (0.15 + 0.65 * sin(PI * ChronoUnit.DAYS.between(start, date) / length) + random.nextDouble(-0.05, 0.05))
                .coerceIn(0.05, 0.95)
            val spread = random.nextDouble(0.05, 0.2)
            Scene(
                "s2-" + date.format(DateTimeFormatter.BASIC_ISO_DATE),
                date,
                state.sceneCleanPercent ?: round(random.nextDouble(35.0, 100.0)),
                round((avg - spread).coerceAtLeast(-1.0)),
                round((avg + spread).coerceAtMost(1.0)),
                round(avg),
                round(spread / 2)
            )
        }
        .toList()
}

/** The latest scene at least 80% clean (else the cleanest), keeping the record's uuid. */
private fun Router.lastCleanDateOf(fieldSeason: FieldSeason): LastCleanDate? {
    val scenes = scenesOf(fieldSeason, null, null)
    val scene = scenes.lastOrNull { it.cleanPercent >= 80 } ?: scenes.maxByOrNull { it.cleanPercent } ?: return null
    return LastCleanDate(
        fieldSeason.lastCleanDate?.uuid ?: ServerState.uuid(), scene.id, scene.date.toString(), scene.cleanPercent,
        scene.ndviMin, scene.ndviMax, scene.ndviAvg, scene.ndviStd, ServerState.now()
    )
}

private fun round(value: Double) = (value * 100).roundToInt() / 100.0

/** A solid-colour PNG fitting [width] x [height] with the aspect of the bbox (minLon, minLat, maxLon, maxLat). */
private fun png(bbox: List<Double>?, width: Int, height: Int, color: Color): Reply {
    var w = width
    var h = height
    if (bbox != null && bbox[2] > bbox[0] && bbox[3] > bbox[1]) {
        val aspect = (bbox[2] - bbox[0]) * cos(Math.toRadians((bbox[1] + bbox[3]) / 2)) / (bbox[3] - bbox[1])
        if (aspect >= width.toDouble() / height) h = (width / aspect).roundToInt().coerceAtLeast(1)
        else w = (height * aspect).roundToInt().coerceAtLeast(1)
    }
    val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply { this.color = color; fillRect(0, 0, w, h); dispose() }
    val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    return Reply(200, bytes, "image/png")
}
