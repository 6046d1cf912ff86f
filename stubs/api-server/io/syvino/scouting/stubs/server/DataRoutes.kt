package io.syvino.scouting.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URI

// Stand-in backend: workspaces, seasons, folders, fields, field seasons, crops, notes with issues
// and images, sharing codes, and v2/batch.

fun Router.dataRoutes() {
    route("GET", "v2/workspaces-memberships") { request, _ ->
        ok(state.memberships.filter { it.userId == request.user!!.id })
    }

    route("GET", "v2/workspaces") { request, _ ->
        val own = state.workspacesOf(request.user!!)
        ok(state.workspaces.filter { it.uuid in own })
    }

    route("GET", "v2/folders") { request, _ ->
        val scope = state.scope(request)
        ok(state.folders.filter { it.workspaceUuid in scope })
    }

    seasonRoutes()
    fieldRoutes()
    cropRoutes()
    noteRoutes()
    shareCodeRoutes()

    // Applies each sub-request (then its related ones, when it succeeded) in order, as the same
    // user; sub-request paths may be absolute URLs on any host.
    route("POST", "v2/batch") { request, _ ->
        val responses = request.json().getAsJsonArray("requests").map { runSubRequest(request, it.asJsonObject) }
        val hasErrors = responses.any { hasErrors(it) }
        ok(mapOf("has_errors" to hasErrors, "responses" to responses))
    }
}

private fun Router.runSubRequest(parent: Request, sub: JsonObject): JsonObject {
    val target = URI(sub.str("path")!!)
    val workspace = parent.param("workspace_uuid")?.let { "workspace_uuid=$it" }
    val query = listOfNotNull(target.rawQuery, workspace).joinToString("&")
    val body = sub.get("body")?.takeUnless { it.isJsonNull }?.toString().orEmpty()
    val request = Request(
        sub.str("method")!!.uppercase(),
        target.rawPath.removePrefix("/"),
        query,
        parent.host,
        parent.token,
        "application/json",
        body.toByteArray()
    ).apply { user = parent.user }
    val reply = dispatch(request)
    val response = JsonParser.parseString(reply.body.toString(Charsets.UTF_8)).asJsonObject
    return JsonObject().apply {
        addProperty("request_id", sub.str("request_id"))
        add("response", response)
        val related = sub.get("related")?.takeUnless { it.isJsonNull }?.asJsonArray
        if (related != null && response.get("success")?.asBoolean == true) {
            add("related", JsonArray().apply { related.forEach { add(runSubRequest(parent, it.asJsonObject)) } })
        }
    }
}

private fun hasErrors(result: JsonObject): Boolean =
    result.getAsJsonObject("response").get("success")?.asBoolean != true ||
        result.getAsJsonArray("related")?.any { hasErrors(it.asJsonObject) } == true

private fun Router.seasonRoutes() {
    route("GET", "v2/seasons") { request, _ ->
        ok(state.seasons.visible(state.scope(request)))
    }

    // With source_season_id the new season gets a copy of that season's field seasons, answered
    // embedded as fields_users_seasons.
    route("POST", "v2/seasons") { request, _ ->
        val body = request.json()
        val uuid = body.str("uuid") ?: ServerState.uuid()
        if (state.seasons.any { it.uuid == uuid }) return@route fail(400, "Season $uuid exists")
        val source = body.str("source_season_id")?.let { state.seasons.find(it, state.scope(request)) }
        val season = Season(
            state.nextId(), uuid, body.str("title"),
            body.str("start_date") ?: return@route fail(400, "start_date is required"),
            body.str("end_date") ?: return@route fail(400, "end_date is required"),
            ServerState.now(), source?.id, state.homeWorkspace(request)
        )
        state.seasons += season
        val copies = state.fieldSeasons.filter { it.seasonId == source?.id }.map { from ->
            FieldSeason(state.nextId(), ServerState.uuid(), from.fieldUserId, season.id, from.folderUuid, from.source,
                from.area, ServerState.now(), season.workspaceUuid).apply {
                from.geom?.let { updateGeometry(it) }
                geomUpdatedAt = from.geomUpdatedAt
            }
        }
        state.fieldSeasons += copies
        ok(gson.toJsonTree(season).asJsonObject.apply { add("fields_users_seasons", gson.toJsonTree(copies)) })
    }

    route("PATCH", "v2/seasons/([^/]+)") { request, (key) ->
        val season = state.seasons.find(key, state.scope(request)) ?: return@route fail(404, "No season $key")
        val body = request.json()
        body.str("title")?.let { season.title = it }
        body.str("start_date")?.let { season.startDate = it }
        body.str("end_date")?.let { season.endDate = it }
        season.updatedAt = ServerState.now()
        ok(season)
    }

    route("DELETE", "v2/seasons/([^/]+)") { request, (key) ->
        val season = state.seasons.find(key, state.scope(request)) ?: return@route fail(404, "No season $key")
        state.seasons.remove(season)
        state.fieldSeasons.filter { it.seasonId == season.id }.forEach { state.deleteFieldSeason(it) }
        ok(null)
    }
}

