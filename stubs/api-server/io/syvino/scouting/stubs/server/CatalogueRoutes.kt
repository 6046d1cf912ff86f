package io.syvino.scouting.stubs.server

import com.google.gson.JsonParser
import java.io.File
import kotlin.math.abs

// Stand-in backend: the crop catalogue and suggestions (data/crops.json), translations from the
// app's own language files, and the feature flags the GrowthBook SDK fetches (data/features.json).

fun Router.catalogueRoutes() {
    route("GET", "v2/crops") { _, _ ->
        ok(state.commonCrops)
    }

    // x and y are the longitude and latitude of a field's centroid.
    route("GET", "v2/crops-suggest") { request, _ ->
        val limit = request.param("limit")?.toIntOrNull() ?: 7
        val x = request.param("x")?.toDoubleOrNull() ?: return@route fail(400, "x is required")
        val y = request.param("y")?.toDoubleOrNull() ?: return@route fail(400, "y is required")
        val recent = state.crops.visible(state.scope(request)).sortedByDescending { it.updatedAt }.map { it.crop }.distinct()
        val nearby = state.fieldSeasons.filter { fieldSeason ->
            fieldSeason.centroid?.coordinates?.let { abs(it[0] - x) <= 0.5 && abs(it[1] - y) <= 0.5 } == true
        }.map { it.uuid }.toSet()
        val around = state.crops.filter { it.fieldSeasonUuid in nearby }
            .groupingBy { it.crop }.eachCount().entries.sortedByDescending { it.value }.map { it.key }
        ok(mapOf(
            "recent_crops" to recent.take(limit),
            "top_crops_in_country" to state.topCropsInCountry.take(limit),
            "top_crops_around" to around.take(limit)
        ))
    }

    // Rows {"key_name", "value"} from state.translations, else from src/main/assets/lang/<code>.json
    // (relative to the working directory); a language with neither has no rows.
    route("GET", "v2/translations", auth = false) { request, _ ->
        val language = request.param("filter{language}") ?: return@route fail(400, "filter{language} is required")
        state.translations[language]?.let { rows ->
            return@route ok(rows.map { (key, value) -> mapOf("key_name" to key, "value" to value, "language" to language) })
        }
        val file = File("src/main/assets/lang/$language.json")
        val entries = if (file.isFile) JsonParser.parseString(file.readText()).asJsonObject.entrySet() else emptySet()
        ok(entries.filter { it.value.isJsonPrimitive }.map { (key, value) ->
            mapOf("key_name" to key, "value" to value.asString, "language" to language)
        })
    }

    // The GrowthBook SDK asks its api host for api/features/<client key>.
    route("GET", "api/features/([^/]+)", auth = false) { _, _ ->
        val features = JsonParser.parseString(File(ServerState.DATA_DIR, "features.json").readText()).asJsonObject
        if (state.forceUpdate) {
            features.getAsJsonObject("features").getAsJsonObject("FORCE_UPDATE").addProperty("defaultValue", true)
        }
        envelope(200, features)
    }
}
