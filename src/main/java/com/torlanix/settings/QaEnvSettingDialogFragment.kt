/*
 * Lets a tester type a qa environment name, pre-filled with the qa label of the current host, and
 * switches the app's hosts to that environment. On confirm, findEnvSetting picks an exact
 * envSettings entry or builds one from the "default" entry by putting the typed name in place of
 * qa{n}. applyEnvSettings then copies every host into the shared ShopConfig fields, saves them
 * with saveConfig, and shows a toast naming the old and new qa labels.
 */
package com.torlanix.settings

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import o2.ShopConfig
import configstore.saveConfig
import env.EnvConfig
import com.torlanix.R

class QaEnvSettingDialogFragment : DialogFragment() {

    fun applyEnvSettings(envConfig: EnvConfig) {
        ShopConfig.webHost = envConfig.webHost
        ShopConfig.ecHost = envConfig.ecHost
        ShopConfig.serviceHost = envConfig.serviceHost
        ShopConfig.memberHost = envConfig.memberHost
        ShopConfig.apiHost = envConfig.apiHost
        ShopConfig.shopHost = envConfig.shopHost
        ShopConfig.paymentHost = envConfig.paymentHost
        ShopConfig.trackingHost = envConfig.trackingHost
        ShopConfig.imageHost = envConfig.imageHost
        ShopConfig.cdnHost = envConfig.cdnHost
        // Saving comes after all ten assignments so the stored config holds the full new set;
        // requireContext throws if the fragment is not attached.
        saveConfig(ShopConfig, requireContext())
        val current = ShopConfig.currentHost()

        // Hosts are split on dots and only labels starting with "qa" are kept, e.g. "qa3.a.b"
        // gives ["qa3"]. The toast shows only when both hosts have such a label, and it names the
        // first one of each.
        val currentEnvName = current.split(".").filter { it.startsWith("qa") }
        val qaEnvName = envConfig.shopHost.split(".").filter { it.startsWith("qa") }
        if (currentEnvName.isNotEmpty() && qaEnvName.isNotEmpty()) {
            Toast.makeText(
                context?.applicationContext,
                "您已將環境設為${currentEnvName[DEFAULT_INDEX]}/${qaEnvName[DEFAULT_INDEX]}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        // Falls back to the "default" entry with its qa{n} placeholders filled in when no entry matches exactly.
        fun findEnvSetting(env: String): EnvConfig = try {
            // single throws when no entry matches and also when several match, so both cases fall
            // through to the default branch.
            ShopConfig.envSettings.single {
                it.envName == env
            }.config
        } catch (e: Exception) {
            // Only the first "default" entry is used; with none, IllegalStateException is thrown
            // and reaches the caller.
            ShopConfig.envSettings.filter {
                it.envName == "default"
            }
                .takeIf { it.isNotEmpty() }
                ?.get(DEFAULT_INDEX)
                ?.config?.let {
                    // Each host of the default entry has its placeholder filled, e.g. "qa{n}.a.b"
                    // with env "qa7" becomes "qa7.a.b".
                    EnvConfig(
                        it.apiHost.replaceQaPlaceholder(env),
                        it.webHost.replaceQaPlaceholder(env),
                        it.cdnHost.replaceQaPlaceholder(env),
                        it.ecHost.replaceQaPlaceholder(env),
                        it.memberHost.replaceQaPlaceholder(env),
                        it.paymentHost.replaceQaPlaceholder(env),
                        it.shopHost.replaceQaPlaceholder(env),
                        it.imageHost.replaceQaPlaceholder(env),
                        it.trackingHost.replaceQaPlaceholder(env),
                        it.serviceHost.replaceQaPlaceholder(env),
                    )
                } ?: throw IllegalStateException()
        }

        /**
         * Replaces every occurrence of qa{n}; a host without the placeholder is returned
         * unchanged.
         */
        fun String.replaceQaPlaceholder(nValue: String): String {
            return if (this.contains("qa{n}")) {
                this.replace("qa{n}", nValue)
            } else {
                this
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = checkNotNull(activity) { "activity can not be null" }
        val builder = AlertDialog.Builder(activity)

        @SuppressLint("InflateParams")
        val view = activity.layoutInflater.inflate(R.layout.setting_qa_env_dialog, null)
        val qaEnvMessage: TextView = view.findViewById(R.id.qa_env_message)
        val qaEnvEdit: EditText = view.findViewById(R.id.qa_env_edit)
        // If no label or more than one label starts with "qa", single throws and nValue is empty,
        // so the field and message show no name.
        val nValue = try {
            ShopConfig.currentHost().split(".").single {
                it.startsWith("qa")
            }
        } catch (e: Exception) {
            ""
        }
        qaEnvEdit.setText(nValue)
        qaEnvMessage.text = "您現在在$nValue"

        builder.setView(view)
            .setTitle("您想設定的qa環境為")
            .setPositiveButton(R.string.ok) { _, _ ->
                val text = qaEnvEdit.text.toString()
                // Blank input only shows a toast and changes nothing; any other text is passed to
                // findEnvSetting as typed, without trimming.
                if (text.isNotBlank()) {
                    applyEnvSettings(findEnvSetting(text))
                } else {
                    Toast.makeText(
                        context?.applicationContext,
                        "環境設定不可空白",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        return builder.create()
    }
}