private fun Router.fieldRoutes() {
    route("GET", "v2/fields-users") { request, _ ->
        ok(state.fields.visible(state.scope(request)))
    }

    route("POST", "v2/fields-users") { request, _ ->
        val body = request.json()
        val uuid = body.str("uuid") ?: ServerState.uuid()
        if (state.fields.any { it.uuid == uuid }) return@route fail(400, "Field $uuid exists")
        val workspace = state.homeWorkspace(request)
        val number = state.fields.count { it.workspaceUuid == workspace } + 1
        val field = Field(state.nextId(), uuid, body.str("title").orEmpty(), number, ServerState.now(), workspace)
        state.fields += field
        ok(field)
    }

    route("PUT", "v2/fields-users/([^/]+)") { request, (key) ->
        val field = state.fields.find(key, state.scope(request)) ?: return@route fail(404, "No field $key")
        request.json().str("title")?.let { field.title = it }
        field.updatedAt = ServerState.now()
        ok(field)
    }

    // Paged as the app pages (page, per_page); filter{season.id} narrows to one season.
    route("GET", "v2/fields-users-seasons") { request, _ ->
        val seasonId = request.param("filter{season.id}")
        paged(request, state.fieldSeasons.visible(state.scope(request))
            .filter { seasonId == null || it.seasonId.toString() == seasonId })
    }

    route("POST", "v2/fields-users-seasons") { request, _ ->
        val body = request.json()
        val scope = state.scope(request)
        val uuid = body.str("uuid") ?: ServerState.uuid()
        if (state.fieldSeasons.any { it.uuid == uuid }) return@route fail(400, "Field season $uuid exists")
        val field = state.fields.find(body.str("field_user_id"), scope) ?: return@route fail(400, "Unknown field_user_id")
        val season = state.seasons.find(body.str("season_id"), scope) ?: return@route fail(400, "Unknown season_id")
        val fieldSeason = FieldSeason(state.nextId(), uuid, field.id, season.id, body.str("folder_uuid").orEmpty(),
            body.str("source"), body.double("area"), body.str("created_at") ?: ServerState.now(), season.workspaceUuid)
        fieldSeason.applyGeometry(body)
        state.fieldSeasons += fieldSeason
        ok(fieldSeason)
    }

    route("PUT", "v2/fields-users-seasons/([^/]+)") { request, (key) ->
        val scope = state.scope(request)
        val fieldSeason = state.fieldSeasons.find(key, scope) ?: return@route fail(404, "No field season $key")
        val body = request.json()
        body.str("folder_uuid")?.let { fieldSeason.folderUuid = it }
        body.str("source")?.let { fieldSeason.source = it }
        body.double("area")?.let { fieldSeason.area = it }
        body.str("season_id")?.let { id ->
            fieldSeason.seasonId = state.seasons.find(id, scope)?.id ?: return@route fail(400, "Unknown season_id")
        }
        fieldSeason.applyGeometry(body)
        fieldSeason.updatedAt = ServerState.now()
        ok(fieldSeason)
    }

    route("DELETE", "v2/fields-users-seasons/([^/]+)") { request, (key) ->
        val fieldSeason = state.fieldSeasons.find(key, state.scope(request)) ?: return@route fail(404, "No field season $key")
        state.deleteFieldSeason(fieldSeason)
        ok(null)
    }
}

/** The app sends geom as a JSON string holding the GeoJSON geometry. */
private fun FieldSeason.applyGeometry(body: JsonObject) {
    val geom = body.get("geom")?.takeUnless { it.isJsonNull } ?: return
    updateGeometry(if (geom.isJsonObject) geom.asJsonObject else JsonParser.parseString(geom.asString).asJsonObject)
    geomUpdatedAt = body.str("geom_updated_at") ?: ServerState.now()
}

