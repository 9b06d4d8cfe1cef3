/*
 * Builds per-event rules that map parameter keys to a restricted value, taken from the JSON of the
 * fetched app settings. loadConfig must run before lookups can succeed: it clears the rules and
 * the process-event set, then rebuilds both from each top-level key of the JSON.
 * getRestrictiveParam then searches a snapshot of the rules by event name and key. Both entry
 * points return early once BelveRa has reported this object, and both catch every Throwable, so
 * callers never receive an exception.
 */
package analytics.restrict

import appsettings.ConfigStore
import appsettings.FetchedAppSettings
import appsettings.RestrictiveParamParser
import app.belvera.BelveRa
import org.json.JSONObject
import sdk.CrashShieldConfig
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveParamsManager {
    private var enabled = false
    /**
     * Filled only by loadConfig, and only with events whose settings entry has a restrictive_param
     * object.
     */
    private val rules = ArrayList<RestrictiveRule>()

    /**
     * Holds event names whose entry has a process_event_name field, whether or not that entry also
     * has restrictive_param.
     */
    private val processEventNames: MutableSet<String> = CopyOnWriteArraySet()

    private class RestrictiveRule(
        var eventName: String, var params: MutableMap<String, String>
    )


    fun getRestrictiveParam(eventName: String?, key: String?): String? {
        // Once BelveRa reports this object, every lookup returns null.
        if (BelveRa.isReported(this)) {
            return null
        }
        try {
            // Loops over a copy of rules, and the first rule in load order with both the event
            // name and the key wins.
            for (rule in ArrayList(rules)) {
                if (rule != null && eventName == rule.eventName) {
                    for (e in rule.params.keys) {
                        if (key == e) {
                            return rule.params[e]
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Ignored
        } catch (t: Throwable) {
            // Errors other than Exception go to BelveRa. Plain exceptions just yield null.
            BelveRa.reportCrash(t, this)
        }
        return null
    }

    fun loadConfig() {
        if (BelveRa.isReported(this)) {
            return
        }
        try {
            val appId: String = CrashShieldConfig.getConfig()
            val appSettings: FetchedAppSettings =
                ConfigStore.get(appId, false) ?: return
            val rawJson = appSettings.rawJson
            if (rawJson.isNullOrEmpty()) {
                return
            }
            val json = JSONObject(rawJson)
            // Clearing comes after the JSON parses, so an empty or unparsable payload keeps the
            // earlier rules; an exception later in the loop leaves only the rules added so far.
            rules.clear()
            processEventNames.clear()
            var key: String
            var iter = json.keys()
            while (iter.hasNext()) {
                key = iter.next() as String
                val rule = json.getJSONObject(key) ?: continue
                val paramsJsonObject = rule.optJSONObject("restrictive_param")
                val paramsMap: MutableMap<String, String> = HashMap()
                val ruleObject =
                    RestrictiveRule(key, paramsMap)
                if (paramsJsonObject != null) {
                    // The empty map made above is replaced by the parsed params. An event without
                    // restrictive_param is not added to rules.
                    ruleObject.params = RestrictiveParamParser.parse(paramsJsonObject)
                    rules.add(ruleObject)
                }
                if (rule.has("process_event_name")) {
                    processEventNames.add(ruleObject.eventName)
                }
            }
        } catch (e: Exception) {
            // Malformed settings are ignored
        } catch (t: Throwable) {
            BelveRa.reportCrash(t, this)
        }
    }
}
