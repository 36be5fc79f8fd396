/*
 * launch packs the WebParams and optional report fields into intent extras. On a first start only,
 * onCreate copies those extras into the arguments of a new JSInteractiveFragment, and a back press
 * goes to the fragment before the activity finishes.
 */
package com.cf.awevfx.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.cf.awevfx.R
import com.cf.awevfx.model.report.PayWebViewReportBean
import com.cf.awevfx.repository.web.WebParams

/**
 * Hosts JSInteractiveFragment; the WebParams of the intent become the fragment's arguments.
 */
class JSInteractiveActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_js_interactive)
        // Skipped after recreation because the fragment manager restores the fragment itself;
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            val fragment = JSInteractiveFragment()
            fragment.arguments = Bundle(intent.extras ?: Bundle())
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitNow()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                // Anything but an explicit true, including no fragment found, finishes the
                // activity.
                if ((fragment as? JSInteractiveFragment)?.goBackIfPossible() != true) finish()
            }
        })
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, params: WebParams, reportBean: PayWebViewReportBean? = null) {
            val intent = Intent(context, JSInteractiveActivity::class.java)
            intent.putExtra("load_url", params.url)
            intent.putExtra("web_title", params.title)
            // A null isShowTitleBar becomes false and a null webFeature becomes 0, so these two
            // extras are always present.
            intent.putExtra("is_show_title_bar", params.isShowTitleBar == true)
            intent.putExtra("web_view_feature", params.webFeature ?: 0)
            if (reportBean != null) {
                intent.putExtra("task_name", reportBean.taskName)
                intent.putExtra("option_name", reportBean.optionName)
                intent.putExtra("source", reportBean.source)
            }
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