private fun Router.cropRoutes() {
    route("GET", "v2/fields-users-seasons-crops") { request, _ ->
        ok(state.crops.visible(state.scope(request)))
    }

    route("POST", "v2/fields-users-seasons-crops") { request, _ ->
        val body = request.json()
        val uuid = body.str("uuid") ?: ServerState.uuid()
        if (state.crops.any { it.uuid == uuid }) return@route fail(400, "Crop $uuid exists")
        val fieldSeason = state.fieldSeasons.find(body.str("field_user_season_uuid"), state.scope(request))
            ?: return@route fail(400, "Unknown field_user_season_uuid")
        val name = body.str("crop") ?: return@route fail(400, "crop is required")
        val crop = Crop(state.nextId(), uuid, fieldSeason.id, body.str("sowing_date"), body.str("harvest_date"), name,
            body.str("variety"), body.str("source"), colorOf(name), ServerState.now(), fieldSeason.uuid,
            fieldSeason.workspaceUuid)
        state.crops += crop
        ok(crop)
    }

    route("PUT", "v2/fields-users-seasons-crops/([^/]+)") { request, (key) ->
        val crop = state.crops.find(key, state.scope(request)) ?: return@route fail(404, "No crop $key")
        val body = request.json()
        crop.sowingDate = body.str("sowing_date")
        crop.harvestDate = body.str("harvest_date")
        crop.variety = body.str("variety")
        body.str("crop")?.let { crop.crop = it; crop.color = colorOf(it) }
        crop.updatedAt = ServerState.now()
        ok(crop)
    }

    route("DELETE", "v2/fields-users-seasons-crops/([^/]+)") { request, (key) ->
        val crop = state.crops.find(key, state.scope(request)) ?: return@route fail(404, "No crop $key")
        state.crops.remove(crop)
        ok(null)
    }
}

private fun Router.colorOf(cropName: String) = state.commonCrops.firstOrNull { it.name == cropName }?.settings?.first()?.data

private fun Router.noteRoutes() {
    // Paged when page is given (the sync), else the whole list (sort=-created_at: newest first).
    route("GET", "v2/notes") { request, _ ->
        val notes = state.notes.visible(state.scope(request))
        paged(request, (if (request.param("sort") == "-created_at") notes.sortedByDescending { it.createdAt } else notes)
            .map { noteJson(it) })
    }

    route("POST", "v2/notes") { request, _ ->
        val body = request.json()
        val uuid = body.str("uuid") ?: ServerState.uuid()
        if (state.notes.any { it.uuid == uuid }) return@route fail(400, "Note $uuid exists")
        val fieldSeason = state.fieldSeasons.find(body.str("field_user_season_uuid"), state.scope(request))
            ?: return@route fail(400, "Unknown field_user_season_uuid")
        val note = Note(state.nextId(), uuid, fieldSeason.uuid, body.str("type") ?: "note", body.str("text"),
            pointOf(body), body.str("color").orEmpty(), body.int("season_id") ?: fieldSeason.seasonId,
            body.str("created_at") ?: ServerState.now(), fieldSeason.workspaceUuid)
        state.notes += note
        ok(noteJson(note))
    }

    route("PUT", "v2/notes/([^/]+)") { request, (key) ->
        val scope = state.scope(request)
        val note = state.notes.find(key, scope) ?: return@route fail(404, "No note $key")
        val body = request.json()
        body.str("field_user_season_uuid")?.let { uuid ->
            note.fieldUserSeasonUuid = state.fieldSeasons.find(uuid, scope)?.uuid
                ?: return@route fail(400, "Unknown field_user_season_uuid")
        }
        body.str("text")?.let { note.text = it }
        body.str("color")?.let { note.color = it }
        body.int("season_id")?.let { note.seasonId = it }
        pointOf(body)?.let { note.point = it }
        note.updatedAt = ServerState.now()
        ok(noteJson(note))
    }

    route("DELETE", "v2/notes/([^/]+)") { request, (key) ->
        val note = state.notes.find(key, state.scope(request)) ?: return@route fail(404, "No note $key")
        state.deleteNote(note)
        ok(null)
    }

    route("POST", "v2/notes-issues") { request, _ ->
        val body = request.json()
        val uuid = body.str("uuid") ?: ServerState.uuid()
        if (state.issues.any { it.uuid == uuid }) return@route fail(400, "Issue $uuid exists")
        val note = state.notes.find(body.str("note_uuid"), state.scope(request)) ?: return@route fail(400, "Unknown note_uuid")
        val issue = Issue(state.nextId(), uuid, note.id, body.str("type") ?: return@route fail(400, "type is required"),
            body.str("text"), note.uuid, note.workspaceUuid)
        state.issues += issue
        ok(issue)
    }

    route("PUT", "v2/notes-issues/([^/]+)") { request, (key) ->
        val issue = state.issues.find(key, state.scope(request)) ?: return@route fail(404, "No issue $key")
        val body = request.json()
        body.str("type")?.let { issue.type = it }
        issue.text = body.str("text")
        ok(issue)
    }

    route("DELETE", "v2/notes-issues/([^/]+)") { request, (key) ->
        val issue = state.issues.find(key, state.scope(request)) ?: return@route fail(404, "No issue $key")
        state.issues.remove(issue)
        ok(null)
    }

    // Multipart parts uuid, note_uuid and image; the bytes are served back at the answer's url.
    route("POST", "v2/notes-images") { request, _ ->
        val parts = multipartOf(request)
        val uuid = parts["uuid"]?.let { String(it.bytes).trim() } ?: return@route fail(400, "uuid is required")
        val noteUuid = parts["note_uuid"]?.let { String(it.bytes).trim() }
        val note = state.notes.find(noteUuid, state.scope(request)) ?: return@route fail(400, "Unknown note_uuid")
        val image = parts["image"]?.takeIf { it.bytes.isNotEmpty() } ?: return@route fail(400, "The image is empty")
        state.images.removeAll { it.uuid == uuid }
        val noteImage = NoteImage(state.nextId(), uuid, note.id, "http://${request.host}/media/notes-images/$uuid",
            ServerState.now(), note.uuid, image.bytes, image.contentType ?: "image/jpeg", note.workspaceUuid)
        state.images += noteImage
        ok(noteImage)
    }

    route("DELETE", "v2/notes-images/([^/]+)") { request, (key) ->
        val image = state.images.find(key, state.scope(request)) ?: return@route fail(404, "No image $key")
        state.images.remove(image)
        ok(null)
    }

    route("GET", "media/notes-images/([^/]+)", auth = false) { _, (uuid) ->
        val image = state.images.firstOrNull { it.uuid == uuid } ?: return@route fail(404, "No image $uuid")
        Reply(200, image.bytes, image.contentType)
    }
}

