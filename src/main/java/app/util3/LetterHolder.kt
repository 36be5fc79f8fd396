/*
 * Holds an untyped envelope and body whose roles depend on which constructor built them. Depending
 * on that, the pair is read back in different ways. A Gson with a TypeAdapter lets convert turn a
 * response body into an object. A log directory with an uploader drives cleanOldLogs. A tip
 * binding with its popup shows a message. A JSON string can be parsed by toJsonObject. The kind
 * code only changes toString. Every reader casts the fields and expects the matching constructor
 * to have filled them.
 */
package app.util3

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import app.R
import app.talrevia.stats.AnalyticsUtils
import app.binding.SimpleBinding
import app.upload.LogUploadClient
import app.util2.ChannelHelper
import app.util2.CoroutineBuildersKt
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter

/**
 * Holds an envelope and a body whose meaning depends on [kind]: a letter, a log directory with its
 * uploader, a tip binding with its popup, or a Gson instance with its type adapter.
 * */
class LetterHolder : Converter<ResponseBody, Any?> {
    constructor(envelope: Any?, body: Any?, kind: Int) {
        this.kind = kind
        this.envelope = envelope
        this.body = body
    }

    /**
     * Kind 0: envelope is the log folder as a File, which cleanOldLogs reads back.
     */
    constructor(logPath: String, logger: AnalyticsUtils?) {
        this.kind = 0
        this.envelope = File(logPath)
        this.body = logger
    }

    /**
     * Kind 2 inflates the tip layout with no parent, wraps its root in a wrap-content PopupWindow
     * and writes the tip into the title.
     */
    constructor(context: Context, tips: String) {
        this.kind = 2
        val inflater = LayoutInflater.from(context)
        val binding = SimpleBinding.DEFAULT_VALUE.let {
            DataBindingUtil.inflate<SimpleBinding>(
                inflater,
                R.layout.transcode_tip,
                null,
                false,
            )
        }
        this.envelope = binding
        this.body = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.titleText.text = tips
    }

    val kind: Int
    var envelope: Any?
    var body: Any?

    override fun convert(value: ResponseBody): Any? {
        val body = value
        // Expects envelope to be a Gson and body a TypeAdapter, as set through the first
        // constructor.
        val jsonReader = (envelope as Gson).newJsonReader(body.charStream())
        try {
            val translated = (this.body as TypeAdapter<*>).read(jsonReader)
            // Exactly one JSON value is allowed, so trailing content fails with JsonIOException.
            // The finally block closes the response body on success and on failure alike.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return translated
        } finally {
            body.close()
        }
    }

    fun toJsonObject(): JSONObject? {
        // Body is read as a string. Null or empty gives null, and malformed JSON is dumped and
        // also gives null.
        return if (TextUtils.isEmpty((body as String?))) {
            null
        } else {
            val data = body as String
            try {
                JSONObject(data)
            } catch (e: Exception) {
                CoroutineBuildersKt.dumpStackTrace(e)
                null
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 1 prints its envelope and body as strings.
            1 -> {
                "<Letter envelop=%s body=%s>".format((envelope as String?), (body as String?))
            }

            else -> {
                super.toString()
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun cleanOldLogs(holder: LetterHolder) {
            // Locking on the holder keeps two cleanups of the same folder from running at once.
            synchronized(holder) {
                val logDir: File? = holder.envelope as File?
                if (logDir == null || !logDir.exists() || !logDir.isDirectory || logDir.list()!!.isEmpty()) {
                    return
                }

                val files = ArrayList<String>()
                for (f in logDir.list()!!) {
                    files.add(f)
                }
                // Names sort ascending, so with yyyyMMdd.log names the newest log comes last.
                files.sort()
                var logs = files[files.size - 1]
                var cleanTo = files.size
                // Today's log is left alone. With three files ending in today's, the middle one is
                // uploaded and cleanTo becomes 2. A lone today's file returns early.
                if (logs == SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().time) + ".log") {
                    if (files.size < 2) {
                        return
                    }
                    logs = files[files.size - 2]
                    cleanTo -= 1
                }
                var error = ChannelHelper.readFile(logDir.absolutePath, logs)
                val json = JSONObject()
                var uploadString = ""
                try {
                    json.put("type", "id")
                    json.put("error", error)
                    uploadString = json.toString()
                } catch (e: java.lang.Exception) {
                }

                // if uploading failed, keep the uploaded log file
                if (!(holder.body as LogUploadClient).uploadLog(uploadString)) {
                    // A failed upload lowers cleanTo by one, so the uploaded file is kept. In the
                    // example, only files[0] is deleted.
                    cleanTo -= 1
                }
                for (i in 0 until cleanTo) {
                    val name = files[i]
                    File(logDir, name).delete()
                }
            }
        }
    }
}
