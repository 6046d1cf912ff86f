/*
 * Keeps an in-memory backend's records in mutable lists. It hands out ids from one counter and
 * 40-character hex tokens from SecureRandom, and at construction it loads a crop catalogue and
 * predicted-field features from JSON files under DATA_DIR. newUser creates a user together with an
 * owned workspace, a membership, two settings, a root folder and a season for the current year,
 * and deleteUser removes the user with everything in the workspaces they own. scope and
 * homeWorkspace read the user's memberships and the workspace_uuid parameter; the visible and find
 * extensions filter record lists to that scope, and find matches either a uuid or a numeric id.
 * deleteFieldSeason and deleteNote also remove the crops, notes, issues and images that hang off
 * the deleted record. The remaining classes are the records as Gson writes them, and their
 * @Transient fields stay out of the JSON.
 */
package io.syvino.scouting.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * The in-memory state of the backend stand-in. Records are written to JSON as they are (Gson,
 * `@SerializedName` for the API's names); `@Transient` fields are the server's own links.
 */
class ServerState(val forceUpdate: Boolean) {
    val users = mutableListOf<User>()
    val workspaces = mutableListOf<Workspace>()
    val memberships = mutableListOf<Membership>()
    val devices = mutableListOf<Device>()
    val settings = mutableListOf<Setting>()
    val seasons = mutableListOf<Season>()
    val folders = mutableListOf<Folder>()
    val fields = mutableListOf<Field>()
    val fieldSeasons = mutableListOf<FieldSeason>()
    val crops = mutableListOf<Crop>()
    val notes = mutableListOf<Note>()
    val issues = mutableListOf<Issue>()
    val images = mutableListOf<NoteImage>()
    val shareCodes = mutableListOf<ShareCode>()
    val tasks = mutableListOf<LastCleanDateTask>()

    /** Polls of a last-clean-date task before it reports "finished". */
    var taskPolls = 1

    /** E-mails the backend sent, e.g. the account-deletion confirmation with its link. */
    val outbox = mutableListOf<Mail>()

    /** Pending account deletions: confirmation token to user id. */
    val deletionTokens = mutableMapOf<String, Int>()

    /** Translations of languages the app ships no file for: language code to key → text. */
    val translations = mutableMapOf<String, Map<String, String>>()

    /** When set, every satellite scene reports this clean (cloud-free) percentage instead of its own. */
    var sceneCleanPercent: Double? = null

    /** When set, the NDVI meta endpoint answers this HTTP status, as a failing satellite service does. */
    var ndviMetaFailure: Int? = null

    /** Answers of the NDVI chart that report it still "processing" before the next reports it "finished". */
    var chartProcessingAnswers = 0

    val commonCrops: List<CommonCrop>
    val topCropsInCountry: List<String>
    val predictedFields: JsonArray = JsonParser.parseString(File(DATA_DIR, "predicted-fields.geojson").readText())
        .asJsonObject.getAsJsonArray("features")

    private var lastId = 0
    private val random = SecureRandom()

    init {
        val catalogue = JsonParser.parseString(File(DATA_DIR, "crops.json").readText()).asJsonObject
        val createdAt = now()
        commonCrops = catalogue.getAsJsonArray("crops").map { it.asJsonObject }.map { crop ->
            val id = nextId()
            val color = CropSetting(uuid(), id, "color", crop.str("color")!!, createdAt, createdAt)
            CommonCrop(id, uuid(), crop.str("name")!!, createdAt, createdAt, listOf(color))
        }
        topCropsInCountry = catalogue.getAsJsonArray("top_crops_in_country").map { it.asString }
    }

    fun nextId() = ++lastId

    fun newToken(): String = ByteArray(20).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /**
     * A new account comes with what the backend gives every user: an owned workspace, the
     * settings, a root folder (blank name) and a season for the current year (blank title).
     */
    fun newUser(email: String?, password: String?, isTemp: Boolean): User {
        val user = User(nextId(), newToken(), email, password, isTemp, now())
        users += user
        val workspace = Workspace(uuid(), "My workspace")
        workspaces += workspace
        memberships += Membership(uuid(), workspace.name, "owner", workspace.uuid, user.id)
        settings += Setting(nextId(), user.id, "units", JsonPrimitive("metric"), now())
        val notifications = JsonArray().apply { listOf("ndvi", "new_features", "recommendations").forEach { add(it) } }
        settings += Setting(nextId(), user.id, "notifications", notifications, now())
        folders += Folder(uuid(), "", true, null, workspace.uuid)
        val year = LocalDate.now().year
        seasons += Season(nextId(), uuid(), "", "$year-01-01", "$year-12-31", now(), null, workspace.uuid)
        return user
    }

    /** Removes the user with the workspaces they own and everything kept in those. */
    fun deleteUser(user: User) {
        val owned = memberships.filter { it.userId == user.id && it.role == "owner" }.map { it.workspaceId }.toSet()
        users.remove(user)
        devices.removeAll { it.userId == user.id }
        settings.removeAll { it.userId == user.id }
        memberships.removeAll { it.userId == user.id || it.workspaceId in owned }
        workspaces.removeAll { it.uuid in owned }
        folders.removeAll { it.workspaceUuid in owned }
        listOf(seasons, fields, fieldSeasons, crops, notes, issues, images, shareCodes).forEach { records ->
            records.removeAll { it.workspaceUuid in owned }
        }
    }

    fun workspacesOf(user: User): List<String> = memberships.filter { it.userId == user.id }.map { it.workspaceId }

    /**
     * The workspaces a request sees: the one named by `workspace_uuid` when the user belongs to
     * it, else all of the user's (the app's "NO_FILTER_WORKSPACE_ID" marker lands here too).
     */
    fun scope(request: Request): Set<String> {
        val own = workspacesOf(request.user!!)
        return request.param("workspace_uuid")?.takeIf { it in own }?.let { setOf(it) } ?: own.toSet()
    }

    /** The workspace new records go to: the named one, else the user's own (owner) workspace. */
    fun homeWorkspace(request: Request): String {
        val user = request.user!!
        return request.param("workspace_uuid")?.takeIf { it in workspacesOf(user) }
            ?: memberships.first { it.userId == user.id && it.role == "owner" }.workspaceId
    }

    /** Removes a field season with its crops and notes. */
    fun deleteFieldSeason(fieldSeason: FieldSeason) {
        fieldSeasons.remove(fieldSeason)
        crops.removeAll { it.fieldSeasonUuid == fieldSeason.uuid }
        notes.filter { it.fieldUserSeasonUuid == fieldSeason.uuid }.forEach { deleteNote(it) }
    }

    fun deleteNote(note: Note) {
        notes.remove(note)
        issues.removeAll { it.noteUuid == note.uuid }
        images.removeAll { it.noteUuid == note.uuid }
    }

    companion object {
        /** The server's data files, relative to the working directory (the project root in tests). */
        val DATA_DIR = File("stubs/api-server/data")

        fun now(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

        fun uuid(): String = UUID.randomUUID().toString()
    }
}

/** A record owned by a workspace, found by its id or its uuid. */
interface Record {
    val id: Int
    val uuid: String
    val workspaceUuid: String
}

fun <T : Record> List<T>.visible(scope: Set<String>): List<T> = filter { it.workspaceUuid in scope }

fun <T : Record> List<T>.find(key: String?, scope: Set<String>): T? =
    firstOrNull { (it.uuid == key || it.id.toString() == key) && it.workspaceUuid in scope }

class User(
    val id: Int,
    var token: String,
    var email: String?,
    var password: String?,
    var isTemp: Boolean,
    val createdAt: String
)

class Device(val userId: Int, val firebaseToken: String, val timezone: String?, val createdAt: String)

class Mail(val to: String, val subject: String, val body: String, val link: String)

class Workspace(val uuid: String, val name: String) {
    @SerializedName("has_yield_access") val hasYieldAccess = true
    @SerializedName("has_productivity_zones_access") val hasProductivityZonesAccess = true
    @SerializedName("has_soil_sampling_access") val hasSoilSamplingAccess = true
    @SerializedName("has_ndvi_trends_access") val hasNdviTrendsAccess = true
    @SerializedName("has_export_access") val hasExportAccess = true
    val customizable = false
}

class Membership(
    val uuid: String,
    @SerializedName("workspace_title") val workspaceTitle: String,
    val role: String,
    @SerializedName("workspace_id") val workspaceId: String,
    @SerializedName("user_id") val userId: Int
) {
    @SerializedName("is_consultant") val isConsultant = false
    @SerializedName("is_workspace_dealer") val isWorkspaceDealer = false
    @SerializedName("is_assigned_consultant") val isAssignedConsultant = false
}

class Setting(
    val id: Int,
    @SerializedName("user_id") val userId: Int,
    val setting: String,
    var data: JsonElement,
    @SerializedName("updated_at") var updatedAt: String
)

class Season(
    override val id: Int,
    override val uuid: String,
    var title: String?,
    @SerializedName("start_date") var startDate: String,
    @SerializedName("end_date") var endDate: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("source_season_id") val sourceSeasonId: Int?,
    @Transient override val workspaceUuid: String
) : Record {
    @SerializedName("updated_at") var updatedAt = createdAt
    @SerializedName("is_deleted") val isDeleted = false
}

class Folder(
    val uuid: String,
    val name: String,
    @SerializedName("is_root") val isRoot: Boolean,
    @SerializedName("parent_folder_uuid") val parentFolderUuid: String?,
    @Transient val workspaceUuid: String
) {
    @SerializedName("is_deleted") val isDeleted = false
}

class Field(
    override val id: Int,
    override val uuid: String,
    var title: String,
    @SerializedName("index_number") val indexNumber: Int,
    @SerializedName("created_at") val createdAt: String,
    @Transient override val workspaceUuid: String
) : Record {
    @SerializedName("updated_at") var updatedAt = createdAt
}

class Point(val type: String, val coordinates: List<Double>)

class FieldSeason(
    override val id: Int,
    override val uuid: String,
    @SerializedName("field_user_id") var fieldUserId: Int,
    @SerializedName("season_id") var seasonId: Int,
    @SerializedName("folder_uuid") var folderUuid: String,
    var source: String?,
    var area: Double?,
    @SerializedName("created_at") val createdAt: String,
    @Transient override val workspaceUuid: String
) : Record {
    @SerializedName("updated_at") var updatedAt = createdAt
    @SerializedName("is_deleted") val isDeleted = false
    @SerializedName("is_activated") val isActivated = true
    @SerializedName("is_active") val isActive = true
    @SerializedName("geom_updated_at") var geomUpdatedAt: String? = null
    var geom: JsonObject? = null
    var bbox: List<Double>? = null
    var centroid: Point? = null
    @SerializedName("last_clean_date") var lastCleanDate: LastCleanDate? = null
    @SerializedName("sharing_code") var sharingCode: Int? = null

    /** Takes a GeoJSON geometry and derives bbox (minLon, minLat, maxLon, maxLat) and centroid. */
    fun updateGeometry(geometry: JsonObject) {
        geom = geometry
        val points = coordinatesOf(geometry)
        val box = listOf(points.minOf { it[0] }, points.minOf { it[1] }, points.maxOf { it[0] }, points.maxOf { it[1] })
        bbox = box
        centroid = Point("Point", listOf((box[0] + box[2]) / 2, (box[1] + box[3]) / 2))
    }
}

/** Every [lon, lat] pair anywhere in a GeoJSON geometry or coordinates array. */
fun coordinatesOf(element: JsonElement): List<List<Double>> = when {
    element.isJsonObject -> coordinatesOf(element.asJsonObject.get("coordinates"))
    element.isJsonArray && element.asJsonArray.size() >= 2 && element.asJsonArray.all { it.isJsonPrimitive } ->
        listOf(element.asJsonArray.map { it.asDouble })
    element.isJsonArray -> element.asJsonArray.flatMap { coordinatesOf(it) }
    else -> emptyList()
}

class LastCleanDate(
    val uuid: String,
    @SerializedName("source_id") val sourceId: String,
    val date: String,
    @SerializedName("clean_percent") val cleanPercent: Double,
    @SerializedName("ndvi_min") val ndviMin: Double,
    @SerializedName("ndvi_max") val ndviMax: Double,
    @SerializedName("ndvi_avg") val ndviAvg: Double,
    @SerializedName("ndvi_std") val ndviStd: Double,
    @SerializedName("updated_at") val updatedAt: String
)

class Crop(
    override val id: Int,
    override val uuid: String,
    @SerializedName("field_user_season_id") val fieldUserSeasonId: Int,
    @SerializedName("sowing_date") var sowingDate: String?,
    @SerializedName("harvest_date") var harvestDate: String?,
    var crop: String,
    var variety: String?,
    val source: String?,
    var color: String?,
    @SerializedName("created_at") val createdAt: String,
    @Transient val fieldSeasonUuid: String,
    @Transient override val workspaceUuid: String
) : Record {
    @SerializedName("updated_at") var updatedAt = createdAt
    @SerializedName("is_deleted") val isDeleted = false
}

class Note(
    override val id: Int,
    override val uuid: String,
    @SerializedName("field_user_season_uuid") var fieldUserSeasonUuid: String,
    val type: String,
    var text: String?,
    var point: Point?,
    var color: String,
    @SerializedName("season_id") var seasonId: Int?,
    @SerializedName("created_at") val createdAt: String,
    @Transient override val workspaceUuid: String
) : Record {
    @SerializedName("updated_at") var updatedAt = ServerState.now()
    @SerializedName("noted_at") val notedAt = createdAt
    @SerializedName("sharing_code") var sharingCode: Int? = null
}

class Issue(
    override val id: Int,
    override val uuid: String,
    @SerializedName("note_id") val noteId: Int,
    var type: String,
    var text: String?,
    @Transient val noteUuid: String,
    @Transient override val workspaceUuid: String
) : Record {
    @SerializedName("is_deleted") val isDeleted = false
}

class NoteImage(
    override val id: Int,
    override val uuid: String,
    @SerializedName("note_id") val noteId: Int,
    val url: String,
    @SerializedName("created_at") val createdAt: String,
    @Transient val noteUuid: String,
    @Transient val bytes: ByteArray,
    @Transient val contentType: String,
    @Transient override val workspaceUuid: String
) : Record {
    @SerializedName("updated_at") val updatedAt = createdAt
    @SerializedName("is_deleted") val isDeleted = false
}

class ShareCode(
    override val id: Int,
    override val uuid: String,
    val code: String,
    val meta: JsonElement?,
    @SerializedName("field_user_season_id") val fieldUserSeasonId: Int?,
    @SerializedName("note_id") val noteId: Int?,
    @SerializedName("created_at") val createdAt: String,
    @Transient override val workspaceUuid: String
) : Record {
    @SerializedName("updated_at") val updatedAt = createdAt
}

class LastCleanDateTask(
    val uuid: String,
    @SerializedName("season_uuid") val seasonUuid: String,
    @SerializedName("created_at") val createdAt: String,
    @Transient val workspaceUuids: Set<String>
) {
    var status = "processing"
    @SerializedName("updated_at") var updatedAt = createdAt
    @Transient var polls = 0
}

class CommonCrop(
    val id: Int,
    val uuid: String,
    val name: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    val settings: List<CropSetting>
)

class CropSetting(
    val uuid: String,
    @SerializedName("crop_id") val cropId: Int,
    val setting: String,
    val data: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String
)