private fun Router.noteJson(note: Note) = gson.toJsonTree(note).asJsonObject.apply {
    add("images", gson.toJsonTree(state.images.filter { it.noteUuid == note.uuid }))
    add("issues", gson.toJsonTree(state.issues.filter { it.noteUuid == note.uuid }))
}

private fun pointOf(body: JsonObject): Point? = body.getAsJsonObject("point")?.let { point ->
    Point(point.str("type") ?: "Point", point.getAsJsonArray("coordinates").map { it.asDouble })
}

private fun Router.shareCodeRoutes() {
    route("GET", "v2/sharing-codes") { request, _ ->
        ok(state.shareCodes.visible(state.scope(request)))
    }

    // A field season or note has one code; asking again is refused, and the app then looks the
    // code up in the list.
    route("POST", "v2/sharing-codes") { request, _ ->
        val body = request.json()
        val scope = state.scope(request)
        val fieldSeason = body.int("field_user_season_id")?.let {
            state.fieldSeasons.find(it.toString(), scope) ?: return@route fail(400, "Unknown field_user_season_id")
        }
        val note = body.int("note_id")?.let { state.notes.find(it.toString(), scope) ?: return@route fail(400, "Unknown note_id") }
        if (fieldSeason == null && note == null) return@route fail(400, "field_user_season_id or note_id is required")
        if (state.shareCodes.any { (fieldSeason != null && it.fieldUserSeasonId == fieldSeason.id) || (note != null && it.noteId == note.id) }) {
            return@route refuse("sharing_code_already_exists")
        }
        val code = ShareCode(state.nextId(), body.str("uuid") ?: ServerState.uuid(), newShareCode(),
            body.get("meta")?.takeUnless { it.isJsonNull }, fieldSeason?.id, note?.id, ServerState.now(),
            fieldSeason?.workspaceUuid ?: note!!.workspaceUuid)
        state.shareCodes += code
        fieldSeason?.sharingCode = code.id
        note?.sharingCode = code.id
        ok(code)
    }
}

private fun Router.newShareCode(): String = generateSequence { state.newToken().take(8) }
    .first { code -> state.shareCodes.none { it.code == code } }

private class Part(val bytes: ByteArray, val contentType: String?)

/** The parts of a multipart/form-data body by name. */
private fun multipartOf(request: Request): Map<String, Part> {
    val boundary = request.contentType?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
        ?: return emptyMap()
    val delimiter = "--$boundary".toByteArray()
    val body = request.body
    val parts = mutableMapOf<String, Part>()
    var start = indexOf(body, delimiter, 0)
    while (start >= 0) {
        val contentStart = start + delimiter.size + 2
        val next = indexOf(body, delimiter, contentStart)
        if (next < 0) break
        val chunk = body.copyOfRange(contentStart, next - 2)
        val headerEnd = indexOf(chunk, "\r\n\r\n".toByteArray(), 0)
        val headers = String(chunk, 0, headerEnd)
        Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)?.let { name ->
            val type = Regex("(?i)content-type:\\s*([^;\\r\\n]+)").find(headers)?.groupValues?.get(1)
            parts[name] = Part(chunk.copyOfRange(headerEnd + 4, chunk.size), type)
        }
        start = next
    }
    return parts
}

private fun indexOf(bytes: ByteArray, target: ByteArray, from: Int): Int =
    (from..bytes.size - target.size).firstOrNull { i -> target.indices.all { bytes[i + it] == target[it] } } ?: -1
